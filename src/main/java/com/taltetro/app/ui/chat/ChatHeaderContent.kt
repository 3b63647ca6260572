/*
 * Renders the chat header's title block: a one-line title, an optional channel badge, and a status
 * line below it. Tapping the block runs a remembered action that either sets groupPanelOpen to
 * true or puts the peer's id and name into profileFor, both state holders shared with the
 * enclosing screen. The status line is chosen from shared state in priority order: typing, group
 * member count, online, then last seen. When none of these apply, the status line is left out.
 */
package com.taltetro.app.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

import io.openim.android.sdk.models.GroupMembersInfo

import kotlin.Triple
import kotlin.Unit

// Opens the group panel in a group chat, otherwise the peer's profile.
private fun ProfileClickAction(
    isGroup: Boolean,
    peerUserID: String,
    groupPanelOpen: MutableState<Boolean>,
    peerName: String,
    profileFor: MutableState<Triple<String, String, String>?>,
): () -> Unit {
    // In a direct chat, the only effect is writing a non-null Triple into profileFor, with its
    // third element left empty.
    return { if (isGroup) writeGroupPanelOpen(groupPanelOpen, true) else writeProfileFor(profileFor, Triple(peerUserID, peerName, "")) }
}

/**
 * Captures every state holder up front, so the composable invoke takes no parameters; reading
 * their values inside invoke makes the header recompose when they change.
 */
internal class ChatHeaderContent(
    private val isGroupChat: Boolean,
    private val peerUserID: String,
    private val title: String,
    private val groupPanelOpen: MutableState<Boolean>,
    private val profileFor: MutableState<Triple<String, String, String>?>,
    private val vm: ChatViewModel,
    private val peerTyping: State<Boolean>,
    private val members: State<List<GroupMembersInfo>>,
    private val groupOnline: MutableState<Int>,
    private val peerOnline: MutableState<Boolean?>,
    private val peerLastSeen: MutableState<Long>,
) {

    @Composable
    operator fun invoke() {
        // Keyed on the plain values baked into the lambda; the MutableState holders are not keys
        // because the lambda writes through them rather than copying their values.
        val profileClick = remember(isGroupChat, peerUserID, title) {
            ProfileClickAction(isGroupChat, peerUserID, groupPanelOpen, title, profileFor)
        }
        Column(
            modifier = Modifier.clickable(onClick = profileClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    title,
                    style = MaterialTheme.typography.titleMedium
                        .copy(fontSize = 17.sp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The badge sits in the same row as the title, 6 dp to its right.
                if (vm.isChannel()) {
                    Spacer(Modifier.width(6.dp))
                    Text(
                        L10n.tr("频道", "Channel"),
                        style = MaterialTheme.typography.labelMedium,
                        color = EColors.brandDark,
                        modifier = Modifier
                            .background(
                                EColors.brandLight,
                                RoundedCornerShape(4.dp),
                            )
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                    )
                }
            }
            // Branches are checked top to bottom, so typing wins even in a group, and a group
            // whose member list is empty falls through to the peer online checks.
            val status = when {
                peerTyping.value -> {
                    L10n.tr("正在输入…", "typing…") to EColors.brand
                }
                isGroupChat && members.value.isNotEmpty() -> {
                    val n = members.value.size
                    val online = groupOnline.value
                    // With 12 members and 3 online this reads "12 members · 3 online"; zero online
                    // drops the suffix.
                    val sub = if (online > 0) L10n.tr(" · ${online} 在线", " · $online online") else ""
                    L10n.tr("${n} 人$sub", "$n members$sub") to EColors.inkSoft
                }
                // peerOnline is tri-state: null means unknown and gives no status line, while
                // false shows the last-seen text.
                peerOnline.value == true -> {
                    L10n.tr("● 在线", "● online") to EColors.ok
                }
                peerOnline.value == false -> {
                    fmtLastSeen(peerLastSeen.value) to EColors.inkSoft
                }
                else -> null
            }
            // A null status renders nothing, leaving only the title row in the column.
            if (status != null) {
                Text(
                    status.first,
                    style = MaterialTheme.typography.labelMedium.copy(fontSize = 13.sp),
                    color = status.second,
                )
            }
        }
    }
}
