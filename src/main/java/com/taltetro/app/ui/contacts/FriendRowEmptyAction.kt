/*
 * Provides a do-nothing click action as a shared singleton with no state.
 */
package com.taltetro.app.ui.contacts

private object FriendRowEmptyAction : () -> Unit { override fun invoke() = Unit }
