// Joins the R8 name i1.o0_2 (the Applier that the node-emitting code checks for) to androidx.compose.runtime.Applier.
package i1

import androidx.compose.runtime.Applier

typealias o0_2 = Applier<*>
