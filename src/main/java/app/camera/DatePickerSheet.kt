/*
 * Lays out a date-time sheet: a title, five wheel pickers for year, month, day, hour and minute,
 * and a row with dismiss and confirm buttons. Each picker reads its position from one of the
 * caller's MutableState values and gets a remembered callback that wraps that same state, so the
 * caller owns every selection.
 */
package app.camera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.aftersale.ui.ListItemUpdater
import app.aftersale.ui.StateSetter
import app.finance.AuditActionLambda

// ==================== 底部弹窗内容 ====================

@Composable
private fun DatePickerSheet(
    years: List<String>,
    firstYear: Int,
    months: List<String>,
    days: List<String>,
    hours: List<String>,
    minutes: List<String>,
    selectedYear: MutableState<Int>,
    selectedMonth: MutableState<Int>,
    selectedDay: MutableState<Int>,
    selectedHour: MutableState<Int>,
    selectedMinute: MutableState<Int>,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "选择日期时间",
            modifier = Modifier.padding(bottom = 16.dp),
            style = MaterialTheme.typography.titleMedium,
        )

        // 滚轮区域
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WheelPicker(
                items = years,
                selectedIndex = selectedYear.value - firstYear,
                onSelected = remember(firstYear) { ListItemUpdater(firstYear, selectedYear, 3) },
                modifier = Modifier.weight(1f),
            )
            WheelPicker(
                items = months,
                selectedIndex = selectedMonth.value - 1,
                onSelected = remember { StateSetter(selectedMonth, 24) },
                modifier = Modifier.weight(1f),
            )
            // The day list changes with the month, so the picker is keyed on it
            key(days) {
                // Because it sits inside key(days), a new day list throws away this picker's
                // remembered state, including its remembered callback, and composes it afresh.
                WheelPicker(
                    items = days,
                    selectedIndex = selectedDay.value - 1,
                    onSelected = remember { StateSetter(selectedDay, 25) },
                    modifier = Modifier.weight(1f),
                )
            }
            WheelPicker(
                items = hours,
                selectedIndex = selectedHour.value,
                onSelected = remember { StateSetter(selectedHour, 26) },
                modifier = Modifier.weight(1f),
            )
            WheelPicker(
                items = minutes,
                selectedIndex = selectedMinute.value,
                onSelected = remember { StateSetter(selectedMinute, 27) },
                modifier = Modifier.weight(1f),
            )
        }

        // 按钮行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = onDismiss, content = OrderLoadedModel.dismissButtonContent)
            Button(
                onClick = remember(onConfirm) {
                    // This is remembered on onConfirm only, so a new confirm lambda from the
                    // caller rebuilds the action, while the five states are captured from the
                    // composition that created it.
                    AuditActionLambda(
                        onConfirm, selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute,
                    )
                },
                content = OrderLoadedModel.confirmButtonContent,
            )
        }
    }
}
