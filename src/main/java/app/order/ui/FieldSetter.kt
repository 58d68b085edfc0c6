package app.order.ui

/** Field updater; [which] selects 0 model name, 1 unit price, 2 enabled, otherwise remark. */
class FieldSetter(private val form: DraftPieceForm, private val which: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (which) {
            0 -> {
                form.modelName.value = p1 as String
                // A typed name clears modelId, so an earlier picked id does not stay paired with
                // new text.
                form.modelId.value = null
            }

            1 -> form.unitPrice.value = p1 as String
            2 -> form.enabled.value = p1 as Boolean
            else -> form.remark.value = p1 as String
        }
    }
}
