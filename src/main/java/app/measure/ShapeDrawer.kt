/*
 * Draws a measured shape with its dimension annotations into a drawing scope, as a one-argument
 * function of type Function1 that returns Unit. Each call first fits a box of the given
 * aspectRatio inside a padded area, centred, and every outline and label is positioned from that
 * box. When showLabels is false, only a dashed outline is drawn, whatever shapeType is, and the
 * size labels show placeholders. Otherwise shapeType chooses how the shape is filled and stroked,
 * and the optional size fields change its proportions. The width and height dimension lines with
 * their labels are drawn afterwards in both modes, on top of the shape.
 */
package app.measure

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import kotlin.jvm.internal.Lambda
import kotlin.math.atan2

/**
 * All constructor values are read-only and are read again on each invoke. The color fields are
 * Long values passed unchanged to the drawing calls. archHeight, topWidth and apexOffset are read
 * only by the arch, trapezoid and triangle branches. width and height must be non-null whenever
 * showLabels is true, because the `!!` on them throws otherwise.
 */
class ShapeDrawer(
    val aspectRatio: Float,
    val showLabels: Boolean,
    val strokeColor: Long,
    val shapeType: String,
    val fillColor: Long,
    val archHeight: Double?,
    val height: Double?,
    val topWidth: Double?,
    val width: Double?,
    val apexOffset: Double?,
    val guideColor: Long,
    val dimensionColor: Long
) : Lambda<Unit>(1), Function1<V0.d_2, Unit> {

    /**
     * Computes the layout from the scope's size on every call, so the drawing follows the canvas
     * size without keeping any state between calls. If the padded area has no positive width or
     * height, it returns before drawing anything, including the dimension lines.
     */
    override fun invoke(drawScope: V0.d_2): Unit {
        // One Paint serves every text label. Its CENTER alignment makes each drawText x coordinate
        // the horizontal midpoint of the text, which is why shapeCenterX or the height line
        // position is passed as x.
        val paint = Paint().apply {
            setColor(Color.rgb(37, 99, 235))
            textSize = drawScope.b0(T3.u_2.K(12))
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }

        // The top and left margins are wider than the others because the width dimension and its
        // label are drawn above shapeTop, and the height dimension and its rotated label are drawn
        // left of shapeLeft.
        val topPadding = drawScope.B(30f)
        val leftPadding = drawScope.B(46f)
        val rightPadding = drawScope.B(14f)
        val bottomPadding = drawScope.B(12f)

        val drawableWidth = S0.f_2.d(drawScope.c()) - leftPadding - rightPadding
        val drawableHeight = S0.f_2.b(drawScope.c()) - topPadding - bottomPadding

        if (drawableWidth <= 0.0f || drawableHeight <= 0.0f) {
            return
        }

        // Fits the box to the aspect ratio. The full width is tried first, and the box falls back
        // to the full height if the result is too tall. For example, a 300 by 200 area with
        // aspectRatio 2 gives a 300 by 150 box, while aspectRatio 1 gives 300, which is too tall,
        // so the box becomes 200 by 200.
        var shapeHeight = drawableWidth / aspectRatio
        var shapeWidth = drawableWidth

        if (shapeHeight > drawableHeight) {
            shapeHeight = drawableHeight
            shapeWidth = drawableHeight * aspectRatio
        }

        // Centres the box in whatever space the fit left over. In the 200 by 200 example,
        // shapeLeft becomes leftPadding plus 50.
        val shapeLeft = leftPadding + (drawableWidth - shapeWidth) / 2.0f
        val shapeTop = topPadding + (drawableHeight - shapeHeight) / 2.0f
        val shapeRight = shapeLeft + shapeWidth
        val shapeBottom = shapeTop + shapeHeight
        val shapeCenterX = (shapeLeft + shapeRight) / 2.0f
        val drawContext = T0.d_2.a(drawScope.G().v())

        // The trailing int of each drawing call is its default-argument mask.
        if (!showLabels) {
            // This outline is dashed, with dash and gap lengths of 14 and 10, and it is stroked
            // only, never filled. No shape-specific geometry is used in this mode.
            V0.d_2.i0(
                drawScope,
                strokeColor,
                S6.d_2.e(shapeLeft, shapeTop),
                a.a_2.l(shapeWidth, shapeHeight),
                0.0f,
                V0.h(3.0f, 0.0f, 0, 0, T0.C_2.b(floatArrayOf(14.0f, 10.0f)), 14),
                104
            )
        } else {
            when (shapeType) {
                "ellipse" -> {
                    // Each shape is filled first and then stroked with the same geometry, so the
                    // 5-wide stroke lies on top of the fill rather than under it.
                    V0.d_2.z0(
                        drawScope,
                        fillColor,
                        S6.d_2.e(shapeLeft, shapeTop),
                        a.a_2.l(shapeWidth, shapeHeight),
                        null,
                        120
                    )
                    V0.d_2.z0(
                        drawScope,
                        strokeColor,
                        S6.d_2.e(shapeLeft, shapeTop),
                        a.a_2.l(shapeWidth, shapeHeight),
                        V0.h(5.0f, 0.0f, 0, 0, null, 30),
                        104
                    )
                }
                "circle" -> {
                    // The radius comes from the width alone and is centred one radius below the
                    // top. The circle therefore touches all four sides of the box only when
                    // aspectRatio is 1; otherwise it can pass above or below shapeBottom.
                    val radius = shapeWidth / 2.0f
                    val centerY = shapeTop + radius
                    V0.d_2.W(
                        drawScope,
                        fillColor,
                        radius,
                        S6.d_2.e(shapeCenterX, centerY),
                        null,
                        120
                    )
                    V0.d_2.W(
                        drawScope,
                        strokeColor,
                        radius,
                        S6.d_2.e(shapeCenterX, centerY),
                        V0.h(5.0f, 0.0f, 0, 0, null, 30),
                        104
                    )
                }
                "sector" -> {
                    // The chord sits 55% of the way down the box. The round part spans from
                    // shapeTop to chordY, and the point of the sector is at the bottom centre.
                    val chordY = shapeTop + shapeHeight * 0.55f
                    val sagitta = chordY - shapeTop
                    val halfChord = shapeWidth / 2.0f
                    // Radius of the circle through both chord ends and the top of the shape
                    val radius = (sagitta * sagitta + halfChord * halfChord) / (2.0f * sagitta)
                    // The circle centre lies (radius − sagitta) below the chord, which puts the
                    // topmost point of the circle exactly at shapeTop. For example, sagitta 55 and
                    // half-chord 100 give radius (3025 + 10000) / 110 ≈ 118.4, so the centre sits
                    // about 63.4 below chordY.
                    val centerY = chordY + (radius - sagitta)
                    // This is the angle of each chord end above the horizontal through the centre:
                    // atan2(63.4, 100) ≈ 32.4° in the example above.
                    val angle = Math.toDegrees(atan2((radius - sagitta).toDouble(), halfChord.toDouble())).toFloat()
                    // The points fed to the path, in order, are the bottom centre, the left chord
                    // end, the arc over the top, and then the bottom centre again, which closes
                    // the outline into a pointed shape under a round cap.
                    val path = T0.E_2.g().apply {
                        d(shapeCenterX, shapeBottom)
                        c(shapeLeft, chordY)
                        if (b == null) {
                            b = RectF()
                        }
                        // The arc's bounding square, centred on the circle centre, is written into
                        // the path's RectF. That RectF is created the first time it is needed.
                        b!!.set(
                            shapeCenterX - radius,
                            centerY - radius,
                            shapeCenterX + radius,
                            centerY + radius
                        )
                        // The arc starts at −(180 − angle) and sweeps 180 − 2·angle. In the
                        // example it starts at −147.6°, which is exactly the left chord end, and
                        // sweeps 115.2° clockwise through the top to the right chord end at
                        // −32.4°. Because forceMoveTo is false, the arc joins the preceding left
                        // edge without a gap.
                        a.arcTo(b!!, -(180.0f - angle), 180.0f - angle * 2.0f, false)
                        c(shapeCenterX, shapeBottom)
                        b()
                    }
                    V0.d_2.h0(
                        drawScope,
                        path,
                        fillColor,
                        0.0f,
                        null,
                        60
                    )
                    V0.d_2.h0(
                        drawScope,
                        path,
                        strokeColor,
                        0.0f,
                        V0.h(5.0f, 0.0f, 0, 0, null, 30),
                        52
                    )
                }
                "arch" -> {
                    // When archHeight is missing, the rise falls back to a fifth of height, which
                    // gives the same ratio of 0.2. height is dereferenced in both cases, so this
                    // branch needs height to be non-null even when archHeight is set.
                    val resolvedArchHeight = archHeight ?: (height!! * 0.2)
                    val riseRatio = (resolvedArchHeight / height!!).toFloat()
                    // The clamp keeps the rise between 5% and 90% of the box height. The 5% lower
                    // limit keeps the 2·rise divisor in the radius formula positive, since the
                    // early return already guarantees that shapeHeight is positive.
                    val rise = riseRatio.coerceIn(minimumValue = 0.05f, maximumValue = 0.9f) * shapeHeight
                    val chordY = shapeTop + rise
                    val halfChord = shapeWidth / 2.0f
                    // Radius of the circle through both chord ends and the top of the shape
                    val radius = (rise * rise + halfChord * halfChord) / (2.0f * rise)
                    val centerY = chordY + (radius - rise)
                    val angle = Math.toDegrees(atan2((radius - rise).toDouble(), halfChord.toDouble())).toFloat()
                    val path = T0.E_2.g().apply {
                        // This follows the same arc construction as the sector, but with vertical
                        // sides. The outline goes from the bottom left corner up to the left chord
                        // end, over the arc, and down to the bottom right corner.
                        d(shapeLeft, shapeBottom)
                        c(shapeLeft, chordY)
                        if (b == null) {
                            b = RectF()
                        }
                        b!!.set(
                            shapeCenterX - radius,
                            centerY - radius,
                            shapeCenterX + radius,
                            centerY + radius
                        )
                        a.arcTo(b!!, -(180.0f - angle), 180.0f - angle * 2.0f, false)
                        c(shapeRight, shapeBottom)
                        b()
                    }
                    V0.d_2.h0(
                        drawScope,
                        path,
                        fillColor,
                        0.0f,
                        null,
                        60
                    )
                    V0.d_2.h0(
                        drawScope,
                        path,
                        strokeColor,
                        0.0f,
                        V0.h(5.0f, 0.0f, 0, 0, null, 30),
                        52
                    )

                    // The label appears only for an explicit positive archHeight. The 0.2 fallback
                    // shape is drawn without a value shown.
                    if (archHeight != null && archHeight > 0.0) {
                        drawContext.drawText(
                            "拱高 ${MeasureComposables.formatNumber(archHeight)}",
                            shapeCenterX,
                            shapeTop + drawScope.B(15f),
                            paint
                        )
                    }
                }
                "trapezoid" -> {
                    // A missing topWidth defaults to 70% of width. width is always dereferenced in
                    // this branch.
                    val resolvedTopWidth = topWidth ?: (width!! * 0.7)
                    val insetRatio = (resolvedTopWidth / width!!).toFloat()
                    // The inset is half of the width the top edge loses. For example, a topWidth
                    // of 700 and a width of 1000 give a ratio of 0.7, so with a shapeWidth of 300
                    // the inset is 0.3 × 300 / 2 = 45 on each side, leaving a top edge of 210. The
                    // clamp keeps the top edge between 15% and 95% of the base.
                    val inset = (1.0f - insetRatio.coerceIn(minimumValue = 0.15f, maximumValue = 0.95f)) * shapeWidth / 2.0f
                    val path = T0.E_2.g().apply {
                        d(shapeLeft, shapeBottom)
                        c(shapeLeft + inset, shapeTop)
                        c(shapeRight - inset, shapeTop)
                        c(shapeRight, shapeBottom)
                        b()
                    }
                    V0.d_2.h0(
                        drawScope,
                        path,
                        fillColor,
                        0.0f,
                        null,
                        60
                    )
                    V0.d_2.h0(
                        drawScope,
                        path,
                        strokeColor,
                        0.0f,
                        V0.h(5.0f, 0.0f, 0, 0, null, 30),
                        52
                    )

                    if (topWidth != null && topWidth > 0.0) {
                        drawContext.drawText(
                            "上宽 ${MeasureComposables.formatNumber(topWidth)}",
                            shapeCenterX,
                            shapeTop + drawScope.B(15f),
                            paint
                        )
                    }
                }
                "triangle" -> {
                    // apexOffset is measured from the centre of the base, so a missing value puts
                    // the apex in the middle.
                    val resolvedApexOffset = apexOffset ?: 0.0
                    val apexRatio = (resolvedApexOffset / width!!).toFloat() + 0.5f
                    // For example, an offset of 200 with a width of 1000 gives a ratio of 0.2 +
                    // 0.5 = 0.7, so the apex sits at shapeLeft + 0.7·shapeWidth. The clamp keeps
                    // the apex within the middle 90% of the base, so the triangle never
                    // degenerates into a right angle at an edge.
                    val apexX = shapeLeft + apexRatio.coerceIn(minimumValue = 0.05f, maximumValue = 0.95f) * shapeWidth
                    val path = T0.E_2.g().apply {
                        d(shapeLeft, shapeBottom)
                        c(apexX, shapeTop)
                        c(shapeRight, shapeBottom)
                        b()
                    }
                    V0.d_2.h0(
                        drawScope,
                        path,
                        fillColor,
                        0.0f,
                        null,
                        60
                    )
                    V0.d_2.h0(
                        drawScope,
                        path,
                        strokeColor,
                        0.0f,
                        V0.h(5.0f, 0.0f, 0, 0, null, 30),
                        52
                    )
                }
                "other" -> {
                    // This branch uses a plain filled box with a dashed 4-wide outline, using dash
                    // and gap lengths of 16 and 8. It differs from the no-labels outline in its
                    // dash lengths and in having a fill.
                    V0.d_2.i0(
                        drawScope,
                        fillColor,
                        S6.d_2.e(shapeLeft, shapeTop),
                        a.a_2.l(shapeWidth, shapeHeight),
                        0.0f,
                        null,
                        120
                    )
                    V0.d_2.i0(
                        drawScope,
                        strokeColor,
                        S6.d_2.e(shapeLeft, shapeTop),
                        a.a_2.l(shapeWidth, shapeHeight),
                        0.0f,
                        V0.h(4.0f, 0.0f, 0, 0, T0.C_2.b(floatArrayOf(16.0f, 8.0f)), 14),
                        104
                    )
                    // The text anchor is the box centre, so the text baseline, not the middle of
                    // the glyphs, sits on the centre line.
                    drawContext.drawText(
                        "异形",
                        shapeCenterX,
                        (shapeTop + shapeBottom) / 2.0f,
                        paint
                    )
                }
                else -> {
                    // Plain rectangle with centre cross guides
                    V0.d_2.i0(
                        drawScope,
                        fillColor,
                        S6.d_2.e(shapeLeft, shapeTop),
                        a.a_2.l(shapeWidth, shapeHeight),
                        0.0f,
                        null,
                        120
                    )
                    V0.d_2.i0(
                        drawScope,
                        strokeColor,
                        S6.d_2.e(shapeLeft, shapeTop),
                        a.a_2.l(shapeWidth, shapeHeight),
                        0.0f,
                        V0.h(5.0f, 0.0f, 0, 0, null, 30),
                        104
                    )
                    // These two guides cross at the box centre. Each one stops a fixed 4.0f short
                    // of the edges; that amount is not passed through drawScope.B as the paddings
                    // are.
                    V0.d_2.v0(
                        drawScope,
                        guideColor,
                        S6.d_2.e(shapeCenterX, shapeTop + 4.0f),
                        S6.d_2.e(shapeCenterX, shapeBottom - 4.0f),
                        2.5f,
                        0,
                        496
                    )
                    V0.d_2.v0(
                        drawScope,
                        guideColor,
                        S6.d_2.e(shapeLeft + 4.0f, shapeTop + shapeHeight / 2.0f),
                        S6.d_2.e(shapeRight - 4.0f, shapeTop + shapeHeight / 2.0f),
                        2.5f,
                        0,
                        496
                    )
                }
            }
        }

        // The width dimension line runs 10 above the top of the box. tickOffset is used both for
        // the width ticks and for the height ticks.
        val widthLineY = shapeTop - drawScope.B(10f)
        val tickOffset = drawScope.B(4f)

        // The extension lines at the left and right edges start 3 above the shape and run 3 past
        // the dimension line, so they cross the dimension line.
        V0.d_2.v0(
            drawScope,
            dimensionColor,
            S6.d_2.e(shapeLeft, shapeTop - drawScope.B(3f)),
            S6.d_2.e(shapeLeft, widthLineY - drawScope.B(3f)),
            1.5f,
            0,
            496
        )
        V0.d_2.v0(
            drawScope,
            dimensionColor,
            S6.d_2.e(shapeRight, shapeTop - drawScope.B(3f)),
            S6.d_2.e(shapeRight, widthLineY - drawScope.B(3f)),
            1.5f,
            0,
            496
        )
        V0.d_2.v0(
            drawScope,
            dimensionColor,
            S6.d_2.e(shapeLeft, widthLineY),
            S6.d_2.e(shapeRight, widthLineY),
            2.0f,
            0,
            496
        )
        // Each end mark is a 45° slash from (x − t, y − t) to (x + t, y + t) through an end of the
        // dimension line. The same pattern is used again for the height line.
        V0.d_2.v0(
            drawScope,
            dimensionColor,
            S6.d_2.e(shapeLeft - tickOffset, widthLineY - tickOffset),
            S6.d_2.e(shapeLeft + tickOffset, widthLineY + tickOffset),
            2.0f,
            0,
            496
        )
        V0.d_2.v0(
            drawScope,
            dimensionColor,
            S6.d_2.e(shapeRight - tickOffset, widthLineY - tickOffset),
            S6.d_2.e(shapeRight + tickOffset, widthLineY + tickOffset),
            2.0f,
            0,
            496
        )

        // In labelled mode, width is dereferenced for every shapeType, including the ones whose
        // branch never reads it.
        val widthText = if (showLabels) {
            "宽 " + MeasureComposables.formatNumber(width!!) + " mm"
        } else {
            "宽 ——"
        }

        // The label sits 5 above the dimension line, centred over the box.
        drawContext.drawText(
            widthText,
            shapeCenterX,
            widthLineY - drawScope.B(5f),
            paint
        )

        // This mirrors the width dimension on the left side of the box: the extension lines are
        // horizontal and the tick marks sit at the top and bottom ends.
        val heightLineX = shapeLeft - drawScope.B(10f)

        V0.d_2.v0(
            drawScope,
            dimensionColor,
            S6.d_2.e(shapeLeft - drawScope.B(3f), shapeTop),
            S6.d_2.e(heightLineX - drawScope.B(3f), shapeTop),
            1.5f,
            0,
            496
        )
        V0.d_2.v0(
            drawScope,
            dimensionColor,
            S6.d_2.e(shapeLeft - drawScope.B(3f), shapeBottom),
            S6.d_2.e(heightLineX - drawScope.B(3f), shapeBottom),
            1.5f,
            0,
            496
        )
        V0.d_2.v0(
            drawScope,
            dimensionColor,
            S6.d_2.e(heightLineX, shapeTop),
            S6.d_2.e(heightLineX, shapeBottom),
            2.0f,
            0,
            496
        )
        V0.d_2.v0(
            drawScope,
            dimensionColor,
            S6.d_2.e(heightLineX - tickOffset, shapeTop - tickOffset),
            S6.d_2.e(heightLineX + tickOffset, shapeTop + tickOffset),
            2.0f,
            0,
            496
        )
        V0.d_2.v0(
            drawScope,
            dimensionColor,
            S6.d_2.e(heightLineX - tickOffset, shapeBottom - tickOffset),
            S6.d_2.e(heightLineX + tickOffset, shapeBottom + tickOffset),
            2.0f,
            0,
            496
        )

        // As with the width label, height is dereferenced only in labelled mode. The placeholder
        // text needs no value.
        val heightText = if (showLabels) {
            "高 " + MeasureComposables.formatNumber(height!!) + " mm"
        } else {
            "高 ——"
        }

        // Height label is drawn rotated along the vertical dimension line
        drawContext.save()
        // The pivot is the same point that drawText uses, so the text turns in place to read from
        // bottom to top beside the line, instead of swinging away. The y coordinate moves down by
        // a third of the text size, measured before the rotation.
        drawContext.rotate(
            -90.0f,
            heightLineX - drawScope.B(12f),
            (shapeTop + shapeBottom) / 2.0f + paint.getTextSize() / 3.0f
        )
        drawContext.drawText(
            heightText,
            heightLineX - drawScope.B(12f),
            (shapeTop + shapeBottom) / 2.0f + paint.getTextSize() / 3.0f,
            paint
        )
        // Restoring undoes the rotation, so it does not leak into later drawing that happens on
        // the same canvas after this function returns.
        drawContext.restore()
    }
}
