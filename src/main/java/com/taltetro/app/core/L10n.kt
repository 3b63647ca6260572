/*
 * Keeps the app's current UI language as a choice of three codes and turns string keys into
 * display text for it. The choice starts as English, then init replaces it with the code saved in
 * shared preferences, or with one inferred from the default locale if nothing valid is saved.
 * setLang saves a new choice and pushes it into the state flow, so screens that collect langFlow
 * redraw at once. Lookups through t walk from the Hong Kong table to the Simplified Chinese table
 * to English, then return the key itself. tr skips the tables and picks among strings the caller
 * passes in.
 */
package com.taltetro.app.core

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale

/**
 * Lightweight i18n — 3 languages: English (en), 简体中文 (zh), 繁體中文 (zh-HK).
 *
 * Composables read [langFlow] so they recompose when the language changes.
 * Non-composable code may call [tr] for the current language.
 */
object L10n {
    /**
     * These three codes are both the values written to preferences and the values t and tr branch
     * on. Renaming one makes any saved value unknown to SUPPORTED, so init would drop it and fall
     * back to locale detection.
     */
    const val LANG_EN = "en"
    const val LANG_ZH = "zh"
    /**
     * Spelled with a hyphen and an uppercase region, and compared by exact string equality in t,
     * tr and SUPPORTED. A caller passing "zh-hk" or "zh_HK" is not treated as this code, and t
     * gives it English.
     */
    const val LANG_ZH_HK = "zh-HK"
    /**
     * init and setLang must open the same preferences file, or a saved choice would never be read
     * back on the next launch.
     */
    private const val PREF = "taltetro"
    private const val KEY = "lang"
    /**
     * Used as the gate both when reading a saved value in init and when accepting a value in
     * setLang, so only these three strings ever reach _lang.
     */
    private val SUPPORTED = setOf(LANG_EN, LANG_ZH, LANG_ZH_HK)

    /**
     * Holds English until init runs, so any text built before init on startup comes out in English
     * even on a Chinese device.
     */
    private val _lang = MutableStateFlow(LANG_EN)

    /** Reactive language — observe from composables to recompose on change. */
    val langFlow: StateFlow<String> = _lang.asStateFlow()

    /** Map the device locale to one of the three supported languages. */
    private fun detectSystemLang(): String {
        // Reads the JVM default locale at call time, so the result follows whatever default is set
        // when init runs, not any later change.
        val loc = Locale.getDefault()
        // Any language other than Chinese maps to English; for example en-US, fr-FR and ja-JP all
        // give "en".
        if (!loc.language.equals("zh", ignoreCase = true)) return LANG_EN
        // Locale.getScript returns an empty string when the locale carries no script, so that case
        // fails the "Hant" test below and is settled by the region alone.
        val script = loc.script
        // Root-locale uppercasing keeps the comparison the same whatever the device language is,
        // since some locales change the case of letters differently.
        val region = loc.country.uppercase(Locale.ROOT)
        // Traditional script wins over region, and a listed region wins without a script. Traced:
        // zh-Hant-CN has script Hant and gives zh-HK; zh-TW has no script but region TW and gives
        // zh-HK; zh-CN and bare zh give zh.
        return if (
            script.equals("Hant", ignoreCase = true) || region in setOf("HK", "TW", "MO")
        ) LANG_ZH_HK else LANG_ZH
    }

    /**
     * Returns a snapshot of the current value; code that calls this does not see later changes the
     * way collectors of langFlow do.
     */
    fun getLang(): String = _lang.value

    /** Load the persisted language, or auto-detect from the system locale on first run. */
    fun init(context: Context) {
        // Returns null on first run, when nothing has been written under KEY in this file.
        val stored = context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(KEY, null)
        // The detected language is only put in memory, not written back, so detection runs again
        // on every launch until setLang stores an explicit choice. A stored value that is no
        // longer supported is ignored the same way as a missing one.
        _lang.value =
            if (stored != null && stored in SUPPORTED) stored else detectSystemLang()
    }

