// The call log's row actions, moved here unchanged from two R8 merges whose other kinds wait for theirs (each kind calls
// its function): UiActionHandler's kind 13 (a tap opens the call's customer) and ButtonContentLambda's kind 5 (the count
// footer below the calls).
package app.aftersale.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppColors
import calls.CallListUiState
import com.brisatra.app.data.remote.api.CallLogDto

/** UiActionHandler's kind 13: [first] the call log, [second] the navigation controller, [third] the context. */
fun openCallLogCustomer(first: Any?, second: Any?, third: Any?): Any? = run {
    val log = first as CallLogDto; val cid = log.customer_id
    // customer_id is truncated to Int for the route; a null id shows a toast instead.
    if (cid != null) (second as NavController).navigate("customer/${cid.toInt()}")
    else Toast.makeText(third as Context, "该通话未关联客户", Toast.LENGTH_SHORT).show()
    Unit
}

/** ButtonContentLambda's kind 5 on the call list's [state]. */
@Composable
fun CallListCountFooter(state: State<*>) {
    // Both counts come from the same state. For example, 20 loaded calls with a total
    // of 57 render "已加载 20 / 57 条记录".
    Text(
        text = "已加载 " + (state.value as CallListUiState).calls.size + " / " + (state.value as CallListUiState).total + " 条记录",
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        color = AppColors.secondaryText,
        fontSize = 11.sp,
        textAlign = TextAlign.Center,
    )
}
