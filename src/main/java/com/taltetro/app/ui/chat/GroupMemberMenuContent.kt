/*
 * Builds a member's dropdown menu items from the viewer's owner flag and the member's role level
 * and mute end time. Each item's click is its own action object, given the view model, the shared
 * menu state and the member. Owner-only items come first. The mute or unmute item and the remove
 * item follow for every caller.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import io.openim.android.sdk.models.GroupMembersInfo

internal class GroupMemberMenuContent(private val isOwner: Boolean,
                                      private val info: GroupMembersInfo,
                                      private val vm: ChatViewModel,
                                      private val memberMenuFor: MutableState<String?>) {
  @Composable
  operator fun invoke(
    scope: ColumnScope,
  ) {
    if (isOwner) {
      // A level below 60 offers SetAdminAction (for example, 20). A level of 60 or above,
      // including 100, offers SetMemberAction.
      if (info.roleLevel < 60) {
        DropdownMenuItem(
            text = { Text(L10n.tr("设为管理员", "Make admin")) },
            onClick = SetAdminAction(vm, memberMenuFor, info))
      } else {
        DropdownMenuItem(
            text = { Text(L10n.tr("取消管理员", "Remove admin")) },
            onClick = SetMemberAction(vm, memberMenuFor, info))
      }
      DropdownMenuItem(
          text = { Text(L10n.tr("转让群主", "Transfer ownership")) },
          onClick = TransferOwnerAction(vm, memberMenuFor, info))
    }
    // This is the same millisecond check as the row's badge. Muted members get Unmute, and
    // everyone else gets the fixed ten-minute mute.
    if (info.muteEndTime > System.currentTimeMillis()) {
      DropdownMenuItem(
          text = { Text(L10n.tr("解除禁言", "Unmute")) },
          onClick = UnmuteMemberAction(vm, memberMenuFor, info))
    } else {
      DropdownMenuItem(
          text = { Text(L10n.tr("禁言 10 分钟", "Mute for 10 minutes")) },
          onClick = MuteMemberAction(vm, memberMenuFor, info))
    }
    // The remove item is always added last and drawn in the danger color.
    DropdownMenuItem(
      text = { Text(L10n.tr("移出群聊", "Remove from group"), color = EColors.danger) },
      onClick = KickMemberAction(vm, memberMenuFor, info))
  }
}
