// Joins the R8 names c0.m_2 (EdgeEffectCompat's API 31 calls) and c0.U_2 (the plain EdgeEffect) to android.widget.EdgeEffect.
package c0

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect

typealias U_2 = EdgeEffect

class m_2 {
    /** EdgeEffect(context, attrs) */
    fun a(context: Context, attrs: AttributeSet?): EdgeEffect = EdgeEffect(context, attrs)

    /** EdgeEffect.getDistance() */
    fun b(effect: EdgeEffect): Float = effect.distance

    /** EdgeEffect.onPullDistance(deltaDistance, displacement) */
    fun c(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float = effect.onPullDistance(deltaDistance, displacement)

    companion object {
        @JvmField val a = m_2()
    }
}
