/*
 * Tap handler for rich text that maps the tap position to a character offset through the last
 * stored text layout, then checks that offset's annotations: a spoiler annotation adds its number
 * to the revealed set, otherwise a url annotation is opened with an ACTION_VIEW intent.
 */
package com.taltetro.app.ui.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

// 富文本点击回调：点中剧透则揭示，点中链接则打开
internal class RichTextViewTap(
    private val annotated: AnnotatedString,
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val revealedState: MutableState<Set<Int>>,
    private val pointerInputScope: PointerInputScope,
    private val context: Context
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        // Until a layout has been stored there is nothing to hit-test, so taps are ignored.
        val tl = layoutResult.value ?: return
        val offset = tl.getOffsetForPosition(position)
        // Spoiler reveal once tapped — otherwise urls, so taps open in browser
        if (annotated.getStringAnnotations("spoiler", offset, offset).firstOrNull() != null) {
            // A spoiler tag that isn't a number changes nothing, and the url branch is still
            // skipped.
            annotated.getStringAnnotations("spoiler", offset, offset).firstOrNull()?.item?.toIntOrNull()?.let {
                revealedState.value = revealedState.value + it
            }
        } else {
            annotated.getStringAnnotations("url", offset, offset).firstOrNull()?.let { url ->
                runCatching {
                    // Any failure to start the activity is swallowed.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.item)))
                }
            }
        }
    }
}
