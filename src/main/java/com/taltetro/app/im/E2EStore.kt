/*
 * Gives every Context a property backed by one preferences DataStore file named taltetro_e2e.
 */
package com.taltetro.app.im

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.e2eStore: DataStore<Preferences> by preferencesDataStore("taltetro_e2e")
