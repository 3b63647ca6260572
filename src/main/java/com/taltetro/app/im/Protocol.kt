/*
 * Builds and reads the app's custom chat messages, which travel as JSON inside an OpenIM custom
 * element and are routed by a "taltetroType" field. Each builder fills a JSONObject and passes it
 * to the private custom helper, which serializes it for IM.createCustom along with a description.
 * Each parser starts from parseCustom. The object also splits rich text into tokens, merges runs
 * of messages from one sender, and keeps pins and slow mode in a group's ex JSON by reading
 * groupsInfo, changing the parsed value and writing it back with setGroupEx.
 */
package com.taltetro.app.im

import com.taltetro.app.core.Config
import io.openim.android.sdk.models.Message
import org.json.JSONArray
import org.json.JSONObject

/**
 * TalteTro 自定义消息协议
 * JSON on OpenIM CustomElem：{ "taltetroType": "...", ...副载荷 }
 */
object Protocol {

    // ====== 基础解析 ======

    data class Custom(val type: String, val json: JSONObject)

    /**
     * Returns null for four kinds of input: a content type other than 110, no custom data, JSON
     * that does not parse, and an empty type field.
     */
    fun parseCustom(m: Message): Custom? {
        // 110 = 自定义消息
        if (m.contentType != 110) return null
        /**
         * runCatching is inline, so the return null on the next line leaves parseCustom directly;
         * a JSONException from a bad payload becomes null through getOrNull.
         */
        return runCatching {
            val payload = m.customElem?.data ?: return null
            val o = JSONObject(payload)
            val t = o.optString("taltetroType")
            // A payload without taltetroType (or with an empty one) is not treated as an TalteTro
            // custom message.
            if (t.isEmpty()) null else Custom(t, o)
        }.getOrNull()
    }

    /** 通话终止信号——可见胶囊消息 */
    fun visibleCallSignal(m: Message): Pair<String, JSONObject>? {
        if (m.contentType != 110) return null
        val payload = m.customElem?.data ?: return null
        // Malformed JSON yields null instead of throwing.
        val o = runCatching { JSONObject(payload) }.getOrNull() ?: return null
        // 仅识别不带 taltetroType 的信号（taltetroSignal / klyroSignal）
        if (o.optString("taltetroType").isNotEmpty()) return null
        // taltetroSignal takes precedence; klyroSignal is read only when taltetroSignal is absent or
        // empty.
        val sig = o.optString("taltetroSignal").ifEmpty { o.optString("klyroSignal") }
        // For example, {"taltetroSignal":"","klyroSignal":"hangup"} yields "hangup" with the
        // parsed object, while a signal outside the six-value set yields null.
        return if (sig in TERMINAL_SIGNALS) sig to o else null
    }

    /** 通话终止信号集合 */
    private val TERMINAL_SIGNALS = setOf("hangup", "cancel", "timeout", "reject", "busy", "ginvite")

    // ====== 编辑消息 ======

    fun buildEdit(targetClientMsgID: String, newText: String): Message {
        // ts is the build time in epoch milliseconds.
        val j = JSONObject()
            .put("taltetroType", "edit")
            .put("targetClientMsgID", targetClientMsgID)
            .put("newText", newText)
            .put("ts", System.currentTimeMillis())
        return custom(j, "taltetro-edit")
    }

    // ====== 消息回应 ======

    data class ReactionEvt(val targetClientMsgID: String, val emoji: String, val op: String, val sender: String)

    /**
     * op is written as given; applyReaction treats only "remove" as a removal.
     */
    fun buildReaction(targetClientMsgID: String, emoji: String, op: String = "add"): Message {
        val j = JSONObject()
            .put("taltetroType", "reaction")
            .put("targetClientMsgID", targetClientMsgID)
            .put("emoji", emoji)
            .put("op", op)
            .put("ts", System.currentTimeMillis())
        return custom(j, "taltetro-reaction")
    }

