/*
 * Compares messages by send time alone: a message sent at 100 sorts before one sent at 200.
 */
package com.taltetro.app.im

import io.openim.android.sdk.models.Message

import kotlin.comparisons.compareValues

/** 日期跳转时按 sendTime 升序排列消息。 */
internal class IMJumpToDateComparator : Comparator<Message> {
  override fun compare(a: Message, b: Message): Int {
    val ta = a.sendTime
    val tb = b.sendTime
    // Equal times compare as 0, so a stable sort keeps their input order.
    return compareValues(ta, tb)
  }
}
