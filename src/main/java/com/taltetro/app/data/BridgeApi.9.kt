package com.taltetro.app.data

import com.google.gson.annotations.SerializedName

object BridgeApi {

    /**
     * Privacy settings. Each key holds a level that may arrive as a boolean, a
     * number or a string ("everyone"|"contacts"|"nobody" and a few aliases);
     * every key defaults to open. Entries in `levels` take precedence over the
     * individual fields.
     */
    data class Privacy(
        val showOnline: Any? = true,   // bool | "everyone" | "contacts" | "nobody" | number
        val showAvatar: Any? = true,
        val showPhone: Any? = true,
        val showLastSeen: Any? = true,
        val allowCalls: Any? = true,
        val levels: Map<String, String>? = null,
    ) {
        companion object {
            /**
             * Order matters: booleans and Int 1/0 are checked before the string aliases. Matching
             * uses equals, so only an Int 1 or 0 matches; a Long or Double such as 0.0 falls
             * through to "everyone".
             */
            fun normalizeLevel(v: Any?): String = when {
                v == true || v == "everyone" || v == "all" || v == 1 || v == "1" -> "everyone"
                v == "contacts" || v == "friends" || v == "my_contacts" -> "contacts"
                v == false || v == "nobody" || v == "none" || v == 0 || v == "0" -> "nobody"
                v is String && v in listOf("everyone", "contacts", "nobody") -> v
                else -> "everyone" // default open on anything unknown
            }
        }

        /**
         * An entry in levels wins over the field, even when it is an unrecognised string, which
         * normalises to "everyone".
         */
        fun levelOf(key: String): String {
            levels?.get(key)?.let { return normalizeLevel(it) }
            // An unknown key yields null, which normalises to "everyone".
            val raw: Any? = when (key) {
                "showOnline" -> showOnline
                "showAvatar" -> showAvatar
                "showPhone" -> showPhone
                "showLastSeen" -> showLastSeen
                "allowCalls" -> allowCalls
                else -> null
            }
            // For example, showPhone = "friends" with no levels entry gives "contacts".
            return normalizeLevel(raw)
        }

        /** True unless the field's value resolves to "nobody" (false, 0 or a nobody level). */
        fun allows(key: String): Boolean = when (val r: Any? = when (key) {
            "showOnline" -> showOnline
            "showAvatar" -> showAvatar
            "showPhone" -> showPhone
            "showLastSeen" -> showLastSeen
            "allowCalls" -> allowCalls
            else -> true
        }) {
            is Boolean -> r
            is Number -> r.toInt() != 0
            else -> normalizeLevel(r) != "nobody"
        }
    }

    /** A scheduled message. */
    data class ScheduleItem(
        @SerializedName("_id") val id: String = "",
        val recvID: String = "",
        val groupID: String = "",
        val text: String = "",
        val sendAt: Long = 0,
        val status: String = "",
    )

    /** A starred message. */
    data class StarItem(
        val clientMsgID: String = "",
        val conversationID: String = "",
        val senderNickname: String = "",
        val contentType: Int = 0,
        val snapshot: String = "",
        val sendTime: Long = 0,
        val starredAt: Long = 0,
    )

    /**
     * A comment on a thread. Its id is read from the JSON "_id" field.
     */
    data class ThreadComment(
        @SerializedName("_id") val id: String = "",
        val threadID: String = "",
        val userID: String = "",
        val nickname: String = "",
        val faceURL: String = "",
        val text: String = "",
        val createdAt: Long = 0,
    )

}
