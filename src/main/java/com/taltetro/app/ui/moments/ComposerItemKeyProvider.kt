/*
 * Maps a list index to its item's key through keyOf; the index must be within items.
 */
package com.taltetro.app.ui.moments

class ComposerItemKeyProvider(
    private val keyOf: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}
