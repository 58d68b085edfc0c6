/*
 * Builds the follow-up detail screen in Compose: a white top bar with a back action and a divider,
 * then a vertically scrolling column of rounded white cards. The basic-info and progress cards
 * always appear. The items, detail-row and recording cards appear only when their data is present.
 * The caller supplies the follow-up record, the items list and the items, recording and player
 * states, which are handed unchanged to the section composables. The only state held here is the
 * remembered scroll position.
 */
package app.customer.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccessTime
import androidx.compose.material.icons.outlined.Assignment
import androidx.compose.material.icons.outlined.EventNote
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Notes
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.SquareFoot
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.brisatra.app.data.remote.api.FollowUpDto
import t0.g

@Composable
fun followUpDetailContent(
    onBack: () -> Unit,
    items: List<*>,
    followUp: FollowUpDto,
    itemsState: MutableState<*>,
    recordingState: Int,
    playerState: MutableState<*>,
) {
    // The light grey full-screen backdrop sets off the white cards that sit on it.
    Surface(modifier = Modifier.fillMaxSize(), color = Color(0xFFF3F4F6)) {
        Column(Modifier.fillMaxSize()) {
            // The top bar sits outside the scrolling column, so it stays fixed while the cards
            // below scroll.
            Surface(color = Color.White) {
                FollowUpTopBar(onBack)
            }
            HorizontalDivider(thickness = 1.dp, color = CustomerComponents.dividerColor)
            // spacedBy puts a 12dp gap between each pair of cards, and the padding adds 16dp on
            // the sides, 16dp at the top and 24dp at the bottom inside the scrolled area.
            Column(
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Surface(shape = RoundedCornerShape(16.dp), color = Color.White, shadowElevation = 2.dp) {
                    FollowUpBasicInfo(followUp)
                }
                Surface(shape = RoundedCornerShape(16.dp), color = Color.White, shadowElevation = 2.dp) {
                    FollowUpProgressInfo(followUp)
                }
                // An empty items list drops the whole card, so no empty white box is drawn.
                if (items.isNotEmpty()) {
                    Surface(shape = RoundedCornerShape(16.dp), color = Color.White, shadowElevation = 2.dp) {
                        FollowUpItemsSection(items, itemsState)
                    }
                }
                // Each entry is (label to value) to icon; only filled fields are shown
                val details = buildList<Pair<Pair<String, String?>, ImageVector>> {
                    // Both date fields reach formatDateTime only when they are non-blank, so the
                    // formatter never sees null or empty text.
                    if (!followUp.next_follow_at.isNullOrBlank()) {
                        add(("下次跟进" to CustomerComponents.formatDateTime(followUp.next_follow_at)) to Icons.Outlined.EventNote)
                    }
                    if (!followUp.visit_time.isNullOrBlank()) {
                        add(("上门时间" to CustomerComponents.formatDateTime(followUp.visit_time)) to Icons.Outlined.AccessTime)
                    }
                    if (!followUp.visit_address.isNullOrBlank()) {
                        // This row takes its icon from t0.d_2.g() rather than from the Icons set
                        // used by the other rows.
                        add(("上门地址" to followUp.visit_address) to t0.d_2.g())
                    }
                    if (!followUp.demand.isNullOrBlank()) {
                        add(("客户需求" to followUp.demand) to Icons.Outlined.Assignment)
                    }
                    if (!followUp.area.isNullOrBlank()) {
                        add(("面积" to followUp.area) to Icons.Outlined.SquareFoot)
                    }
                    if (!followUp.urgency.isNullOrBlank()) {
                        add(("更换时间" to followUp.urgency) to Icons.Outlined.Schedule)
                    }
                    if (!followUp.concern.isNullOrBlank()) {
                        add(("顾虑点" to followUp.concern) to Icons.Outlined.Flag)
                    }
                    if (!followUp.remark.isNullOrBlank()) {
                        add(("备注" to followUp.remark) to Icons.Outlined.Notes)
                    }
                    if (!followUp.call_phone.isNullOrBlank()) {
                        add(("通话号码" to followUp.call_phone) to Icons.Outlined.Phone)
                    }
                    // A null, zero or negative duration adds no row. A value of 45 is shown as
                    // "45" followed by a space and the unit suffix.
                    if (followUp.call_duration != null && followUp.call_duration > 0) {
                        add(("通话时长" to "${followUp.call_duration} 秒") to Icons.Outlined.Timer)
                    }
                }
                // With no filled fields the list is empty, and the detail card is skipped
                // entirely.
                if (details.isNotEmpty()) {
                    Surface(shape = RoundedCornerShape(16.dp), color = Color.White, shadowElevation = 2.dp) {
                        FollowUpDetailRows(details)
                    }
                }
                // The local copy lets the blank check below smart-cast the URL to a non-null
                // String for the call that follows.
                val recordingUrl = followUp.recording_url
                if (!recordingUrl.isNullOrBlank()) {
                    Surface(shape = RoundedCornerShape(16.dp), color = Color.White, shadowElevation = 2.dp) {
                        FollowUpRecordingSection(followUp, recordingState, recordingUrl, playerState)
                    }
                }
                // The column also places a 12dp gap before this spacer, so the last card ends 12 +
                // 8 + 24 = 44dp above the end of the scrolled content.
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
