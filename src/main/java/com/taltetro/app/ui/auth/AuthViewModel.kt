/*
 * Drives the sign-in screen: each action launches a coroutine in viewModelScope and publishes a
 * new immutable AuthState through the read-only state flow. Password login and email registration
 * both go through finishAuth, which runs the network call and passes the returned userID, imToken
 * and chatToken to completeLogin. A password reset reaches completeLogin only when the server also
 * returns tokens. completeLogin logs into IM, saves the credentials in Session and publishes E2E
 * keys, so a later tryAutoLogin can reuse the stored credentials, and friendlyError turns failures
 * into localized text.
 */
package com.taltetro.app.ui.auth

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.taltetro.app.core.Credentials
import com.taltetro.app.core.L10n
import com.taltetro.app.core.Session
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.data.ChatApi
import com.taltetro.app.im.E2E
import com.taltetro.app.im.IM

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AuthViewModel(app: Application) : AndroidViewModel(app) {
    private val chatApi = ChatApi()
    private val bridge = BridgeApi()
    private val session = Session(app)

    private val _state = MutableStateFlow(AuthState())
    val state: StateFlow<AuthState> = _state

    /** Try to log in with stored credentials. */
    fun tryAutoLogin() {
        viewModelScope.launch {
            // With no stored credentials the coroutine returns without touching state, so the
            // screen keeps its current state.
            val c = session.load() ?: return@launch
            _state.value = AuthState(loading = true)
            // publishE2EKeys swallows its own errors, so only an IM login failure makes r a
            // failure.
            val r = runCatching {
                IM.loginIfNeeded(c.userID, c.imToken)
                publishE2EKeys(c.userID, c.imToken)
            }
            // Replacing the whole state, not copying it, clears loading along with every other
            // field.
            if (r.isSuccess) _state.value = AuthState(loggedIn = true)
            else _state.value = AuthState(error = null)
        }
    }

    // Key publishing failures are ignored so they never block login.
    private suspend fun publishE2EKeys(userID: String, imToken: String) {
        // The result is discarded, so any exception from ensureKeys stops here and never reaches
        // the caller's runCatching.
        runCatching {
            E2E.ensureKeys(
                getApplication(),
                BridgeApi(),
                imToken,
                userID,
            )
        }
    }

    fun reset() { _state.value = AuthState() }

    /** Clear the error and the reset-done flag. */
    fun clearTransient() {
        // copy keeps loading, sendingCode and codeSentAt unchanged.
        _state.value = _state.value.copy(
            error = null, resetDone = false,
        )
    }

    /** Account and password login through the chat API. */
    fun login(account: String, password: String) = finishAuth {
        val r = chatApi.login(account, password)
        Triple(r.userID, r.imToken, r.chatToken)
    }

    fun sendCode(email: String, purpose: String) {
        viewModelScope.launch {
            // sendingCode is set before the request and cleared on both the success and the
            // failure branch.
            _state.value = _state.value.copy(error = null, sendingCode = true)
            runCatching { bridge.emailSendCode(email, purpose) }
                .onSuccess {
                    // Stores the wall-clock time in milliseconds at which the send succeeded.
                    _state.value = _state.value.copy(
                        sendingCode = false,
                        codeSentAt = System.currentTimeMillis(),
                    )
                }
                .onFailure {
                    _state.value = _state.value.copy(
                        error = friendlyError(it), sendingCode = false,
                    )
                }
        }
    }

    fun registerEmail(email: String, code: String, password: String, nickname: String) =
        finishAuth {
            val r = bridge.emailRegister(email, code, password, nickname)
            Triple(r.userID, r.imToken, r.chatToken)
        }

    /** Reset password, then sign in automatically if the server returns tokens. */
    fun resetPassword(email: String, code: String, newPassword: String) {
        viewModelScope.launch {
            _state.value = _state.value.copy(loading = true, error = null)
            runCatching { bridge.emailReset(email, code, newPassword) }
                .onSuccess { r ->
                    if (r.loggedIn && r.userID.isNotBlank() && r.imToken.isNotBlank()) {
                        completeLogin(r.userID, r.imToken, r.chatToken)
                    } else {
                        // A fresh AuthState clears loading and any error, leaving only resetDone
                        // set.
                        _state.value = AuthState(resetDone = true)
                    }
                }
                .onFailure {
                    _state.value = _state.value.copy(
                        loading = false, error = friendlyError(it),
                    )
                }
        }
    }

    /**
     * block must return the triple in the order userID, imToken, chatToken, because it is
     * destructured positionally in onSuccess.
     */
    private fun finishAuth(block: suspend () -> Triple<String, String, String>) {
        viewModelScope.launch {
            _state.value = _state.value.copy(loading = true, error = null)
            runCatching { block() }
                .onSuccess { (uid, im, chat) -> completeLogin(uid, im, chat) }
                .onFailure {
                    _state.value = _state.value.copy(loading = false, error = friendlyError(it))
                }
        }
    }

    private suspend fun completeLogin(userID: String, imToken: String, chatToken: String) {
        val r = runCatching {
            IM.loginIfNeeded(userID, imToken)
            // Credentials are saved only after the IM login succeeds, so a failed IM login stores
            // nothing.
            session.save(Credentials(userID, imToken, chatToken, ""))
            publishE2EKeys(userID, imToken)
        }
        // On failure the other fields are kept and loading is cleared. exceptionOrNull is non-null
        // here because r is a failure.
        if (r.isSuccess) _state.value = AuthState(loggedIn = true)
        else _state.value = _state.value.copy(loading = false, error = friendlyError(r.exceptionOrNull()!!))
    }

    private fun friendlyError(t: Throwable): String {
        // Any throwable other than EmailAuthException gets an empty code and falls to the else
        // branch. For example, code "RATE_LIMIT_EMAIL" maps to errRateLimit, while a plain
        // exception with a null message gets the bilingual fallback text.
        val code = (t as? BridgeApi.EmailAuthException)?.code ?: ""
        return when (code) {
            "INVALID_EMAIL" -> L10n.t("errInvalidEmail")
            "RATE_LIMIT_IP", "RATE_LIMIT_EMAIL" -> L10n.t("errRateLimit")
            "SMTP_NOT_CONFIGURED", "SEND_FAILED" -> L10n.t("errSendFailed")
            "EMAIL_TAKEN" -> L10n.t("errEmailTaken")
            "EMAIL_NOT_FOUND" -> L10n.t("errEmailNotFound")
            "CODE_WRONG" -> L10n.t("errCodeWrong")
            "CODE_EXPIRED" -> L10n.t("errCodeExpired")
            "TOO_MANY_TRIES" -> L10n.t("errTooManyTries")
            "INVALID_PASSWORD" -> L10n.t("errInvalidPassword")
            "NICKNAME_REQUIRED" -> L10n.t("errNicknameRequired")
            else -> t.message ?: L10n.tr("登录失败", "Login failed")
        }
    }
}
