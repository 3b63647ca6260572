// Part of the stand-in for the app's HTTP backends (see BackendServer): what people write through the
// bridge: moments with likes and comments, thread comments, stars, polls, and scheduled messages that
// are sent through ImServer as their author when their time comes.
package com.taltetro.stub.server

import java.util.UUID

/**
 * Holds moments with their likes and comments, thread comments, per-user stars, polls and
 * scheduled messages in in-memory collections that live for the process and are emptied together
 * by reset. routes registers one bridge handler per path; each handler reads the caller from
 * r.user and its arguments from the request, changes the shared collections and answers with a
 * map, or throws Fail with an HTTP-style status. Items are stamped with strictly increasing times,
 * so the feed and star lists can page by a "before" time. Scheduled messages are sent only when
 * sendDue runs, which marks each due item "sent" or "failed".
 */
internal object Social {
    private class Comment(val id: String, val userID: String, val text: String, val createdAt: Long)
    private class Post(val id: String, val userID: String, val content: String, val images: List<String>, val createdAt: Long) {
        val likes = LinkedHashSet<String>()
        val comments = ArrayList<Comment>()
    }
    private class ThreadComment(val id: String, val threadID: String, val userID: String, val text: String, val createdAt: Long)
    private class Poll(val id: String, val owner: String, val question: String, val options: List<String>, val multi: Boolean, val anonymous: Boolean) {
        var closed = false
        val votes = LinkedHashMap<String, List<Int>>()
    }
    private class Schedule(val id: String, val userID: String, val recvID: String, val groupID: String, val text: String, val sendAt: Long) {
        var status = "pending"
    }

    private const val FEED_PAGE = 10
    private const val STAR_PAGE = 50
    private val posts = ArrayList<Post>()
    private val threads = ArrayList<ThreadComment>()
    private val stars = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val polls = HashMap<String, Poll>()
    private val schedules = ArrayList<Schedule>()
    private var lastTime = 0L

    fun reset() {
        posts.clear(); threads.clear(); stars.clear(); polls.clear(); schedules.clear(); lastTime = 0
    }

    private fun id() = UUID.randomUUID().toString().replace("-", "").take(24)

    /** Now, but later than any earlier time given out, so that paging by time never skips an item. */
    private fun stamp(): Long = maxOf(BackendServer.now(), lastTime + 1).also { lastTime = it }

    private fun post(r: Req): Post = posts.firstOrNull { it.id == r.str("postID") } ?: throw Fail(404, "post not found")

    private fun json(p: Post) = mapOf(
        "_id" to p.id, "userID" to p.userID, "nickname" to Im.nickname(p.userID), "faceURL" to Im.faceURL(p.userID),
        "content" to p.content, "images" to p.images, "createdAt" to p.createdAt,
        "likes" to p.likes.map { mapOf("userID" to it, "nickname" to Im.nickname(it)) },
        "comments" to p.comments.map { mapOf("id" to it.id, "userID" to it.userID, "nickname" to Im.nickname(it.userID), "text" to it.text, "createdAt" to it.createdAt) },
    )

    private fun json(c: ThreadComment) = mapOf(
        "_id" to c.id, "threadID" to c.threadID, "userID" to c.userID, "nickname" to Im.nickname(c.userID),
        "faceURL" to Im.faceURL(c.userID), "text" to c.text, "createdAt" to c.createdAt,
    )

    private fun json(p: Poll, viewer: String) = mapOf(
        "pollID" to p.id, "question" to p.question, "options" to p.options, "multi" to p.multi, "anonymous" to p.anonymous,
        "closed" to p.closed, "counts" to p.options.indices.map { i -> p.votes.values.count { i in it } },
        "totalVoters" to p.votes.size, "myVote" to p.votes[viewer].orEmpty(),
    )

    private fun poll(r: Req): Poll = polls[r.str("pollID")] ?: throw Fail(404, "poll not found")

