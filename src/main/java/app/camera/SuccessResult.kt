package app.camera

/**
 * 结果 - 成功
 */
data class SuccessResult(
    @JvmField val data: Any?
) : OptionalValue() {
    /**
     * Prints as "Success(data=…)" instead of the class name.
     */
    override fun toString(): String = "Success(data=$data)"
}
