/*
 * Renders the contacts area as three tabs over state collected from ContactsViewModel: friends
 * with fixed entry rows on top, incoming friend requests, and a search to add users. The rows do
 * not change data themselves. They forward taps to view model calls (deleteFriend, accept, reject,
 * search, addFriend) or to the navigation callbacks passed into ContactsScreen. Local UI state
 * lives in remember slots in ContactsScreen and FriendRow: the selected tab, the search text, and
 * which dialog or profile sheet is open. It therefore survives recomposition but not a
 * configuration change. The create-group dialog and the profile sheet are composed after the tab
 * column, so they overlay whichever tab is showing.
 */
package com.taltetro.app.ui.contacts

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.taltetro.app.R
import com.taltetro.app.core.Config
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.common.Avatar
import com.taltetro.app.ui.common.UserProfileSheet
import com.taltetro.app.ui.theme.EColors
import com.taltetro.app.ui.theme.GlassCard
import io.openim.android.sdk.models.FriendApplicationInfo
import io.openim.android.sdk.models.UserInfo

/** 官方机器人（AI 助手）的用户 ID，通讯录顶部固定入口。 */
const val OPENIM_OFFICIAL_BOT_USER_ID = Config.AI_BOT_ID

/**
 * 通讯录：好友列表 + 收到的好友申请 + 加好友。
 * 列表数据由 [ContactsViewModel] 提供。
 */
