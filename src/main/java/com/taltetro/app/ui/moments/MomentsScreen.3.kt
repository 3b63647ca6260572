package com.taltetro.app.ui.moments

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.taltetro.app.data.BridgeApi
import com.taltetro.app.ui.theme.EColors

// Small state readers and writers used by the moments screen, and the PostSkeleton
// placeholder that draws a pulsing loading layout.

private fun readFlag9(state: MutableState<Boolean>): Boolean = state.value
/**
 * Writing a state value makes composables that read it recompose.
 */
private fun writeFlag10(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}
private fun readText12(state: MutableState<String>): String = state.value
private fun readText15(state: MutableState<String>): String = state.value
private fun readPair18(state: MutableState<Pair<BridgeApi.MomentPost, String>?>) = state.value
private fun readPost21(state: MutableState<BridgeApi.MomentPost?>) = state.value
private fun readPair24(state: MutableState<Pair<BridgeApi.MomentPost, String>?>) = state.value
private fun readPost27(state: MutableState<BridgeApi.MomentPost?>) = state.value
private fun readText30(state: MutableState<String>): String = state.value
private fun readText33(state: MutableState<String>): String = state.value
private fun readText36(state: MutableState<String>): String = state.value
private fun readInt41(state: MutableIntState): Int = state.intValue
private fun readFlag44(state: MutableState<Boolean>): Boolean = state.value
private fun writeFlag45(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

@Composable
private fun PostSkeleton() {
    // The transition is remembered, so the pulse keeps its phase across recompositions and runs
    // only while this placeholder is composed.
    val transition = rememberInfiniteTransition(label = "momentSkel")
    // Each leg takes 650 ms and Reverse plays it back, so one light-dark-light cycle lasts 1300 ms
    // with no jump from 0.8 back to 0.35.
    val pulse by transition.animateFloat(
        initialValue = 0.35f, targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            tween(650), RepeatMode.Reverse
        ),
        label = "momentSkelPulse"
    )
    // Alpha follows the pulse linearly: at 0.35 it is 0.08 + 0.077 ≈ 0.157, at 0.8 it is 0.08 +
    // 0.176 = 0.256, so the blocks stay faint and never turn fully clear or solid.
    val base = EColors.inkSoft.copy(alpha = 0.08f + pulse * 0.22f)
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Every block uses the same base colour, so all of them pulse in step.
            Box(
                Modifier
                    .size(42.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(base)
            )
            Spacer(Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // A radius of half the 14 dp height gives rounded pill ends.
                Box(Modifier.width(110.dp).height(14.dp).clip(RoundedCornerShape(7.dp)).background(base))
                Spacer(Modifier.height(8.dp))
                // Fractions apply to the width left after the 42 dp block and 12 dp gap, so the
                // two lines end at 85% and 60% of that space.
                Box(Modifier.fillMaxWidth(0.85f).height(13.dp).clip(RoundedCornerShape(6.dp)).background(base))
                Spacer(Modifier.height(7.dp))
                Box(Modifier.fillMaxWidth(0.6f).height(13.dp).clip(RoundedCornerShape(6.dp)).background(base))
            }
        }
        Spacer(Modifier.height(14.dp))
        HorizontalDivider(thickness = 1.dp, color = getWcHairline())
    }
}
