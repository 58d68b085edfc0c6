package app.callrecord

/** 通话上下文 */
data class CallContext(
    val customerId: Int,
    val customerName: String,
    val phoneNumber: String,
    val callDirection: String,
    val callStartTime: Long,    // 通话开始时间戳
    val duration: Long          // 通话时长
)
