package com.taltetro.app.ui.chat

// No-op callback used by jumpToDate.
private val jumpToDateNoOp: (String) -> Unit = {}
