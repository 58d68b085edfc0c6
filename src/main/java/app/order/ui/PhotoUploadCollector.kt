/*
 * Holds shared string lambdas. NO_OP always yields null, and the CHECK_TEXT variants that return
 * Unit do nothing. QUOTE_TEXT and the String-returning variants wrap text in double quotes.
 */
package app.order.ui

internal object FieldFormatter {
    val NO_OP: (Any?) -> Any? = { null }
    val CHECK_TEXT: (String) -> Unit = {}
    /**
     * Each embedded double quote gets a backslash before the text is wrapped; for example, a"b
     * becomes "a\"b".
     */
    val QUOTE_TEXT: (String) -> String = { "\"${it.replace("\"", "\\\"")}\"" }
    val CHECK_TEXT_Y: (String) -> Unit = {}
    val CHECK_TEXT_Z: (String) -> Unit = {}
    val CHECK_TEXT_X: (String) -> String = { "\"${it.replace("\"", "\\\"")}\"" }
    val CHECK_TEXT_W: (String) -> String = { "\"${it.replace("\"", "\\\"")}\"" }
    val CHECK_TEXT_V: (String) -> String = { "\"${it.replace("\"", "\\\"")}\"" }
    val CHECK_TEXT_U: (String) -> String = { "\"${it.replace("\"", "\\\"")}\"" }
}
