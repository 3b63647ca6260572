/*
 * Multi-permission result callback that ignores the per-permission grant map.
 */
package com.taltetro.app

/** 权限批量回调：无需动作 */
object PermLauncherResult : (Map<String, Boolean>) -> Unit {
    override fun invoke(ignored: Map<String, Boolean>) {}
}
