/*
 * Renders one byte as exactly two lowercase hex digits, so -1 gives ff.
 */
package com.taltetro.app.im

internal fun formatByteHex(b: Byte): CharSequence = String.format("%02x", b)
