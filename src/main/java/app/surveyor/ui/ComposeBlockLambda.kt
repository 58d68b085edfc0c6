/*
 * Renders many small pieces of UI and handles several callbacks through one two-argument function
 * class, whose integer id picks the branch that runs. Each instance carries two captured values
 * whose types depend on the id and are cast inside that branch. Composable branches receive the
 * Composer and a flags value as their two arguments. They pass through withComposer, which may
 * skip the whole body. Callback branches read their two arguments as plain values instead. Some
 * branches build further instances of this class, so one id can hand work to another, as id 12
 * does with id 11.
 */
package app.surveyor.ui

import aisales.AiSalesSingletons
import aisales.AiSalesUiState
import aisales.AiTab
import aisales.FailedRed
import aisales.FaintText
import aisales.ReportStatusChip
import aisales.StrongText
import aisales.TabSelected
import aisales.WeakText
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ReusableContentHost
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import calllog.InfoRow
import calllog.callTypeLabels
import calllog.formatCallTime
import calllog.formatDuration
import com.brisatra.app.data.remote.api.AdminCallLogDto
import com.brisatra.app.data.remote.api.GroupReportRow
import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.brisatra.app.data.remote.api.WorkerSheetGoodsDto
import com.brisatra.app.data.remote.api.WorkerSheetProductsDto
import filters.FilterViewModel
import lists.ChipListLambda
import palette.DividerGray
import player.RecordingPlayer
import screens.ScreenLambda
import theme.CallButtonBackground
import theme.Hairline
import theme.InkPrimary
import theme.InkSecondary
import theme.InkTertiary
import util.formatDateTime
import worker.ArrivedGreen
import worker.BarBackground
import worker.LabelGray
import worker.PickedMediaLambda
import worker.ValueInk
import worker.WorkerActionLambda
import worker.WorkerListViewModel
import worker.WorkerSheetViewModel
import worker.WorkerSingletons
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Calls [block] unless the caller's change flags let Compose skip the group. */
private inline fun withComposer(p1: Any?, p2: Any?, mask: Int, block: (Composer) -> Unit) {
	val composer = p1 as Composer
	// With mask 0xb, flags 2 give 2 & 0xb = 2, so the body is skipped while the composer is
	// skipping; flags 3 give 3 and the body runs. Branches using mask 3 behave the same whenever
	// the low two bits of the flags are 2.
	if (((p2 as Number).toInt() and mask) == 2 && composer.skipping) {
		composer.skipToGroupEnd()
	} else {
		// The block runs whenever the skip test fails, including every call made while the
		// composer is not skipping.
		block(composer)
	}
}

/** Same as [withComposer] for content written as a composable lambda. */
@Suppress("UNCHECKED_CAST")
private fun runComposable(p1: Any?, p2: Any?, mask: Int, content: @Composable () -> Unit): Unit =
	withComposer(p1, p2, mask) { composer ->
		(content as (Composer, Int) -> Unit).invoke(composer, 0)
	}

