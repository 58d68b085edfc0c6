// The worker sheet's goods arrival notice, moved unchanged out of the R8 merge app/surveyor/ui/ComposeBlockLambda.kt
// (kind 2, which calls it; the merge stays out for its other kinds, pom.xml): the sheet's product section draws it.
package app.feedback.sync

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.WorkerSheetGoodsDto
import com.brisatra.app.data.remote.api.WorkerSheetProductsDto
import worker.ArrivedGreen

@Composable
fun GoodsArrivalNotice(capture0: WorkerSheetProductsDto?, capture1: List<WorkerSheetGoodsDto>) {
    val prod = capture0 as WorkerSheetProductsDto?
    val statusText = if (prod?.all_arrived == true) {
        "货品已到齐，可放心安装"
    } else {
        // The goods list is read only when not everything has arrived. Items whose
        // `arrived` is null count as not arrived.
        val goods = capture1 as List<WorkerSheetGoodsDto>
        "有 ${goods.count { it.arrived != true }} 项未到货，安装前先核对"
    }
    Text(
        statusText,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (prod?.all_arrived == true) ArrivedGreen else Color(0xFFB45309),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold
    )
}
