// Part of the stand-in for the app's HTTP backends (see BackendServer): the bridge's group services on
// top of ImServer's groups (the public directory, the official bots, invite codes), view-once burns,
// and call invites, whose rooms and tokens come from the LiveKit stand-in's RoomServer.
package com.taltetro.stub.server

import io.livekit.android.stub.RoomServer
import java.util.UUID
import kotlin.random.Random

internal object Groups {
    /** The official bots, by user ID, with their nicknames. */
    val bots = linkedMapOf("bot_ai" to "AI助手", "bot_manager" to "客服")

    private val directory = LinkedHashMap<String, String>()
    private val invites = HashMap<String, String>()
    val burned = LinkedHashSet<Pair<String, Long>>()
    private val rooms = HashMap<String, String?>()

    fun reset() {
        directory.clear(); invites.clear(); burned.clear(); rooms.clear()
        bots.forEach { (id, nick) -> Im.register(id, nick) }
    }

    private fun member(r: Req): String {
        val gid = r.str("groupID")
        if (Im.role(gid, r.user) == null) throw Fail(403, "not a member of the group")
        return gid
    }

    private fun admin(r: Req): String {
        val gid = member(r)
        if (!Im.isAdmin(gid, r.user)) throw Fail(403, "only the group owner or an admin may do this")
        return gid
    }

    private fun group(gid: String, intro: String? = null): Map<String, Any?> {
        val g = Im.group(gid) ?: throw Fail(404, "group not found")
        return mapOf("groupID" to gid, "name" to g.name, "faceURL" to g.faceURL, "intro" to (intro ?: g.intro), "memberCount" to g.memberCount)
    }

    private fun call(roomID: String, userID: String) = mapOf(
        "roomID" to roomID, "lkToken" to RoomServer.grant(roomID, userID),
        "wsUrl" to BackendServer.origin.replaceFirst("https", "wss") + "/livekit", "iceServers" to emptyList<Any>(),
    )

    fun routes() {
        BackendServer.bridge("/directory/publish") { r -> directory[admin(r)] = r.str("intro"); emptyMap() }
        BackendServer.bridge("/directory/unpublish") { r -> directory.remove(admin(r)); emptyMap() }
        // Published groups that still exist, whose name or intro holds the query.
        BackendServer.bridge("/directory/list") { r ->
            val q = r.str("q").trim().lowercase()
            mapOf("items" to directory.mapNotNull { (gid, intro) -> runCatching { group(gid, intro.ifBlank { null }) }.getOrNull() }
                .filter { q.isEmpty() || it["name"].toString().lowercase().contains(q) || it["intro"].toString().lowercase().contains(q) })
        }

        BackendServer.bridge("/group/bots") { r -> mapOf("bots" to botsOf(member(r))) }
        BackendServer.bridge("/group/bots/set") { r ->
            val gid = admin(r)
            val bot = r.str("botID")
            if (bot !in bots) throw Fail(404, "no such bot")
            val inGroup = Im.role(gid, bot) != null
            if (r.bool("enabled") && !inGroup) Im.addMember(gid, r.user, bot)
            if (!r.bool("enabled") && inGroup) Im.removeMember(gid, r.user, bot)
            mapOf("bots" to botsOf(gid))
        }

        // One live code a group; creating again gives the same code until it is revoked.
        BackendServer.bridge("/invite/create") { r ->
            val gid = member(r)
            val code = invites.entries.firstOrNull { it.value == gid }?.key
                ?: generateSequence { (1..8).map { "abcdefghjkmnpqrstuvwxyz23456789"[Random.nextInt(31)] }.joinToString("") }
                    .first { it !in invites }.also { invites[it] = gid }
            mapOf("code" to code, "link" to "${BackendServer.origin}/join/$code")
        }
        BackendServer.bridge("/invite/revoke") { r -> val gid = admin(r); invites.values.removeAll { it == gid }; emptyMap() }
        BackendServer.bridge("/invite/info") { r -> mapOf("group" to group(invites[r.str("code")] ?: throw Fail(404, "invite link invalid"))) }
        BackendServer.bridge("/invite/accept") { r ->
            val gid = invites[r.str("code")] ?: throw Fail(404, "invite link invalid")
            if (Im.role(gid, r.user) == null) Im.join(gid, r.user)
            mapOf("groupID" to gid)
        }

        // A burn removes the message with that seq from the conversation for everyone.
        BackendServer.bridge("/viewonce/burn") { r ->
            val key = r.str("conversationID") to (r.long("seq") ?: throw Fail(400, "seq required"))
            if (key !in burned) {
                Im.burn(r.user, key.first, key.second)
                burned += key
            }
            emptyMap()
        }

        BackendServer.bridge("/call/invite") { r ->
            val roomID = "room_" + UUID.randomUUID().toString().take(8)
            rooms[roomID] = null
            call(roomID, r.user)
        }
        BackendServer.bridge("/call/group-invite") { r ->
            val gid = member(r)
            val roomID = "room_" + UUID.randomUUID().toString().take(8)
            rooms[roomID] = gid
            call(roomID, r.user)
        }
        // A group call's room takes the group's members only.
        BackendServer.bridge("/call/accept") { r ->
            val roomID = r.str("roomID")
            if (roomID !in rooms) throw Fail(404, "call not found")
            rooms[roomID]?.let { if (Im.role(it, r.user) == null) throw Fail(403, "not a member of the group") }
            call(roomID, r.user)
        }
    }

    private fun botsOf(gid: String) = bots.map { (id, nick) -> mapOf("botID" to id, "nick" to nick, "inGroup" to (Im.role(gid, id) != null)) }
}
