package com.taltetro.app.ui.chat

// Maps a lazy-list index to the content type of the item at that index.
internal fun ItemContentTypeLookup(
    contentType: Function1<Any?, Any?>,
    items: List<Any?>,
): (Int) -> Any? = ctypeFn@{ i -> contentType(items[i]) }
