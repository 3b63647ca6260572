/*
 * Function object that ignores its argument and always returns null.
 */
package com.taltetro.app.ui.moments

object ComposerNullKeyProvider : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
