package com.taltetro.app.ui.chat

// MessageRow 回调的空默认实现
private val EmptyAction = {}
