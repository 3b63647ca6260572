package com.taltetro.app.ui.chat

import kotlinx.coroutines.launch

// Loads the safety code from the view model and shows it once one is available.
internal class SafetyCodeLoader(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val vm: ChatViewModel,
    private val safetyCodeText: androidx.compose.runtime.MutableState<String>,
) : () -> Unit {
    /**
     * Runs the lookup in a coroutine; the shown code is left unchanged when no safety code comes
     * back.
     */
    override fun invoke() {
        // A null result leaves the previous text in place, so a failed lookup never blanks a code
        // already shown.
        scope.launch { vm.safetyCode()?.let { safetyCodeText.value = it } }
    }
}
