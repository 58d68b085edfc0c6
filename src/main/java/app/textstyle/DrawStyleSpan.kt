/*
 * Lets a Compose DrawStyle drive the Android paint used for a stretch of text. Each time the span
 * updates the paint, Fill switches it to fill mode, while Stroke switches it to stroke mode and
 * copies the width, miter limit, join, cap and path effect onto it. A null paint is ignored.
 */
package app.textstyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        paint?.let {
            when (drawStyle) {
                Fill -> {
                    it.style = Paint.Style.FILL
                }

                is Stroke -> {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = drawStyle.width
                    it.strokeMiter = drawStyle.miter

                    // A join that none of the three checks matches falls back to MITER.
                    when {
                        drawStyle.join == StrokeJoin.Miter -> it.strokeJoin = Paint.Join.MITER
                        drawStyle.join == StrokeJoin.Round -> it.strokeJoin = Paint.Join.ROUND
                        drawStyle.join == StrokeJoin.Bevel -> it.strokeJoin = Paint.Join.BEVEL
                        else -> it.strokeJoin = Paint.Join.MITER
                    }

                    when {
                        // Likewise, a cap that none of the checks matches falls back to BUTT.
                        drawStyle.cap == StrokeCap.Butt -> it.strokeCap = Paint.Cap.BUTT
                        drawStyle.cap == StrokeCap.Round -> it.strokeCap = Paint.Cap.ROUND
                        drawStyle.cap == StrokeCap.Square -> it.strokeCap = Paint.Cap.SQUARE
                        else -> it.strokeCap = Paint.Cap.BUTT
                    }

                    // A null path effect clears any effect still set on the paint from earlier
                    // drawing.
                    it.pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}
