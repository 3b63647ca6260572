/*
 * Key function that returns null for every item, so no explicit key is supplied.
 */
package com.taltetro.app.ui.contacts

internal object NoItemKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
