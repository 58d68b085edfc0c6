package app.callrecord

/** 通话记录信息 */
data class CallLogInfo(
    val duration: Long,
    val number: String,
    val isIncoming: Boolean  // true=来电, false=去电
)
