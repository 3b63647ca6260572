/*
 * Renders the sign-in screen: a logo header, a language picker, an animated card that switches
 * between account login, email registration and password reset, and footer links to the legal
 * pages. The current mode, the form text and the resend countdown live in saveable state inside
 * LoginScreen and are passed down to the card. Results of each action come back only through the
 * AuthState argument, and its codeSentAt drives the countdown. The smaller internal composables
 * below are shared pieces of the form, and the login_ helpers read and write its MutableState
 * holders.
 */
package com.taltetro.app.ui.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.taltetro.app.R
import com.taltetro.app.core.Config
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import com.taltetro.app.ui.theme.GlassCard
import com.taltetro.app.ui.theme.ambientBackground
import kotlinx.coroutines.delay

/**
 * 登录界面：账号登录（邮箱或手机号）/ 邮箱注册 / 重置密码 三种模式，切换时带过渡动画。
 */
@Composable
fun LoginScreen(
    state: AuthState,
    onLogin: (account: String, password: String) -> Unit,
    onRegisterEmail: (email: String, code: String, password: String, nickname: String) -> Unit,
    onResetPassword: (email: String, code: String, newPassword: String) -> Unit,
    onSendCode: (email: String, purpose: String) -> Unit,    // purpose: "register" | "reset"
    onModeSwitch: () -> Unit
) {
    // Collected as state so that a language change recomposes the screen; every L10n.t call here
    // reads lang.value.
    val lang = L10n.langFlow.collectAsState()
    // rememberSaveable keeps the mode and field text across rotation and activity recreation, so a
    // half-filled form is not lost.
    val mode     = rememberSaveable(init = LoginModeStateInit)
    val account  = rememberSaveable(init = LoginAccountStateInit)
    val email    = rememberSaveable(init = LoginEmailStateInit)
    val code     = rememberSaveable(init = LoginCodeStateInit)
    val password = rememberSaveable(init = LoginPasswordStateInit)
    val nickname = rememberSaveable(init = LoginNicknameStateInit)

    // 发送验证码后 60 秒倒计时
    val countdown = rememberSaveable(init = LoginCountdownStateInit)
    // Keyed on codeSentAt, so each new send time cancels the previous loop and starts a fresh one;
    // a value of zero or below means no code was sent and leaves countdown as it was.
    LaunchedEffect(state.codeSentAt) {
        if (state.codeSentAt <= 0L) return@LaunchedEffect
        while (true) {
            // Seconds are recomputed from the wall clock on each tick instead of being
            // decremented, so drift in delay does not add up; e.g. a code sent 15.4 s ago gives
            // elapsed 15 and countdown 45, and anything past 60 s clamps to 0 and ends the loop.
            val elapsed = ((System.currentTimeMillis() - state.codeSentAt) / 1000).toInt()
            countdown.intValue = (60 - elapsed).coerceAtLeast(0)
            if (countdown.intValue <= 0) break
            delay(1_000)
        }
    }
    // Only checks that "@" and "." both appear somewhere, so "a.b@c" passes; this flag gates the
    // send-code button in CodeRow.
    val isEmailValid = email.value.contains("@") && email.value.contains(".")

    // 切换模式时清空验证码并通知外部
    val toggleMode: (AuthMode) -> Unit = { newMode ->
        mode.value = newMode
        code.value = ""
        onModeSwitch()
    }

    // Read once here because LocalContext is only available in composable scope, while the onClick
    // lambdas below that need it are not.
    val ctx = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .ambientBackground()
            .imePadding()                        // 软键盘弹出时让整列上推
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // —— 封面 ——
        Image(
            painter = painterResource(R.drawable.brand_logo),
            contentDescription = L10n.t("appName", lang.value),
            modifier = Modifier
                .size(76.dp)
                .clip(RoundedCornerShape(19.dp))
        )
        Spacer(Modifier.height(12.dp))
        Text(
            L10n.t("appName", lang.value),
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            color = EColors.brand
        )
        Text(
            L10n.t("tagline", lang.value),
            style = MaterialTheme.typography.bodyMedium,
            color = EColors.inkSoft
        )
        Spacer(Modifier.height(14.dp))
        // —— 语言切换 —— 英 / 简 / 繁
        // 语言数据：(语言代码, 显示名)
        val langs = listOf("en" to "English", "zh" to "简体中文", "zh-HK" to "繁體中文")
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Inside this loop code is the language code and shadows the verification-code state
            // above. The selected language is drawn as a filled brand button and the others as
            // outlined ones; tapping the selected one still calls setLang with the same code.
            for ((code, label) in langs) {
                val selected = lang.value == code
                if (selected) {
                    Button(
                        onClick = { L10n.setLang(ctx, code) },
                        colors = ButtonDefaults.buttonColors(containerColor = EColors.brand)
                    ) { Text(label, maxLines = 1) }
                } else {
                    OutlinedButton(onClick = { L10n.setLang(ctx, code) }) { Text(label, maxLines = 1) }
                }
            }
        }
        Spacer(Modifier.height(22.dp))

        // —— 登录卡片 ——
        GlassCard(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp)
            ) {
                // The lambda's target, not mode.value, is passed on, so during the transition the
                // outgoing and incoming copies each render their own mode.
                AnimatedContent(targetState = mode.value, label = "authMode") { target ->
                    AuthModeContent(target, account, password, state, onLogin, email, code, isEmailValid,
                        onSendCode, nickname, onRegisterEmail, toggleMode, onResetPassword, lang, countdown)
                }
            }
        }

        Spacer(Modifier.height(14.dp))
        // 底部法律链接：灰字说明 + 品牌色可点击链接
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Text(
                L10n.tr("注册或登录即表示同意", "By continuing you agree to the", "註冊或登入即表示同意"),
                style = MaterialTheme.typography.labelSmall, color = EColors.inkSoft
            )
            // Tapping opens Config.WEB_ORIGIN plus a fixed path through openUrl; the privacy link
            // below works the same way.
            Text(" " + L10n.tr("用户协议", "Terms", "用戶協議"),
                modifier = Modifier.clickable { openUrl(ctx, Config.WEB_ORIGIN + "/terms") },
                style = MaterialTheme.typography.labelSmall, color = EColors.brand)
            Text(" " + L10n.tr("与", "and", "與") + " ", style = MaterialTheme.typography.labelSmall, color = EColors.inkSoft)
            Text(L10n.tr("隐私政策", "Privacy Policy", "私隱政策"),
                modifier = Modifier.clickable { openUrl(ctx, Config.WEB_ORIGIN + "/privacy") },
                style = MaterialTheme.typography.labelSmall, color = EColors.brand)
        }
    }
}

