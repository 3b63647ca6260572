/*
 * Builds the signed-in person's profile page in Compose and keeps all of its state in remembered
 * MutableStates created at the top of ProfileScreen. One LaunchedEffect fills three parts: the own
 * profile, the privacy levels and the blocked list. Each part is loaded in its own runCatching, so
 * one failing does not stop the others. Controls pass these states, the coroutine scope and the
 * BridgeApi to handler objects and to the small accessor functions at the end. The handlers'
 * changes come back as recomposition. Privacy writes go through setPrivacyLevel, which shows the
 * level the server returns. Account deletion needs the confirm dialog, which appears only while
 * deleteConfirm is true.
 */
package com.taltetro.app.ui.profile

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.im.IM
import com.taltetro.app.ui.common.Avatar
import com.taltetro.app.ui.common.NotifyGuideDialog
import com.taltetro.app.ui.theme.EColors
import com.taltetro.app.ui.theme.GlassCard
import com.taltetro.app.ui.theme.ThemeMode
import com.taltetro.app.ui.theme.ambientBackground
import io.openim.android.sdk.models.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 「我」页：头像、昵称与 ID，语言、主题、强调色、隐私、通知、黑名单，退出与注销。
 * Each control hands its job to the click and task pieces beside this file.
 */
@Composable
fun ProfileScreen(userID: String, imToken: String, onLogout: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered so one BridgeApi survives recomposition and is shared by the initial load,
    // privacy changes and account deletion.
    val bridge = remember { BridgeApi() }
    // Collected as state so a language or theme change recomposes the screen, and every L10n.t
    // call here is given lang.value.
    val lang = L10n.langFlow.collectAsState()
    val themeMode = ThemeMode.modeFlow.collectAsState()
    // Stays null until reload succeeds; until then the header shows an empty name, and Avatar gets
    // null for both name and picture.
    val self = remember { mutableStateOf<UserInfo?>(null) }
    val nickname = remember { mutableStateOf("") }
    val saving = remember { mutableStateOf(false) }
    val uploading = remember { mutableStateOf(false) }
    val accentKey = remember { mutableStateOf(EColors.currentAccent()) }
    // Empty until the load answers; any key missing here is shown as "everyone" by the privacy
    // chips.
    val privacyLevels = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    val blocked = remember { mutableStateOf<List<UserInfo>>(emptyList()) }
    val showNotifyGuide = remember { mutableStateOf(false) }
    val deleteConfirm = remember { mutableStateOf(false) }
    // True while a deletion runs; it disables the delete button so a second request cannot start.
    val deleting = remember { mutableStateOf(false) }

    // Own profile, privacy levels and the blocked list; a failed load leaves its part empty. The SDK
    // answers on its own thread; the screen's state is set on the main thread.
    LaunchedEffect(userID) { withContext(Dispatchers.Main) {
        // Rerun whenever userID changes; reload then overwrites the nickname field, including any
        // unsaved edit.
        runCatching { reload(self, nickname) }
        // The server is asked about a one-element list and the answer is indexed by userID, so a
        // missing entry gives null and leaves the map empty. Otherwise each of the five
        // PRIVACY_KEYS gets the level from levelOf, making five entries.
        runCatching { bridge.privacyGet(imToken, userID, listOf(userID))[userID] }.getOrNull()?.let { p ->
            privacyLevels.value = PRIVACY_KEYS.associateWith { p.levelOf(it) }
        }
        // On failure the blocked list keeps its previous value, an empty list on first load.
        runCatching { IM.blackList() }.onSuccess { blocked.value = it }
    } }
    // A cancelled pick yields a null Uri and does nothing. The upload runs in the composition's
    // scope, which Compose cancels when the screen leaves composition.
    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) scope.launch { uploadAvatarTask(uploading, ctx, uri, self, nickname) }
    }

    // The padding comes after verticalScroll, so it belongs to the scrolled content and scrolls
    // with it.
    Column(
        Modifier.fillMaxSize().ambientBackground().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Avatar(self.value?.nickname, self.value?.faceURL, 72.dp,
                Modifier.clickable(enabled = !uploading.value) { pickAvatar.launch("image/*") })
            Spacer(Modifier.width(14.dp))
            Column {
                Text(self.value?.nickname.orEmpty(), style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.SemiBold, color = EColors.ink)
                Text("ID: $userID", style = MaterialTheme.typography.bodySmall, color = EColors.inkSoft)
                Text(L10n.t(if (uploading.value) "uploading" else "changeAvatar", lang.value),
                    style = MaterialTheme.typography.labelSmall, color = EColors.inkSoft)
            }
        }
        Section(L10n.t("nickname", lang.value)) {
            OutlinedTextField(nickname.value, ProfileNicknameChange(nickname), Modifier.fillMaxWidth(), singleLine = true)
            // Enabled only when no save is running and the field has a non-space character; for
            // example "  " keeps it off.
            Button(ProfileSaveClick(scope, saving, nickname, ctx, self, lang), Modifier.padding(top = 8.dp),
                enabled = !saving.value && nickname.value.isNotBlank()) { ProfileSaveButtonLabel(lang) }
        }
        Section(L10n.t("language", lang.value)) {
            // Each pair is (language id, L10n key); the chip whose id equals lang.value is
            // checked, and the lambda builds that chip's click handler.
            Choices(listOf(L10n.LANG_EN to "langEn", L10n.LANG_ZH to "langZh", L10n.LANG_ZH_HK to "langZhHk"), lang.value) { id ->
                ProfileLanguageSelect(ctx, id)
            }
        }
        Section(L10n.tr("外观", "Appearance", "外觀")) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for ((key, label) in listOf("system" to L10n.tr("跟随系统", "System", "跟隨系統"),
                    "light" to L10n.tr("浅色", "Light", "淺色"), "dark" to L10n.tr("深色", "Dark"))) {
                    // A chip is checked when the collected theme mode string equals its key:
                    // "system", "light" or "dark".
                    FilterChip(themeMode.value == key, ProfileThemeSelect(ctx, key), { Text(label) })
                }
            }
            Text(L10n.t("accent", lang.value), color = EColors.inkSoft, modifier = Modifier.padding(top = 8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.padding(top = 6.dp)) {
                for ((key, color) in ACCENTS) {
                    // A 32dp Spacer serves as a round swatch. Every swatch has a 3dp border that
                    // is transparent unless selected, so all keep one size. The key becomes its
                    // content description.
                    Spacer(Modifier.size(32.dp).background(color, CircleShape)
                        .border(3.dp, if (accentKey.value == key) EColors.ink else Color.Transparent, CircleShape)
                        .clickable(onClick = ProfileAccentSelect(key, ctx, accentKey))
                        .semantics { contentDescription = key })
                }
            }
        }
        Section(L10n.t("privacy", lang.value)) {
            for (key in PRIVACY_KEYS) {
                Text(L10n.t(key, lang.value), color = EColors.inkSoft)
                Choices(listOf("everyone" to "levelEveryone", "contacts" to "levelContacts", "nobody" to "levelNobody"),
                    privacyLevels.value[key] ?: "everyone") { id ->
                    ProfilePrivacySelect(key, id, scope, privacyLevels, bridge, imToken, userID, ctx)
                }
            }
        }
        Section(L10n.tr("通知", "Notifications", "通知")) {
            TextButton(ProfileNotifySettingsOpen(this, ctx)) { Text(L10n.t("notifySettings", lang.value)) }
            TextButton(ProfileNotifyGuideOpen(showNotifyGuide)) { Text(L10n.tr("通知设置引导", "Notification guide", "通知設定指引")) }
        }
        Section(L10n.t("blacklist", lang.value)) {
            // "None" is shown only for an empty list; the loop below then draws no rows.
            if (blocked.value.isEmpty()) Text(L10n.tr("无", "None", "無"), color = EColors.inkSoft)
            for (u in blocked.value) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Avatar(u.nickname, u.faceURL, 36.dp)
                    // Falls back to the user ID, then to an empty string, when the nickname is
                    // null.
                    Text(u.nickname ?: u.userID.orEmpty(), Modifier.weight(1f).padding(horizontal = 10.dp), color = EColors.ink)
                    // The handler gets both the list as read in this composition and the state
                    // that holds it.
                    TextButton(ProfileBlockAction(scope, u, blocked.value, blocked, ctx)) { Text(L10n.t("unblock", lang.value)) }
                }
            }
        }
        Button(ProfileLogoutClick(onLogout), Modifier.fillMaxWidth()) { Text(L10n.t("logout", lang.value)) }
        TextButton(ProfileDeleteClick(deleting, deleteConfirm), Modifier.fillMaxWidth(), enabled = !deleting.value) {
            Text(L10n.tr("注销账号", "Delete account", "註銷帳戶"), color = EColors.danger)
        }
        Spacer(Modifier.height(24.dp))
    }

    // The dialog is composed only while deleteConfirm is true; both the outside dismissal and
    // Cancel go through DismissDeleteConfirm.
    if (deleteConfirm.value) {
        AlertDialog(
            onDismissRequest = DismissDeleteConfirm(deleteConfirm),
            title = { Text(L10n.tr("注销账号", "Delete account", "註銷帳戶")) },
            text = { Text(L10n.t("deleteAccountWarn", lang.value)) },
            confirmButton = {
                TextButton(DeleteAccountClick(scope, deleteConfirm, deleting, bridge, imToken, userID, onLogout, ctx)) {
                    Text(L10n.tr("确认注销", "Delete", "確認註銷"), color = EColors.danger)
                }
            },
            dismissButton = { TextButton(DismissDeleteConfirm(deleteConfirm)) { Text(L10n.tr("取消", "Cancel")) } },
        )
    }
    // Dismissing the guide clears showNotifyGuide, which removes the dialog on the next
    // composition.
    if (showNotifyGuide.value) NotifyGuideDialog { setShowNotifyGuide(showNotifyGuide, false) }
}

