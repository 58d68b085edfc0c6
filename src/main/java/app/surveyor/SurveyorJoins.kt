package app.surveyor

import app.camera.OptionalValue
import com.brisatra.app.data.remote.api.MeasureTaskDto

// Joins: the names the surveyor's task list reads its tasks and their loaded value by.
typealias MeasureTask = MeasureTaskDto

val <T> OptionalValue<T>.valueOrNull: T? get() = value

/** The measure task's card in the form the task list's row (TaskListItemContent kind 0) calls it: [MeasureTaskScreens.TaskCard] (open, act, dial, map). */
fun MeasureTaskScreens.Companion.taskCard(
    t: MeasureTaskDto, onOpenOrder: () -> Any?, onOpenCal: () -> Any?, onCallCustomer: () -> Any?, onOpenMap: () -> Any?,
    composer: androidx.compose.runtime.Composer, changed: Int,
) = app.ai.analysis.invokeWith(composer, changed) {
    MeasureTaskScreens.TaskCard(t, { onOpenOrder() }, { onOpenCal() }, { onCallCustomer() }, { onOpenMap() })
}
