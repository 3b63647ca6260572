/*
 * Builds a callback that resets a nullable message state to null.
 */
package com.taltetro.app.ui.chat

import androidx.compose.runtime.MutableState
import io.openim.android.sdk.models.Message

internal fun ClearDeleteConfirm(deleteConfirm: MutableState<Message?>): () -> Unit =
    { deleteConfirm.value = null }
