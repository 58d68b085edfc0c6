/*
 * Dispatches one single-argument callback on kind. Kinds 0, 1, 11, 12, 13 and 18 cast the argument
 * to O_2 and pass every item, with two zero arguments, to its g, d or h method. Kind 2 calls each
 * item as a function of the argument. Kind 16 plots AiDailyCount items on a V0.d_2 scope as grid
 * lines, a filled line, point markers and date labels. Any other kind reads the item at the index
 * the argument gives.
 */
package app.ui.actions

import android.graphics.Paint
import app.ai.analysis.AiOverviewScreenKt
import app.ui.actions.ChartXMapper
import app.ui.actions.ChartYMapper
import com.brisatra.app.data.remote.api.AiDailyCount
import g1.O_2
import g1.P_2
import T0.a
import T0.b
import T0.c
import T0.d
import V0.B
import V0.G
import V0.W
import V0.c
import V0.h0
import V0.u0
import V0.v
import V0.v0

class DailyCountChartLambda(
    val kind: Int,
    val items: List<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as O_2
                // With empty items, 0..-1 is an empty range, so no call is made; kinds 1 and 18
                // reach the same result through an explicit lastIndex check.
                for (i in 0..items.size - 1) {
                    scope.g(items[i] as P_2, 0, 0)
                }
                return Unit
            }
            1 -> {
                val scope = p1 as O_2
                val last = items.lastIndex
                if (last >= 0) {
                    for (i in 0..last) {
                        scope.g(items[i] as P_2, 0, 0)
                    }
                }
                return Unit
            }
            2 -> {
                var i = 0
                val last = items.size
                while (i < last) {
                    // Each item must be a Function1; any other item throws ClassCastException at
                    // this cast, after the earlier items have already run.
                    val lambda = items[i] as Function1<Any?, Any?>
                    lambda(p1)
                    i = i + 1
                }
                return Unit
            }
            11 -> {
                val scope = p1 as O_2
                for (i in 0..items.size - 1) {
                    scope.d(items[i] as P_2, 0, 0)
                }
                return Unit
            }
            12 -> {
                val scope = p1 as O_2
                for (i in 0..items.size - 1) {
                    scope.h(items[i] as P_2, 0, 0)
                }
                return Unit
            }
            13 -> {
                val scope = p1 as O_2
                for (i in 0..items.size - 1) {
                    scope.d(items[i] as P_2, 0, 0)
                }
                return Unit
            }
            16 -> {
                val scope = p1 as V0.d_2
                val series = items
                // Returning here keeps maxOf below from running on an empty list, where it would
                // throw NoSuchElementException.
                if (series.isEmpty()) return Unit
                val left = scope.B(34)
                val right = scope.B(10)
                val top = scope.B(12)
                val bottom = scope.B(22)
                // The plot box is the two values read from scope.c() reduced by the horizontal and
                // vertical margins above.
                val chartWidth = S0.f_2.d(scope.c()) - left - right
                val chartHeight = S0.f_2.b(scope.c()) - top - bottom
                val maxCount = series.maxOf { (it as AiDailyCount).count }
                // coerceAtLeast(1) keeps the y range from being zero when every count is 0; counts
                // [0, 0, 0] give maxY 1.0, while [3, 7, 5] give 7.0.
                val maxY = maxCount.coerceAtLeast(1).toFloat()
                // Both mappers are called as untyped functions, xFor with an index and yFor with a
                // count, and each result is cast to Number.
                val xFor = ChartXMapper(left, series, chartWidth)
                val yFor = ChartYMapper(top, chartHeight, maxY)

                // Horizontal grid lines at quarter steps of the chart height
                for (frac in listOf(0.25f, 0.5f, 0.75f, 1.0f)) {
                    // With top 12 and chartHeight 200, frac 0.25 gives gy = 12 + 200 - 50 = 162
                    // and frac 1.0 gives gy = 12, the top of the plot box.
                    val gy = top + chartHeight - frac * chartHeight
                    V0.d_2.v0(scope, T0.E_2.c(4279967785), S6.d_2.e(left, gy), S6.d_2.e(S0.f_2.d(scope.c()) - right, gy), 1.0f, 0, 496)
                }
                val colorBaseline = AiOverviewScreenKt.baselineColor
                // The baseline uses the same left and right ends as the grid lines at the bottom
                // of the plot box, with width 1.5 instead of 1.0.
                val bottomY = top + chartHeight
                V0.d_2.v0(scope, colorBaseline, S6.d_2.e(left, bottomY), S6.d_2.e(S0.f_2.d(scope.c()) - right, bottomY), 1.5f, 0, 496)
                val linePath = T0.E_2.g()
                // Index 0 goes through d and each later index through c, each with its index
                // mapped to x and its count mapped to y.
                for ((index, p) in series.withIndex()) {
                    val point = p as AiDailyCount
                    if (index == 0) {
                        linePath.d((xFor.invoke(index) as Number).toFloat(), (yFor.invoke(point.count) as Number).toFloat())
                    } else {
                        linePath.c((xFor.invoke(index) as Number).toFloat(), (yFor.invoke(point.count) as Number).toFloat())
                    }
                }
                // Area under the line, closed along the baseline
                val fillPath = T0.E_2.g()
                run {
                    // Path.addPath copies linePath's points into fillPath, offset by the two
                    // components of S0.c_2.b, so the fill starts from the same points as the line.
                    val fillSource = linePath.a
                    val offset = S0.c_2.b
                    val offsetX = S0.c_2.d(offset)
                    val offsetY = S0.c_2.e(offset)
                    fillPath.a.addPath(fillSource, offsetX, offsetY)
                }
                // These two segments run from the last point's x down to bottomY and back to left,
                // so the fill is bounded by the line above and the baseline below.
                fillPath.c((xFor.invoke(series.size - 1) as Number).toFloat(), bottomY)
                fillPath.c(left, bottomY)
                fillPath.b()
                // Two color stops derived from the accent color with 0.28 and 0.01, placed between
                // top and bottomY.
                val fillBrush = T0.C_2.c(listOf(T0.r_2(T0.r_2.c(0.28f, AiOverviewScreenKt.accentColor)), T0.r_2(T0.r_2.c(0.01f, AiOverviewScreenKt.accentColor))), top, bottomY, 8)
                V0.d_2.u0(scope, fillPath, fillBrush, 0.0f, null, 60)
                V0.d_2.h0(scope, linePath, AiOverviewScreenKt.accentColor, 0.0f, V0.h(2.5f, 0.0f, 1, 0, null, 26), 52)
                for ((index, p) in series.withIndex()) {
                    val point = p as AiDailyCount
                    // Only positive counts get the two W calls; zero counts still add a point to
                    // the path loop above.
                    if (point.count > 0) {
                        V0.d_2.W(scope, T0.E_2.c(4278848528), 4.0f, S6.d_2.e((xFor.invoke(index) as Number).toFloat(), (yFor.invoke(point.count) as Number).toFloat()), null, 120)
                        V0.d_2.W(scope, AiOverviewScreenKt.accentColor, 4.0f, S6.d_2.e((xFor.invoke(index) as Number).toFloat(), (yFor.invoke(point.count) as Number).toFloat()), V0.h(1.6f, 0.0f, 0, 0, null, 30), 104)
                    }
                }

                val labelPaint = Paint()
                labelPaint.color = -10656136
                labelPaint.textSize = scope.B(9)
                labelPaint.textAlign = Paint.Align.CENTER
                // Label roughly every quarter of the series plus the last point
                val step = (series.size / 4).coerceAtLeast(1)
                for ((index, p) in series.withIndex()) {
                    val point = p as AiDailyCount
                    if (index % step == 0 || index == series.size - 1) {
                        // takeLast(5) keeps the final five characters of the date; each label
                        // shares its point's x and sits B(4) above the same value used for height.
                        T0.d_2.a(scope.G().v()).drawText(point.date.takeLast(5), (xFor.invoke(index) as Number).toFloat(), S0.f_2.b(scope.c()) - scope.B(4), labelPaint)
                    }
                }
                return Unit
            }
            18 -> {
                val scope = p1 as O_2
                val last = items.lastIndex
                if (last >= 0) {
                    for (i in 0..last) {
                        scope.g(items[i] as P_2, 0, 0)
                    }
                }
                return Unit
            }
            else -> {
                // Touches the item at the given index; yields no value
                val slotIndex: Int = (p1 as Number).toInt()
                items.get(slotIndex)
                return null
            }
        }
    }
}
