// Joins (area A) the R8 name c1.g_2: the initial value of ReportUiHelpers.ProvideLocalContent's holder, an empty one over the outer registry.
package c1

import androidx.compose.runtime.saveable.SaveableStateRegistry
import j0.M_2

class g_2(private val kind: Int, private val registry: Any?) : () -> M_2 {
    override fun invoke(): M_2 = M_2(registry as SaveableStateRegistry?, emptyMap())
}
