package app.measure

// Joins of the task detail's calls (tag I9).

/** UpdateHoleAction reloads the task through this name. */
fun MeasureUploadViewModel.refreshState(taskId: Int) = loadProduct(taskId)
