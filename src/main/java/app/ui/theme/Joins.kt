// Joins the made-up names of Material's progress indicator and default colours (copied into app.ui.theme) to Compose Material.
package app.ui.theme

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Material's lightColors under the name the default factory builds it by. */
fun ColorScheme(
    primary: Color, primaryVariant: Color, secondary: Color, secondaryVariant: Color, background: Color, surface: Color, error: Color,
    onPrimary: Color, onSecondary: Color, onBackground: Color, onSurface: Color, onError: Color,
) = androidx.compose.material.lightColors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError)

/** The value the default factory gives for its fourth local: Material's default typography. */
val IconScheme: Any by lazy { androidx.compose.material.Typography() }

/** The circular progress indicator's parts: the indicator, its easing, its diameter (dp) and the arc it draws. */
object CircularProgressKt {
    val circularEasing: Easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
    const val indicatorDiameter: Float = 40f

    fun circularProgressIndicator(modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int) {
        val cap = when (strokeCap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }
        val content: @Composable () -> Unit = { CircularProgressIndicator(modifier, Color(color.toULong()), strokeWidth.dp, Color(trackColor.toULong()), cap) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** An arc of the ring from [startAngle] over [sweep] degrees, inset by half the stroke. */
    fun drawIndicatorArc(scope: DrawScope, startAngle: Float, sweep: Float, color: Long, stroke: Stroke) = with(scope) {
        val diameterOffset = stroke.width / 2
        val arcDimen = size.width - 2 * diameterOffset
        drawArc(Color(color.toULong()), startAngle, sweep, false, Offset(diameterOffset, diameterOffset), Size(arcDimen, arcDimen), style = stroke)
    }
}

/** A keyframe's easing, set as the ring's spec sets it. */
class KeyframeEasing<T>(private val config: KeyframesSpec.KeyframesSpecConfig<T>, private val entity: KeyframesSpec.KeyframeEntity<T>) {
    var easing: Easing
        get() = throw UnsupportedOperationException()
        set(value) { with(config) { entity using value } }
}

/** value at timeStamp, as the ring's spec calls it. */
fun <T> KeyframesSpec.KeyframesSpecConfig<T>.at(value: T, timeStamp: Int) = KeyframeEasing(this, value at timeStamp)

/** The keyframes' length in milliseconds. */
var <T> KeyframesSpec.KeyframesSpecConfig<T>.duration: Int
    get() = durationMillis
    set(value) { durationMillis = value }