@Composable
fun ContactsScreen(
    vm: ContactsViewModel,
    onChat: (UserInfo) -> Unit,
    onOpenUser: (String) -> Unit,
    onCreateGroup: (String, List<String>, Boolean) -> Unit,
    myUserID: String = "",
    imToken: String = "",
) {
    // The context is read here during composition because the LaunchedEffect block below runs as a
    // coroutine and cannot read CompositionLocals itself.
    val context = LocalContext.current
    // 0 好友 / 1 申请 / 2 加群-加好友
    var tab by remember { mutableIntStateOf(0) }
    // Each collectAsState read subscribes this composable, so a new friends, applications, results
    // or toast value recomposes the screen and refreshes the tab counts.
    val friends by vm.friends.collectAsState()
    val applications by vm.applications.collectAsState()
    val results by vm.searchResults.collectAsState()
    val toast by vm.toast.collectAsState()
    var keyword by remember { mutableStateOf("") }
    var createGroupOpen by remember { mutableStateOf(false) }

    // 资料展示弹板：从头像 / 长按菜单点入，聊天按钮 → onChat。
    var profileFor by remember { mutableStateOf<UserInfo?>(null) }

    // The effect is keyed on the message, so each new non-null value restarts it and shows the
    // toast once. clearToast puts the value back to null, so a later identical message counts as a
    // change and shows again; the pass with null does nothing.
    LaunchedEffect(toast) {
        toast?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            vm.clearToast()
        }
    }

    Column(Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = tab) {
            // Counts appear only when the list is non-empty. For example, 3 friends gives "Friends
            // (3)" and zero gives plain "Friends".
            Tab(selected = tab == 0, onClick = { tab = 0 }, text = {
                Text(if (friends.isNotEmpty()) L10n.tr("好友 (${friends.size})", "Friends (${friends.size})") else L10n.tr("好友", "Friends"))
            })
            Tab(selected = tab == 1, onClick = { tab = 1 }, text = {
                Text(if (applications.isNotEmpty()) L10n.tr("申请 (${applications.size})", "Requests (${applications.size})") else L10n.tr("申请", "Requests"))
            })
            Tab(selected = tab == 2, onClick = { tab = 2 }, text = {
                Text(L10n.tr("加群与加人", "Join group / Add friend"))
            })
        }
        // Only 0, 1 and 2 are ever assigned by the tabs above, so every assigned value has a
        // branch.
        when (tab) {
            0 -> LazyColumn(Modifier.fillMaxSize()) {
                // 顶部固定入口：官方 bot、加入群、创建群聊。
                item {
                    // OfficialBotRow hands the ID back to onClick, but this lambda ignores it and
                    // passes the constant directly. The face is an empty string, so only the
                    // localized name and description identify the bot.
                    OfficialBotRow(
                        userID = OPENIM_OFFICIAL_BOT_USER_ID,
                        face = "",
                        name = stringResource(R.string.official_bot_name),
                        desc = stringResource(R.string.official_bot_desc),
                        onClick = { onOpenUser(OPENIM_OFFICIAL_BOT_USER_ID) },
                    )
                    // 加入群：用邀请码加入。
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable { onOpenUser("__join_group__") }
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The enclosing row reuses onOpenUser with a fixed marker string in place
                        // of a user ID, so it goes down the same callback as the bot row.
                        Text(
                            L10n.tr("加入群(邀请码)", "Join group (invite code)"),
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Text(
                            L10n.tr("用邀请码加入", "Join with code"),
                            color = EColors.brand,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    HorizontalDivider(thickness = 0.5.dp, color = EColors.line)
                    // This row only sets createGroupOpen; the dialog itself is composed after the
                    // tab column at the end of ContactsScreen.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable { createGroupOpen = true }
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            L10n.tr("创建群聊 · 多选", "Create group · Multi-select"),
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Text(L10n.tr("选联系人", "Pick contacts"), color = EColors.brand, style = MaterialTheme.typography.labelMedium)
                    }
                    HorizontalDivider(thickness = 0.5.dp, color = EColors.line)
                }
                // LazyColumn keys must be unique, so friends must hold each userID once; a
                // repeated ID makes Compose throw. The keys also keep each FriendRow's remembered
                // menu and confirm state attached to the same friend when the list reorders.
                items(friends, key = { it.userID }) { f ->
                    FriendRow(f, onChat = { onChat(f) }, onDelete = { vm.deleteFriend(f) }, onShowProfile = { profileFor = f })
                    HorizontalDivider(thickness = 0.5.dp, color = EColors.line)
                }
            }
            1 -> LazyColumn(Modifier.fillMaxSize()) {
                // Applications are keyed by sender and creation time, so repeated requests from
                // one sender keep distinct keys.
                items(applications, key = FriendRequestKey) { a ->
                    ApplicationRow(
                        a,
                        onAccept = { vm.accept(a) },
                        onReject = { vm.reject(a) },
                    )
                    HorizontalDivider(thickness = 0.5.dp, color = EColors.line)
                }
            }
            // A search runs only when the button is pressed. Typing just updates keyword, and the
            // text goes to vm.search exactly as typed.
            2 -> Column(Modifier.fillMaxSize().padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = keyword,
                        onValueChange = { keyword = it },
                        modifier = Modifier.weight(1f),
                        placeholder = { Text(L10n.tr("搜索 UID / 昵称", "UID / nickname")) },
                        singleLine = true,
                    )
                    Spacer(Modifier.width(8.dp))
                    Button(onClick = { vm.search(keyword) }) { Text(L10n.tr("搜索", "Search")) }
                }
                LazyColumn {
                    // Results are keyed by userID; the view model lists each user once.
                    items(results, key = { it.userID }) { u ->
                        // 已是好友时不显示加好友按钮。
                        val alreadyFriend = friends.any { f -> f.userID == u.userID }
                        // alreadyFriend scans the whole friends list for each result row. The Add
                        // button therefore turns into a label as soon as friends gains that user.
                        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                            Avatar(u.nickname ?: u.userID, u.faceURL, 42.dp)
                            Spacer(Modifier.width(12.dp))
                            Column(modifier = Modifier.weight(1f)) {
                                // The name falls back from nickname to userID to empty text. For
                                // example, a null nickname and userID "u1" shows "u1" on both
                                // lines.
                                Text(u.nickname ?: u.userID ?: "", style = MaterialTheme.typography.titleMedium)
                                Text(u.userID ?: "", color = EColors.inkSoft, style = MaterialTheme.typography.labelMedium)
                            }
                            if (alreadyFriend) {
                                Text(L10n.tr("已是好友", "Already friends"), color = EColors.inkSoft, style = MaterialTheme.typography.labelMedium)
                            } else {
                                // This only asks the view model to add the user; the row changes
                                // only once friends later contains this userID.
                                OutlinedButton(onClick = { vm.addFriend(u) }) { Text(L10n.tr("加好友", "Add")) }
                            }
                        }
                        HorizontalDivider(thickness = 0.5.dp, color = EColors.line)
                    }
                }
            }
        }
    }

    // The dialog is drawn outside the tab Column, so it appears over any tab. Clearing the flag
    // removes it from composition, which discards the form state it remembered.
    if (createGroupOpen) {
        CreateGroupDialog(
            friends = friends,
            onCreate = onCreateGroup,
            onClose = { createGroupOpen = false },
        )
    }

    // 头像资料展示：点聊天 → onChat 进会话。
    profileFor?.let { f ->
        UserProfileSheet(
            userID = f.userID,
            presetName = f.nickname ?: f.userID,
            presetFace = f.faceURL ?: "",
            myUserID = myUserID,
            imToken = imToken,
            onMessage = { _ -> profileFor = null; onChat(f) },
            onDismiss = { profileFor = null },
        )
    }
}

