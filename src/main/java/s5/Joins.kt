// Joins the R8 outline s5.n_2.t (close a subpath, then start the next with a line) to the path builder A0.g1_2.
package s5

import A0.g1_2

object n_2 {
    @JvmStatic fun t(path: g1_2, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.j()
        path.v(x1, y1)
        path.t(x2, y2)
    }
}
