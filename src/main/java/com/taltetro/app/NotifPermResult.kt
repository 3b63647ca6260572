/*
 * Notification-permission callback that ignores the granted flag.
 */
package com.taltetro.app

/** 通知权限回调：无需动作 */
object NotifPermResult : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {}
}
