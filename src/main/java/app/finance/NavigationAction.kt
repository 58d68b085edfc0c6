/*
 * Maps kind to one navigation call on target: most kinds open a fixed route through m, kinds 0 to
 * 12 other than 9 call n, and kinds 19 to 24 share the q0 call used for unlisted kinds.
 */
package app.finance

import C3.n

/** 按 kind 分派的多组导航回调 */
class NavigationAction(
    private val kind: Int,
    private val target: C3.G_2,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            9 -> target.m("manager-report-history")
            13 -> target.m("camera/capture/env_outdoor")
            14 -> target.m("camera/capture/env_indoor")
            15 -> target.m("camera/capture/facade")
            16 -> target.m("camera/capture/whole_drawing")
            17 -> target.m("camera/capture/elevator")
            18 -> target.m("camera/capture/photos")
            19, 20, 21, 22, 23, 24 -> C.o_2.q0(target)
            // Kinds 25 and 27, like 26 and 28, lead to the same route.
            25 -> target.m("order/tracking")
            26 -> target.m("order/create")
            27 -> target.m("order/tracking")
            28 -> target.m("order/create")
            0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12 -> target.n()
            else -> C.o_2.q0(target)
        }
    }
}
