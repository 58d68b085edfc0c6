package app.state

/** The load state of one of the worker's task lists (install tasks, after-sale tickets). */
sealed class TaskListState {
    object Loading : TaskListState()
    data class Error(val message: String) : TaskListState()
    object Empty : TaskListState()
    data class Success(val items: List<Any>) : TaskListState()
}