/**
 * Draws a small muted caption, indented 16 dp on the start side to match the rows' horizontal
 * padding.
 */
@Composable
private fun SectionLabel(text: String) {
    Text(
        text,
        modifier = Modifier.padding(start = 16.dp, top = 14.dp, bottom = 4.dp),
        color = EColors.inkSoft,
        style = MaterialTheme.typography.labelMedium,
    )
}

/**
 * Draws the bot entry and its own divider, so the caller adds none after it.
 */
@Composable
private fun OfficialBotRow(userID: String, face: String, name: String, desc: String, onClick: (String) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onClick(userID) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(name, face, 42.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(name, style = MaterialTheme.typography.titleMedium)
            Text(desc, color = EColors.inkSoft, style = MaterialTheme.typography.labelMedium)
        }
        Text(
            L10n.tr("发消息", "Message"),
            color = EColors.brand,
            style = MaterialTheme.typography.labelMedium,
        )
    }
    HorizontalDivider(thickness = 0.5.dp, color = EColors.line)
}

/** 收到的好友申请一行：申请人、附言，同意 / 拒绝。 */
@Composable
private fun ApplicationRow(a: FriendApplicationInfo, onAccept: () -> Unit, onReject: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null or blank nickname falls back to fromUserID; for example, nickname " " shows the
        // sender ID. The same name feeds both Avatar and the title.
        val name = a.fromNickname?.takeIf { it.isNotBlank() } ?: a.fromUserID
        Avatar(name, a.fromFaceURL, 42.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(name, style = MaterialTheme.typography.titleMedium)
            // A null request message still renders the second line, as empty text.
            Text(a.reqMsg.orEmpty(), color = EColors.inkSoft, style = MaterialTheme.typography.labelMedium)
        }
        TextButton(onClick = onReject) { Text(L10n.tr("拒绝", "Refuse"), color = EColors.danger) }
        Button(onClick = onAccept) { Text(L10n.tr("同意", "Accept")) }
    }
}

