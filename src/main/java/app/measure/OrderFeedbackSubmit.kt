// HoleCallbackLambda's kind 1, moved unchanged to a file of its own (the kind calls it; the merge stays out for its
// other kinds): the order's customer-feedback editor submits its remark with the uploaded screenshots.
package app.measure

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.order.ui.OrderViewModel
import app.order.ui.SubmitFeedbackJob
import app.order.ui.toastMessage

/** host is the screenshot list, store the editor's open flag, secondary the view model, margin the order id. */
@Suppress("UNCHECKED_CAST")
fun submitOrderFeedback(p1: Any?, host: Any?, context: Any?, margin: Int, store: Any?, secondary: Any?) {
                val remark = p1 as String

                val file = host as SnapshotStateList<*>
                // With no screenshots the sheet stays open. Toast duration 0 is the short length.
                if (file.isEmpty()) {
                    Toast.makeText(context as Context, "请至少上传 1 张客户反馈截图", 0).show()

                } else {
                    (store as MutableState<Boolean>).value = false

                    // The snapshot copy keeps later list edits out of the submitted urls.
                    val urls = file.toList()
                    val vm = secondary as OrderViewModel
                    if (urls.isEmpty()) {
                        vm.toastMessage.value = "请至少上传 1 张客户反馈截图"
                    } else {
                        vm.viewModelScope.launch(block = SubmitFeedbackJob(vm, margin, urls, remark, null) as suspend CoroutineScope.() -> Unit)
                    }

                }

                return
}