    fun parseReaction(m: Message): ReactionEvt? {
        val c = parseCustom(m) ?: return null
        if (c.type != "reaction") return null
        val target = c.json.optString("targetClientMsgID")
        val emoji = c.json.optString("emoji")
        if (target.isEmpty() || emoji.isEmpty()) return null
        // A missing op reads as "add". A null sendID becomes an empty string, so all such
        // reactions share the sender key "".
        return ReactionEvt(target, emoji, c.json.optString("op", "add"), m.sendID ?: "")
    }

    /** 把一批 reaction 信号折叠进 (目标消息→emoji→集合) */
    fun applyReaction(map: MutableMap<String, MutableMap<String, MutableSet<String>>>, m: Message) {
        // Messages that are not well-formed reactions leave the map untouched.
        val r = parseReaction(m) ?: return
        // Keys are target message ID, then emoji. Each set holds sender IDs, so a repeated add
        // from the same sender changes nothing.
        val byEmoji = map.getOrPut(r.targetClientMsgID) { mutableMapOf() }
        val set = byEmoji.getOrPut(r.emoji) { mutableSetOf() }
        if (r.op == "remove") set.remove(r.sender) else set.add(r.sender)
        // Only the emoji entry is dropped when its set empties; the per-target map stays even if
        // empty. For example, A adds "x", B adds "x", then A removes "x", leaving {target: {"x":
        // {B}}}.
        if (set.isEmpty()) byEmoji.remove(r.emoji)
    }

    // ====== 名片消息 ======

    fun buildContactCard(userID: String, nickname: String, faceURL: String): Message {
        val j = JSONObject()
            .put("taltetroType", "contact")
            .put("userID", userID)
            .put("nickname", nickname)
            .put("faceURL", faceURL)
        return custom(j, "taltetro-contact")
    }

    // ====== 投票 ======

    fun buildPollMessage(pollID: String, question: String): Message {
        val j = JSONObject().put("taltetroType", "poll").put("pollID", pollID).put("question", question)
        return custom(j, "taltetro-poll")
    }

    // ====== 阅后即焚 ======

    fun buildViewOnce(mediaType: String, url: String, snapshotURL: String = "", ttlSec: Long = 0, expireAt: Long = 0): Message {
        // ttlSec and expireAt default to 0 and are stored exactly as passed.
        val j = JSONObject()
            .put("taltetroType", "viewonce")
            .put("mediaType", mediaType).put("url", url).put("snapshotURL", snapshotURL)
            .put("ttlSec", ttlSec).put("expireAt", expireAt)
        return custom(j, "taltetro-viewonce")
    }

    // ====== 特效消息 ======

    fun buildEffect(text: String, effect: String): Message {
        val j = JSONObject().put("taltetroType", "effect").put("text", text).put("effect", effect)
        return custom(j, "taltetro-effect")
    }

    // ====== 圆形视频 ======

    fun buildRoundVideo(url: String, durationSec: Long, snapshotURL: String = ""): Message {
        // The length is stored under "duration" in seconds.
        val j = JSONObject().put("taltetroType", "roundvideo")
            .put("url", url).put("duration", durationSec).put("snapshotURL", snapshotURL)
        return custom(j, "taltetro-roundvideo")
    }

    // ====== 填充贴图 ======

    fun buildSticker(emoji: String): Message {
        val j = JSONObject().put("taltetroType", "sticker").put("emoji", emoji)
        return custom(j, "taltetro-sticker")
    }

    // ====== 按钮消息（内联按钮） ======

    data class InlineButton(val text: String, val data: String)
    data class ButtonsMsg(val text: String, val rows: List<List<InlineButton>>, val botID: String)

    /**
     * Missing text, data or botID fields read as empty strings.
     */
    fun parseButtons(m: Message): ButtonsMsg? {
        val c = parseCustom(m) ?: return null
        if (c.type != "buttons") return null
        val rows = mutableListOf<List<InlineButton>>()
        /**
         * A buttons message with no "buttons" array returns null as a whole.
         */
        val arr = c.json.optJSONArray("buttons") ?: return null
        for (i in 0 until arr.length()) {
            // Rows that are not arrays, and cells that are not objects, are skipped.
            val row = arr.optJSONArray(i) ?: continue
            val rowBtns = mutableListOf<InlineButton>()
            for (j in 0 until row.length()) {
                val b = row.optJSONObject(j) ?: continue
                rowBtns.add(InlineButton(b.optString("text"), b.optString("data")))
            }
            // Empty rows are dropped, so the result can have zero rows and still be returned.
            if (rowBtns.isNotEmpty()) rows.add(rowBtns)
        }
        return ButtonsMsg(c.json.optString("text"), rows, c.json.optString("botID"))
    }

