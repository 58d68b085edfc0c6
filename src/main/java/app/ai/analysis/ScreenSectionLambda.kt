/*
 * Runs one of several callback bodies, chosen by kind, each taking three untyped arguments. Most
 * kinds are composable: they get a layout or item scope, the Composer and a change-bit mask,
 * return early when recomposition can be skipped, and otherwise emit UI. Kinds 4, 6 and 11 do no
 * composition: they treat the three arguments as address parts, or as a span style and a start and
 * end offset. captured and payload are cast differently in each branch, so a caller must pair each
 * kind with values of the types that branch expects, or the cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ai.analysis

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.customer.choice.ChoiceSectionAction
import app.customer.form.AddressPickerKt
import app.customer.form.CustomerComponents
import app.customer.form.CustomerInfoRows
import app.nav.NavRouteHandler
import app.nav.NavigationController
import app.aftersale.ui.TicketTextContent
import app.ui.callanalysis.CallAnalysisScreenKt
import app.ui.menu.OnPhotoSelectedAction
import app.ui.sales.WorkbenchContent
import app.ui.tabs.TabIndicator
import com.brisatra.app.data.remote.api.AiIntentDist
import com.brisatra.app.data.remote.api.AiOverviewDto
import com.brisatra.app.data.remote.api.EvlaToDto
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.GroupReportDetail
import app.camera.FileUtilsKt
import app.camera.SpeedLabel
import app.camera.SpeedResetAction
import com.brisatra.app.ui.common.UiState
import kotlin.jvm.internal.Lambda

/**
 * Several composable lambda bodies in one class: [kind] selects the body,
 * [captured] and [payload] hold the values it captured.
 */
