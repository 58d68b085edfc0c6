/*
 * Navigates to the measure detail route for one task when invoked with no arguments; every kind
 * value takes the same path and returns Unit.
 */
package app.measure.ui

import C3.G_2
import com.brisatra.app.data.remote.api.MeasureTaskDto
import kotlin.jvm.internal.Lambda

class MeasureOpenAction(
    val navController: G_2,
    val task: MeasureTaskDto,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The route is "measure/" followed by the task id, so a task with id 42 opens
                // "measure/42".
                val route = "measure/" + task.id
                navController.navigate(route)
                Unit
            }
            1 -> {
                val route = "measure/" + task.id
                navController.navigate(route)
                Unit
            }
            2 -> {
                val route = "measure/" + task.id
                navController.navigate(route)
                Unit
            }
            3 -> {
                val route = "measure/" + task.id
                navController.navigate(route)
                Unit
            }
            else -> {
                val route = "measure/" + task.id
                navController.navigate(route)
                Unit
            }
        }
    }
}
