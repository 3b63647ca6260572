/*
 * Builds a chat message from trimmed text, quoting the given message when one is passed.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.im.IM

import io.openim.android.sdk.models.Message

internal suspend fun createTextMessage(text: String, quoted: Message?): Message =
    if (quoted != null) IM.createQuote(text.trim(), quoted) else IM.createText(text.trim())
