/*
 * Callback bound to one ComposeDialog. Kind 0 shows it and returns a DialogShowAction for it;
 * other kinds forward dismissal only when back-press dismissal is enabled.
 */
package app.ui.actions

import kotlin.jvm.internal.Lambda

class DialogAction(
    @JvmField val dialog: ComposeDialog,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            dialog.show()
            DialogShowAction(0, dialog)
        }
        else -> {
            if (dialog.properties.dismissOnBackPress) {
                dialog.onDismissRequest.invoke()
            }
            Unit
        }
    }
}
