/*
 * A click callback that selects a user for profile display by writing it into shared Compose
 * state; composables that read profileFor then recompose.
 */
package com.taltetro.app.ui.contacts

import androidx.compose.runtime.MutableState
import io.openim.android.sdk.models.UserInfo

internal class ProfileClick(
    private val info: UserInfo,
    private val profileFor: MutableState<UserInfo?>,
) : () -> Unit {
    override fun invoke() {
        profileFor.value = info
    }
}
