/*
 * Turns an item-based content-type function into an index-based one by looking up items[index];
 * the index must be in range.
 */
package com.taltetro.app.ui.moments

class ComposerItemContentTypeProvider(
    private val contentTypeOf: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentTypeOf(items[index])
}
