package com.taltetro.app.ui.chat

import io.openim.android.sdk.models.GroupMembersInfo

/** Maps a list index to the content type of the member at that index. */
class GroupMemberContentTypeMapper(private val contentType: ((Any) -> Any?),
                                   private val items: List<GroupMembersInfo>) : (Int) -> Any? {
  /**
   * Same index rule as the key mapper: idx must be a valid position in items.
   */
  override operator fun invoke(idx: Int) = contentType(items[idx])
}