/** The privacy keys the profile offers, each set to one of everyone / contacts / nobody. */
private val PRIVACY_KEYS = listOf("showOnline", "showLastSeen", "showAvatar", "showPhone", "allowCalls")

/** The accent keys EColors.applyAccent knows, with their main colour. */
private val ACCENTS = listOf("purple" to Color(0xFF7C6CF6), "green" to Color(0xFF0A5C4F),
    "blue" to Color(0xFF1B6EC2), "orange" to Color(0xFFC2571B), "rose" to Color(0xFFC21B6E))

/**
 * Wraps its content in a full-width GlassCard: the title, an 8dp gap, then the content in a column
 * with 16dp padding.
 */
@Composable
private fun Section(title: String, content: @Composable ColumnScope.() -> Unit) {
    GlassCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold, color = EColors.ink)
            Spacer(Modifier.height(8.dp))
            content()
        }
    }
}

/** One chip per (id, L10n key); the chip whose id is [selected] is checked. */
@Composable
private fun Choices(options: List<Pair<String, String>>, selected: String, onPick: (String) -> () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Collected here as well, so chip labels follow a language change even though callers pass
        // only the selected id.
        val lang = L10n.langFlow.collectAsState()
        // onPick(id) runs during composition, making one click handler per chip.
        for ((id, key) in options) FilterChip(selected == id, onPick(id), { Text(L10n.t(key, lang.value)) })
    }
}

