package com.taltetro.app.ui.chat

// Maps a lazy-list index to the key of the item at that index.
internal fun ItemKeyLookup(key: Function1<Any?, Any>, items: List<Any?>): (Int) -> Any =
    keyFn@{ i -> key(items[i]) }
