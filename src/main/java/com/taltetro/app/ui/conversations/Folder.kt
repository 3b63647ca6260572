/*
 * Enumerates the six conversation folders, each paired with a fixed string key.
 */
package com.taltetro.app.ui.conversations

internal enum class Folder(val key: String) {
    ALL("folderAll"),
    UNREAD("folderUnread"),
    SINGLE("folderSingle"),
    GROUP("folderGroup"),
    CHANNEL("folderChannel"),
    ARCHIVED("folderArchived")
}