    /**
     * Call this rather than changing state elsewhere; it is the only path that both saves the
     * choice and updates the flow observed by screens.
     */
    fun setLang(context: Context, lang: String) {
        // An unsupported code falls back to English, not to the detected device language;
        // setLang(context, "fr") stores and applies "en".
        val resolved = if (lang in SUPPORTED) lang else LANG_EN
        // apply() queues the disk write in the background and returns at once, while the in-memory
        // preferences see the new value immediately, so a later init in the same process reads it
        // back.
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putString(KEY, resolved).apply()
        // Updated after the save is queued; a state flow only notifies collectors when the value
        // differs, so setting the same language again causes no recomposition.
        _lang.value = resolved
    }

    /** Look up the literal [key] for [lang] (default: current). Falls back zh-HK → zh → en, then the key. */
    fun t(key: String, lang: String = _lang.value): String {
        // The default argument reads _lang.value at the moment of the call; a composable that
        // calls t without also reading langFlow will not recompose on its own when the language
        // changes.
        val table = when (lang) {
            // Each table is tried in turn until one has the key. Traced for a key present only in
            // EN with lang zh-HK: ZH_HK gives null, ZH gives null, EN gives the English text.
            LANG_ZH_HK -> ZH_HK[key] ?: ZH[key] ?: EN[key]
            // Simplified Chinese never falls through to the Hong Kong table; any other code,
            // including an unknown one, uses English only.
            LANG_ZH -> ZH[key] ?: EN[key]
            else -> EN[key]
        }
        // A key missing from every table comes back unchanged, so t("noSuchKey") shows "noSuchKey"
        // on screen instead of throwing.
        return table ?: key
    }

    /** [t] under the name some screens call it by. */
    fun get(key: String): String = t(key)

    /** The "Cancel" label in the current language. */
    val cancel: String get() = t("cancel")

    /** Inline 3-way translation picked by the current language; zh-HK falls back to [zh]. */
    fun tr(zh: String, en: String, zhHk: String? = null): String = when (_lang.value) {
        // When no Hong Kong variant is passed, zh-HK users see the simplified string given as zh.
        // This reads the current value directly, so it has the same recomposition limit as t.
        LANG_ZH_HK -> zhHk ?: zh
        // Any value outside the two Chinese codes lands in else and returns the English argument.
        LANG_ZH -> zh
        else -> en
    }

    // --- Translation tables --------------------------------------

