/*
 * Stateless function mapping a post to its id, returned as Any.
 */
package com.taltetro.app.ui.moments

import com.taltetro.app.data.BridgeApi

internal object MomentIdSelector : (BridgeApi.MomentPost) -> Any {
    override fun invoke(post: BridgeApi.MomentPost): Any = post.id
}
