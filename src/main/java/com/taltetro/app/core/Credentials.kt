package com.taltetro.app.core

/** 登录凭证。 */
data class Credentials(
    val userID: String,
    val imToken: String,
    val chatToken: String,
    val nickname: String,
)