    private val EN: Map<String, String> = mapOf(
        "appName" to "Vutalk",
        "tagline" to "Private messaging you control.",
        "login" to "Log in",
        "registerLogin" to "Sign up & log in",
        "phone" to "Phone", "password" to "Password", "nickname" to "Nickname",
        "noAccount" to "No account? Sign up", "hasAccount" to "Have an account? Log in",
        "email" to "Email",
        "account" to "Email / account",
        "verifyCode" to "Verification code",
        "sendCode" to "Send code",
        "resendIn" to "Resend in %ds",
        "codeSent" to "Code sent — check your inbox",
        "newPassword" to "New password",
        "forgotPassword" to "Forgot password?",
        "backToLogin" to "Back to log in",
        "resetAndLogin" to "Reset & log in",
        "resetTitle" to "Reset password",
        "resetDoneLogin" to "Password reset. Log in with your new password.",
        "errInvalidEmail" to "Invalid email address",
        "errEmailTaken" to "This email is already registered",
        "errEmailNotFound" to "This email is not registered",
        "errRateLimit" to "Too many requests — try again later",
        "errCodeWrong" to "Incorrect code",
        "errCodeExpired" to "Code expired — request a new one",
        "errTooManyTries" to "Too many attempts — request a new code",
        "errInvalidPassword" to "Invalid password",
        "errNicknameRequired" to "Nickname required",
        "errSendFailed" to "Failed to send email — try again later",
        "tabChats" to "Chats", "tabContacts" to "Contacts", "tabMoments" to "Moments", "tabMe" to "Me",
        "language" to "Language", "languageHint" to "Applies immediately",
        "langEn" to "English", "langZh" to "简体中文", "langZhHk" to "繁體中文（香港）",
        "save" to "Save", "saved" to "Saved",
        "logout" to "Log out",
        "profile" to "Profile",
        "myQr" to "My QR code",
        "qrHint" to "Scan to send you a friend request in Vutalk",
        "accent" to "Chat theme color",
        "changeAvatar" to "Tap photo to change",
        "uploading" to "Uploading…",
        "momentsNewPost" to "New post", "momentsPlaceholder" to "What's on your mind…",
        "momentsUploadedMedia" to "Uploaded media", "momentsPickMedia" to "Add photos",
        "momentsComposerHint" to "Up to nine photos and videos; finish your text before sending.",
        "privacy" to "Privacy",
        "blacklist" to "Blocked users",
        "version" to "Version",
        "server" to "Server",
        "about" to "About",
        // --- Conversation / chat UI ---
        "newMessage" to "New message",
        "previewImage" to "[Photo]",
        "previewVoice" to "[Voice]",
        "previewVideo" to "[Video]",
        "previewFile" to "[File]",
        "previewMsg" to "[Message]",
        "previewSecret" to "[Secret message]",
        "previewQuote" to "[Reply]",
        "folderAll" to "All",
        "folderUnread" to "Unread",
        "folderSingle" to "Direct",
        "folderGroup" to "Groups",
        "folderChannel" to "Channels",
        "folderArchived" to "Archived",
        "emptyConv" to "No chats yet",
        "searchConv" to "Search chats",
        "savedMessages" to "Saved Messages",
        "send" to "Send",
        "messagePlaceholder" to "Message",
        "online" to "online", "offline" to "offline", "typing" to "typing…",
        // --- Privacy / settings ---
        "notifySettings" to "Notification settings",
        "ringtoneSettings" to "Notification sound & vibration",
        "levelEveryone" to "Everyone", "levelContacts" to "Contacts", "levelNobody" to "Nobody",
        "showOnline" to "Online status", "showLastSeen" to "Last seen", "showAvatar" to "Profile photo",
        "showPhone" to "Phone number", "allowCalls" to "Calls",
        "unblock" to "Unblock",
        // --- Error fallbacks ---
        "getConvsFail" to "Failed to load chats", "getHistoryFail" to "Failed to load messages",
        "sendFail" to "Send failed", "recallFail" to "Recall failed", "deleteFail" to "Delete failed",
        "getFriendsFail" to "Failed to load friends", "getApplicationsFail" to "Failed to load requests",
        "sendApplicationFail" to "Failed to send request", "acceptFail" to "Accept failed",
        "refuseFail" to "Decline failed", "getProfileFail" to "Failed to load profile",
        "updateFail" to "Update failed", "openConvFail" to "Failed to open chat",
        "getGroupInfoFail" to "Failed to load group info", "getMembersFail" to "Failed to load members",
        "setAnnouncementFail" to "Failed to update announcement", "createGroupFail" to "Failed to create group",
        "convSettingFail" to "Failed to update chat settings", "deleteConvFail" to "Failed to delete chat",
        "getBlacklistFail" to "Failed to load blocked users",
        "subscribeOnlineFail" to "Failed to subscribe to presence",
        "queryOnlineFail" to "Failed to check presence",
        "searchFail" to "Search failed",
        "getUserProfileFail" to "Failed to load user profile",
        "getJoinedGroupsFail" to "Failed to load joined groups",
        "queryGroupMembersFail" to "Failed to query group members",
        "uploadFail" to "Upload failed",
        "videoNoteSendFail" to "Video message failed",
        "summarizeFail" to "Summary failed",
        "unblockFail" to "Unblock failed",
        // --- Media & AI ---
        "cameraStartFail" to "Couldn't open camera",
        "favoriteFail" to "Couldn't save to favorites",
        "translateFail" to "Translation failed",
        "transcribeFail" to "Transcription failed",
        "forwardFail" to "Forward failed",
        "pollCreateFail" to "Failed to create poll",
        "blockFail" to "Block failed",
        "reportFail" to "Report failed",
        "burnSendFail" to "Self-destruct message failed",
        "playFail" to "Playback failed",
        "downloadFail" to "Download failed",
        "actionFail" to "Action failed",
        "commentFail" to "Comment failed",
        "voteFail" to "Vote failed",
        "closeFail" to "Close failed",
        "createFail" to "Create failed",
        "cancelFail" to "Cancel failed",
        "generateFail" to "Generation failed",
        "revokeFail" to "Revoke failed",
        "joinFail" to "Join failed",
        "deleteAccountFail" to "Account deletion failed",
        // --- Chat / call UI ---
        "e2eEncrypted" to "End-to-end encrypted",
        "encryptedCall" to "Encrypted call",

        // --- Delete-account dialog ---
        "deleteAccountWarn" to "Your profile will be anonymized, sign-in disabled, and your phone number released. This cannot be undone.",
        // --- Misc labels ---
        "you" to "You", "peer" to "They", "tomorrow" to "Tomorrow",
        "voice" to "Voice", "contactCard" to "Contact card",
        // --- Login screen ---
        "identifier" to "Email or phone number", "authLogin" to "Log in",
        "otherLoginMethods" to "Other ways to log in", "back" to "Back",
        "emailLower" to "Email address", "usePasswordOptional" to "Password (optional)",
        "loginViaEmail" to "Log in with email", "noAccountRegister" to "No account? Sign up",
        "registerLink" to "No account? Sign up", "haveAccount" to "Have an account? Log in",
        "cancel" to "Cancel", "common_cancel" to "Cancel",
    )

