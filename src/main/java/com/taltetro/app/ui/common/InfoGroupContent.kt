/*
 * Renders a profile info group inside a Compose column: a copyable ID row, then a nickname row
 * shown only when a remark exists and differs from the name. The remark and name are read from
 * MutableState, so the group recomposes when either changes. The clipboard and context are used
 * only by the ID copy action.
 */
package com.taltetro.app.ui.common

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.taltetro.app.core.L10n
import com.taltetro.app.ui.theme.EColors

// Info group: ID + Nickname
internal class InfoGroupContent(
    private val userID: String,
    private val clipboard: ClipboardManager,
    private val context: Context,
    private val remark: MutableState<String>,
    private val name: MutableState<String>,
) {
    @Composable
    fun ColumnScope.Content() {
        InfoRow(
            "ID",
            userID,
            { Icon(Icons.Outlined.ContentCopy, contentDescription = null) },
            {
                // Copies the raw userID, then confirms with a short toast.
                clipboard.setText(AnnotatedString(userID))
                Toast.makeText(context, L10n.tr("已复制 ID", "ID copied"), Toast.LENGTH_SHORT).show()
            },
        )
        // Nickname (only if different from remark)
        if (remark.value.isNotBlank() && remark.value != name.value) {
            // The divider uses the theme line color with alpha set to 0.6 and a 0.5 dp thickness.
            val thinDividerColor = EColors.line.copy(alpha = 0.6f)
            HorizontalDivider(thickness = 0.5.dp, color = thinDividerColor)
            InfoRow(L10n.tr("昵称", "Nickname"), name.value)
        }
    }
}
