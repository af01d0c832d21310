package com.evtavo.minozo.net.bean

// 用户基本信息
data class IMUser(
    val user_id: Int
)
