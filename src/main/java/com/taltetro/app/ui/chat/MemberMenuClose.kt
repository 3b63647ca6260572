/*
 * Closes the member action menu by setting the shared open-menu user ID to null.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal class MemberMenuClose(
    private val memberMenuFor: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        writeMemberMenuFor(memberMenuFor, null)
    }
}
