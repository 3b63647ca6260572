/*
 * Click handler for the public-directory toggle that resolves the group and its ID, then launches
 * a PublishToggleJob on the given scope. A volatile busy flag is set before launch and cleared
 * when that job completes, whether it succeeds, fails or is cancelled.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.taltetro.app.data.BridgeApi
import io.openim.android.sdk.models.GroupInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 公开发现：开/关「出现在公开目录」。关着点→发布（带简介）；开着点→从目录移除。 */
internal class PublishToggleClick(
    private val groupInfo: GroupInfo?,
    private val scope: CoroutineScope, private val bridge: BridgeApi, private val imToken: String,
    private val myUserID: String, private val published: MutableState<Boolean>, private val context: Context,
) : () -> Unit {
    @Volatile private var busy = false

    override fun invoke() {
        val info = groupInfo ?: return
        // A null group or null ID returns before busy is set, so that flag cannot be left stuck at
        // true.
        val gid = info.groupID ?: return
        // Only one toggle runs at a time; taps while one is in flight are ignored.
        if (busy) return
        busy = true
        scope.launch {
            PublishToggleJob(bridge, imToken, myUserID, gid, info, published, context).run()
        }.invokeOnCompletion { busy = false }
    }
}
