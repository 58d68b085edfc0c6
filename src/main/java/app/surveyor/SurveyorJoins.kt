package app.surveyor

import app.camera.OptionalValue
import com.brisatra.app.data.remote.api.MeasureTaskDto

// Joins: the names the surveyor's task list reads its tasks and their loaded value by.
typealias MeasureTask = MeasureTaskDto

val <T> OptionalValue<T>.valueOrNull: T? get() = value
