/*
 * Each kind picks one argument slot and one expected value type, and the other four slots get
 * null. Kinds 0 to 2 turn a Number into an Int for slots one to three. Kind 3 trims a String and
 * kind 4 passes a List, both into slot five. Kinds 5 and 6 pass a String into slots one and two.
 * Any other kind passes a Boolean into slot four.
 */
package app.managerreport

// Routes a single edited value into its slot of the five-argument change callback.
public class FilterCallbackAdapter(
    private val callback: Function5<Any?, Any?, Any?, Any?, Any?, Unit>,
    private val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Every cast is to a non-null type, so a null value or a value of the wrong type for its kind
     * throws instead of invoking the callback.
     */
    public override fun invoke(value: Any?) {
        val onChange = this.callback
        when (this.kind) {
            0 -> {
                // toInt drops any fraction, so 3.7 arrives as 3.
                onChange.invoke(
                    (value as Number).toInt(),
                    null,
                    null,
                    null,
                    null,
                )
            }
            1 -> {
                onChange.invoke(
                    null,
                    (value as Number).toInt(),
                    null,
                    null,
                    null,
                )
            }
            2 -> {
                onChange.invoke(
                    null,
                    null,
                    (value as Number).toInt(),
                    null,
                    null,
                )
            }
            3 -> {
                // take keeps at most the first 500 characters, and shorter strings pass unchanged.
                onChange.invoke(
                    null,
                    null,
                    null,
                    null,
                    (value as String).take(500),
                )
            }
            4 -> {
                // Slot five is shared with kind 3, so it may hold either a String or a List.
                onChange.invoke(
                    null,
                    null,
                    null,
                    null,
                    value as List<*>,
                )
            }
            5 -> {
                onChange.invoke(
                    value as String,
                    null,
                    null,
                    null,
                    null,
                )
            }
            6 -> {
                onChange.invoke(
                    null,
                    value as String,
                    null,
                    null,
                    null,
                )
            }
            else -> {
                // Every kind outside 0 to 6, negatives included, ends up here.
                onChange.invoke(
                    null,
                    null,
                    null,
                    value as Boolean,
                    null,
                )
            }
        }
    }
}
