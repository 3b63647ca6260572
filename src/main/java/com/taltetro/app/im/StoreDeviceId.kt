/*
 * Saves the device id under one fixed key, overwriting any earlier id.
 */
package com.taltetro.app.im

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.storeDeviceId(id: String) { this[E2E.kDev] = id }
