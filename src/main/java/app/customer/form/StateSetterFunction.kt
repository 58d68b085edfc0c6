/*
 * Single onValueChange handler for many form fields: the kind code picks how the raw input is
 * cleaned before it is written to the shared state. Most kinds take a String and either strip
 * characters, cut its length, or pass it through unchanged; kinds 2 and 12 take a Boolean.
 */
package app.customer.form

import androidx.compose.runtime.MutableState

/**
 * 输入框 onValueChange 回调：按 kind 对输入做过滤或截断后写入状态。
 */
internal class StateSetterFunction(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * A value of the wrong type, or null, makes the cast throw, so each caller must pass the type
     * its kind expects.
     */
    override fun invoke(v: Any?) {
        when (kind) {
            // Example: "1,2.5元" keeps only "12.5". The state is replaced even when the filter
            // leaves an empty string.
            0 -> { // 保留数字和小数点
                state.value = (v as String).filter { it.isDigit() || it == '.' }
            }
            1 -> { // 保留数字和小数点
                state.value = (v as String).filter { it.isDigit() || it == '.' }
            }
            2 -> {
                // Toggle-style fields send a Boolean here; a String would make this cast throw.
                state.value = v as Boolean
            }
            // This truncates rather than rejects: a 600-character paste stores its first 500
            // characters.
            3 -> { // 限长 500
                state.value = (v as String).take(500)
            }
            4 -> {
                state.value = v as String
            }
            5 -> { // 限长 500
                state.value = (v as String).take(500)
            }
            6 -> { // 限长 200
                state.value = (v as String).take(200)
            }
            7 -> { // 限长 500
                state.value = (v as String).take(500)
            }
            8 -> { // 保留数字和小数点
                state.value = (v as String).filter { it.isDigit() || it == '.' }
            }
            9 -> { // 保留数字和小数点
                state.value = (v as String).filter { it.isDigit() || it == '.' }
            }
            10 -> { // 保留数字和小数点
                state.value = (v as String).filter { it.isDigit() || it == '.' }
            }
            11 -> { // 保留数字和小数点
                state.value = (v as String).filter { it.isDigit() || it == '.' }
            }
            12 -> {
                state.value = v as Boolean
            }
            13 -> {
                state.value = v as String
            }
            14 -> { // 保留数字和小数点
                state.value = (v as String).filter { it.isDigit() || it == '.' }
            }
            15 -> { // 限长 20
                val clean = (v as String).take(20)
                state.value = clean
            }
            // Digits are filtered first, then the length is cut: "12a34-5678 9012" filters to
            // "123456789012" and is cut to "12345678901".
            16 -> { // 仅保留数字，限长 11
                val clean = (v as String).filter { it.isDigit() }.take(11)
                state.value = clean
            }
            17 -> { // 仅保留数字，限长 11
                val clean = (v as String).filter { it.isDigit() }.take(11)
                state.value = clean
            }
            18 -> { // 限长 50
                val clean = (v as String).take(50)
                state.value = clean
            }
            19 -> {
                val clean = (v as String)
                state.value = clean
            }
            20 -> {
                val clean = (v as String)
                state.value = clean
            }
            21 -> {
                val clean = (v as String)
                state.value = clean
            }
            // Unlike the truncating kinds, a 201-character input is dropped whole, and the field
            // keeps its previous value.
            22 -> { // 超过 200 字时忽略本次输入
                val str = v as String
                if (str.length <= 200) {
                    state.value = str
                }
            }
            23 -> {
                state.value = v as String
            }
            24 -> {
                state.value = v as String
            }
            25 -> {
                state.value = v as String
            }
            26 -> {
                state.value = v as String
            }
            27 -> {
                state.value = v as String
            }
            28 -> { // 超过 500 字时忽略本次输入
                val str = v as String
                if (str.length <= 500) {
                    state.value = str
                }
            }
            else -> {
                // Any kind outside 0–28 treats the value as a plain String and stores it
                // unchanged.
                state.value = v as String
            }
        }
    }
}
