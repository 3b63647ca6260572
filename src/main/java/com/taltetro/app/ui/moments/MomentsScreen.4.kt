package com.taltetro.app.ui.moments

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taltetro.app.core.L10n
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.ui.theme.EColors

// One moment in the feed: author, text with tappable links, media, time and
// actions, then likes and comments.
@Composable
private fun PostRow(post: BridgeApi.MomentPost, mine: Boolean, liked: Boolean, menuOpen: Boolean, myUserID: String, onToggleMenu: () -> Unit, onLike: () -> Unit, onComment: () -> Unit, onReply: (String) -> Unit, onDeleteComment: (String) -> Unit, onDelete: () -> Unit, onOpenImage: (String) -> Unit, onOpenVideo: (String) -> Unit, onOpenUser: () -> Unit = {}) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 14.dp, end = 16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            SquareAvatar(
                nickname = post.nickname,
                faceUrl = post.faceURL,
                size = 42.dp,
                onClick = onOpenUser,
            )
            // 16dp row padding plus the 42dp avatar plus this 12dp gap puts the content column at
            // 70dp, the inset used by the bottom divider.
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    text = post.nickname,
                    color = WcBlue,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable(onClick = onOpenUser),
                )
                if (post.content.isNotBlank()) {
                    val context = LocalContext.current
                    // Keyed on post.id so a recycled row showing another post starts collapsed,
                    // with no leftover overflow flag.
                    var expanded by remember(post.id) { mutableStateOf(false) }
                    var overflowed by remember(post.id) { mutableStateOf(false) }
                    // Mark http(s) links so they are coloured and can be tapped.
                    val linkedText = remember(post.id, post.content) {
                        val builder = AnnotatedString.Builder()
                        var last = 0
                        // A link runs from the scheme to the next whitespace, so punctuation right
                        // after a URL becomes part of the link.
                        for (match in Regex("https?://[^\\s]+").findAll(post.content)) {
                            // Copies the plain text between the previous link and this one;
                            // adjacent links leave an empty gap that is skipped.
                            if (match.range.first > last) {
                                builder.append(post.content.substring(last, match.range.first))
                            }
                            // Every character of content is appended in order, so builder offsets
                            // equal offsets in post.content.
                            val start = builder.length
                            builder.append(match.value)
                            builder.addStyle(
                                SpanStyle(color = Color(if (EColors.dark) 0xFF7D90C0 else 0xFF576B95)),
                                start,
                                builder.length,
                            )
                            // The "url" tag must match the one looked up in the tap handler; the
                            // annotation carries the matched text as the target.
                            builder.addStringAnnotation("url", match.value, start, builder.length)
                            // range.last is inclusive, so the next plain run starts one past it.
                            last = match.range.last + 1
                        }
                        // Appends the tail after the last link; with no links this is the whole
                        // content.
                        if (last < post.content.length) {
                            builder.append(post.content.substring(last))
                        }
                        builder.toAnnotatedString()
                    }
                    // Kept so the tap handler can map a touch position to a character offset;
                    // until the first layout it is null and taps do nothing.
                    var layout by remember(post.id) { mutableStateOf<TextLayoutResult?>(null) }
                    // overflowed is set only while collapsed and is never cleared, so the toggle
                    // stays visible after expanding, when there is no longer any visual overflow.
                    Text(linkedText, color = EColors.ink, fontSize = 15.sp, lineHeight = 22.sp,
                        maxLines = if (expanded) Int.MAX_VALUE else 6, overflow = TextOverflow.Ellipsis,
                        onTextLayout = { r ->
                            layout = r
                            if (!expanded && r.hasVisualOverflow) overflowed = true
                        },
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .pointerInput(linkedText) {
                                // Restarted whenever linkedText changes; layout is read at tap
                                // time, so it always reflects the latest measured text.
                                detectTapGestures(onTap = { pos ->
                                    layout?.let { r ->
                                        val offset = r.getOffsetForPosition(pos)
                                        // Looks up an annotation at the exact tapped offset; taps
                                        // on plain text find none and are ignored.
                                        linkedText.getStringAnnotations("url", offset, offset).firstOrNull()?.let { link ->
                                            runCatching {
                                                // startActivity throws when no app can handle the
                                                // URL; the failure is swallowed so a tap never
                                                // crashes the feed.
                                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.item)))
                                            }
                                        }
                                    }
                                })
                            })
                    // The toggle appears only once the text has exceeded six lines in collapsed
                    // form.
                    if (overflowed) {
                        val label = if (expanded) L10n.tr("收起", "Collapse") else L10n.tr("全文", "Full text")
                        Text(label, color = WcBlue, fontSize = 14.sp, fontWeight = FontWeight.Medium,
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .clickable { expanded = !expanded }
                                .padding(vertical = 2.dp))
                    }
                }
                if (post.images.isNotEmpty()) PostMedia(post.images, onOpenImage, onOpenVideo)
                // Time row; the own-post delete link sits before the actions.
                Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(momentTime(post.createdAt), color = EColors.inkSoft, fontSize = 12.5.sp)
                    // Only the author's own posts get a delete link.
                    if (mine) {
                        Spacer(Modifier.width(14.dp))
                        Text(
                            L10n.tr("删除", "Delete"),
                            color = WcBlue,
                            fontSize = 12.5.sp,
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .clickable(onClick = onDelete)
                                .padding(2.dp),
                        )
                    }
                    // Pushes the action menu and its toggle button to the right end of the row.
                    Spacer(Modifier.weight(1f))
                    // Expands from and shrinks toward the end, so the menu appears to slide out
                    // leftward from the button beside it.
                    AnimatedVisibility(
                        visible = menuOpen,
                        enter = expandHorizontally(expandFrom = Alignment.End),
                        exit = shrinkHorizontally(shrinkTowards = Alignment.End),
                    ) {
                        Row(
                            Modifier
                                .padding(end = 8.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(if (EColors.dark) Color(0xFF2C2C34) else Color(0xFF4C4C4C)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Like and comment are separate click targets; the 16dp horizontal
                            // padding widens each tap area.
                            Row(
                                Modifier
                                    .clickable(onClick = onLike)
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    if (liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                    contentDescription = null,
                                    modifier = Modifier.size(15.dp),
                                    tint = Color.White,
                                )
                                Spacer(Modifier.width(5.dp))
                                // The label switches to undo when already liked, so the same
                                // button toggles the like.
                                Text(
                                    if (liked) L10n.tr("取消", "Undo") else L10n.tr("赞", "Like", "讚"),
                                    color = Color.White,
                                    fontSize = 13.sp,
                                )
                            }
                            Box(
                                Modifier
                                    .width(1.dp)
                                    .height(18.dp)
                                    .background(Color.White.copy(alpha = 0.22f)),
                            )
                            Row(
                                Modifier
                                    .clickable(onClick = onComment)
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    Icons.Filled.ChatBubbleOutline,
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp),
                                    tint = Color.White,
                                )
                                Spacer(Modifier.width(5.dp))
                                Text(
                                    L10n.tr("评论", "Comment", "留言"),
                                    color = Color.White,
                                    fontSize = 13.sp,
                                )
                            }
                        }
                    }
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(5.dp))
                            .background(WcSocialBg)
                            .clickable(onClick = onToggleMenu)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Icon(
                            Icons.Filled.MoreHoriz,
                            contentDescription = L10n.tr("赞/评论", "Like/Comment", "讚/留言"),
                            modifier = Modifier.size(18.dp),
                            tint = WcBlue,
                        )
                    }
                }
                // The grey panel is drawn only when there is at least one like or comment.
                if (post.likes.isNotEmpty() || post.comments.isNotEmpty()) {
                    Column(Modifier.fillMaxWidth().padding(top = 8.dp).clip(RoundedCornerShape(4.dp)).background(WcSocialBg)) {
                        if (post.likes.isNotEmpty()) {
                            Row(Modifier.padding(horizontal = 10.dp, vertical = 8.dp), verticalAlignment = Alignment.Top) {
                                Icon(Icons.Filled.FavoriteBorder, contentDescription = null, modifier = Modifier.padding(top = 3.dp).size(13.dp), tint = WcBlue)
                                Spacer(Modifier.width(6.dp))
                                // Nicknames are joined with the locale's separator, for example
                                // "A、B" or "A, B".
                                Text(
                                    text = post.likes.joinToString(L10n.tr("、", ", ", "、"), transform = { it.nickname }),
                                    color = WcBlue, fontSize = 13.sp, fontWeight = FontWeight.Medium, lineHeight = 19.sp,
                                )
                            }
                            // The divider appears only when both likes and comments are present,
                            // separating the two sections.
                            if (post.comments.isNotEmpty()) {
                                HorizontalDivider(Modifier.padding(horizontal = 10.dp), thickness = 1.dp, color = WcHairline)
                            }
                        }
                        if (post.comments.isNotEmpty()) {
                            Column(Modifier.padding(horizontal = 10.dp, vertical = 6.dp)) {
                                // The first comment gets less vertical padding because the column
                                // already adds 6dp above it.
                                post.comments.forEachIndexed { idx, comment ->
                                    Row(
                                        Modifier
                                            .fillMaxWidth()
                                            .clip(RoundedCornerShape(3.dp))
                                            .clickable {
                                                // Tapping a comment deletes it when it belongs to
                                                // the current user; any other comment starts a reply
                                                // addressed to its author's nickname.
                                                if (comment.userID == myUserID) {
                                                    onDeleteComment(comment.id)
                                                } else {
                                                    onReply(comment.nickname)
                                                }
                                            }
                                            .padding(vertical = if (idx == 0) 2.dp else 4.dp),
                                        verticalAlignment = Alignment.Top,
                                    ) {
                                        Text(
                                            "${comment.nickname}：",
                                            color = WcBlue,
                                            fontSize = 13.5.sp,
                                            fontWeight = FontWeight.Medium,
                                            lineHeight = 20.sp,
                                        )
                                        Text(
                                            comment.text,
                                            color = EColors.ink,
                                            fontSize = 13.5.sp,
                                            lineHeight = 20.sp,
                                            modifier = Modifier.weight(1f),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Hairline starting at the content column's left edge.
        HorizontalDivider(
            Modifier.padding(start = 70.dp, top = 12.dp),
            thickness = 1.dp,
            color = WcHairline,
        )
    }
}
