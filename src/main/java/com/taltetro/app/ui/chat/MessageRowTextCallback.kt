package com.taltetro.app.ui.chat

// MessageRow 带参回调的空默认实现
private val EmptyActionStr: (String) -> Unit = {}
