package com.taltetro.app.ui.chat

import io.openim.android.sdk.models.GroupMembersInfo

/** Maps a list index to the key of the member at that index. */
class GroupMemberKeyMapper(private val key: ((Any) -> Any),
                           private val items: List<GroupMembersInfo>) : (Int) -> Any {
  /**
   * Index must be within items; an out-of-range index throws rather than yielding a key.
   */
  override operator fun invoke(index: Int) = key(items[index])
}