/** 调起系统浏览器打开法律页。 */
private fun openUrl(ctx: Context, url: String) {
    // Any exception from startActivity, such as when no app can handle the link, is caught and
    // dropped, so the tap does nothing instead of crashing.
    runCatching {
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

// MARK: - 公共 UI 片段

@Composable
internal fun AuthField(
    v: String, onV: (String) -> Unit, label: String,
    kind: KeyboardType, isPassword: Boolean = false,
) {
    // The field is single-line and fully controlled by v and onV; input is masked only when
    // isPassword is true, and kind picks the soft keyboard layout.
    OutlinedTextField(
        value = v, onValueChange = onV,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = kind),
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = EColors.brand,
            cursorColor = EColors.brand,
            focusedLabelColor = EColors.brand
        )
    )
}

/**
 * 验证码输入框 + 发送按钮：发送中显示进度圈，倒计时期间显示剩余秒数。
 */
@Composable
internal fun CodeRow(
    code: String, onCode: (String) -> Unit,
    lang: String, countdown: Int, codeSending: Boolean,
    emailValid: Boolean, onSend: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // 输入框占满按钮以外的剩余宽度
        Column(modifier = Modifier.weight(1f)) {
            // Weight 1 on the wrapping column lets the code field take all the width the send
            // button leaves.
            AuthField(code, onCode, L10n.t("verifyCode", lang), KeyboardType.Number)
        }
        // 按钮高度 56dp 与输入框一致
        OutlinedButton(
            onClick = onSend,
            enabled = emailValid && countdown <= 0 && !codeSending,
            modifier = Modifier.height(56.dp),
            shape = RoundedCornerShape(14.dp)
        ) {
            // While codeSending is true a spinner replaces the label. The button is enabled only
            // when the email passes the check, no countdown is running and no send is in flight.
            if (codeSending) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                // During a countdown the resendIn pattern is formatted with the remaining seconds,
                // e.g. 45, in the muted color; at 0 it shows sendCode in the brand color.
                Text(
                    if (countdown > 0) L10n.t("resendIn", lang).format(countdown) else L10n.t("sendCode", lang),
                    color = if (countdown > 0) EColors.inkSoft else EColors.brand,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Emits nothing, not even the spacer, when error is null, so the form keeps no empty gap above an
 * absent message.
 */
@Composable
internal fun ErrorText(error: String?) {
    if (error != null) {
        Spacer(Modifier.height(10.dp))
        Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Full-width action button; loading both disables it and swaps the label for a spinner, whatever
 * enabled says.
 */
@Composable
internal fun PrimaryButton(label: String, loading: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        enabled = !loading && enabled,
        modifier = Modifier.fillMaxWidth().height(50.dp),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = EColors.brand)
    ) {
        if (loading) CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
        else Text(label, fontWeight = FontWeight.SemiBold)
    }
}

// 登录表单各字段的读写（输入处理器经由它们访问状态）。
internal fun login_setCode(state: MutableState<String>, v: String) { state.value = v }
internal fun login_setEmail(state: MutableState<String>, v: String) { state.value = v }
internal fun login_setNickname(state: MutableState<String>, v: String) { state.value = v }
internal fun login_setPassword(state: MutableState<String>, v: String) { state.value = v }
/**
 * Returns the holder's current text as it is, with no trimming or validation.
 */
internal fun login_getEmail(state: MutableState<String>): String = state.value
