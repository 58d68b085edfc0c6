/*
 * Renders the order's product-configuration card as a stateless form. Each text value arrives as a
 * parameter and each edit goes back through its callback, but the screen rows are edited directly
 * in the caller's SnapshotStateList. The layout runs top to bottom: a header with load or sync
 * status, a required-field warning, seven structured text fields, an optional screen section, and
 * a remarks field. The switch, the add button and each row's remove action mutate the shared list,
 * and recomposition redraws the rows and the estimated subtotal built from priceOf. The caller
 * must store the value passed to onScreenEnabledChange, because the switch only reports it.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 下单产品配置表单：手工配置输入 + 纱窗行增删改。
 *
 * <p>状态由调用方持有，本表单只负责布局与交互。
 */
@Composable
internal fun ProductConfigForm(
	configComplete: Boolean,
	drainageValue: String,
	onDrainageChange: (String) -> Unit,
	screenEnabled: Boolean,
	screenLines: SnapshotStateList<ScreenGauzeLine>,
	remarkValue: String,
	onRemarkChange: (String) -> Unit,
	loading: Boolean,
	prefilled: Boolean,
	seriesValue: String,
	onSeriesChange: (String) -> Unit,
	glassValue: String,
	onGlassChange: (String) -> Unit,
	exteriorColor: String,
	onExteriorChange: (String) -> Unit,
	interiorColor: String,
	onInteriorChange: (String) -> Unit,
	hardwareBrand: String,
	onHardwareBrandChange: (String) -> Unit,
	hardwareColor: String,
	onHardwareColorChange: (String) -> Unit,
	onScreenEnabledChange: (Boolean) -> Unit,
	modelOptions: List<String>,
	colorOptions: List<String>,
	quoteEnabled: Boolean,
	priceOf: (ScreenGauzeLine) -> Double?,
) {
	Card {
		Column(Modifier.fillMaxWidth().padding(12.dp), horizontalAlignment = Alignment.Start) {
			Row(verticalAlignment = Alignment.CenterVertically) {
				Column(Modifier.weight(1f)) {
					Text("产品配置 *", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
					Text(
						if (prefilled) "已带出量房配置，可直接修改；量房师后期改动会同步到订单"
						else "至少填一项；与量房下单单同源，后期改动自动同步",
						color = MaterialTheme.colorScheme.onSurfaceVariant,
						fontSize = 11.sp,
					)
				}
				when {
					// The spinner takes precedence over the sync chip, so the chip stays hidden
					// while loading is true even if prefilled is already true.
					loading -> CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
					// The chip's onClick does nothing, so it serves only as a status badge.
					prefilled -> AssistChip(
						onClick = {},
						label = { Text("已同步量房配置", fontSize = 11.sp) },
						leadingIcon = { Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(14.dp)) },
					)
					else -> Unit
				}
			}
			// configComplete is decided by the caller; the form only shows the warning and never
			// blocks input.
			if (!configComplete) {
				Text(
					"必填：审核和下单生产都要看配置",
					Modifier.padding(top = 4.dp),
					color = MaterialTheme.colorScheme.error,
					fontSize = 11.sp,
				)
			}
			Spacer(Modifier.height(10.dp))
			// 结构化配置输入
			Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
				// Both fields in each row have weight 1f, so they split the width evenly after the
				// 8dp gap.
				ConfigField(seriesValue, onSeriesChange, "系列（如 90 断桥）", Modifier.weight(1f))
				ConfigField(glassValue, onGlassChange, "玻璃", Modifier.weight(1f))
			}
			Spacer(Modifier.height(8.dp))
			Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
				ConfigField(exteriorColor, onExteriorChange, "外色", Modifier.weight(1f))
				ConfigField(interiorColor, onInteriorChange, "内色", Modifier.weight(1f))
			}
			Spacer(Modifier.height(8.dp))
			Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
				ConfigField(hardwareBrand, onHardwareBrandChange, "五金品牌", Modifier.weight(1f))
				ConfigField(hardwareColor, onHardwareColorChange, "五金颜色", Modifier.weight(1f))
			}
			Spacer(Modifier.height(8.dp))
			ConfigField(drainageValue, onDrainageChange, "排水方式", Modifier.fillMaxWidth())
			Spacer(Modifier.height(12.dp))
			HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
			Spacer(Modifier.height(8.dp))
			Row(verticalAlignment = Alignment.CenterVertically) {
				Column(Modifier.weight(1f)) {
					Text("纱窗配置（选填）", fontSize = 14.sp, fontWeight = FontWeight.Medium)
					Text(
						"按洞口逐个选型号，可选是否参与报价",
						color = MaterialTheme.colorScheme.onSurfaceVariant,
						fontSize = 11.sp,
					)
				}
				// The lambda is remembered against the callback and the list so the Switch keeps a
				// stable handler across recompositions. Turning the switch on with an empty list
				// seeds one blank row. Turning it off leaves the rows in place, so they come back
				// when it is switched on again.
				val onToggle: (Boolean) -> Unit = remember(onScreenEnabledChange, screenLines) {
					{ checked ->
						onScreenEnabledChange(checked)
						if (checked && screenLines.isEmpty()) screenLines.add(ScreenGauzeLine())
					}
				}
				Switch(checked = screenEnabled, onCheckedChange = onToggle)
			}
			if (screenEnabled) {
				screenLines.forEachIndexed { index, line ->
					Spacer(Modifier.height(8.dp))
					val price = priceOf(line)
					// The action is keyed on index, so it deletes whatever line sits at that
					// position. Removing from the SnapshotStateList triggers recomposition, and
					// the later rows move down one index with fresh callbacks.
					val onRemove: () -> Unit = remember(screenLines, index) { { screenLines.removeAt(index) } }
					ScreenGauzeRow(index, line, modelOptions, colorOptions, quoteEnabled, price, onRemove)
				}
				Spacer(Modifier.height(8.dp))
				val onAdd: () -> Unit = remember(screenLines) { { screenLines.add(ScreenGauzeLine()) } }
				OutlinedButton(onClick = onAdd, modifier = Modifier.fillMaxWidth()) {
					Text("添加纱窗")
				}
				// 只累计已算出价格的纱窗行
				val total = screenLines.mapNotNull { priceOf(it) }.sum()
				// Rows whose price is null are dropped before summing. For example, prices 1200.0,
				// null and 350.0 give 1550.0, which "%,.0f" shows as 1,550 under a comma-grouping
				// locale. A total of zero hides the subtotal row.
				if (total > 0.0) {
					Row(Modifier.fillMaxWidth().padding(top = 6.dp), horizontalArrangement = Arrangement.End) {
						Text(
							"纱窗小计（预估）≈ ¥${"%,.0f".format(total)}",
							color = MaterialTheme.colorScheme.primary,
							fontSize = 13.sp,
							fontWeight = FontWeight.SemiBold,
						)
					}
				}
			}
			Spacer(Modifier.height(10.dp))
			// The remarks field wraps up to three lines, unlike the single-line config fields
			// above it.
			OutlinedTextField(
				remarkValue, onRemarkChange,
				modifier = Modifier.fillMaxWidth(),
				textStyle = TextStyle(fontSize = 14.sp),
				label = { Text("备注") },
				placeholder = { Text("补充要求（可选）") },
				maxLines = 3)
		}
	}
}

/**
 * This shared single-line field with 14sp text makes all seven structured inputs look alike. Width
 * comes entirely from the modifier the caller passes.
 */
@Composable
private fun ConfigField(
	value: String,
	onValueChange: (String) -> Unit,
	label: String,
	modifier: Modifier,
) {
	OutlinedTextField(
		value, onValueChange,
		modifier = modifier,
		textStyle = TextStyle(fontSize = 14.sp),
		label = { Text(label) },
		singleLine = true)
}
