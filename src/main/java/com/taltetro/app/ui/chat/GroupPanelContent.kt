/*
 * Renders the scrollable body of a group chat's info panel from a GroupInfo, the member list and
 * state objects owned by the caller. The caller hoists every piece of editable UI state as
 * MutableState, so values outlive this composable and are shared with the click handlers. That
 * state includes the rename and announcement drafts, the invite link, the published flag, the bot
 * list and busy marker, and the open member menu. Each click goes to a named handler factory,
 * which is given the view model, bridge client, token, scope or states it needs; this body only
 * reads state and chooses what to show. Admin-only sections are gated by isAdmin, with channel and
 * owner checks layered on top.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.taltetro.app.core.Config
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.ui.common.Avatar
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import kotlinx.coroutines.CoroutineScope

/** Body of the group panel card: name, members, bots, announcement, admin settings,
 *  member list and the leave / dissolve row. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ColumnScope.GroupPanelContent(
    isAdmin: Boolean, vm: ChatViewModel, groupInfo: GroupInfo?,
    members: List<GroupMembersInfo>, isOwner: Boolean, myUserID: String,
    renaming: MutableState<Boolean>, nameDraft: MutableState<String>,
    editing: MutableState<Boolean>, draft: MutableState<String>,
    onClose: () -> Unit, onMemberClick: (GroupMembersInfo) -> Unit,
    onLeft: () -> Unit,
    ctx: Context, scope: CoroutineScope, imToken: String, bridge: BridgeApi,
    inviteOpen: MutableState<Boolean>,
    bots: MutableState<List<BridgeApi.GroupBot>>,
    botBusy: MutableState<String>,
    slowNow: Int, inviteLink: MutableState<String>, published: MutableState<Boolean>,
    memberMenuFor: MutableState<String?>,
) {
    // Every read of g goes through a safe call, so a null groupInfo still renders: the title falls
    // back to the generic label, the announcement shows its placeholder and the mute switch shows
    // off.
    val g = groupInfo

    // padding comes before verticalScroll in the chain, so the 16dp inset stays fixed and the
    // content scrolls inside it.
    Column(Modifier.fillMaxWidth().padding(16.dp).verticalScroll(rememberScrollState())) {
        // 群名 -- display + 改名 (owner / 管理员) / 保存.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // renaming picks between an editable field and the plain title; both it and nameDraft
            // live in the caller, so a half-typed name survives recomposition.
            if (renaming.value) {
                // The field displays nameDraft.value, so typed text appears only once
                // NameDraftSetter stores it in that state.
                OutlinedTextField(
                    value = nameDraft.value,
                    onValueChange = NameDraftSetter(nameDraft),
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                )
                // The editor closes on confirm; a blank or unchanged name is not sent.
                TextButton(onClick = RenameGroupAction(g, vm, ctx, renaming, nameDraft)) { Text(L10n.tr("保存", "Save")) }
            } else {
                // Falls back to the generic "Group Info" label when either the group or its name
                // is null.
                Text(g?.groupName ?: L10n.tr("群信息", "Group Info"),
                    style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                // Only admins get the Rename link, so for anyone else the editing branch above
                // cannot be opened from this row.
                if (isAdmin) {
                    Text(L10n.tr("改名", "Rename"), color = EColors.brand,
                        style = MaterialTheme.typography.labelMedium,
                        modifier = Modifier.clickable(onClick = ResetRenameDraftAction(g, nameDraft, renaming)).padding(4.dp))
                }
            }
            // The close button stays in both modes, outside the if/else, and has no content
            // description.
            IconButton(onClick = onClose) { Icon(Icons.Default.Close, contentDescription = null) }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The count comes from the members list passed in, not from GroupInfo; for a list of
            // 12 it reads "12 members". Here L10n.tr gets a third, traditional-script string.
            Text(L10n.tr("成员 ${members.size} 人", "${members.size} members", "成員 ${members.size} 人"),
                color = EColors.inkSoft, style = MaterialTheme.typography.labelMedium)
            Spacer(Modifier.weight(1f))
            // Invite is offered to every member; it only hands inviteOpen to ShowInviteDialog,
            // unlike the admin-only link section further down.
            Text(L10n.tr("＋ 邀请", "＋ Invite"), color = EColors.brand,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.clickable(onClick = ShowInviteDialog(inviteOpen)).padding(4.dp))
        }

        // 官方机器人（仅管理员可见） -- 把 bot 加进群后就能用 @ 召唤它。
        if (isAdmin && bots.value.isNotEmpty()) {
            // This section needs both admin rights and a non-empty bot list; with no bots the
            // heading and the hint below are hidden too.
            Spacer(Modifier.height(6.dp))
            Text(L10n.tr("官方机器人", "Official bots"), style = MaterialTheme.typography.titleMedium)
            for (b in bots.value) {
                // Only a botID of exactly "bot_ai" gets the AI face; any other id gets the manager
                // face.
                val isAi = b.botID == "bot_ai"
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Avatar(b.nick, if (isAi) Config.AI_BOT_FACE else Config.MGR_BOT_FACE, size = 32.dp)
                    Spacer(Modifier.width(10.dp))
                    Text(b.nick, modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyLarge)
                    // Label and colour follow inGroup. The click is disabled only while botBusy
                    // equals this bot's id, so while it holds "bot_ai" that row ignores taps and
                    // every other bot row stays active.
                    Text(
                        if (b.inGroup) L10n.tr("移出", "Remove") else L10n.tr("＋ 添加", "＋ Add"),
                        color = if (b.inGroup) EColors.danger else EColors.brand,
                        style = MaterialTheme.typography.labelMedium,
                        modifier = Modifier.clickable(enabled = botBusy.value != b.botID,
                            onClick = GroupBotAction(b, scope, botBusy, bridge, imToken, myUserID, g, bots, ctx)).padding(4.dp),
                    )
                }
            }
            // Hint text that sits under the bot rows and is shown with them.
            Text(
                L10n.tr("把机器人加进群后，就能用 @ 召唤它", "Add a bot to this group and you can summon it with @"),
                color = EColors.inkSoft, style = MaterialTheme.typography.labelMedium,
            )
        }

        // ---- Group settings ----

        // shared media of this conversation
        Spacer(Modifier.height(6.dp))
        // Shared media is keyed by the view model's conversation id and is shown to every member.
        com.taltetro.app.ui.chat.SharedMediaSection(vm.convID, false)

        // 群公告
        Spacer(Modifier.height(6.dp))
        // The heading is always shown; editing decides between the editor and the read-only text.
        Text(L10n.tr("公告", "Announcement"), style = MaterialTheme.typography.titleMedium)
        if (editing.value) {
            // The editor shows draft.value with at least two lines and writes through
            // DraftChangeHandler.
            OutlinedTextField(value = draft.value, onValueChange = DraftChangeHandler(draft),
                modifier = Modifier.fillMaxWidth(), minLines = 2)
            Row {
                Spacer(Modifier.weight(1f))
                Text(L10n.tr("保存", "Save"), color = EColors.brand,
                    // The editor closes at once; the view model reports a failed save as an error.
                    modifier = Modifier.padding(8.dp).clickable(onClick = AnnouncementSave(vm, editing, draft)))
            }
        } else {
            // A null group or null notification both collapse to an empty string. ifBlank also
            // treats a whitespace-only announcement such as "  " as absent and shows the
            // placeholder.
            val gn = g?.notification ?: ""
            Text(gn.ifBlank { L10n.tr("（暂无公告）", "(no announcement)") },
                modifier = Modifier.padding(vertical = 4.dp),
                color = EColors.inkSoft,
                style = MaterialTheme.typography.bodyMedium)
            // Only admins can open the editor; AnnouncementEdit is given the current group info
            // together with draft and editing.
            if (isAdmin) Text(L10n.tr("编辑公告", "Edit announcement"), color = EColors.brand,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.clickable(onClick = AnnouncementEdit(g, draft, editing)))
        }

        // 全员禁言 (muteGroup / unmuteGroup)
        if (isAdmin && !vm.isChannel()) {
            // Mute-all appears only for admins and never for channels.
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(L10n.tr("🔇 全员禁言", "🔇 Mute all"), modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium)
                // The switch is on only when status is exactly 3; any other status, or a null
                // group, shows it off.
                val muted = g?.status == 3
                // The switch is not toggled locally; it keeps showing the old state until
                // groupInfo changes, and a failed mute or unmute shows as the view model's error.
                Switch(checked = muted, onCheckedChange = MuteAllToggle(vm))
            }
            // Helper text shown beneath the mute switch.
            Text(L10n.tr("开启后普通成员不能发言，管理员不受限", "When on, regular members can't post; admins are exempt"),
                color = EColors.inkSoft, style = MaterialTheme.typography.labelMedium)
        }

        // 慢速模式 (管理员) -- 0/10/30/60/300 秒预设, 0 为关闭.
        if (isAdmin) {
            // Slow mode is offered to every admin, channels included, unlike mute-all above.
            Spacer(Modifier.height(8.dp))
            Text(L10n.tr("🐢 慢速模式", "🐢 Slow mode"), style = MaterialTheme.typography.titleMedium)
            Row(
                Modifier.horizontalScroll(rememberScrollState()).padding(top = 4.dp),
            ) {
                // Each preset pairs a value in seconds with its label, and 0 is the "off" choice.
                listOf(0 to L10n.tr("关闭", "Close"), 10 to L10n.tr("10秒", "10s"),
                       30 to L10n.tr("30秒", "30s"), 60 to L10n.tr("1分", "1m"),
                       300 to L10n.tr("5分", "5m")).forEach { (secs, label) ->
                    val selected = slowNow == secs
                    // A chip is highlighted when slowNow equals its secs. For example, 60
                    // highlights "1m", while a value outside the presets such as 45 highlights
                    // none. The end padding sits before the background, so it forms the gap
                    // between pills, and the inner padding sets the pill size.
                    Text(label,
                        color = if (selected) Color.White else EColors.inkSoft,
                        style = MaterialTheme.typography.labelMedium,
                        modifier = Modifier.padding(end = 6.dp)
                            .background(if (selected) EColors.brand else EColors.bg, RoundedCornerShape(14.dp))
                            .clickable(onClick = SlowModeAction(vm, secs))
                            .padding(horizontal = 12.dp, vertical = 5.dp))
                }
            }
        }

        // 邀请链接 / 二维码
        if (isAdmin) {
            // Link generation and the QR code are admin-only.
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(L10n.tr("🔗 邀请链接", "🔗 Invite link"), modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium)
                // A blank link counts as none. The same InviteLinkClick handler backs both the red
                // Revoke and the Generate label; only the text and colour change.
                val hasLink = inviteLink.value.isNotBlank()
                val linkLabel = if (hasLink) L10n.tr("撤销", "Revoke") else L10n.tr("生成", "Generate")
                Text(linkLabel, color = if (hasLink) EColors.danger else EColors.brand,
                    style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.clickable(onClick = InviteLinkClick(g, scope, inviteLink, bridge, imToken, myUserID, ctx)).padding(4.dp))
            }
            // The link text and QR code appear only while a non-blank link is held.
            if (inviteLink.value.isNotBlank()) {
                // Uri.encode percent-escapes the link before it goes into the qr query parameter,
                // so a & or ? inside the link cannot split the query. A new link changes the model
                // string, which makes AsyncImage load a new image.
                val link = inviteLink.value
                Text(link, color = EColors.brand, style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.fillMaxWidth()
                        .background(EColors.bg, RoundedCornerShape(8.dp))
                        .clickable(onClick = CopyInviteLinkClick(ctx, inviteLink))
                        .padding(8.dp))
                // 进群二维码 -- 由服务端 /bridge/qr 生成.
                AsyncImage(
                    model = "${Config.BRIDGE_API}/qr?data=${Uri.encode(inviteLink.value)}",
                    contentDescription = L10n.tr("进群二维码", "Group QR code"),
                    modifier = Modifier.padding(top = 6.dp).size(150.dp).align(Alignment.CenterHorizontally)
                        .clip(RoundedCornerShape(10.dp)),
                )
            }

            // 发布到公开目录 -- 群主, 非频道.
            if (isOwner && !vm.isChannel()) {
                // This block is nested inside the isAdmin check, so an owner sees it only when
                // isAdmin is also true, and never in a channel.
                Spacer(Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(L10n.tr("🌐 公开目录", "🌐 Public directory"), modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleMedium)
                    // Label and colour flip with published; PublishToggleClick gets the same state
                    // it is drawn from.
                    val pubLabel = if (published.value) L10n.tr("取消发布", "Unpublish") else L10n.tr("发布", "Publish")
                    Text(pubLabel, color = if (published.value) EColors.danger else EColors.brand,
                        style = MaterialTheme.typography.labelMedium,
                        modifier = Modifier.clickable(onClick = PublishToggleClick(g, scope, bridge, imToken, myUserID, published, ctx)).padding(4.dp))
                }
                // Only the explanatory wording changes with published; there is no separate
                // control here.
                Text(if (published.value) L10n.tr("任何人可在「发现公开群」搜到本群", "Anyone can find this group in Discover") else L10n.tr("发布后任何人可在「发现公开群」里搜到本群", "Once published, anyone can find this group in Discover"),
                    color = EColors.inkSoft, style = MaterialTheme.typography.labelMedium)
            }
        }

        // Member list; each row shows an owner / admin badge.
        Spacer(Modifier.height(10.dp))
        // The two dividers frame the fixed-height member list.
        HorizontalDivider(color = EColors.line)
        // Nested LazyColumn inside a verticalScroll Column needs a bounded height; without the fixed
        // 180dp Compose throws on infinite max height constraints. Long-press a row for its member menu.
        LazyColumn(Modifier.height(180.dp), content = GroupMembersItems(members, myUserID, isOwner, isAdmin, memberMenuFor, onMemberClick, vm))
        // The leave row after this divider is shown to every member; only its label and the
        // isOwner flag passed to LeaveGroupClick differ for the owner.
        HorizontalDivider(color = EColors.line)
        // 群主 "解散群聊"; 成员 "退出群聊" -- same row, owner gets the stronger label.
        val label = if (isOwner) L10n.tr("解散群聊", "Dismiss group") else L10n.tr("退出群聊", "Leave group")
        // onLeft fires only after the dismiss or quit call returns without throwing; a failure shows
        // as the view model's error.
        Text(label, color = EColors.danger, style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.fillMaxWidth().clickable(onClick = LeaveGroupClick(vm, isOwner, ctx, onLeft)).padding(vertical = 12.dp))
    }
}
