/*
 * Maps a list index to a key by applying the key function to the item at that index.
 */
package com.taltetro.app.ui.contacts

class ContactItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
