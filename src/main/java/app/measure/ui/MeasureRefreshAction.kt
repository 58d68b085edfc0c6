/*
 * Refreshes measure data: kind 0 calls viewModel.reload() directly, and any other kind passes a
 * new LoadMeasuresCoroutine for the view model to D_2.s.
 */
package app.measure.ui

import A6.D_2
import androidx.lifecycle.P_2
import kotlin.jvm.internal.Lambda

class MeasureRefreshAction(
    val viewModel: MeasureViewModel,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                viewModel.reload()
                Unit
            }
            else -> {
                D_2.s(P_2.l(viewModel), null, 0, LoadMeasuresCoroutine(viewModel, null), 3)
                Unit
            }
        }
    }
}
