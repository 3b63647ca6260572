/*
 * Names the three modes the auth UI can be in: login, register or reset.
 */
package com.taltetro.app.ui.auth

internal enum class AuthMode {
    Login,
    Register,
    Reset,
}
