package com.taltetro.app.ui.contacts

// Contact rows carry no content type.
object ContactItemNullType : (Any?) -> Nothing? {
    /**
     * Every contact row gets the same null content type, so all rows share one type.
     */
    override fun invoke(o: Any?): Nothing? {
        return null
    }
}
