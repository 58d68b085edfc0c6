/*
 * Renders the community-matching panel. While loading it shows only a spinner and a status line.
 * Otherwise it lists each matched community with its buildings as tappable chips, followed by a
 * form for adding a new building. Tapping a chip hands that BuildingDto to onSelect, and the add
 * button hands the target community name and the typed building name to onAddBuilding. The typed
 * name lives in the caller-owned newBuildingName state, so the caller can read or clear it after
 * an add.
 */
package app.ui.community

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.BuildingDto
import com.brisatra.app.data.remote.api.CommunityMatchDto

/**
 * FlowRow belongs to the experimental layout API, which is why this opt-in is needed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CommunityMatchSection(
    loading: Boolean,
    matches: List<CommunityMatchDto>,
    searchedByName: Boolean,
    communityInput: String,
    onSelect: (BuildingDto) -> Unit,
    onAddBuilding: (String, String) -> Unit,
    newBuildingName: MutableState<String>,
) {
    // The 420 dp height cap combined with verticalScroll makes a long list scroll inside this box
    // instead of growing the page.
    Column(
        Modifier
            .fillMaxWidth()
            .heightIn(max = 420.dp)
            .verticalScroll(rememberScrollState())
    ) {
        if (!loading) {
            // With no matches the hint depends on how the search ran: a name search suggests
            // adding a building below, while a location search reports that nothing is on file
            // within 500 metres.
            if (matches.isEmpty()) {
                Text(
                    if (searchedByName) "该小区暂未建档楼栋，可在下方新增" else "附近 500 米内暂无已建档的小区楼栋",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp
                )
                Spacer(Modifier.height(8.dp))
            }
            // A non-negative distance marks a location match, so 120 is shown as roughly 120
            // metres away; a negative value falls back to a plain building-library heading.
            matches.forEach { m ->
                Text(if (m.distance >= 0) "「${m.community}」 · 距您约 ${m.distance} 米" else "「${m.community}」楼栋库", fontSize = 13.sp, fontWeight = FontWeight.Medium)
                Spacer(Modifier.height(6.dp))
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Chip labels come from BuildingDto.toString(), so changing that method
                    // changes the visible text.
                    m.buildings.forEach { b -> AssistChip(onClick = { onSelect(b) }, label = { Text(b.toString()) }) }
                }
                Spacer(Modifier.height(12.dp))
            }
            HorizontalDivider()
            Spacer(Modifier.height(10.dp))
            // Prefer the first matched community, otherwise fall back to the typed name
            val community = matches.firstOrNull()?.community ?: communityInput.trim()
            // When community is blank, for example with no matches and whitespace-only input, the
            // heading asks for a community name first, and both the field and the button below are
            // disabled.
            Text(
                if (community.isNotBlank()) "新增楼栋到「$community」" else "新增楼栋（请先在上方填写小区名称）",
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(Modifier.height(6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = newBuildingName.value,
                    onValueChange = { newBuildingName.value = it },
                    modifier = Modifier.weight(1f),
                    enabled = community.isNotBlank(),
                    placeholder = { Text("楼栋名称") },
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp)
                )
                Spacer(Modifier.width(8.dp))
                Button(
                    onClick = { onAddBuilding(community, newBuildingName.value) },
                    enabled = newBuildingName.value.isNotBlank() && community.isNotBlank()
                ) { Text("添加楼栋") }
            }
        } else {
            // While loading, this row replaces the whole list and the add form, so nothing can be
            // selected or added until matching finishes.
            Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                Spacer(Modifier.width(10.dp))
                Text("正在匹配附近小区…", fontSize = 13.sp)
            }
        }
    }
}
