/*
 * Orders messages by ascending sendTime; equal times compare as 0, so a stable sort keeps their
 * existing order.
 */
package com.taltetro.app.ui.chat

import io.openim.android.sdk.models.Message

private object ChatViewModelSendTimeComparator : Comparator<Message> {
    override fun compare(a: Message, b: Message): Int = a.sendTime.compareTo(b.sendTime)
}
