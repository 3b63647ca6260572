package com.taltetro.app.ui.contacts

// Request rows carry no content type.
object RequestItemNullType : (Any?) -> Nothing? {
    /**
     * Every request row gets the same null content type, so all rows share one type.
     */
    override fun invoke(o: Any?): Nothing? {
        return null
    }
}
