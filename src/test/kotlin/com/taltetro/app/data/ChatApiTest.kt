/*
 * Tests ChatApi login and user search against the Backend rule's accounts. Login matches an email
 * however it is spaced or cased, and it returns an IM token that ImServer maps back to the same
 * user. Failed logins carry the server's message text. searchUsers needs a valid chat token and
 * matches a nickname fragment regardless of case.
 */
package com.taltetro.app.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.taltetro.app.testing.Backend
import io.openim.android.sdk.server.ImServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ChatApiTest {
    @get:Rule val backend = Backend()
    private val api = ChatApi()

    @Test
    fun loginByEmailOrPhoneGivesTokensTheImServerTakes() = runBlocking {
        val mail = backend.emailAccount("Ann@Example.com", password = "pw-ann")
        val phone = backend.phoneAccount("13800000001", password = "pw-bob")

        val a = api.login(" ann@example.COM ", "pw-ann")
        val b = api.login("13800000001", "pw-bob")

        assertEquals(mail.userID, a.userID)
        assertEquals(phone.userID, b.userID)
        assertEquals(mail.userID, ImServer.tokenUser(a.imToken))
        assertEquals(phone.userID, ImServer.tokenUser(b.imToken))
    }

    @Test
    fun wrongPasswordOrUnknownAccountFailsWithTheServersMessage() {
        backend.emailAccount("ann@example.com", password = "pw-ann")
        // The server's message text becomes the RuntimeException's message.
        assertEquals("password incorrect", assertThrows(RuntimeException::class.java) { runBlocking { api.login("ann@example.com", "nope") } }.message)
        assertEquals("account not registered", assertThrows(RuntimeException::class.java) { runBlocking { api.login("13900000000", "pw") } }.message)
    }

    @Test
    fun searchFindsUsersByNicknameWithTheChatToken() = runBlocking {
        val me = backend.emailAccount("me@example.com", nickname = "Me")
        val carol = backend.phoneAccount("13800000002", nickname = "Carol Chen")
        backend.emailAccount("dave@example.com", nickname = "Dave")

        val found = api.searchUsers(me.chatToken, "chen")

        // The phone is returned with the +86 prefix added to the registered number.
        assertEquals(listOf(ChatApi.FoundUser(carol.userID, "Carol Chen", "+8613800000002")), found)
        assertThrows(RuntimeException::class.java) { runBlocking { api.searchUsers("not-a-token", "chen") } }
        // Without this line the lambda would end with assertThrows' result, so runBlocking would
        // return a value. JUnit runs only test methods that return nothing.
        Unit
    }
}
