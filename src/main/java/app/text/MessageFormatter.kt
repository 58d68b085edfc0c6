package app.text

/** Joins a message from its parts (the code's string concatenations). */
object MessageFormatter {
    /** prefix + value + suffix */
    @JvmStatic fun format(value: Any?, prefix: String, suffix: String): String = prefix + value + suffix

    /** prefix + value */
    @JvmStatic fun concat(prefix: String, value: Any?): String = prefix + value
}
