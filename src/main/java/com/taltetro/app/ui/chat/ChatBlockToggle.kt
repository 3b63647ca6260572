package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.ImCenter
import com.taltetro.app.core.L10n
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 已拉黑时直接解除，否则先弹出拉黑确认 */
internal class `ChatBlockToggle`(
    private val `scope`: CoroutineScope,
    private val `moreOpenDelegate`: MutableState<Boolean>,
    private val `peerBlockedDelegate`: MutableState<Boolean>,
    private val `peerUserID`: String,
    private val `context`: Context,
    private val `blockConfirmDelegate`: MutableState<Boolean>,
) : Lambda<Unit>(0), () -> Unit {
    /**
     * Closes the more-menu first in both branches, so the menu is gone before an unblock request
     * or the block confirmation dialog appears.
     */
    override operator fun invoke() {
        moreOpenDelegate.value = false; 
                                    if (peerBlockedDelegate.value) {
                                        scope.launch {
                                            // Unblocking needs no confirmation. The service call
                                            // runs on the caller's scope, and the result is
                                            // brought back to Main before any state or Toast is
                                            // touched.
                                            val r = ImCenter.c2cService.unblockByUserID(peerUserID)
                                            withContext(Dispatchers.Main) {
                                                if (r.isOk) {
                                                    // The flag is cleared only on success. On failure it
                                                    // stays true and the error message is shown in a
                                                    // longer toast.
                                                    peerBlockedDelegate.value = false
                                                    Toast.makeText(context, L10n.tr("已解除拉黑", "Unblocked"), Toast.LENGTH_SHORT).show()
                                                } else {
                                                    Toast.makeText(context, L10n.tr("解除失败：" + r.errMsg, "Unblock failed: " + r.errMsg), Toast.LENGTH_LONG).show()
                                                }
                                            }
                                        }
                                    } else {
                                        // Blocking is not done here. This only opens the
                                        // confirmation dialog, which is expected to perform the
                                        // block.
                                        blockConfirmDelegate.value = true
                                    }
    }
}
