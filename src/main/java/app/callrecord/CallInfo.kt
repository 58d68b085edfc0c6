package app.callrecord

/**
 * 通话信息
 */
data class CallInfo(
    val customerId: Int,
    val customerName: String,
    val phoneNumber: String,
    val duration: Long,
    val recordingFile: String?,
    val followUpId: Int,
    val createdAt: Long = System.currentTimeMillis()
)
