/*
 * Converts a size into sizeState or builds a magnifier element, depending on kind. Kind 0 converts
 * both parts of a B1.g_2 with density.R, packs them through S6.l_2.d and stores the resulting
 * B1.k_2 in sizeState. Any other kind wraps the center function with Z5.y_2 and builds a
 * MagnifierElement whose size callback is a kind-0 instance sharing the same density and
 * sizeState.
 */
package app.ui.evlato

import android.os.Build
import androidx.compose.foundation.MagnifierElement
import androidx.compose.ui.platform.s0
import c0.j0_2
import c0.v0_2
import c0.x0_2
import c0.z0_2
import kotlin.jvm.internal.Lambda

class MagnifierSizeLambda(
    val density: B1.b_2,
    val sizeState: A0.f0_2,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        var dpSize: Long
        when (kind) {
            0 -> {
                dpSize = (p1 as B1.g_2).a
                val currentDensity = density
                val firstDp = B1.g_2.b(dpSize)
                val packedPx = S6.l_2.d(currentDensity.R(firstDp), currentDensity.R(B1.g_2.a(dpSize)))
                val k = B1.k_2(packedPx)
                sizeState.value = k
                return Unit
            }

            else -> {
                val center = p1 as Function0<*>
                val modifier = N0.m_2.b
                val sourceCenter = Z5.y_2(center, 5)
                val onSizeChanged = MagnifierSizeLambda(density, sizeState, 0)
                // If j0_2.a() is false, this throws UnsupportedOperationException instead of
                // returning a modifier.
                if (!j0_2.a()) {
                    throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
                }
                // SDK level 28 takes x0_2.a, and any other level takes z0_2.a.
                val v0: v0_2 = if (Build.VERSION.SDK_INT == 28) x0_2.a else z0_2.a
                val c = B1.g_2.c
                return if (j0_2.a()) MagnifierElement(
                    sourceCenter,
                    null,
                    onSizeChanged,
                    Float.NaN,
                    true,
                    c,
                    Float.NaN,
                    Float.NaN,
                    true,
                    v0
                )
                else s0.a(modifier, modifier)
            }
        }
    }
}
