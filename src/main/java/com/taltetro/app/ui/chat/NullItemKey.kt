/*
 * Function object that ignores its item and always returns null.
 */
package com.taltetro.app.ui.chat

internal object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
