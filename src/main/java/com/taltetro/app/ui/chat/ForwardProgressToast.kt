/*
 * Shows a short progress toast of how many messages have been forwarded so far; for example, i = 2
 * with three messages reads "Forwarded 2/3".
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast

import com.taltetro.app.core.L10n

import io.openim.android.sdk.models.Message

/** Progress toast for forwarding several messages. */
internal class ForwardProgressToast(
    private val context: Context,
    private val msgs: List<Message>,
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        Toast.makeText(context, L10n.tr("已转发 $i/${msgs.size} 条", "Forwarded $i/${msgs.size}", "已轉發 $i/${msgs.size} 則"), Toast.LENGTH_SHORT).show()
    }
}
