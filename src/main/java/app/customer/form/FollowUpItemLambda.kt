/*
 * Renders one follow-up's call recording in a layout chosen by kind. Kinds 0 and 1 each show a
 * single RecordingListenItem row and differ only in padding, 8 dp versus 12 dp. Any other kind
 * draws a 通话录音 header with a blue accent bar, nests a kind-1 instance inside a rounded card, and
 * then calls showSalesManagerScreen with the follow-up id. The selected value lives in a
 * MutableState owned by the caller, so every item that shares it reads the same selection and
 * writes back through the remembered callback.
 */
package app.customer.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callanalysis.RecordingListenItem
import app.ui.helpers.showSalesManagerScreen
import com.brisatra.app.data.remote.api.FollowUpDto

/**
 * Any kind other than 0 or 1 takes the header-and-card layout, including the 2 set by the
 * secondary constructor.
 */
class FollowUpItemLambda(
    private val listIndex: Int,
    private val followUp: FollowUpDto,
    private val title: String,
    private val selectedState: MutableState<String>,
    private val kind: Int
) {
    // kind 固定为 2：标题行加录音卡片
    constructor(followUp: FollowUpDto ,listIndex: Int,title: String,selectedState: MutableState<String>) : this(listIndex, followUp, title, selectedState, 2)


    @Composable fun Content() {
    when (kind) {
        0 -> {
            Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // remember keeps one setter lambda across recompositions, so RecordingListenItem
                // receives the same callback instance each time instead of a new one.
                RecordingListenItem(
                    listIndex,
                    followUp.id,
                    title,
                    followUp.listen_count,
                    followUp.listener_names,
                    selectedState.value,
                    remember<(String) -> Unit> { { selectedState.value = it } },
                    null,
                )
            }
        }
        1 -> {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                RecordingListenItem(
                    listIndex,
                    followUp.id,
                    title,
                    followUp.listen_count,
                    followUp.listener_names,
                    selectedState.value,
                    remember<(String) -> Unit> { { selectedState.value = it } },
                    null,
                )
            }
        }
         else -> {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier
                        .size(4.dp, 16.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(T2.colorBlue)
                )
                Spacer(Modifier.width(8.dp))
                Text("通话录音", color = T2.colorDarkGray, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(14.dp))
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = T2.colorAccentBlue,
            ) {
                // The nested instance uses kind 1, which makes no nested call, so the recursion
                // stops after one level.
                FollowUpItemLambda(listIndex, followUp, title, selectedState, 1).Content()
            }
            showSalesManagerScreen(followUp.id, null)
        }
        }
    }
    }

}
