/*
 * Turns a tapped hole into navigation. The argument is cast to MeasureHoleDto, and when its id is
 * set, navigate is called on [no] with the route "measure/<page>/hole/<id>". Both [index] branches
 * run the same body.
 */
package app.measure

import com.brisatra.app.data.remote.api.MeasureHoleDto
import kotlin.jvm.internal.Lambda

class HoleRouteLambda(val no: C3.G_2, val page: Int, val index: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val index = this.index
        val local1 = this.no
        when (index) {
            0 -> {
                val hole = p1 as MeasureHoleDto
                val id = hole.id
                // A hole without an id builds no route, so the tap does nothing.
                if (id != null) {
                    local1.navigate("measure/" + page + "/hole/" + id)
                }
                return Unit
            }

            else -> {
                val hole = p1 as MeasureHoleDto
                val id = hole.id
                if (id != null) {
                    local1.navigate("measure/" + page + "/hole/" + id)
                }
                return Unit
            }
        }
    }
}
