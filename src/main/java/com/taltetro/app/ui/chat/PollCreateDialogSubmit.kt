/*
 * Validates poll dialog input on submit: a non-blank trimmed question and at least two cleaned
 * options go to onCreate with the multi-choice and anonymous flags, otherwise a toast is shown.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.taltetro.app.core.L10n

// 投票创建对话框的提交回调：校验问题与至少 2 个非空选项后回调 onCreate
internal class PollCreateDialogSubmit(
    private val context: Context,
    private val onCreate: (String, List<String>, Boolean, Boolean) -> Unit,
    private val questionState: MutableState<String>,
    private val optionsState: MutableState<List<String>>,
    private val multiState: MutableState<Boolean>,
    private val anonymousState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val q = questionState.value.trim()
        // Options are trimmed and blanks dropped before counting, so ["A", " ", "B "] yields ["A",
        // "B"] and passes.
        val opts = optionsState.value.map { it.trim() }.filter { it.isNotBlank() }
        if (q.isNotBlank() && opts.size >= 2) onCreate(q, opts, multiState.value, anonymousState.value)
        else Toast.makeText(context, L10n.tr("问题和至少 2 个选项不能为空", "Question and at least 2 options are required"), Toast.LENGTH_SHORT).show()
    }
}