    fun routes() {
        // A feed shows one's own posts and one's friends', newest first, a page at a time before "before".
        BackendServer.bridge("/moments/feed") { r ->
            val me = r.user
            val friends = Im.friends(me)
            val before = r.long("before") ?: Long.MAX_VALUE
            val seen = posts.filter { (it.userID == me || it.userID in friends) && it.createdAt < before }.sortedByDescending { it.createdAt }
            mapOf("posts" to seen.take(FEED_PAGE).map(::json), "hasMore" to (seen.size > FEED_PAGE))
        }
        BackendServer.bridge("/moments/create") { r ->
            val images = r.strings("images")
            if (r.str("content").isBlank() && images.isEmpty()) throw Fail(400, "empty post")
            val p = Post(id(), r.user, r.str("content"), images, stamp())
            posts += p
            mapOf("post" to json(p))
        }
        // A like from someone who has liked already takes it back.
        BackendServer.bridge("/moments/like") { r ->
            val p = post(r)
            if (!p.likes.add(r.user)) p.likes.remove(r.user)
            mapOf("post" to json(p))
        }
        BackendServer.bridge("/moments/comment") { r ->
            val p = post(r)
            if (r.str("text").isBlank()) throw Fail(400, "empty comment")
            p.comments += Comment(id(), r.user, r.str("text"), stamp())
            mapOf("post" to json(p))
        }
        BackendServer.bridge("/moments/comment/delete") { r ->
            val p = post(r)
            val c = p.comments.firstOrNull { it.id == r.str("commentID") } ?: throw Fail(404, "comment not found")
            if (c.userID != r.user) throw Fail(403, "not your comment")
            p.comments.remove(c)
            mapOf("post" to json(p))
        }
        BackendServer.bridge("/moments/delete") { r ->
            val p = post(r)
            if (p.userID != r.user) throw Fail(403, "not your post")
            posts.remove(p)
            emptyMap()
        }

        BackendServer.bridge("/thread/comment") { r ->
            if (r.str("threadID").isBlank() || r.str("text").isBlank()) throw Fail(400, "threadID and text required")
            val c = ThreadComment(id(), r.str("threadID"), r.user, r.str("text"), stamp())
            threads += c
            mapOf("comment" to json(c))
        }
        BackendServer.bridge("/thread/list") { r -> mapOf("comments" to threads.filter { it.threadID == r.str("threadID") }.map(::json)) }
        BackendServer.bridge("/thread/counts") { r ->
            mapOf("counts" to r.strings("threadIDs").associateWith { id -> threads.count { it.threadID == id } })
        }
        BackendServer.bridge("/thread/delete") { r ->
            val c = threads.firstOrNull { it.id == r.str("commentID") } ?: throw Fail(404, "comment not found")
            if (c.userID != r.user) throw Fail(403, "not your comment")
            threads.remove(c)
            emptyMap()
        }

        BackendServer.bridge("/star/add") { r ->
            val m = r.body["message"] as? Map<*, *> ?: throw Fail(400, "message required")
            val item = m.entries.associate { it.key.toString() to it.value } + ("starredAt" to stamp())
            val mine = stars.getOrPut(r.user) { LinkedHashMap() }
            mine.remove(item["clientMsgID"].toString())
            mine[item["clientMsgID"].toString()] = item
            emptyMap()
        }
        BackendServer.bridge("/star/remove") { r -> stars[r.user]?.remove(r.str("clientMsgID")); emptyMap() }
        BackendServer.bridge("/star/list") { r ->
            val before = r.long("before") ?: Long.MAX_VALUE
            mapOf("items" to stars[r.user].orEmpty().values.reversed().filter { (it["starredAt"] as Long) < before }.take(STAR_PAGE))
        }

        BackendServer.bridge("/poll/create") { r ->
            val options = r.strings("options").filter { it.isNotBlank() }
            if (r.str("question").isBlank() || options.size < 2) throw Fail(400, "a question and two options required")
            val p = Poll(id(), r.user, r.str("question"), options, r.bool("multi"), r.bool("anonymous"))
            polls[p.id] = p
            mapOf("pollID" to p.id)
        }
        // A vote replaces the voter's earlier one.
        BackendServer.bridge("/poll/vote") { r ->
            val p = poll(r)
            val picks = (r.body["optionIndexes"] as? List<*>).orEmpty().map { (it as Number).toInt() }.distinct()
            if (p.closed) throw Fail(409, "poll closed")
            if (picks.isEmpty() || picks.any { it !in p.options.indices } || (!p.multi && picks.size > 1)) throw Fail(400, "invalid options")
            p.votes[r.user] = picks
            mapOf("poll" to json(p, r.user))
        }
        BackendServer.bridge("/poll/get") { r -> mapOf("poll" to json(poll(r), r.user)) }
        BackendServer.bridge("/poll/close") { r ->
            val p = poll(r)
            if (p.owner != r.user) throw Fail(403, "only the creator closes a poll")
            p.closed = true
            emptyMap()
        }

        BackendServer.bridge("/schedule/create") { r ->
            val sendAt = r.long("sendAt") ?: 0
            if (r.str("text").isBlank()) throw Fail(400, "text required")
            if (r.str("recvID").isBlank() == r.str("groupID").isBlank()) throw Fail(400, "one of recvID and groupID required")
            if (sendAt <= BackendServer.now()) throw Fail(400, "sendAt must be in the future")
            val s = Schedule(id(), r.user, r.str("recvID"), r.str("groupID"), r.str("text"), sendAt)
            schedules += s
            mapOf("scheduleID" to s.id)
        }
        BackendServer.bridge("/schedule/list") { r ->
            mapOf("items" to schedules.filter { it.userID == r.user }.sortedBy { it.sendAt }.map {
                mapOf("_id" to it.id, "recvID" to it.recvID, "groupID" to it.groupID, "text" to it.text, "sendAt" to it.sendAt, "status" to it.status)
            })
        }
        BackendServer.bridge("/schedule/cancel") { r ->
            val s = schedules.firstOrNull { it.id == r.str("scheduleID") && it.userID == r.user } ?: throw Fail(404, "schedule not found")
            if (s.status != "pending") throw Fail(409, "already ${s.status}")
            s.status = "canceled"
            emptyMap()
        }
    }

    /** Sends every pending scheduled message whose time has come, as its author. */
    fun sendDue() {
        for (s in schedules.filter { it.status == "pending" && it.sendAt <= BackendServer.now() }) {
            s.status = if (runCatching { Im.sendText(s.userID, s.recvID, s.groupID, s.text) }.isSuccess) "sent" else "failed"
        }
    }
}
