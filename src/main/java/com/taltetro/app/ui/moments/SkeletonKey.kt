/*
 * Maps an index to a string key, for example 3 gives "__skel3".
 */
package com.taltetro.app.ui.moments

internal object SkeletonKey : (Int) -> Any {
    override fun invoke(index: Int): Any = "__skel" + index
}
