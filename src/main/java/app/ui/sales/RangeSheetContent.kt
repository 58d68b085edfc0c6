/*
 * Draws the data range picker sheet, with one radio row per SalesScope and MEMBER left out unless
 * canSelectMember is true. While MEMBER is the selected scope, a height-capped list of sales
 * members appears under the rows. A tap writes the scope into dataRangeState while the checked
 * radio is read from selectedScopeState, so the radio only moves after a tap if selectedScopeState
 * reflects dataRangeState.
 */
package app.ui.sales

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class RangeSheetContent(
    private val canSelectMember: Boolean,
    private val viewModel: CustomerListViewModel,
    private val dataRangeState: MutableState<SalesScope>,
    private val selectedScopeState: State<SalesScope>,
    private val memberState: MutableState<Boolean>,
    private val salesMemberState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("数据范围", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(16.dp))

            // values() keeps declaration order, so rows appear in the enum's order minus any
            // filtered scope.
            SalesScope.values()
                .filter { canSelectMember || it != SalesScope.MEMBER }
                .forEach { scope ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { dataRangeState.value = scope }
                            .padding(vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null, so the radio takes no clicks of its own and the whole
                        // row's clickable handles the tap.
                        RadioButton(selected = selectedScopeState.value == scope, onClick = null)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(scope.label, fontSize = 14.sp)
                    }
                }

            // This reads selectedScopeState rather than the filtered rows, so the member list can
            // still show when the state already holds MEMBER even if canSelectMember is false.
            if (selectedScopeState.value == SalesScope.MEMBER) {
                Spacer(modifier = Modifier.height(8.dp))
                Text("选择销售成员", fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.height(8.dp))
                // Member list is capped in height so the sheet stays usable
                LazyColumn(modifier = Modifier.heightIn(max = 240.dp)) {
                    salesMemberItems(memberState, viewModel, dataRangeState, salesMemberState)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
