/*
 * Renders the localized comments menu label. The count is appended in full-width parentheses only
 * when it is above zero, so a count of 3 adds "（3）".
 */
package com.taltetro.app.ui.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.taltetro.app.core.L10n

// TalteTro: comments menu label with count
internal class CommentCountLabel(
    private val commentCount: Int,
) {
    @Composable
    operator fun invoke() = Text(L10n.tr("评论", "Comments") + if (commentCount > 0) "（$commentCount）" else "")
}
