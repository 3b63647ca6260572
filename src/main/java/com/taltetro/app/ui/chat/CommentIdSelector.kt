/*
 * Function object that returns a thread comment's id, typed as Any.
 */
package com.taltetro.app.ui.chat

import com.taltetro.app.data.BridgeApi

internal object CommentIdSelector : Function1<BridgeApi.ThreadComment, Any> {
    override fun invoke(c: BridgeApi.ThreadComment): Any = c.id
}
