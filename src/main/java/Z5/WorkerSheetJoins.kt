// The worker sheet's pieces in package Z5 as its customer section (app/feedback/sync/CustomerHeaderBody.kt) calls them.
package Z5

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.map.BorderBuilder
import com.brisatra.app.data.remote.api.WorkerSheetCustomerDto
import com.brisatra.app.data.remote.api.WorkerSheetDto

/** [kind] 4: 导航, the map to the customer's address. */
class SheetActions(
    private val context: Context,
    private val customer: WorkerSheetCustomerDto?,
    private val sheet: WorkerSheetDto,
    private val kind: Int
) : () -> Unit {
    override fun invoke() = BorderBuilder.openMap(context, customer?.address, null, null, customer?.name)
}

/** The work order's state as a tag. */
@Composable
fun StatusTag(status: String) {
    Surface(shape = RoundedCornerShape(6.dp), color = SheetColors.accent.copy(alpha = 0.12f)) {
        Text(status, color = SheetColors.accent, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp))
    }
}
