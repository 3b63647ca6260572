/*
 * Checks DeepLinks.parseUri on taltetro and https links, the order path, then join query, then
 * adduser query, and that blank codes give null. It also checks the one-slot stash that consume
 * empties.
 */
package com.taltetro.app.core

import android.net.Uri
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DeepLinksTest {
    private fun parse(s: String) = DeepLinks.parseUri(Uri.parse(s))

    @Test
    fun taltetroAndHttpsForms() {
        assertEquals(DeepLink.Join("abc"), parse("taltetro://join/abc"))
        // With a triple slash there is no host, and the code is still found in the path.
        assertEquals(DeepLink.Join("abc"), parse("taltetro:///join/abc"))
        assertEquals(DeepLink.AddUser("u1"), parse("taltetro://adduser/u1"))
        // Path segments after the code are ignored.
        assertEquals(DeepLink.Join("abc"), parse("https://app.messenger.example/join/abc/extra"))
        assertNull(parse("mailto:someone@example.com"))
    }

    @Test
    fun pathWinsOverJoinQueryWhichWinsOverAddUser() {
        assertEquals(DeepLink.Join("p"), parse("https://x.example/join/p?join=q&adduser=u"))
        assertEquals(DeepLink.Join("q"), parse("https://x.example/?join=q&adduser=u"))
        // An empty join query counts as missing, so adduser is used.
        assertEquals(DeepLink.AddUser("u"), parse("https://x.example/?join=&adduser=u"))
    }

    @Test
    fun blankCodeGivesNull() {
        assertNull(parse("taltetro://join/"))
        // %20 decodes to a space, which counts as blank.
        assertNull(parse("taltetro://adduser/%20"))
        assertNull(parse("https://x.example/join/"))
    }

    @Test
    fun stashKeepsWaitingLinkAndConsumeClearsIt() {
        // Empties any link an earlier test left in the shared slot.
        DeepLinks.consume()
        DeepLinks.stash(DeepLink.Join("abc"))
        // A null stash keeps the waiting link instead of clearing it.
        DeepLinks.stash(null)
        assertEquals(DeepLink.Join("abc"), DeepLinks.consume())
        assertNull(DeepLinks.consume())
    }
}
