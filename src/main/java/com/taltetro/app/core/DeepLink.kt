package com.taltetro.app.core

/**
 * 已解析出的深链意图、经 [DeepLinks] 交给 UI 层消费。每次只持有一个待处理意图；
 * 消费后即清除，避免重复消费。
 */
sealed class DeepLink {
    /** 好友邀请链接：taltetro://adduser/{用户ID}。 */
    data class AddUser(val userID: String) : DeepLink()

    /** 入群邀请链接：taltetro://join/{群号} 或 https://…/join/{群号}。 */
    data class Join(val code: String) : DeepLink()
}