/**
 * id picks the branch in invoke. capture0 and capture1 must hold the types that branch casts them
 * to, or the cast throws ClassCastException when invoke runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class ComposeBlockLambda(
	val capture0: Any?,
	val id: Int,
	val capture1: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
	/**
	 * Composable branches yield Unit from runComposable or withComposer. The callback branches
	 * return Unit explicitly, except ids 12 and 15, which return the result of their final call.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
		// capture0 must be the task and capture1 the click handler of the phone button.
		0 -> runComposable(p1, p2, 0xb) { // measure task row
			val dto = capture0 as MeasureTaskDto
			Row(
				modifier = Modifier.padding(horizontal = 12.dp, vertical = 11.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				Column(modifier = Modifier.width(46.dp), horizontalAlignment = Alignment.CenterHorizontally) {
					Text(formatDateTime(dto.scheduled_time, "HH:mm", "--:--"), color = InkPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
					// The length check guards the substring(5, 10) call below; a null, blank or
					// shorter time shows the pending label instead.
					val sched = dto.scheduled_time
					val relative = if (!sched.isNullOrBlank() && sched.length >= 10) {
						// Today and tomorrow are formatted with the default locale and the
						// yyyy-MM-dd pattern and compared as prefixes, so scheduled_time only
						// matches them when it starts with that same layout.
						val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
						val today = format.format(Date())
						// 86400000 ms is 24 hours, so tomorrow is the calendar date 24 hours from
						// now.
						val tomorrow = format.format(Date(System.currentTimeMillis() + 86400000L))
						// Any other date shows characters 5 to 9, the MM-dd part of a yyyy-MM-dd
						// prefix, with '-' replaced by '/' so that it reads MM/dd.
						when {
							sched.startsWith(today) -> "今天"
							sched.startsWith(tomorrow) -> "明天"
							else -> sched.substring(5, 10).replace('-', '/')
						}
					} else "待定"
					Text(relative, color = InkSecondary, fontSize = 10.sp)
				}
				Spacer(Modifier.width(10.dp))
				Box(Modifier.width(1.dp).height(34.dp).background(Hairline, RectangleShape))
				Spacer(Modifier.width(10.dp))
				// The weighted column takes the width left over after the time column, the divider
				// and the optional call button.
				Column(modifier = Modifier.weight(1f)) {
					Row {
						// fill = false lets a short name keep its own width, so the type tag sits
						// right after it; a long name is cut to one ellipsized line.
						Text(
							dto.customer_name ?: "未知客户",
							modifier = Modifier.weight(1f, fill = false),
							color = InkPrimary,
							fontSize = 14.sp,
							fontWeight = FontWeight.SemiBold,
							overflow = TextOverflow.Ellipsis,
							maxLines = 1
						)
						Spacer(Modifier.width(6.dp))
						TaskTypeTag(dto.type)
					}
					Spacer(Modifier.height(2.dp))
					Text(dto.address ?: "暂无地址", color = InkTertiary, fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
				}
				// The call button and its spacer appear only for a non-blank phone number.
				if (!dto.customer_phone.isNullOrBlank()) {
					Spacer(Modifier.width(10.dp))
					Box(
						modifier = Modifier.size(34.dp).clip(CircleShape).background(CallButtonBackground, RectangleShape)
							.clickable(onClick = capture1 as () -> Unit),
						contentAlignment = Alignment.Center
					) {
						Icon(Icons.Filled.Phone, contentDescription = "拨号", modifier = Modifier.size(16.dp), tint = CallIconTint)
					}
				}
			}
		}
		1 -> { // media picked for a stage
			val stage = p1 as String
			val isVideo = p2 as Boolean
			val viewModel = capture1 as WorkerSheetViewModel
			// capture0 is called with a MIME type and a PickedMediaLambda built from the view
			// model and the stage; whatever it returns is dropped.
			val launchPicker = capture0 as (String, Any) -> Any?
			if (isVideo) {
				// Video requests use PickedMediaLambda id 0, and every other request uses id 1.
				launchPicker("video/*", PickedMediaLambda(viewModel, stage, 0))
			} else {
				launchPicker("image/*", PickedMediaLambda(viewModel, stage, 1))
			}
			Unit
		}
		2 -> runComposable(p1, p2, 0xb) { // goods arrival notice
			// capture0 may be null, while capture1 must be a list.
			app.feedback.sync.GoodsArrivalNotice(capture0 as WorkerSheetProductsDto?, capture1 as List<WorkerSheetGoodsDto>)
		}
		3 -> runComposable(p1, p2, 0xb) { // measurement label and value
			val label = capture0 as String
			val value = capture1 as Double?
			Column(modifier = Modifier.padding(8.dp)) {
				Text(label, color = LabelGray, fontSize = 11.sp)
				// toInt drops the fraction, so 1234.9 shows as 1234 mm; a null value shows a dash.
				Text(value?.let { "${it.toInt()} mm" } ?: "-", color = ValueInk, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
			}
		}
		4 -> runComposable(p1, p2, 0xb) { // top bar
			// The actions row is ScreenLambda id 23, built from the list view model and capture1.
			TopAppBar(
				title = WorkerSingletons.title,
				actions = ScreenLambda(capture0 as WorkerListViewModel, 23, capture1 as C3.G_2) as @Composable RowScope.() -> Unit,
				colors = TopAppBarDefaults.topAppBarColors(containerColor = BarBackground)
			)
		}
		5 -> runComposable(p1, p2, 0xb) { // date field
			// capture0 is the label text. The icon turns white only once the date state holds a
			// non-null value and stays gray otherwise.
			val date = capture1 as State<String?>
			Row(verticalAlignment = Alignment.CenterVertically) {
				Icon(
					Icons.Filled.CalendarMonth,
					contentDescription = null,
					modifier = Modifier.size(15.dp),
					tint = if (date.value != null) Color.White else LabelGray
				)
				Spacer(Modifier.width(4.dp))
				Text(capture0 as String, modifier = Modifier.padding(vertical = 4.dp), fontSize = 14.sp)
			}
		}
		6 -> runComposable(p1, p2, 0xb) { // clear button while text is entered
			val text = capture0 as State<String>
			// The clear button exists only while the text state is not blank; clicking it runs
			// WorkerActionLambda id 0 on the list view model.
			if (text.value.isNotBlank()) {
				IconButton(
					onClick = WorkerActionLambda(capture1 as WorkerListViewModel, 0) as () -> Unit,
					content = WorkerSingletons.clearIcon
				)
			}
		}
		7 -> withComposer(p1, p2, 0xb) { composer -> // dialog destination content
			(capture0 as androidx.navigation.compose.l_2).f0.invoke(capture1 as NavBackStackEntry, composer, 8)
		}
		8 -> withComposer(p1, p2, 0xb) { composer -> // composable destination content
			val entry = capture0 as NavBackStackEntry
			// The entry's destination is cast, so this branch only works for entries whose
			// destination has that type; any other destination throws.
			val destination = entry.destination as androidx.navigation.compose.h
			destination.e0.invoke(capture1 as a0.i_2, entry, composer, 72)
		}
		// capture1 must be a LongRef. It ends up holding the offset taken from p2, after both
		// calls on change have run.
		9 -> { // drag slop reached
			val change = p1 as d1.s_2
			val offset = (p2 as S0.c_2).a
			e1.c_2.a(capture0 as e1.b_2, change)
			change.a()
			(capture1 as Ref.LongRef).element = offset
			Unit
		}
		10 -> { // scroll by the animated delta
			val value = (p1 as Number).toFloat()
			val previous = capture0 as Ref.FloatRef
			val last = previous.element
			// scrollBy returns the distance it consumed, and the ref advances only by that amount.
			// Example: with last at 10 and value at 25, it asks for 15. If only 5 is consumed, the
			// ref holds 15, and a next value of 30 asks for 15 again, which includes the 10 left
			// over.
			previous.element = (capture1 as ScrollScope).scrollBy(value - last) + last
			Unit
		}
		// Runs as the id 11 instance that id 12 builds, where capture1 is the scope made from the
		// current constraints.
		11 -> withComposer(p1, p2, 0xb) { composer -> // content inside the constraints scope
			(capture0 as Function3<Any?, Any?, Any?, Any?>).invoke(capture1 as g0.t_2, composer, 0)
		}
		12 -> { // subcompose with constraints, then measure
			val scope = p1 as g1.a0_2
			val constraints = (p2 as B1.a_2).a
			val boxScope = g0.t_2(constraints, scope)
			// A new id 11 instance carries boxScope into subcomposition, so the content runs with
			// the scope built from these constraints; the measurables are then handed to capture0
			// together with the same constraints.
			val measurables = scope.f0(Unit, I0.m_2(-1945019079, ComposeBlockLambda(capture1, 11, boxScope), true))
			(capture0 as g1.H_2).b(scope, measurables, constraints)
		}
		13 -> runComposable(p1, p2, 0xb) { // content kept while the node is active
			// The flag read from capture0's state decides whether ReusableContentHost keeps the
			// content active or deactivates it.
			val active = (capture0 as g1.v).f.value as Boolean
			ReusableContentHost(active) {
				(capture1 as @Composable () -> Unit)()
			}
		}
		14 -> runComposable(p1, p2, 0xb) { // lazy item content
			val factory = capture0 as j0.t_2
			val provider = factory.b.invoke() as j0.v
			val cached = capture1 as j0.s_2
			var index = cached.c
			val key = cached.a
			// The cached index is trusted only while it is below c() and a(index) still equals the
			// stored key. Otherwise the key is looked up again with b, and a result of -1 leaves
			// the cache unchanged.
			if (index >= provider.c() || provider.a(index) != key) {
				index = provider.b(key)
				if (index != -1) {
					cached.c = index
				}
			}
			val itemIndex = index
			// With index -1 the host is inactive, so no item content stays active for a key that
			// was not found.
			ReusableContentHost(itemIndex != -1) {
				S6.d_2.j(provider, factory.a, itemIndex, cached.a, currentComposer, 0)
			}
			// The effect is keyed on the item key, so it is disposed and restarted when the key
			// changes.
			DisposableEffect(key, a0.w_2(18, cached) as DisposableEffectScope.() -> DisposableEffectResult)
		}
		15 -> { // lazy layout measure
			val scope = p1 as g1.a0_2
			val constraints = (p2 as B1.a_2).a
			// The measure scope wraps capture0 and the layout scope. capture1 receives it with the
			// constraints rewrapped, and its result is cast to the measure result this branch
			// returns.
			val measureScope = j0.y_2(capture0 as j0.t_2, scope)
			(capture1 as Function2<Any?, Any?, Any?>).invoke(measureScope, B1.a_2(constraints)) as g1.I_2
		}
		16 -> runComposable(p1, p2, 0xb) { // saveable state for lazy items
			val holder = rememberSaveableStateHolder()
			val lazyHolder = capture0 as j0.M_2
			// The remembered holder is written into capture0 before capture1 runs, so the content
			// invoked next receives it in the same composition.
			lazyHolder.b.value = holder
			(capture1 as @Composable (j0.M_2) -> Unit)(lazyHolder)
		}
		17 -> runComposable(p1, p2, 0xb) { // call log details
			val dto = capture0 as AdminCallLogDto
			Column {
				// Each optional field adds a row only when it is non-null; the duration row is
				// always shown.
				dto.sales_name?.let { InfoRow("销售", it) }
				dto.callee_number?.let { InfoRow("被叫号码", it) }
				// Call types missing from callTypeLabels fall back to the raw value.
				dto.call_type?.let { InfoRow("通话类型", callTypeLabels[it] ?: it) }
				dto.start_time?.let { InfoRow("通话时间", formatCallTime(it)) }
				InfoRow("通话时长", formatDuration(dto.duration))
				// The level is truncated by toInt, so 3.7 shows as 3 followed by the star suffix.
				dto.intent_level?.let { InfoRow("意向等级", "${it.toInt()}星") }
				Spacer(Modifier.height(12.dp))
				HorizontalDivider()
				Spacer(Modifier.height(12.dp))
				// capture1 is the recording passed to the player and may be null.
				RecordingPlayer(capture1 as String?)
				// takeIf drops blank text, so a whitespace-only summary or transcription also
				// hides its heading.
				val summary = dto.summary?.takeIf { it.isNotBlank() }
				if (summary != null) {
					Spacer(Modifier.height(12.dp))
					Text("AI摘要", fontSize = 13.sp, fontWeight = FontWeight.Bold)
					Text(summary, modifier = Modifier.padding(top = 4.dp), fontSize = 12.sp)
				}
				val transcription = dto.transcription?.takeIf { it.isNotBlank() }
				if (transcription != null) {
					Spacer(Modifier.height(8.dp))
					Text("转写文本", fontSize = 13.sp, fontWeight = FontWeight.Bold)
					// The transcription is capped at 200 dp and scrolls within that height.
					Text(
						transcription,
						modifier = Modifier.padding(top = 4.dp).heightIn(max = 200.dp).verticalScroll(rememberScrollState()),
						fontSize = 12.sp
					)
				}
			}
		}
		18 -> runComposable(p1, p2, 0xb) { aiTabLabel(capture0, capture1) } // tab label
		19 -> runComposable(p1, p2, 0xb) { // selected sales person
			val state = capture0 as AiSalesUiState
			val selectedId = capture1 as State<Int?>
			Row(
				modifier = Modifier.fillMaxWidth().padding(14.dp),
				horizontalArrangement = Arrangement.SpaceBetween
			) {
				// Both no selection and an id missing from salesOptions fall back to the
				// placeholder. Only a null id uses the faint color, so an id with no matching
				// option shows the placeholder in the strong color.
				val option = state.salesOptions.firstOrNull { it.id == selectedId.value }
				Text(option?.real_name ?: "选择销售", color = if (selectedId.value == null) FaintText else StrongText, fontSize = 14.sp)
				Text("▾", color = FaintText)
			}
		}
		20 -> runComposable(p1, p2, 0xb) { groupReportCard(capture0, capture1) } // group report card
		21 -> runComposable(p1, p2, 0xb) { // chip row with divider
			val viewModel = capture1 as FilterViewModel
			val state = capture0 as State<*>
			// The chips come from ChipListLambda id 1 over the state and the filter view model,
			// and a divider follows the row.
			LazyRow(
				modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				content = ChipListLambda(state, 1, viewModel) as LazyListScope.() -> Unit
			)
			HorizontalDivider(thickness = 1.dp, color = DividerGray)
		}
		22 -> { // range values changed
			val start = (p1 as Number).toFloat()
			val end = (p2 as Number).toFloat()
			val range = (capture0 as x0.y_2).a
			range.i.k(start)
			range.j.k(end)
			(capture1 as Ref.FloatRef).element = start
			Unit
		}
		// From id 23 onward, branches test the flags with mask 3 instead of 0xb.
		23 -> runComposable(p1, p2, 3) { // button content row
			Row(
				modifier = Modifier.defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight).padding(capture0 as PaddingValues),
				horizontalArrangement = Arrangement.Center,
				verticalAlignment = Alignment.CenterVertically,
				content = capture1 as @Composable RowScope.() -> Unit
			)
		}
		24 -> runComposable(p1, p2, 3) { // date picker headline
			val state = capture0 as DatePickerState
			// The headline reads the selected date and the display mode from the picker state, so
			// it recomposes when either changes.
			DatePickerDefaults.DatePickerHeadline(
				selectedDateMillis = state.selectedDateMillis,
				displayMode = state.displayMode,
				dateFormatter = capture1 as DatePickerFormatter,
				modifier = Modifier.padding(x0.s1_2.f)
			)
		}
		25 -> runComposable(p1, p2, 3) { // content with a typography style
			ProvideTextStyle(value = (capture0 as x0.i5).j, content = capture1 as @Composable () -> Unit)
		}
		26 -> runComposable(p1, p2, 3) { // popup content inside window insets
			// An extra modifier is chained only when SDK_INT is at least 33. The content lambda is
			// read from state during composition, so replacing it in the state recomposes the box.
			Box(
				modifier = Modifier.semantics(false, app.ui.community.Z_2.l0 as SemanticsPropertyReceiver.() -> Unit)
					.windowInsetsPadding(capture0 as WindowInsets)
					.then(if (Build.VERSION.SDK_INT >= 33) S3.H_2.X(Modifier) else Modifier)
			) {
				(capture1 as State<@Composable () -> Unit>).value()
			}
		}
		27 -> runComposable(p1, p2, 3) { // bar row inside window insets
			Row(
				modifier = Modifier.fillMaxWidth()
					.windowInsetsPadding(capture0 as WindowInsets)
					.defaultMinSize(minHeight = app.ui.community.S2_2.a)
					.semantics(false, m0.a_2.c as SemanticsPropertyReceiver.() -> Unit),
				horizontalArrangement = Arrangement.spacedBy(app.ui.community.S2_2.b),
				verticalAlignment = Alignment.CenterVertically,
				content = capture1 as @Composable RowScope.() -> Unit
			)
		}
		28 -> runComposable(p1, p2, 3) { // item indicator
			val alpha = capture0 as State<*>
			// The layer block is remembered per alpha state object, so it is rebuilt only when a
			// different state object is passed in.
			val layerBlock = remember(alpha) { C5.B_2(alpha, 5) }
			Box(
				Modifier.layoutId("indicator")
					.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
					.background((capture1 as app.ui.community.M2_2).c, app.ui.community.E3_2.a(5, currentComposer))
			)
		}
		else -> withComposer(p1, p2, 3) { composer -> // content for the current item
			(capture0 as Function3<Any?, Any?, Any?, Any?>).invoke((capture1 as app.ui.community.P3_2?)!!, composer, 0)
		}
	}
}
