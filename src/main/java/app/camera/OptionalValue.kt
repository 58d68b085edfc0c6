package app.camera

// getValue：仅 SuccessResult 携带数据，其余子类返回 null
abstract class OptionalValue<out T> {
    val value: T?
        // EmptyResult and NoneResult both fall through to null here.
        get() = (this as? SuccessResult<T>)?.data
}
