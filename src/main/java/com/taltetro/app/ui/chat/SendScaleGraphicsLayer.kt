/*
 * Graphics-layer block that copies the current sendScale value into both scaleX and scaleY, so
 * scaling stays uniform.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class SendScaleGraphicsLayer(private val sendScale: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = sendScale.value
        graphicsLayer.scaleY = sendScale.value
    }
}