    // ====== 内部工具 ======

    /**
     * 构造自定义 Message：customElem.data 携带 taltetroType 路由字段。
     */
    private fun custom(payload: JSONObject, desc: String): Message =
        IM.createCustom(payload.toString(), "", desc)

    /** 读取消息 ex 上的 silent 标记，解析失败视为 false */
    fun isSilent(m: Message): Boolean = runCatching {
        // A null ex is read as "{}", and an ex that does not parse reports false.
        JSONObject(m.ex?.toString() ?: "{}").optBoolean("silent")
    }.getOrDefault(false)

    /** 消息回执状态：sending / failed / read / delivered */
    fun receiptState(m: Message): String = when {
        // The status checks run before isRead, so a message with status 3 reports "failed" even
        // when marked read.
        m.status == 1 -> "sending"
        m.status == 3 -> "failed"
        m.isRead -> "read"
        else -> "delivered"
    }

    // ====== 富文本 ======

    data class Token(val t: String, val v: String)

    /**
     * At a given position the first alternative that matches wins, and bold is listed before
     * italic, so "**a**" is read as bold. Groups 1–10 are marker pairs whose even group holds the
     * inner text; 11, 12 and 13 capture hashtag, mention and link whole, prefix included.
     */
    private val RICH = Regex(
        "(\\*\\*([^*]+)\\*\\*)|(\\*([^*]+)\\*)|(~~([^~]+)~~)|(`([^`]+)`)|(\\|\\|([^|]+)\\|\\|)|(#[\\p{L}\\p{N}_]+)|(@[\\p{L}\\p{N}_]+)|(https?://\\S+)"
    )

    /** 解析 **粗体** *斜体* ~~删除线~~ `等宽` ||剧透|| #话题 @提及 链接 */
    fun parseRichText(text: String): List<Token> {
        val out = mutableListOf<Token>()
        var i = 0
        /**
         * i marks the index just past the last consumed match.
         */
        for (mt in RICH.findAll(text)) {
            // For example, "hi **yo** #x" yields text "hi ", bold "yo", text " ", hashtag "#x".
            if (mt.range.first > i) out.add(Token("text", text.substring(i, mt.range.first)))
            val g = mt.groups
            when {
                g[1] != null -> out.add(Token("bold", g[2]!!.value))
                g[3] != null -> out.add(Token("italic", g[4]!!.value))
                g[5] != null -> out.add(Token("strike", g[6]!!.value))
                g[7] != null -> out.add(Token("code", g[8]!!.value))
                g[9] != null -> out.add(Token("spoiler", g[10]!!.value))
                g[11] != null -> out.add(Token("hashtag", g[11]!!.value))
                g[12] != null -> out.add(Token("mention", g[12]!!.value))
                g[13] != null -> out.add(Token("link", g[13]!!.value))
            }
            // range.last is inclusive, hence the +1.
            i = mt.range.last + 1
        }
        /**
         * Trailing plain text is added here; an empty input returns an empty list.
         */
        if (i < text.length) out.add(Token("text", text.substring(i)))
        return out
    }

    /**
     * The link runs until whitespace, so trailing punctuation is included; no link yields "".
     */
    fun firstLink(text: String): String = Regex("https?://\\S+").find(text)?.value ?: ""

    // ====== 分组聊天（同人连发合并） ======

    data class MsgGroup(val senderID: String, val messages: MutableList<Message>)

    /** 同一发送方在窗口内（默认 5 分钟）的连发消息合并为一组 */
    fun groupMessages(list: List<Message>, gapMs: Long = 5 * 60_000L): List<MsgGroup> {
        val out = mutableListOf<MsgGroup>()
        for (m in list) {
            val last = out.lastOrNull()
            // The gap is measured from the group's latest message, not its first. Messages at 0, 4
            // and 8 minutes from one sender form one group with the default 5 minutes. A null
            // sendID never equals the stored "", so such messages always start new groups, and an
            // out-of-order earlier time counts as within the gap.
            if (last != null && last.senderID == m.sendID && (m.sendTime - last.messages.last().sendTime) < gapMs) {
                last.messages.add(m)
            } else {
                out.add(MsgGroup(m.sendID ?: "", mutableListOf(m)))
            }
        }
        return out
    }