/**
 * combinedClickable is an experimental foundation API, hence the opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun FriendRow(
    f: UserInfo,
    onChat: () -> Unit,
    onDelete: () -> Unit,
    onShowProfile: () -> Unit = {},
) {
    // 长按行弹出操作菜单；删除需确认。
    var menuOpen by remember { mutableStateOf(false) }
    var confirmOpen by remember { mutableStateOf(false) }
    // The Box is the anchor for DropdownMenu, so the long-press menu opens at this row's top-left
    // corner.
    Box(contentAlignment = Alignment.TopStart) {
        // A tap opens the chat and a long press only opens the menu. A tap on the avatar is
        // consumed by the avatar's own clickable and opens the profile instead of the chat.
        Row(
            Modifier
                .fillMaxWidth()
                .combinedClickable(onClick = onChat, onLongClick = { menuOpen = true })
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 头像点开资料展示弹板：行点击另可直接进聊天，双入口。
            Avatar(
                f.nickname ?: f.userID,
                f.faceURL,
                42.dp,
                modifier = Modifier.clickable(onClick = onShowProfile),
            )
            Spacer(Modifier.width(12.dp))
            // Example: remark "" and nickname "Ann" shows "Ann". If remark and nickname are both
            // null, the UID shows on both lines.
            Column(Modifier.weight(1f)) {
                // 优先显示非空备注，其次昵称，最后 UID；下方再显示 UID。
                val name = f.remark?.takeIf { it.isNotBlank() }
                    ?: (f.nickname ?: f.userID)
                Text(name, style = MaterialTheme.typography.titleMedium)
                Text(f.userID, color = EColors.inkSoft, style = MaterialTheme.typography.labelMedium)
            }
            Text(
                L10n.tr("发消息", "Message"),
                color = EColors.brand,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // Each item closes the menu before acting. Delete only opens the confirm dialog and never
        // calls onDelete directly.
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            DropdownMenuItem(
                text = { Text(L10n.tr("查看公开资料", "View public profile")) },
                onClick = { menuOpen = false; onShowProfile() },
            )
            DropdownMenuItem(
                text = { Text(L10n.tr("删除好友", "Delete friend"), color = EColors.danger) },
                onClick = { menuOpen = false; confirmOpen = true },
            )
        }
    }

    // The dialog is composed beside the Box rather than inside the menu, so it stays up after the
    // menu closes. Confirm clears the flag and then calls onDelete; Cancel and outside taps only
    // clear the flag.
    if (confirmOpen) {
        AlertDialog(
            onDismissRequest = { confirmOpen = false },
            title = { Text(L10n.tr("删除好友", "Delete friend")) },
            text = {
                Text(
                    L10n.tr(
                        "将从你的好友列表移除「${f.nickname ?: f.userID}」，聊天记录保留。",
                        "Remove \"${f.nickname ?: f.userID}\" from your friends. Chat history is kept.",
                    )
                )
            },
            confirmButton = {
                TextButton(onClick = { confirmOpen = false; onDelete() }) {
                    Text(L10n.tr("删除", "Delete"), color = EColors.danger)
                }
            },
            dismissButton = {
                TextButton(onClick = { confirmOpen = false }) { Text(L10n.tr("取消", "Cancel")) }
            },
        )
    }
}

/**
 * Holds the form state (group name, selected user IDs, channel flag) and passes the MutableState
 * holders themselves to the content, so the content reads and writes them directly.
 */
@Composable
private fun CreateGroupDialog(
    friends: List<UserInfo>,
    onCreate: (String, List<String>, Boolean) -> Unit,
    onClose: () -> Unit,
) {
    // remember has no keys, so these fields reset only when the dialog leaves composition, which
    // happens each time ContactsScreen clears createGroupOpen.
    val name = remember { mutableStateOf("") }
    // A Set holds each user ID at most once.
    val selected = remember { mutableStateOf(setOf<String>()) }
    val isChannel = remember { mutableStateOf(false) }
    Dialog(onDismissRequest = onClose) {
        GlassCard {
            // The value returned by this call is invoked inside the card; onClose and onCreate are
            // passed through unchanged.
            CreateGroupDialogColumnContent(isChannel, name, friends, selected, onClose, onCreate).run { invoke() }
        }
    }
}
