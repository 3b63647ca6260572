/*
 * Text-field change callback that replaces the shared name state with each new value.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.runtime.MutableState

internal class GroupNameChanged(
    private val name: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) { name.value = it }
}
