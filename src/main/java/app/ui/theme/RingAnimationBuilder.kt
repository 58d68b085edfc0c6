/*
 * Fills two 1332 ms keyframe specs that move a float from 0 to 290 with circularEasing: kind 0
 * within 0–666 ms, other kinds within 666–1332 ms.
 */
package app.ui.theme

import app.flow.NavOptionsBuilder

class RingAnimationBuilder(private val kind: Int) : Function1<NavOptionsBuilder<Float>, Unit> {
    companion object {
        val forwardSpec = RingAnimationBuilder(0)
        val reverseSpec = RingAnimationBuilder(1)
    }

    override fun invoke(builder: NavOptionsBuilder<Float>) {
        if (kind == 0) {
            builder.duration = 1332
            builder.at(0f, 0).easing = CircularProgressKt.circularEasing
            builder.at(290f, 666)
        } else {
            builder.duration = 1332
            builder.at(0f, 666).easing = CircularProgressKt.circularEasing
            // Reads back the 1332 set above, so this keyframe ends the animation.
            builder.at(290f, builder.duration)
        }
    }
}
