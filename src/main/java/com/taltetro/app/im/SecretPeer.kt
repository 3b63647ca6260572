package com.taltetro.app.im

/** 对端条目：用户、设备 id 与公钥。 */
data class T(val user: String, val deviceID: String, val pub: String)
