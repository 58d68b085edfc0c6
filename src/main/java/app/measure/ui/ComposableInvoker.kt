/*
 * Runs one of five composable helpers for an icon and optional text, picked by kind: 0 to 3 each
 * select a fixed helper, and any other value falls to FilterChips. The composer arrives as p1, p2
 * is never read, and every branch returns Unit.
 */
package app.measure.ui

import A0.q_2
import app.common.CommonComponentsKt
import app.customer.form.CustomerComponents
import app.surveyor.MeasureTaskScreens
import app.surveyor.ui.MeasureTaskScreensKt
import app.ui.helpers.ComposeHelpersKt
import kotlin.jvm.internal.Lambda

class ComposableInvoker(
    val icon: X0.e_2,
    val text: String?,
    val changed: Int,
    val kind: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as q_2
        return when (kind) {
            0 -> {
                // The lowest bit of changed is set before s_2.b0 gets it, so changed 6 goes in as
                // 7, and changed 7 stays 7.
                val changedFlags = A0.s_2.b0(changed or 1)
                ComposeHelpersKt.colorWithPadding(icon, text, composer, changedFlags)
                Unit
            }
            1 -> {
                val changedFlags = A0.s_2.b0(changed or 1)
                CommonComponentsKt.showIconTitle(icon, text, composer, changedFlags)
                Unit
            }
            2 -> {
                val changedFlags = A0.s_2.b0(changed or 1)
                MeasureTaskScreens.infoRow(icon, text, composer, changedFlags)
                Unit
            }
            3 -> {
                val changedFlags = A0.s_2.b0(changed or 1)
                MeasureTaskScreensKt.renderInfoRow(icon, text, composer, changedFlags)
                Unit
            }
            else -> {
                val changedFlags = A0.s_2.b0(changed or 1)
                CustomerComponents.FilterChips(icon, text, composer, changedFlags)
                Unit
            }
        }
    }
}
