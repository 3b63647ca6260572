package com.taltetro.app.data

import com.google.gson.annotations.SerializedName

/**
 * Field names map directly to JSON keys unless annotated, so renaming a property changes the wire
 * format.
 */
object BridgeApi {

    // ===== 朋友圈 =====
    data class MomentPost(
        @SerializedName("_id") val id: String = "",
        val userID: String = "", val nickname: String = "", val faceURL: String = "",
        val content: String = "", val images: List<String> = emptyList(),
        val likes: List<MomentLike> = emptyList(), val comments: List<MomentComment> = emptyList(),
        val createdAt: Long = 0L
    )
    /**
     * One page of moments; hasMore tells the caller whether another page can be requested after
     * the last post here.
     */
    data class MomentsPage(val posts: List<MomentPost>, val hasMore: Boolean)
    /**
     * Every field has a default, so a body without "post" or "error" deserializes as ok=false with
     * null post.
     */
    private data class PostResp(val ok: Boolean = false, val error: String? = null, val post: MomentPost? = null)
    data class Poll(
        val pollID: String = "", val question: String = "", val options: List<String> = emptyList(),
        val multi: Boolean = false, val anonymous: Boolean = false, val closed: Boolean = false,
        val counts: List<Int> = emptyList(), val totalVoters: Int = 0, val myVote: List<Int> = emptyList()
    )
}
