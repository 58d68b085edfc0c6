/*
 * Lets Compose re-run a composable with the arguments it was first called with. invoke takes the
 * composer and ignores the change value, then calls HorizontalItemRow in mode 0 or
 * LabeledTextField otherwise.
 */
package app.camera

import app.customer.form.VisitFormScreens
import kotlin.jvm.internal.Lambda

class ListScreenCall private constructor(val mode: Int, val items: Any?, val modifier: Any?, val onAction: Function1<*, *>, val flags: Int, val flagsX: Int, val flagsY: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    constructor(
        flags: Int,
        flagsX: Int,
        flagsY: Int,
        modifier: N0.p_2,
        items: List<*>,
        onAction: Function1<*, *>,
    ) : this(0, items, modifier, onAction, flags, flagsX, flagsY)
    /**
     * In mode 1 both items and modifier hold Strings, so invoke casts them back to String.
     */
    constructor(
        items: String,
        onAction: Function1<*, *>,
        modifier: String,
        flags: Int,
        flagsX: Int,
        flagsY: Int,
    ) : this(1, items, modifier, onAction, flags, flagsX, flagsY)

    override fun invoke(
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val composer = composerArg as A0.q_2
        (changedArg as Number).toInt()
        // Re-invokes the composable with the caller's change flags
        val updatedFlags = A0.s_2.b0(flagsX or 1)
        // flagsX has its lowest bit forced on before b0, so 6 becomes 7, while flagsY passes
        // through unchanged.
        when (mode) {
            0 -> FileUtilsKt.HorizontalItemRow(items as List<*>, modifier as N0.p_2, flags, onAction, composer, updatedFlags, flagsY)
            else -> VisitFormScreens.LabeledTextField(items as String, onAction, modifier as String, flags, composer, updatedFlags, flagsY)
        }
        return Unit
    }
}
