/*
 * Passes the video flag straight to the group-call callback, with no privacy check.
 */
package com.taltetro.app.ui.chat

internal class GroupCallAction(
    private val onGroupCall: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(video: Boolean) {
        onGroupCall(video)
    }
}
