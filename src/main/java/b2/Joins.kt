// Joins the R8 name b2.D_2 (b = View.isAttachedToWindow) to the platform View.
package b2

import android.view.View

object D_2 {
    @JvmStatic fun b(view: View): Boolean = view.isAttachedToWindow
}
