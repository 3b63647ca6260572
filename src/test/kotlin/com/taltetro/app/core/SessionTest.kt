/*
 * Credentials saved through one Session must come back from a fresh Session on the same context,
 * so they live outside the instance. After clear, a new Session's load must return null.
 */
package com.taltetro.app.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SessionTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun savedCredentialsSurviveANewSessionUntilCleared() = runBlocking {
        val c = Credentials("u1", "im-token", "chat-token", "Ann")
        Session(ctx).save(c)
        assertEquals(c, Session(ctx).load())
        Session(ctx).clear()
        assertNull(Session(ctx).load())
    }
}
