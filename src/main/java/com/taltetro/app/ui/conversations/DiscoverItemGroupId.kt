package com.taltetro.app.ui.conversations

import com.taltetro.app.data.BridgeApi

/**
 * Key for discover directory items: the item's group id.
 */
object DiscoverItemGroupId : (BridgeApi.DirectoryItem) -> Any {
    /**
     * Items sharing a group id would collide as list keys.
     */
    override fun invoke(item: BridgeApi.DirectoryItem): Any = item.groupID
}
