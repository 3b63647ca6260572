package com.taltetro.app.core

/**
 * 进程内可变的运行时状态，供 FCM 服务与 Compose 层共享：
 *  - [inForeground]：当前是否有 Activity 在前台。FCM 服务据此决定是否抑制推送通知。
 *  - [currentConversationID]：聊天界面正打开的会话 ID。
 */
object AppState {
    @Volatile
    var inForeground: Boolean = false

    @Volatile
    var currentConversationID: String? = null

    /** 当前已登录用户 ID。 */
    @Volatile
    var myUserID: String = ""
}
