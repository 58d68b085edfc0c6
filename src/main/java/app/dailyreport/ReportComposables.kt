/*
 * Renders one small Compose piece chosen by kind: count labels with the same padding, empty-state
 * placeholders, dividers, a team header, a customer form or a greeting. Only some branches read
 * count; the others call a composable with no arguments. Only one branch runs per call, and each
 * returns straight after emitting its content.
 */
package app.dailyreport

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.measure.MeasureComposables
import app.measure.MeasureFormFields
import app.measure.EmptyPlaceholder
import app.finance.EmptyState
import app.challenge.TeamSummaryHeader
import app.aftersale.ui.ColorTokens
import app.surveyor.ui.renderGreeting
import app.common.Divider
import app.common.HorizontalDivider
import app.customer.form.CustomerFormScreen
import app.widgets.ListDivider

/**
 * Text snippets and recomposition entries of several screens, selected by [kind].
 */
class ReportComposables(private val count: Int, private val kind: Int) {
    @Composable
    operator fun invoke() {
        // Kinds 0 to 14 each have their own branch; any other value, negatives included, falls to
        // the list divider at the end.
        when (kind) {
            0 -> {
                Text(
                    "$count 条评论",
                    fontSize = 11.sp,
                    color = app.ui.community.B0_2.a.current.d,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
                )
                return
            }
            1 -> {
                EmptyState()
                return
            }
            2 -> {
                EmptyPlaceholder()
                return
            }
            3 -> {
                // The helper gets count plus one, so count 2 passes 3.
                Text(a0.c_2.j(count + 1, "洞口"), fontSize = 12.sp)
                return
            }
            4 -> {
                Text(
                    "还差 $count 项",
                    fontSize = 11.sp,
                    color = MeasureComposables.ColorSelected,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
                )
                return
            }
            5 -> {
                // The total is the field list size plus one, so with 5 fields and count 3 the
                // label shows 3/6. The color switches to the filled color as soon as count is
                // above zero.
                Text(
                    "已填 $count/${MeasureFormFields.fields.size + 1}",
                    fontSize = 11.sp,
                    color = if (count > 0) MeasureFormFields.ColorFilled else MeasureFormFields.ColorEmpty,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
                )
                return
            }
            6 -> {
                android.support.v4.media.session.b_2.b()
                return
            }
            7 -> {
                TeamSummaryHeader()
                return
            }
            8 -> {
                Divider()
                return
            }
            9 -> {
                HorizontalDivider()
                return
            }
            10 -> {
                CustomerFormScreen()
                return
            }
            11 -> {
                renderGreeting()
                return
            }
            12 -> {
                Text(
                    "待确认 $count",
                    fontSize = 12.sp,
                    color = Color(ColorTokens.colorDivider.toULong()),
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
                )
                return
            }
            13 -> {
                // The bare count, with default styling and no padding.
                Text(count.toString())
                return
            }
            14 -> {
                // This also passes count plus one, and the text is centered.
                Text(
                    x0.a_2.a(count + 1),
                    modifier = n1.n_2.a(Modifier, app.ui.community.Z_2.Y),
                    textAlign = TextAlign.Center
                )
                return
            }
            else -> {
                // Fallback for every kind outside 0 to 14.
                ListDivider()
                return
            }
        }
    }
}
