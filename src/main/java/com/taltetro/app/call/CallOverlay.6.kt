package com.taltetro.app.call

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack

// Lays out the remote participants of a group call two per row; a row with a
// single peer gets a spacer so the tile keeps half the width.
@Composable
private fun GroupCallGrid(
    room: Room,
    remoteIDs: Set<String>,
    remoteTracks: Map<String, VideoTrack>
) {
    // The list fixes the order peers are paired into rows, which follows the set's iteration
    // order.
    val rid = remoteIDs.toList()
    Column(
        modifier = Modifier.fillMaxSize().padding(start = 8.dp, top = 48.dp, end = 8.dp, bottom = 140.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The count is one more than the number of remote IDs.
        Text(
            L10n.tr("群通话 · ${rid.size + 1} 人", "Group call · ${rid.size + 1}"),
            color = Color(0xFFB9B3CC),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        // Every row takes weight 1f, so rows split the leftover height equally; five peers give
        // three rows, each a third tall.
        rid.chunked(2).forEach { rowPeers ->
            Row(
                modifier = Modifier.fillMaxWidth().weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                rowPeers.forEach { peerId ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .background(Color(0xFF16141F), RoundedCornerShape(14.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        val tr = remoteTracks[peerId]
                        // Peers with no video track get a round badge with the first character of
                        // their ID instead.
                        if (tr != null) {
                            TrackVideoView(room = room, track = tr, mirror = false, modifier = Modifier.fillMaxSize())
                        } else {
                            Box(
                                modifier = Modifier.size(56.dp).background(EColors.brand, CircleShape),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    peerId.take(1).uppercase(),
                                    color = Color.White,
                                    style = MaterialTheme.typography.titleMedium,
                                )
                            }
                        }
                        // The label is declared after the video, so it draws on top of it. The
                        // first padding is the gap from the tile edge, and the second is inside
                        // the dark background.
                        Text(
                            peerId,
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall,
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(6.dp)
                                .background(Color(0x66000000), RoundedCornerShape(6.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                        )
                    }
                }
                if (rowPeers.size == 1) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
        // With no remote IDs no rows are built, so only this hint shows under the header.
        if (rid.isEmpty()) {
            Text(
                L10n.tr("等待成员加入…", "Waiting for members to join…"),
                color = Color(0xFFB9B3CC),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 40.dp),
            )
        }
    }
}