class ScreenSectionLambda(
    val captured: Any?,
    val kind: Int,
    val payload: Any?,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Takes the payload first and the captured state second, then passes them to the primary
     * constructor in its own order, so either constructor yields the same fields.
     */
    constructor(payload: Any?, captured: MutableState<*>, kind: Int) : this(captured, kind, payload)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Fallback text that kind 10 shows as the claim time when no usable log time exists.
        val placeholder = "-"
        // Sentinel that rememberedValue returns when nothing has been stored yet in the current
        // group; kinds 5 and 7 compare against it by identity to build a click action on first
        // composition.
        val emptyMarker = Composer.Empty
        // Kinds 0 to 2 and every value outside 0 to 11 are handled by top-level functions that
        // receive the same three arguments and both captured values.
        when (kind) {
            0 -> analysisHubFrame(p1, p2, p3, captured, payload)
            1 -> groupIntentPanel(p1, p2, p3, captured, payload)
            2 -> abilityRadarSection(p1, p2, p3, captured, payload)
            3 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                // Kind 3 masks the change bits with 17 rather than 81, so only those bits decide
                // whether to skip; for example 16 and 17 gives 16, which skips while the composer
                // is skipping.
                if (((p3 as Number).toInt() and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val content = payload as Function2<*, *, *>
                app.ui.community.F4.d(captured as I0.m_2, content, composer, 0)
            }
            4 -> {
                val province = p1 as String
                val city = p2 as String
                val district = p3 as String
                // Joins the three parts with single spaces, so "A", "B" and "C" become "A B C",
                // then hands that to the callback before hiding the picker.
                val str = "$province $city $district"
                val onAddressSelected = captured as Function1<String, Unit>
                onAddressSelected.invoke(str)
                val showPicker = payload as MutableState<Boolean>
                showPicker.value = false
            }
            5 -> {
                val menuScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when the masked bits equal exactly 16 and the composer allows it: a
                // mask of 18 gives 18 and 81 = 16 and skips, while 17 gives 17 and so recomposes.
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val speedOptions = FileUtilsKt.speedOptions
                var index = 0
                // Builds one menu entry for each of the first six entries of speedOptions; the
                // count is fixed here, not taken from the list.
                while (index < 6) {
                    val speed: Float = speedOptions[index]
                    val speedState = captured as A0.i0_2
                    val label = I0.r_2.b(composer, 52636603, SpeedLabel(speed, speedState))
                    composer.startReplaceableGroup(-459127997)
                    val speedChanged = composer.changed(speed)
                    var remembered: Any? = composer.rememberedValue()
                    // The click action is rebuilt only when this entry's speed changed or nothing
                    // is remembered yet; otherwise the stored action is reused, so each entry
                    // keeps the same action object across recompositions.
                    if (speedChanged || remembered === emptyMarker) {
                        remembered = SpeedResetAction(speed, speedState, payload as MutableState<*>)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    // Closes the group opened for this entry before the item is emitted, so each
                    // loop pass keeps its own remembered slot.
                    composer.endReplaceableGroup()
                    x0.v1_2.e(label, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                    index++
                }
            }
            6 -> {
                val spanStyle = p1 as SpanStyle
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val fontFamily = spanStyle.fontFamily
                val weight = spanStyle.fontWeight
                // Missing style attributes default to normal weight, normal style and full
                // synthesis before payload resolves them into a Typeface.
                val fontWeight = if (weight != null) weight else FontWeight.Normal
                val fontStyle = spanStyle.fontStyle ?: FontStyle.Normal
                val fontSynthesis = spanStyle.fontSynthesis ?: FontSynthesis.All
                val typeface = (payload as Function4<FontFamily?, FontWeight, FontStyle, FontSynthesis, Typeface>).invoke(fontFamily, fontWeight, fontStyle, fontSynthesis)
                // The resolved typeface is wrapped and attached to captured over the range from
                // start to end.
                val typefaceSpan = s1.b_2(1, typeface)
                (captured as Spannable).setSpan(typefaceSpan, start, end, 33)
            }
            7 -> {
                val menuScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Each pair gives one menu entry: its first value is the label text and its second
                // the action run on click.
                for (option in captured as List<Pair<*, *>>) {
                    val str = option.component1() as String
                    val function = option.component2() as Function0<*>
                    val text = I0.r_2.b(composer, -837664481, TicketTextContent(str, 25))
                    composer.startReplaceableGroup(-1822653140)
                    val functionChanged: Boolean = composer.changed(function)
                    var remembered: Any? = composer.rememberedValue()
                    // The wrapper around the option's action is rebuilt when that action changes
                    // or on first composition, and is bound to the menu's expanded state held in
                    // payload.
                    if (functionChanged || remembered === emptyMarker) {
                        val menuExpanded = payload as MutableState<*>
                        remembered = OnPhotoSelectedAction(function, menuExpanded, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    x0.v1_2.e(text, onClick, null, null, null, false, null, null, null, composer, 6, 508)
                }
            }
            8 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Reads the State value during composition, so this item recomposes when that list
                // changes.
                val items = (captured as State<*>).value as List<*>
                val navController = payload as NavigationController
                val composableAction = NavRouteHandler(navController, 11)
                CustomerComponents.EntryList(items, composableAction, composer, 8)
            }
            9 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val saving = (captured as MutableState<*>).value as Boolean
                // Saving takes precedence; only when not saving does a null payload show the
                // create-order prompt, and any non-null Int shows the submit label.
                val buttonText = if (saving) "保存中..." else if ((payload as Int?) == null) "请先创建订单" else "提交"
                x0.g5_2.b(buttonText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            10 -> {
                val formScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val customer = payload as CustomerDto
                CustomerInfoRows.InfoRow("创建时间", CustomerComponents.formatTime(customer.created_at), composer, 6)
                CustomerInfoRows.InfoDivider(0, composer)
                // Only the last log entry is used for the claim time; an empty list gives null.
                val logs = (captured as State<*>).value as List<*>
                val lastLog = logs.lastOrNull() as EvlaToDto?
                var claimedAt = placeholder
                if (lastLog != null) {
                    val createdAt = lastLog.created_at
                    if (createdAt != null) {
                        val formatted = CustomerComponents.formatTime(createdAt)
                        if (formatted != null) {
                            claimedAt = formatted
                        }
                    }
                }
                CustomerInfoRows.InfoRow("领取时间", claimedAt, composer, 6)
                CustomerInfoRows.InfoDivider(0, composer)
                val followUpCount = customer.follow_count
                // The count is shown with a unit suffix, so 3 becomes "3 次".
                CustomerInfoRows.InfoRow("跟进次数", "$followUpCount 次", composer, 6)
                CustomerInfoRows.InfoDivider(0, composer)
                val id = customer.id
                // The id is shown with a leading "#", so 42 becomes "#42".
                CustomerInfoRows.InfoRow("客资ID", "#" + id, composer, 6)
            }
            11 -> {
                val p = p1 as String
                val c = p2 as String
                val d = p3 as String
                // Same joining as kind 4, but the result is written into the address state held by
                // captured instead of going to a callback.
                val str = "$p $c $d"
                val regionList = AddressPickerKt.regionList
                val addressState = captured as MutableState<String>
                addressState.value = str
                val showPicker = payload as MutableState<Boolean>
                // Hiding the picker comes after the address is written, so the new value is
                // already set when the picker closes.
                showPicker.value = false
            }
            // The edit history of a customer: moved to EditHistoryBody.kt.
            else -> renderEditHistory(p1, p2, p3, payload, captured)
        }
    }
}
