// Joins the R8 names of androidx.compose.ui (Modifier, Alignment) that the decompiled code uses (package N0).
package N0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias p_2 = Modifier

/** Modifier's companion, the empty modifier */
object m_2 {
    @JvmField val b: Modifier = Modifier
}

/** Alignment.Companion */
object b_2 {
    @JvmField val c = Alignment.TopStart
    @JvmField val v = Alignment.TopCenter
    @JvmField val w = Alignment.TopEnd
    @JvmField val x = Alignment.CenterStart
    @JvmField val y = Alignment.Center
    @JvmField val z = Alignment.CenterEnd
    @JvmField val e0 = Alignment.Top
    @JvmField val f0 = Alignment.CenterVertically
    @JvmField val g0 = Alignment.Bottom
    @JvmField val h0 = Alignment.Start
    @JvmField val i0 = Alignment.CenterHorizontally
    @JvmField val j0 = Alignment.End
}