/** Reads one's own profile from IM into [self] and the nickname field. */
internal suspend fun reload(self: MutableState<UserInfo?>, nickname: MutableState<String>) {
    // If selfInfo throws, neither state is changed; a null nickname becomes an empty field.
    val me = IM.selfInfo()
    self.value = me
    nickname.value = me.nickname.orEmpty()
}

/** Stores one privacy level on the server; the level shown is the one the server answers with. */
internal fun setPrivacyLevel(
    scope: CoroutineScope, privacyLevels: MutableState<Map<String, String>>, bridge: BridgeApi,
    imToken: String, userID: String, context: Context, key: String, level: String,
) {
    scope.launch {
        // On success only this key's entry is replaced, and the other keys are kept. For example,
        // asking for "nobody" while the server answers "contacts" shows "contacts". On failure the
        // map is left as it was, so the old chip stays checked, and the exception message is
        // toasted.
        runCatching { bridge.privacySet(imToken, userID, mapOf(key to level)) }
            .onSuccess { privacyLevels.value = privacyLevels.value + (key to it.levelOf(key)) }
            .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
    }
}

// The state accessors the pieces call.
internal fun MutableState<String>.setAccentKey(key: String) { value = key }
internal fun getDeleting(deleting: MutableState<Boolean>): Boolean = deleting.value
internal fun setDeleteConfirm(deleteConfirm: MutableState<Boolean>, show: Boolean) { deleteConfirm.value = show }
/**
 * Sets the field with no check; a blank value is accepted and then turns the Save button off.
 */
internal fun setNickname(nickname: MutableState<String>, value: String) { nickname.value = value }
internal fun setShowNotifyGuide(showNotifyGuide: MutableState<Boolean>, show: Boolean) { showNotifyGuide.value = show }
internal fun MutableState<Boolean>.setSaving(saving: Boolean) { value = saving }
internal fun MutableState<String>.getNickname(): String = value
/**
 * Replaces the whole list; the blacklist section is drawn again from the new value.
 */
internal fun MutableState<List<UserInfo>>.setBlocked(list: List<UserInfo>) { value = list }
internal fun State<String>.getLang(): String = value
