/*
 * Wraps a logout callback as a click handler that simply forwards to it.
 */
package com.taltetro.app.ui.profile

class ProfileLogoutClick(private val onLogout: () -> Unit) : () -> Unit {
    override fun invoke() {
        onLogout()
    }
}
