package com.taltetro.app.ui.chat

import com.taltetro.app.im.Protocol
import io.openim.android.sdk.models.Message

// 发送贴图。
internal suspend fun ChatViewModel.sendSticker(emoji: String): Message = Protocol.buildSticker(emoji)
