package com.taltetro.app.core

/**
 * 构建配置：服务地址与功能开关。
 */
object Config {
    /**
     * 后端源站设置：JVM/系统属性 `taltetro.server`（如 `https://localhost:43127`），每次读取地址时读取，
     * 故进程启动后才设置也能生效。未设置时下列地址保持原值；设置后每个后端地址都指向该源站（wss 由 https 换得）。
     */
    private fun server(path: String, default: String): String =
        System.getProperty("taltetro.server")?.trimEnd('/')?.ifEmpty { null }
            ?.let { (if (default.startsWith("wss:")) it.replaceFirst("http", "ws") else it) + path } ?: default

    /** IM HTTP 接口。 */
    val IM_API: String get() = server("/api", "https://app.messenger.example/api")

    /** IM WebSocket。 */
    val IM_WS: String get() = server("/msg_gateway", "wss://app.messenger.example/msg_gateway")

    /** Chat 服务接口。 */
    val CHAT_API: String get() = server("/chat", "https://app.messenger.example/chat")

    /** 网页桥接入口。 */
    val BRIDGE_API: String get() = server("/bridge", "https://app.messenger.example/bridge")

    /** 通话服务（LiveKit）地址，桥接未返回 wsUrl 时使用。 */
    val LIVEKIT_WS: String get() = server("/livekit", "wss://gateway.example/msg_gateway")

    /** 网页源站地址（桥接入口去掉 /bridge）。 */
    val WEB_ORIGIN: String get() = BRIDGE_API.removeSuffix("/bridge")

    /** AI 助手的展示头像。 */
    val AI_BOT_FACE: String get() = "$WEB_ORIGIN/brand/bot-ai.png"
    /**
     * Built on each read from WEB_ORIGIN, so both bot faces follow any change to BRIDGE_API.
     */
    val MGR_BOT_FACE: String get() = "$WEB_ORIGIN/brand/bot-manager.png"

    /**
     * 端侧通道扩展字段名（OpenIM OfflinePushInfo.Ex），需与服务端的推送扩展字段一致。
     * [CHANNEL_EX_LEGACY] 为旧扩展名。
     */
    const val CHANNEL_EX = "taltetro:channel"
    /**
     * Keep both names in step with the server push extension; removing the old one drops channel
     * data from pushes still using it.
     */
    const val CHANNEL_EX_LEGACY = "klyro:channel"

    /** 是否信任自签证书。 */
    const val TRUST_SELF_SIGNED = false

    /** 功能入口开关。 */
    const val SHOW_MOMENTS: Boolean = true
    /**
     * Compile-time constants, so code behind a false flag can be removed at build time.
     */
    const val SHOW_SECRET_CHAT: Boolean = true

    /** OpenIM Platform ID（Android = 2）。 */
    const val PLATFORM_ANDROID = 2

    /** 「AI助手」机器人用户 ID。 */
    const val AI_BOT_ID = "bot_ai"

    /** 客服机器人用户 ID。 */
    const val MGR_BOT_ID = "bot_manager"

    /** 应用内更新检查清单 URL。 */
    val UPDATE_MANIFEST: String get() = server("/downloads/android.json", "https://messenger.example/downloads/android.json")
}
