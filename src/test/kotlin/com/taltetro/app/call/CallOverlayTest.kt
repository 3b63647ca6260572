package com.taltetro.app.call

import android.content.Context
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.core.L10n
import io.livekit.android.room.track.Track
import io.livekit.android.stub.RoomServer
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.math.abs

@RunWith(AndroidJUnit4::class)
class CallOverlayTest {
    @get:Rule
    val rule = createComposeRule()
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        L10n.setLang(ctx, "en")
        RoomServer.reset()
    }

    /** A control button: the clickable circle right above its label. */
    private fun ctrl(label: String): SemanticsNodeInteraction {
        val text = rule.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        return rule.onNode(hasClickAction() and SemanticsMatcher("button above '$label'") {
            val b = it.boundsInRoot
            abs(b.center.x - text.center.x) < 2f && b.bottom <= text.top && text.top - b.bottom < 40f
        })
    }

    @Test
    fun micAndCameraTogglesReachTheLocalParticipant() {
        val state = CallState(CallDir.OUT, "bob", "Bob", "r1", "video", CallStatus.ACTIVE,
            lkToken = RoomServer.grant("r1", "alice"), wsUrl = "wss://localhost/rtc", activeAt = 1)
        rule.setContent { CallOverlay(state, {}, {}) }
        rule.waitUntil(5_000) { RoomServer.published("r1", "alice") == setOf(Track.Source.MICROPHONE, Track.Source.CAMERA) }
        ctrl("Mute").performClick()
        rule.waitUntil(5_000) { RoomServer.published("r1", "alice") == setOf(Track.Source.CAMERA) }
        ctrl("Camera").performClick()
        rule.waitUntil(5_000) { RoomServer.published("r1", "alice").isEmpty() }
        ctrl("Unmute").performClick()
        rule.waitUntil(5_000) { RoomServer.published("r1", "alice") == setOf(Track.Source.MICROPHONE) }
    }
}
