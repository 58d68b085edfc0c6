package app.camera

// getValue：仅 SuccessResult 携带数据，其余子类返回 null
abstract class OptionalValue<out T> {
    // EmptyResult and NoneResult both fall through to null here.
    val value: T? get() = (this as? SuccessResult<T>)?.data
}
