/*
 * Click handler for the block menu entry: it closes the more menu, then either unblocks the peer
 * in a coroutine or raises the block confirmation flag.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 已拉黑时直接解除，否则先弹出拉黑确认 */
internal class `ChatBlockToggle`(
    private val `scope`: CoroutineScope,
    private val `moreOpenDelegate`: MutableState<Boolean>,
    private val `peerBlockedDelegate`: MutableState<Boolean>,
    private val `peerUserID`: String,
    private val `context`: Context,
    private val `blockConfirmDelegate`: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        // The menu closes synchronously before either branch runs, so it is already hidden while
        // the launched unblock call is still in progress.
        moreOpenDelegate.value = false; 
                                    if (peerBlockedDelegate.value) {
                                        // Unblocking needs no confirmation.
                                        scope.launch { unblockPeer(peerUserID, context, peerBlockedDelegate) }
                                    } else {
                                        blockConfirmDelegate.value = true
                                    }
    }
}
