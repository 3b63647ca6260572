/*
 * Renders one row of the group member list: avatar, display name, a mute badge, a role badge and a
 * dropdown menu anchored to the row. Tap and long-press are passed to MemberClick and
 * MemberMenuOpen objects. The menu is expanded only while the shared memberMenuFor state holds
 * this member's userID, so that one state decides which row shows its menu. The menu's items come
 * from GroupMemberMenuContent, which gets the same state and view model.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.common.Avatar
import com.taltetro.app.ui.theme.EColors

import io.openim.android.sdk.models.GroupMembersInfo

/**
 * Holds values shared by every row (the list, the viewer's ID and owner/admin flags, menu state,
 * callbacks), so each call only needs an index.
 */
class GroupMemberItemContent(private val items: List<GroupMembersInfo>,
                             private val myUserID: String?,
                             private val isOwner: Boolean,
                             private val isAdmin: Boolean,
                             private val memberMenuFor: MutableState<String?>,
                             private val onMemberClick: (GroupMembersInfo) -> Unit,
                             private val vm: ChatViewModel) {
  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    // The index must lie within items, or this access throws IndexOutOfBoundsException.
    val member = items[index]
    // If myUserID is null, no member with a non-null userID counts as self.
    val isSelf: Boolean = member.userID == myUserID
    // Owners may manage anyone but themselves; admins only members below admin level.
    val canManage: Boolean = !isSelf and (isOwner or (isAdmin and (member.roleLevel < 60)))
    // The Box gives the DropdownMenu an anchor at the row's top-start corner.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart) {

      // Padding comes after combinedClickable, so the touch area includes the vertical padding.
      Row(modifier =
          Modifier.fillMaxWidth().combinedClickable(
          onLongClick = MemberMenuOpen(canManage, member, memberMenuFor),
          onClick = MemberClick(onMemberClick, member),
          )
      .padding(vertical = 8.dp),
      verticalAlignment = Alignment.CenterVertically,) {

        Avatar(name = member.nickname, faceURL = member.faceURL, size = 32.dp)

        Spacer(modifier = Modifier.width(8.dp))

        // Shows the userID when the nickname is null, and adds a self suffix chosen by L10n.tr.
        Text(text = (member.nickname ?: member.userID) + (if (isSelf) L10n.tr("\uff08\u6211\uff09", " (me)") else ""),
        style = MaterialTheme.typography.bodyLarge,
        modifier = Modifier.weight(1f),)

        // Both values are in milliseconds and are compared only at composition, so the badge stays
        // until the row recomposes. For example, muteEndTime = now + 600000 shows it.
        if (member.muteEndTime > System.currentTimeMillis()) {
          Text(text = L10n.tr("禁言中 ", "Muted "),
            style = MaterialTheme.typography.labelMedium,
            color = EColors.danger)
        }

        // Only level 100 gets the Owner label and only level 60 gets the Admin label; any other
        // level shows no badge.
        when (member.roleLevel) {
          100 -> {
            Text(text = L10n.tr("群主", "Owner"),
                style = MaterialTheme.typography.labelMedium,
                color = EColors.brand)
          }

          60 -> {
            Text(text = L10n.tr("管理员", "Admin"),
                style = MaterialTheme.typography.labelMedium,
                color = EColors.brandDark)
          }
        }
      }

      // The dismiss callback is remembered, so the same object is reused across recompositions.
      DropdownMenu(
      expanded = memberMenuFor.value == member.userID,
      onDismissRequest = remember { MemberMenuClose(memberMenuFor) },) {

        GroupMemberMenuContent(isOwner,
          member,
          vm,
          memberMenuFor).invoke(this)
      }
    }
  }
}
