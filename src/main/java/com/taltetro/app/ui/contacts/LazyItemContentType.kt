/*
 * Adapts a per-item contentType lambda to a lookup by index over the given items.
 */
package com.taltetro.app.ui.contacts

internal class LazyItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(i: Int) = contentType(items[i])
}
