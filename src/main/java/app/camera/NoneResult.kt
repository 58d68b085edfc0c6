package app.camera

// 不携带数据的结果，单例
object NoneResult : OptionalValue<Nothing>()
