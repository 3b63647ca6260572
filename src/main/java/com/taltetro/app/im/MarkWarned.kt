package com.taltetro.app.im

import androidx.datastore.preferences.core.MutablePreferences

/** 为该用户写入警告标记（幂等）。 */
internal fun MutablePreferences.markWarned(userID: String) { this[E2E.warnKey(userID)] = "1" }
