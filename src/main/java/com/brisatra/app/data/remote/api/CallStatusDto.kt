package com.brisatra.app.data.remote.api

/** 通话状态类别统计 */
data class CallStatusDto(
    val dialed: Int = 0,          // 📞 已拨打
    val answered: Int = 0,        // ✅ 已接通
    val noAnswer: Int = 0,        // 📵 未接通
    val wrongNumber: Int = 0      // ⚠️ 空号/错号
)
