/*
 * Immutable auth UI status; the defaults are all false or null, with codeSentAt set to zero.
 */
package com.taltetro.app.ui.auth

data class AuthState(
    val loading: Boolean = false,
    val error: String? = null,
    val loggedIn: Boolean = false,
    val sendingCode: Boolean = false,
    val codeSentAt: Long = 0L,
    val resetDone: Boolean = false,
)
