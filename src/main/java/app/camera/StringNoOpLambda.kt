/*
 * Shared string callbacks that ignore their input, for callers that need a placeholder handler.
 */
package app.camera

/** 收到字符串后什么也不做的 lambda。 */
internal object StringNoOpLambda {
    val EMPTY_CONSUMER_FIRST: (String) -> Unit = {}
    val EMPTY_CONSUMER_SECOND: (String) -> Unit = {}
    val EMPTY_CONSUMER_THIRD: (String) -> Unit = {}
    val EMPTY_CONSUMER_FOURTH: (String) -> Unit = {}
}
