// Joins: the R8 names of foundation's pager that the gallery's save action (app.camera.DownloadClickAction) reads.
package k0

typealias x_2 = androidx.compose.foundation.pager.PagerState
typealias z_2 = androidx.compose.foundation.pager.PagerState

/** The pager's scroll position, whose `d` is the page shown. */
val x_2.d: PagerPosition get() = PagerPosition(this)

class PagerPosition(private val pager: x_2) {
    val d: A0.j0_2 get() = androidx.compose.runtime.mutableIntStateOf(pager.currentPage)
}
