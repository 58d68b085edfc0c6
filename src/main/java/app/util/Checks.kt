package app.util

/** The DI graph's null check: a binding that gives null fails where it is handed on. */
object Checks {
    @JvmStatic
    fun <T : Any> checkNotNull(value: T?): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
