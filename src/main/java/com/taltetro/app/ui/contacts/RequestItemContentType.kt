/*
 * Maps a request list index to a content type by applying the given function to the item at that
 * index.
 */
package com.taltetro.app.ui.contacts

class RequestItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
