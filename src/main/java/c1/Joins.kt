// Joins the R8 lambda class c1.g_2 (no-argument lambdas merged by kind) for its kind 13: the initial value of ReportUiHelpers.ProvideLocalContent's holder, an empty one over the outer registry.
package c1

import androidx.compose.runtime.saveable.SaveableStateRegistry
import j0.M_2

class g_2(private val kind: Int, private val capture: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        13 -> M_2(capture as SaveableStateRegistry?, emptyMap())
        else -> throw IllegalStateException("c1.g_2 kind $kind is not joined")
    }
}
