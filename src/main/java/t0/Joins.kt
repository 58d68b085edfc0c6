// Joins the static fields of the R8 icon classes t0.*: each caches an ImageVector that the code builds on first use.
package t0

import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmField var g: ImageVector? = null
}

object b_2 {
    @JvmField var j: ImageVector? = null
}

object c_2 {
    @JvmField var i: ImageVector? = null
}

object d_2 {
    @JvmField var h: ImageVector? = null
}

object f_2 {
    @JvmField var j: ImageVector? = null
}

object g_2 {
    @JvmField var i: ImageVector? = null
}

object h {
    @JvmField var c: ImageVector? = null
    @JvmField var g: ImageVector? = null
}
