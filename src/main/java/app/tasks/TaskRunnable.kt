/*
 * Wraps one of several deferred jobs in a single Runnable: draining a measure view model's task
 * queue, notifying storage listeners about a report, passing an action request to a dispatcher, or
 * placing a phone call. The kind field chooses the job in run. Each job then casts target and
 * payload to the types it expects, so a kind paired with the wrong objects throws
 * ClassCastException when run. The typed constructors fix kind at 1 and 2, while the general one
 * accepts any kind.
 */
package app.tasks

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.actions.ActionRequest
import app.dispatch.Dispatcher
import app.report.ui.ManagerReportViewModel
import app.storage.StorageListeners

class TaskRunnable : Runnable {
    val kind: Int
    val flag: Boolean
    val target: Any?
    val payload: Any?

    constructor(listeners: StorageListeners, report: ManagerReportViewModel) {
        kind = 1
        target = listeners
        payload = report
        flag = false
    }

    constructor(dispatcher: Dispatcher, request: ActionRequest, flag: Boolean) {
        kind = 2
        target = dispatcher
        payload = request
        this.flag = flag
    }

    /**
     * For kind 0, target must be a MeasureDetailViewModel and payload a MeasureTask. For any kind
     * other than 0, 1 and 2, target must be a Context and payload the number String.
     */
    constructor(target: Any?, flag: Boolean, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> runQueue()
            1 -> notifyListeners()
            2 -> dispatchAction()
            else -> placeCall()
        }
    }

    // Drains the queued tasks, then runs the final task; skipped when already finished unless forced.
    private fun runQueue() {
        val viewModel = target as MeasureDetailViewModel
        val force = flag
        val onDrained = payload as MeasureTask
        try {
            synchronized(viewModel.lock) {
                if (viewModel.finished && !force) return
            }
            while (true) {
                // The lock is taken for each poll, not across the loop. Each task therefore runs
                // without the lock, and tasks added while draining are still picked up.
                val task = synchronized(viewModel.lock) { viewModel.queue.poll() } ?: break
                task.run()
            }
            onDrained.run()
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }

    private fun notifyListeners() {
        val listeners = target as StorageListeners
        val report = payload as ManagerReportViewModel
        val changed = flag
        synchronized(listeners.lock) {
            for (listener in listeners.listeners) {
                listener.onChanged(report, changed)
            }
        }
    }

    private fun dispatchAction() {
        val dispatcher = target as Dispatcher
        val request = payload as ActionRequest
        val changed = flag
        dispatcher.dispatch(request, changed)
    }

    private fun placeCall() {
        val number = payload as String
        val context = target as Context
        try {
            startCall(number, context)
        } catch (e: SecurityException) {
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$number")
                context.startActivity(intent)
            } catch (e2: Exception) {
                Toast.makeText(context, "请手动拨打: $number", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, "请手动拨打: $number", Toast.LENGTH_LONG).show()
        }
    }

    // Calls directly when flag is set, otherwise opens the dialer; starts from the nearest Activity if there is one.
    private fun startCall(number: String, context: Context) {
        var current: Context = context
        var activity: Activity? = null
        while (current is ContextWrapper) {
            if (current is Activity) {
                activity = current
                break
            }
            current = current.baseContext
        }
        val intent = Intent(if (flag) Intent.ACTION_CALL else Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        (activity ?: context).startActivity(intent)
    }
}
