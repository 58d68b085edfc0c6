/*
 * Success variant of OptionalValue that wraps one data value.
 */
package app.camera

/**
 * 结果 - 成功
 */
data class SuccessResult<out T>(
    val data: T
) : OptionalValue<T>() {
    override fun toString(): String = "Success(data=$data)"
}
