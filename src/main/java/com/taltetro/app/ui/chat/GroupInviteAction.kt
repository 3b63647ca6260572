/*
 * A suspending action that invites the captured user IDs into the group whose ID it receives.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.im.IM

/** Lambda capturing [ids]: inviteToGroup(groupId, ids). */
internal class GroupInviteAction(private val ids: List<String>) : suspend (String) -> Unit {
    override suspend fun invoke(groupId: String) {
        IM.inviteToGroup(groupId, ids)
    }
}
