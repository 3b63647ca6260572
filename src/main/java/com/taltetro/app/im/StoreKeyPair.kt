/*
 * Stores the base64 private key and E2E.pubB64; pubB64 must already be set, or the call throws.
 */
package com.taltetro.app.im

import androidx.datastore.preferences.core.MutablePreferences
import java.security.KeyPair

internal fun MutablePreferences.storeKeyPair(kp: KeyPair) {
    this[E2E.kPriv] = E2E.b64(kp.private.encoded); this[E2E.kPub] = E2E.pubB64!!
}
