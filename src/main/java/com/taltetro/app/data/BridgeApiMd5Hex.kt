/*
 * Formats one byte as two lowercase hex digits; -1 gives ff.
 */
package com.taltetro.app.data

private val BridgeApiMd5Hex = { b: Byte -> "%02x".format(b) }
