/*
 * Renders the body of the sign-in screen for whichever AuthMode is active: a login form, an email
 * registration form, or a password reset form. Every field reads and writes a MutableState holder
 * supplied by the caller, and the branches share the same email, code and password holders. No
 * request is made here. Buttons pass the current field values to the onLogin, onSendCode,
 * onRegisterEmail and onResetPassword callbacks. AuthState supplies the loading, sending, error,
 * resetDone and codeSentAt values that decide which extra text appears and how the buttons look.
 */
package com.taltetro.app.ui.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

// 各模式的子内容。
@Composable
internal fun AnimatedContentScope.AuthModeContent(
    mode: AuthMode,
    account: MutableState<String>, password: MutableState<String>,
    state: AuthState, onLogin: (String, String) -> Unit,
    email: MutableState<String>, code: MutableState<String>,
    emailOk: Boolean, onSendCode: (String, String) -> Unit,
    nickname: MutableState<String>, onRegisterEmail: (String, String, String, String) -> Unit,
    switchMode: (AuthMode) -> Unit,
    onResetPassword: (String, String, String) -> Unit,
    lang: State<String>, countdown: MutableIntState,
) {
    Column {
        // Only the branch matching mode is composed. Column stacks children in the order written,
        // so the Spacer heights set every gap between rows.
        when (mode) {
            AuthMode.Login -> {
                AuthField(account.value, { account.value = it }, L10n.t("account", lang.value),
                    KeyboardType.Email)
                Spacer(Modifier.height(12.dp))
                AuthField(password.value, LoginPasswordInput(password), L10n.t("password", lang.value),
                    KeyboardType.Password, true)
                // resetDone is read only in this branch, so the reset confirmation shows beneath
                // the password field of the login form and nowhere else.
                if (state.resetDone) {
                    Spacer(Modifier.height(10.dp))
                    Text(L10n.t("resetDoneLogin", lang.value), color = EColors.brand,
                        style = MaterialTheme.typography.bodyMedium)
                }
                // The error slot sits between the last field and the main button in all three
                // branches.
                ErrorText(state.error)
                Spacer(Modifier.height(20.dp))
                // The login button enables once both fields have a non-whitespace character. For
                // example, an account of "  " keeps it disabled. The account text gets no
                // email-format check, even though the keyboard type is Email.
                PrimaryButton(L10n.t("login", lang.value), state.loading,
                    enabled = account.value.isNotBlank() && password.value.isNotBlank(),
                    onClick = { onLogin(account.value, password.value) })
                Spacer(Modifier.height(4.dp))
                // SpaceBetween with fillMaxWidth pushes the register link to the left edge and the
                // forgot-password link to the right edge.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top) {
                    TextButton(onClick = { switchMode(AuthMode.Register) }) {
                        Text(L10n.t("registerLink", lang.value), color = EColors.brand,
                            style = MaterialTheme.typography.labelLarge)
                    }
                    TextButton(onClick = { switchMode(AuthMode.Reset) }) {
                        Text(L10n.t("forgotPassword", lang.value), color = EColors.inkSoft,
                            style = MaterialTheme.typography.labelLarge)
                    }
                }
            }
            AuthMode.Register -> {
                AuthField(email.value, LoginEmailInput(email), L10n.t("email", lang.value),
                    KeyboardType.Email)
                Spacer(Modifier.height(12.dp))
                // This branch wraps onSendCode and the email holder in LoginSendCodeAction. The
                // Reset branch instead builds its send lambda inline.
                CodeRow(code.value, LoginCodeInput(code), lang.value, countdown.intValue,
                    state.sendingCode, emailOk, LoginSendCodeAction(onSendCode, email))
                // The sent hint needs both a positive codeSentAt and a null error. A later failure
                // that sets an error therefore hides it, even though an earlier send succeeded.
                if (state.codeSentAt > 0 && state.error == null) {
                    Spacer(Modifier.height(6.dp))
                    Text(L10n.t("codeSent", lang.value), color = EColors.inkSoft,
                        style = MaterialTheme.typography.labelMedium)
                }
                Spacer(Modifier.height(12.dp))
                AuthField(password.value, LoginPasswordInput(password), L10n.t("password", lang.value),
                    KeyboardType.Password, true)
                Spacer(Modifier.height(12.dp))
                AuthField(nickname.value, LoginNicknameInput(nickname), L10n.t("nickname", lang.value),
                    KeyboardType.Text)
                ErrorText(state.error)
                Spacer(Modifier.height(20.dp))
                // Registration requires emailOk, a code of exactly 6 characters, a password of at
                // least 6 characters and a non-blank nickname. For example, code "12345" has
                // length 5 and keeps the button disabled, while "123456" with password "abc123"
                // satisfies both length checks. Length counts characters, not digits.
                PrimaryButton(L10n.t("registerLogin", lang.value), state.loading,
                    enabled = emailOk && code.value.length == 6 && password.value.length >= 6 &&
                        nickname.value.isNotBlank(),
                    onClick = { onRegisterEmail(email.value, code.value, password.value, nickname.value) })
                Spacer(Modifier.height(4.dp))
                // align(CenterHorizontally) is available because this call sits inside the Column
                // scope. It centers the single link.
                TextButton(onClick = { switchMode(AuthMode.Login) },
                    modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(L10n.t("haveAccount", lang.value), color = EColors.brand,
                        style = MaterialTheme.typography.labelLarge)
                }
            }
            AuthMode.Reset -> {
                Text(L10n.t("resetTitle", lang.value), color = EColors.ink,
                    style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(14.dp))
                AuthField(email.value, LoginEmailInput(email), L10n.t("email", lang.value),
                    KeyboardType.Email)
                Spacer(Modifier.height(12.dp))
                // The inline lambda reads email.value when tapped, so it sends the address in the
                // field at that moment with "reset" as the second argument.
                CodeRow(code.value, LoginCodeInput(code), lang.value, countdown.intValue,
                    state.sendingCode, emailOk, { onSendCode(email.value, "reset") })
                if (state.codeSentAt > 0 && state.error == null) {
                    Spacer(Modifier.height(6.dp))
                    Text(L10n.t("codeSent", lang.value), color = EColors.inkSoft,
                        style = MaterialTheme.typography.labelMedium)
                }
                Spacer(Modifier.height(12.dp))
                // The new password goes into the same password holder the login form uses.
                AuthField(password.value, LoginPasswordInput(password), L10n.t("newPassword", lang.value),
                    KeyboardType.Password, true)
                ErrorText(state.error)
                Spacer(Modifier.height(20.dp))
                // The reset button applies the same email, 6-character code and minimum
                // 6-character password rules as registration, without the nickname check.
                PrimaryButton(L10n.t("resetAndLogin", lang.value), state.loading,
                    enabled = emailOk && code.value.length == 6 && password.value.length >= 6,
                    onClick = { onResetPassword(email.value, code.value, password.value) })
                Spacer(Modifier.height(4.dp))
                TextButton(onClick = { switchMode(AuthMode.Login) },
                    modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(L10n.t("backToLogin", lang.value), color = EColors.brand,
                        style = MaterialTheme.typography.labelLarge)
                }
            }
        }
    }
}
