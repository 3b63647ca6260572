/*
 * Supplies the same transition for every send-state change: the new icon grows from 60% scale
 * while fading in, and the old one shrinks to 60% while fading out.
 */
package com.taltetro.app.ui.chat

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith

/** Send-state transition transform for AnimatedContent. */
internal object SendStateTransform : (AnimatedContentTransitionScope<String>) -> ContentTransform {
    /**
     * The scope is not read, so the animation is identical for every pair of states.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<String>): ContentTransform =
        (scaleIn(initialScale = 0.6f) + fadeIn(initialAlpha = 0f)) togetherWith
            (scaleOut(targetScale = 0.6f) + fadeOut(targetAlpha = 0f))
}
