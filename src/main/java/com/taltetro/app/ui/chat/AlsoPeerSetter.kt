/*
 * Wraps a boolean state in a callback that overwrites it.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState

internal fun AlsoPeerSetter(alsoPeer: MutableState<Boolean>): (Boolean) -> Unit =
    { v: Boolean -> alsoPeer.value = v }
