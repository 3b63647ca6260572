/*
 * Draws a poll-creation form whose question, option list and two flags live in MutableState
 * objects owned by the caller. Each control reads its state directly and writes back through a
 * handler built by a helper that receives the state it changes. The option list drives the layout:
 * one text field per entry, with add and remove controls shown only while the count stays within
 * its bounds. Cancel calls onClose, and the create action passes context, onCreate and all four
 * states to PollCreateDialogSubmit.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

/**
 * Keeps no state of its own: every field is either caller-owned state or a callback, so all input
 * lives with the caller.
 */
internal class PollCreateDialogContent(
    private val question: MutableState<String>,
    private val options: MutableState<List<String>>,
    private val multi: MutableState<Boolean>,
    private val anonymous: MutableState<Boolean>,
    private val onClose: () -> Unit,
    private val context: Context,
    private val onCreate: (String, List<String>, Boolean, Boolean) -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(L10n.tr("📊 发起投票", "📊 Create Poll"), style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(10.dp))
            // Text longer than 200 characters is cut to its first 200 before the handler sees it,
            // so a long paste keeps only its start instead of being refused.
            OutlinedTextField(question.value, { questionChanged(question)(it.take(200)) }, Modifier.fillMaxWidth(), placeholder = { Text(L10n.tr("问题", "Question")) }, singleLine = true)
            Spacer(Modifier.height(6.dp))
            // The handlers for each field are built with that field's current index, and they are
            // built again with new indices on each recomposition as the list changes.
            options.value.forEachIndexed { i, v ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(v, optionChanged(options, i), Modifier.weight(1f).padding(vertical = 2.dp), placeholder = { optionLabel(i) }, singleLine = true)
                    // A poll keeps at least two options
                    if (options.value.size > 2) {
                        IconButton(onClick = removeOption(options, i)) { Text("✕") }
                    }
                }
            }
            // At ten options the link is hidden, and at nine one more can still be added, so this
            // form never grows the list past ten.
            if (options.value.size < 10) {
                Text(L10n.tr("＋ 添加选项", "＋ Add option"), Modifier.clickable(onClick = addOption(options)).padding(6.dp), color = EColors.brand, style = MaterialTheme.typography.labelMedium)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checkbox is a text glyph, so the whole label is the tap target, and the
                // glyph changes once toggleMulti updates the state.
                Text((if (multi.value) "☑" else "☐") + L10n.tr(" 允许多选", " Allow multiple answers"), Modifier.clickable(onClick = toggleMulti(multi)).padding(6.dp), style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.width(10.dp))
                Text((if (anonymous.value) "☑" else "☐") + L10n.tr(" 匿名投票", " Anonymous poll"), Modifier.clickable(onClick = toggleAnonymous(anonymous)).padding(6.dp), style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.Top) {
                Spacer(Modifier.weight(1f))
                Text(L10n.tr("取消", "Cancel"), Modifier.clickable(onClick = onClose).padding(8.dp), color = EColors.inkSoft)
                // Blank option fields are dropped rather than rejected; the two-option minimum is
                // checked on what remains. Closing after creation is left to onCreate.
                Text(L10n.tr("发起投票", "Create poll"), Modifier.clickable(onClick = PollCreateDialogSubmit(context, onCreate, question, options, multi, anonymous)).padding(8.dp), color = EColors.brand)
            }
        }
    }
}
