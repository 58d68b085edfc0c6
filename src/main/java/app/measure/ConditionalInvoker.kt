package app.measure

// Runs the action unless it is suppressed; every kind shares the same guard.
internal class ConditionalInvoker(
    private val kind: Int,
    private val action: () -> Unit,
    private val suppressed: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Both branches run the action only when suppressed is false. kind changes nothing.
        when (kind) {
            0 -> {
                if (!suppressed) {
                    action()
                }
            }

            else -> {
                if (!suppressed) {
                    action()
                }
            }

        }
    }
}
