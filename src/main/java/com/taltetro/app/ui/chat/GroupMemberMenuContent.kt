package com.taltetro.app.ui.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import io.openim.android.sdk.models.GroupMembersInfo

/**
 * Dropdown entries for one group member; only built for members the viewer can manage, since the
 * long-press menu opens only when canManage holds.
 */
internal class GroupMemberMenuContent(private val isOwner: Boolean,
                                      private val info: GroupMembersInfo,
                                      private val vm: ChatViewModel,
                                      private val memberMenuFor: MutableState<String?>) {
  @Composable
  operator fun invoke(
    scope: ColumnScope,
  ) {
    // Role changes and the entry below are offered only to the owner; admins see just the mute and
    // final entries.
    if (isOwner) {
      // Members below level 60 get one role action, members at 60 or above the other, so exactly
      // one role entry shows.
      if (info.roleLevel < 60) {
        DropdownMenuItem(
            text = `ComposableSingletons$ChatScreenKt`.`lambda-56`,
            onClick = memberMenuAction1(vm, memberMenuFor, info))
      } else {
        DropdownMenuItem(
            text = `ComposableSingletons$ChatScreenKt`.`lambda-57`,
            onClick = memberMenuAction2(vm, memberMenuFor, info))
      }
      DropdownMenuItem(
          text = `ComposableSingletons$ChatScreenKt`.`lambda-58`,
          onClick = memberMenuAction3(vm, memberMenuFor, info))
    }
    // A mute end time still in the future means currently muted, so the opposite mute action is
    // offered; zero or past times count as not muted.
    if (info.muteEndTime > System.currentTimeMillis()) {
      DropdownMenuItem(
          text = `ComposableSingletons$ChatScreenKt`.`lambda-59`,
          onClick = memberMenuAction4(vm, memberMenuFor, info))
    } else {
      DropdownMenuItem(
          text = `ComposableSingletons$ChatScreenKt`.`lambda-60`,
          onClick = memberMenuAction5(vm, memberMenuFor, info))
    }
    DropdownMenuItem(
      text = `ComposableSingletons$ChatScreenKt`.`lambda-61`,
      onClick = memberMenuAction6(vm, memberMenuFor, info))
  }
}
