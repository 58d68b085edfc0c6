// Joins (I12): app.surveyor.TaskListItemContent (out: its other kinds wait for their cards) under the R8 name W5 that the
// call list's items (app/calllist/CallListContent.kt) build, for the call-log kind they build: its moved row.
package W5

import android.content.Context

class TaskListItemContent(
    private val items: List<Any?>,
    private val navController: C3.G_2,
    val context: Context,
    private val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        app.surveyor.renderCallLogRow(items, navController, context, p1, p2, p3)
        return Unit
    }
}
