package com.taltetro.app.ui.chat

/** Default content type for the member list: every item gets `null`. */
class GroupMemberNullContentType : (Any) -> Nothing? {
  /**
   * Returning null for every item puts all rows in a single content type for reuse.
   */
  override operator fun invoke(it: Any) = null
}