    /**
     * Keys here mirror those in EN; a key left out shows the English text to zh users through the
     * fallback in t. In mapOf a key written twice keeps only its last value, so a duplicate added
     * further down silently replaces an earlier entry. The "resendIn" text keeps a %d placeholder
     * in each table, so one integer argument fits every language if the caller formats it.
     */
    private val ZH: Map<String, String> = mapOf(
        "appName" to "Vutalk",
        "tagline" to "安全、快速、自主可控的私信。",
        "login" to "登录",
        "registerLogin" to "注册并登录",
        "phone" to "手机号", "password" to "密码", "nickname" to "昵称",
        "noAccount" to "没有账号？去注册", "hasAccount" to "已有账号？去登录",
        "email" to "邮箱", "account" to "邮箱 / 账号",
        "verifyCode" to "验证码",
        "sendCode" to "发送验证码",
        "resendIn" to "%d 秒后重发",
        "codeSent" to "验证码已发送，请查收邮箱",
        "newPassword" to "新密码",
        "forgotPassword" to "忘记密码？",
        "backToLogin" to "返回登录",
        "resetAndLogin" to "重置并登录",
        "resetTitle" to "找回密码",
        "resetDoneLogin" to "密码已重置，请用新密码登录",
        "errInvalidEmail" to "邮箱格式不正确",
        "errEmailTaken" to "该邮箱已注册",
        "errEmailNotFound" to "该邮箱未注册",
        "errRateLimit" to "请求太频繁，请稍后再试",
        "errCodeWrong" to "验证码错误",
        "errCodeExpired" to "验证码已过期，请重新获取",
        "errTooManyTries" to "错误次数过多，请重新获取验证码",
        "errInvalidPassword" to "密码不合法",
        "errNicknameRequired" to "请填写昵称",
        "errSendFailed" to "邮件发送失败，请稍后再试",
        "tabChats" to "会话", "tabContacts" to "通讯录", "tabMoments" to "朋友圈", "tabMe" to "我",
        "language" to "界面语言", "languageHint" to "切换后立即生效",
        "langEn" to "English", "langZh" to "简体中文", "langZhHk" to "繁體中文（香港）",
        "save" to "保存", "saved" to "已保存",
        "logout" to "退出登录",
        "profile" to "个人资料",
        "myQr" to "我的二维码名片",
        "qrHint" to "对方扫码后打开 Vutalk 即可向你发好友申请",
        "accent" to "聊天主题色",
        "changeAvatar" to "点头像更换",
        "uploading" to "上传中…",
        "momentsNewPost" to "发朋友圈", "momentsPlaceholder" to "这一刻，想说点什么…",
        "momentsUploadedMedia" to "已上传媒体", "momentsPickMedia" to "获取照片",
        "momentsComposerHint" to "支持九宫格图片和视频；文字写完整后再发送。",
        "privacy" to "隐私",
        "blacklist" to "黑名单",
        "version" to "版本",
        "server" to "服务器",
        "about" to "关于",
        // --- Conversation / chat UI ---
        "newMessage" to "新消息",
        "previewImage" to "[图片]",
        "previewVoice" to "[语音]",
        "previewVideo" to "[视频]",
        "previewFile" to "[文件]",
        "previewMsg" to "[消息]",
        "previewSecret" to "[密聊消息]",
        "previewQuote" to "[引用]",
        "folderAll" to "全部",
        "folderUnread" to "未读",
        "folderSingle" to "私聊",
        "folderGroup" to "群组",
        "folderChannel" to "频道",
        "folderArchived" to "已归档",
        "emptyConv" to "暂无会话",
        "searchConv" to "搜索会话",
        "savedMessages" to "收藏消息",
        "send" to "发送",
        "messagePlaceholder" to "输入消息",
        "online" to "在线", "offline" to "离线", "typing" to "正在输入…",
        // --- Privacy / settings ---
        "notifySettings" to "通知设置",
        "ringtoneSettings" to "通知铃声与振动设置",
        "levelEveryone" to "所有人", "levelContacts" to "仅联系人", "levelNobody" to "不允许",
        "showOnline" to "在线状态", "showLastSeen" to "最后上线时间", "showAvatar" to "头像",
        "showPhone" to "手机号", "allowCalls" to "通话",
        "unblock" to "解除",
        // --- Error fallbacks ---
        "getConvsFail" to "获取会话失败", "getHistoryFail" to "获取历史消息失败",
        "sendFail" to "发送失败", "recallFail" to "撤回失败", "deleteFail" to "删除失败",
        "getFriendsFail" to "获取好友失败", "getApplicationsFail" to "获取申请失败",
        "sendApplicationFail" to "发送申请失败", "acceptFail" to "同意失败", "refuseFail" to "拒绝失败",
        "getProfileFail" to "获取资料失败", "updateFail" to "修改失败",
        "openConvFail" to "打开会话失败", "getGroupInfoFail" to "获取群资料失败",
        "getMembersFail" to "获取成员失败", "setAnnouncementFail" to "修改公告失败",
        "createGroupFail" to "建群失败", "convSettingFail" to "会话设置失败",
        "deleteConvFail" to "删除会话失败", "getBlacklistFail" to "获取黑名单失败",
        "subscribeOnlineFail" to "订阅在线状态失败",
        "queryOnlineFail" to "查询在线状态失败",
        "searchFail" to "搜索失败",
        "getUserProfileFail" to "获取用户资料失败",
        "getJoinedGroupsFail" to "获取已加入群失败",
        "queryGroupMembersFail" to "查询群成员失败",
        "uploadFail" to "上传失败",
        "videoNoteSendFail" to "圆视频发送失败",
        "summarizeFail" to "总结失败",
        "unblockFail" to "解除失败",
        // --- Media & AI ---
        "cameraStartFail" to "无法启动相机",
        "favoriteFail" to "收藏失败",
        "translateFail" to "翻译失败",
        "transcribeFail" to "转文字失败",
        "forwardFail" to "转发失败",
        "pollCreateFail" to "创建投票失败",
        "blockFail" to "拉黑失败",
        "reportFail" to "举报失败",
        "burnSendFail" to "阅后即焚发送失败",
        "playFail" to "播放失败",
        "downloadFail" to "下载失败",
        "actionFail" to "操作失败",
        "commentFail" to "评论失败",
        "voteFail" to "投票失败",
        "closeFail" to "关闭失败",
        "createFail" to "创建失败",
        "cancelFail" to "取消失败",
        "generateFail" to "生成失败",
        "revokeFail" to "撤销失败",
        "joinFail" to "加入失败",
        "deleteAccountFail" to "注销失败",
        // --- Chat / call UI ---
        "e2eEncrypted" to "端到端加密",
        "encryptedCall" to "加密通话",

        // --- Delete-account dialog ---
        "deleteAccountWarn" to "资料将被匿名化、登录将被禁用、手机号将被释放。此操作不可撤销。",
        // --- Misc labels ---
        "you" to "你", "peer" to "对方", "tomorrow" to "明天",
        "voice" to "语音", "contactCard" to "个人名片",
        // --- Login screen ---
        "identifier" to "邮箱或手机号", "authLogin" to "登录",
        "otherLoginMethods" to "其他登录方式", "back" to "返回",
        "emailLower" to "邮箱地址", "usePasswordOptional" to "密码（选填）",
        "loginViaEmail" to "邮箱登录", "noAccountRegister" to "没有账号？去注册",
        "registerLink" to "没有账号？去注册", "haveAccount" to "已有账号？去登录",
        "cancel" to "取消", "common_cancel" to "取消",
    )

