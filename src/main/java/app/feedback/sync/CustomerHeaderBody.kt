// The worker sheet's customer section, moved out of the R8 merge app/dashboard2/WorkerSheetContent.kt (kind 7, whose
// renderCustomerHeader calls it; the merge stays out for its other kinds, pom.xml): the work order's showWorkerSheet draws it.
package app.feedback.sync

import S3.formatDecimal
import W5.ContactActions
import Z5.SheetActions
import Z5.SheetColors
import Z5.StatusTag
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.WorkerSheetCustomerDto
import com.brisatra.app.data.remote.api.WorkerSheetDto
import com.brisatra.app.data.remote.api.WorkerSheetTaskDto
import t0.i
import t0.b

@Composable
fun CustomerInfoContent(customer: WorkerSheetCustomerDto?, sheet: WorkerSheetDto, task: WorkerSheetTaskDto?, status: String?, context: Context) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            customer?.name ?: "\u5ba2\u6237",
            modifier = Modifier.weight(1f, fill = false),
            color = SheetColors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.width(8.dp))
        // A null task counts as zero, so the badge appears only for a positive unfinished
        // count.
        val unfinishedCount = task?.unfinished_count ?: 0
        if (unfinishedCount > 0) {
            Surface(shape = RoundedCornerShape(6.dp), color = SheetColors.badge) {
                // Badge body for the unfinished-task count.
                N0.l_2(12, task).invoke(currentComposer, 0)
            }
            Spacer(Modifier.width(6.dp))
        }
        StatusTag(status.orEmpty())
    }
    Spacer(Modifier.height(10.dp))
    Row(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = ContactActions(customer, 8, context))
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            t0.j_2.i(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = SheetColors.accent,
        )
        Spacer(Modifier.width(6.dp))
        Text(
            customer?.phone ?: "\u672a\u7559\u7535\u8bdd",
            color = SheetColors.textBody,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        )
    }
    Row(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = SheetActions(context, customer, sheet, 4))
            .padding(vertical = 4.dp),
    ) {
        Icon(
            t0.i_2.b(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = SheetColors.accent,
        )
        Spacer(Modifier.width(6.dp))
        // weight(1f) lets the address wrap and keeps the trailing label at the row's end.
        Text(
            customer?.address ?: "\u6682\u65e0\u5730\u5740",
            modifier = Modifier.weight(1f),
            color = SheetColors.textBody,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 21.sp,
        )
        Text("\u5bfc\u822a", color = SheetColors.accent, fontSize = 12.sp)
    }
    // A blank community is treated as absent, so it adds no empty part to the details line.
    val community = customer?.community?.takeIf { !it.isBlank() }
    val area = sheet.area
    val areaText = if (area != null) formatDecimal(area.toDouble()) + "\u33a1" else null
    val salesName = sheet.sales_name
    // Missing parts are dropped before joining. For example, with no community but an area and
    // a sales name, the line has two parts and one separator. With all three missing, neither
    // the spacer nor the text is shown.
    val details = listOfNotNull(
        community,
        areaText,
        if (salesName != null) "\u9500\u552e\uff1a" + salesName else null,
    )
    if (details.isNotEmpty()) {
        Spacer(Modifier.height(6.dp))
        Text(details.joinToString("  \u00b7  "), color = SheetColors.textSecondary, fontSize = 13.sp)
    }
}

