/*
 * Failure variant of OptionalValue that holds only a message and no data.
 */
package app.camera

/**
 * 结果 - 失败
 */
data class ErrorResult(
    val message: String
) : OptionalValue<Nothing>() {
    override fun toString(): String = "Error(message=$message)"
}