    // ====== 群管理（置顶 / 慢速模式 存于群 ex 字段） ======

    data class PinnedEntry(val clientMsgID: String, val text: String, val author: String, val ts: Long)
    /** [channel]: the group is a channel, marked by the whole ex ([Config.CHANNEL_EX]) or, once pins or slow mode are set, by "channel" in the JSON. */
    data class GroupExt(val pinned: List<PinnedEntry>, val slowModeSec: Int, val channel: Boolean = false)

    fun parseGroupEx(ex: String?): GroupExt {
        /**
         * A null or unparsable ex becomes an empty object, giving no pins, slowModeSec 0 and
         * channel false unless ex equals a channel constant.
         */
        val j = runCatching { JSONObject(ex ?: "{}") }.getOrElse { JSONObject() }
        val arr = j.optJSONArray("pinned") ?: JSONArray()
        val list = mutableListOf<PinnedEntry>()
        for (i in 0 until arr.length()) {
            val o = arr.optJSONObject(i) ?: continue
            list.add(PinnedEntry(o.optString("clientMsgID"), o.optString("text"), o.optString("author"), o.optLong("ts")))
        }
        /**
         * An ex that is exactly CHANNEL_EX or CHANNEL_EX_LEGACY is not JSON, so it falls back to
         * defaults here but still sets channel.
         */
        return GroupExt(list, j.optInt("slowModeSec", 0), ex == Config.CHANNEL_EX || ex == Config.CHANNEL_EX_LEGACY || j.optBoolean("channel"))
    }

    private fun buildGroupEx(ext: GroupExt): String {
        val arr = JSONArray()
        // Only the first 20 pins are written; because pinning prepends, the oldest fall off.
        ext.pinned.take(20).forEach {
            arr.put(JSONObject().put("clientMsgID", it.clientMsgID).put("text", it.text)
                .put("author", it.author).put("ts", it.ts))
        }
        // The output holds only pinned, slowModeSec and channel (the last only when true). Other
        // keys in the old ex are not carried over, and a bare channel-constant ex becomes JSON
        // with "channel": true.
        return JSONObject().put("pinned", arr).put("slowModeSec", ext.slowModeSec).apply { if (ext.channel) put("channel", true) }.toString()
    }

    suspend fun pinMessageInGroup(groupID: String, entry: PinnedEntry) {
        // If the group is not found, nothing is written.
        val g = IM.groupsInfo(listOf(groupID)).firstOrNull() ?: return
        val ext = parseGroupEx(g.ex)
        // The new entry goes first with its ts replaced by the current time. Any earlier pin with
        // the same ID is removed, so re-pinning moves it to the top instead of duplicating it.
        val newPinned = listOf(entry.copy(ts = System.currentTimeMillis())) + ext.pinned.filterNot { it.clientMsgID == entry.clientMsgID }
        IM.setGroupEx(groupID, buildGroupEx(ext.copy(pinned = newPinned)))
    }

    suspend fun unpinMessageInGroup(groupID: String, clientMsgID: String) {
        val g = IM.groupsInfo(listOf(groupID)).firstOrNull() ?: return
        val ext = parseGroupEx(g.ex)
        // Unpinning an ID that is not pinned still rewrites ex in the normalized form.
        IM.setGroupEx(groupID, buildGroupEx(ext.copy(pinned = ext.pinned.filterNot { it.clientMsgID == clientMsgID })))
    }

    suspend fun setSlowMode(groupID: String, seconds: Int) {
        val g = IM.groupsInfo(listOf(groupID)).firstOrNull() ?: return
        val ext = parseGroupEx(g.ex)
        // seconds is stored unchanged; pins and the channel flag are kept.
        IM.setGroupEx(groupID, buildGroupEx(ext.copy(slowModeSec = seconds)))
    }
}
