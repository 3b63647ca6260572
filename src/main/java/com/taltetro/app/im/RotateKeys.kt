package com.taltetro.app.im

import androidx.datastore.preferences.core.MutablePreferences

/** 清空全部 E2E 状态。 */
internal fun MutablePreferences.rotateKeys() { clear() }
