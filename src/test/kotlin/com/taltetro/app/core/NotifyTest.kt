/*
 * Checks under Robolectric how Notify posts and cancels notifications, and that NotifyGuide
 * prompts only once, by reading what the shadow NotificationManager holds as posted. The first
 * test posts three messages across two conversation IDs plus one incoming call. It then groups the
 * notifications by channel and compares their titles and texts.
 */
package com.taltetro.app.core

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class NotifyTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    /**
     * The shadow's allNotifications lists the notifications currently posted, so cancelled ones
     * drop out of it.
     */
    private val nm = shadowOf(ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun oneMessageNotificationPerConversationAndTheCallBannerCancels() {
        Notify.init(ctx)
        Notify.showMessage(ctx, conversationId = "g1", title = "Ann", text = "hi")
        // This uses the same conversationId as the line above, so it replaces the first
        // notification. The expected set therefore holds only the second title and text.
        Notify.showMessage(ctx, conversationId = "g1", title = "Bob", text = "second")
        Notify.showMessage(ctx, conversationId = "u2", title = "Cid", text = "yo")
        Notify.showIncomingCall(ctx, "Dee", isVideo = true)

        val byChannel = nm.allNotifications.groupBy { it.channelId }
        // getValue throws if nothing was posted on that channel. Collecting into a set makes the
        // comparison ignore posting order.
        val messages = byChannel.getValue(Notify.CHANNEL_MESSAGES).map {
            it.extras.getString(NotificationCompat.EXTRA_TITLE) to it.extras.getString(NotificationCompat.EXTRA_TEXT)
        }.toSet()
        assertEquals(setOf("Bob" to "second", "Cid" to "yo"), messages)
        // single() also asserts that the call channel holds exactly one notification.
        val call = byChannel.getValue(Notify.CHANNEL_CALLS).single()
        assertEquals("Dee", call.extras.getString(NotificationCompat.EXTRA_TITLE))
        // Tapping any of them opens the launcher activity, MainActivity.
        assertEquals("com.taltetro.app.MainActivity", shadowOf(call.contentIntent).savedIntent.component?.className)

        Notify.cancelIncomingCall(ctx)
        // After cancelling the call, both message notifications are still posted and only the
        // call-channel notification is gone.
        assertEquals(listOf(Notify.CHANNEL_MESSAGES, Notify.CHANNEL_MESSAGES), nm.allNotifications.map { it.channelId })
    }

    @Test
    fun notifyGuidePromptsByItselfOnlyOnce() {
        // The first query reports the prompt as pending and uses it up, so the second query
        // answers false.
        assertTrue(NotifyGuide.autoPromptPending(ctx))
        assertFalse(NotifyGuide.autoPromptPending(ctx))
    }
}
