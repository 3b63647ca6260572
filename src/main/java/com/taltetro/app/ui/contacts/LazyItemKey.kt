/*
 * Adapts a per-item key lambda to a lookup by index over the given items.
 */
package com.taltetro.app.ui.contacts

internal class LazyItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(i: Int) = key(items[i])
}