    /**
     * Consulted first for zh-HK. A key dropped from here falls back to the simplified entry in ZH,
     * not to English, so gaps show simplified rather than traditional characters.
     */
    private val ZH_HK: Map<String, String> = mapOf(
        "appName" to "Vutalk",
        "tagline" to "安全、快速、由你掌控的私人通訊。",
        "login" to "登入",
        "registerLogin" to "註冊並登入",
        "phone" to "手機號碼", "password" to "密碼", "nickname" to "暱稱",
        "noAccount" to "未有帳戶？立即註冊", "hasAccount" to "已有帳戶？前往登入",
        "email" to "電郵", "account" to "電郵 / 帳號",
        "verifyCode" to "驗證碼",
        "sendCode" to "傳送驗證碼",
        "resendIn" to "%d 秒後重發",
        "codeSent" to "驗證碼已傳送，請查收電郵",
        "newPassword" to "新密碼",
        "forgotPassword" to "忘記密碼？",
        "backToLogin" to "返回登入",
        "resetAndLogin" to "重設並登入",
        "resetTitle" to "找回密碼",
        "resetDoneLogin" to "密碼已重設，請以新密碼登入",
        "errInvalidEmail" to "電郵格式不正確",
        "errEmailTaken" to "此電郵已註冊",
        "errEmailNotFound" to "此電郵未註冊",
        "errRateLimit" to "請求太頻繁，請稍後再試",
        "errCodeWrong" to "驗證碼錯誤",
        "errCodeExpired" to "驗證碼已過期，請重新取得",
        "errTooManyTries" to "錯誤次數過多，請重新取得驗證碼",
        "errInvalidPassword" to "密碼不合法",
        "errNicknameRequired" to "請填寫暱稱",
        "errSendFailed" to "電郵傳送失敗，請稍後再試",
        "tabChats" to "對話", "tabContacts" to "通訊錄", "tabMoments" to "朋友圈", "tabMe" to "我",
        "language" to "介面語言", "languageHint" to "切換後即時生效",
        "langEn" to "English", "langZh" to "简体中文", "langZhHk" to "繁體中文（香港）",
        "save" to "儲存", "saved" to "已儲存",
        "logout" to "登出",
        "profile" to "個人資料",
        "myQr" to "我的二維碼名片",
        "qrHint" to "對方掃描二維碼後開啟 Vutalk，即可向你發送好友邀請",
        "accent" to "聊天主題色",
        "changeAvatar" to "點按頭像更換",
        "uploading" to "上載中…",
        "momentsNewPost" to "發朋友圈", "momentsPlaceholder" to "這一刻，想說點甚麼…",
        "momentsUploadedMedia" to "已上載媒體", "momentsPickMedia" to "加入相片",
        "momentsComposerHint" to "支援九宮格相片和影片；文字寫完整後再傳送。",
        "privacy" to "私隱",
        "blacklist" to "黑名單",
        "version" to "版本",
        "server" to "伺服器",
        "about" to "關於",
        // --- Conversation / chat UI ---
        "newMessage" to "新訊息",
        "previewImage" to "[相片]",
        "previewVoice" to "[語音]",
        "previewVideo" to "[影片]",
        "previewFile" to "[檔案]",
        "previewMsg" to "[訊息]",
        "previewSecret" to "[密聊訊息]",
        "previewQuote" to "[引用]",
        "folderAll" to "全部",
        "folderUnread" to "未讀",
        "folderSingle" to "私人對話",
        "folderGroup" to "群組",
        "folderChannel" to "頻道",
        "folderArchived" to "已封存",
        "emptyConv" to "暫無對話",
        "searchConv" to "搜尋對話",
        "savedMessages" to "收藏訊息",
        "send" to "傳送",
        "messagePlaceholder" to "輸入訊息",
        "online" to "在線", "offline" to "離線", "typing" to "正在輸入…",
        // --- Privacy / settings ---
        "notifySettings" to "通知設定",
        "ringtoneSettings" to "通知鈴聲與震動設定",
        "levelEveryone" to "所有人", "levelContacts" to "只限聯絡人", "levelNobody" to "不允許",
        "showOnline" to "在線狀態", "showLastSeen" to "最後上線時間", "showAvatar" to "頭像",
        "showPhone" to "手機號碼", "allowCalls" to "通話",
        "unblock" to "解除封鎖",
        // --- Error fallbacks ---
        "getConvsFail" to "取得對話失敗", "getHistoryFail" to "取得歷史訊息失敗",
        "sendFail" to "傳送失敗", "recallFail" to "撤回失敗", "deleteFail" to "刪除失敗",
        "getFriendsFail" to "取得好友失敗", "getApplicationsFail" to "取得申請失敗",
        "sendApplicationFail" to "傳送申請失敗", "acceptFail" to "接受失敗", "refuseFail" to "拒絕失敗",
        "getProfileFail" to "取得資料失敗", "updateFail" to "修改失敗",
        "openConvFail" to "開啟對話失敗", "getGroupInfoFail" to "取得群組資料失敗",
        "getMembersFail" to "取得成員失敗", "setAnnouncementFail" to "修改公告失敗",
        "createGroupFail" to "建立群組失敗", "convSettingFail" to "對話設定失敗",
        "deleteConvFail" to "刪除對話失敗", "getBlacklistFail" to "取得黑名單失敗",
        "subscribeOnlineFail" to "訂閱在線狀態失敗",
        "queryOnlineFail" to "查詢在線狀態失敗",
        "searchFail" to "搜尋失敗",
        "getUserProfileFail" to "取得用戶資料失敗",
        "getJoinedGroupsFail" to "取得已加入群組失敗",
        "queryGroupMembersFail" to "查詢群組成員失敗",
        "uploadFail" to "上載失敗",
        "videoNoteSendFail" to "圓形視訊傳送失敗",
        "summarizeFail" to "總結失敗",
        "unblockFail" to "解除封鎖失敗",
        // --- Media & AI ---
        "cameraStartFail" to "無法啟動相機",
        "favoriteFail" to "收藏失敗",
        "translateFail" to "翻譯失敗",
        "transcribeFail" to "轉文字失敗",
        "forwardFail" to "轉發失敗",
        "pollCreateFail" to "建立投票失敗",
        "blockFail" to "封鎖失敗",
        "reportFail" to "舉報失敗",
        "burnSendFail" to "閱後即焚傳送失敗",
        "playFail" to "播放失敗",
        "downloadFail" to "下載失敗",
        "actionFail" to "操作失敗",
        "commentFail" to "留言失敗",
        "voteFail" to "投票失敗",
        "closeFail" to "關閉失敗",
        "createFail" to "建立失敗",
        "cancelFail" to "取消失敗",
        "generateFail" to "產生失敗",
        "revokeFail" to "撤銷失敗",
        "joinFail" to "加入失敗",
        "deleteAccountFail" to "註銷失敗",
        // --- Chat / call UI ---
        "e2eEncrypted" to "端對端加密",
        "encryptedCall" to "加密通話",

        // --- Delete-account dialog ---
        "deleteAccountWarn" to "資料將被匿名化、登入將被停用、手機號碼將被釋放。此操作無法復原。",
        // --- Misc labels ---
        "you" to "你", "peer" to "對方", "tomorrow" to "明天",
        "voice" to "語音", "contactCard" to "個人名片",
        // --- Login screen ---
        "identifier" to "電郵或手機號碼", "authLogin" to "登入",
        "otherLoginMethods" to "其他登入方式", "back" to "返回",
        "emailLower" to "電郵地址", "usePasswordOptional" to "密碼（選填）",
        "loginViaEmail" to "電郵登入", "noAccountRegister" to "未有帳戶？立即註冊",
        "registerLink" to "未有帳戶？立即註冊", "haveAccount" to "已有帳戶？前往登入",
        "cancel" to "取消", "common_cancel" to "取消",
    )
}
