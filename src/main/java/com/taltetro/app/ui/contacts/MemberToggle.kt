/*
 * Click callback that adds or removes one user's ID in the shared selected set, removing it when
 * the checked flag captured at construction is true.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.runtime.MutableState
import io.openim.android.sdk.models.UserInfo

internal class MemberToggle(
    private val checked: Boolean,
    private val u: UserInfo,
    private val selected: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        selected.value = if (checked) selected.value - u.userID
        else selected.value + u.userID
    }
}
