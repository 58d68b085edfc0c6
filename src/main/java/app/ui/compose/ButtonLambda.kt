/*
 * Supplies two shared composable bodies that take a scope, a composer and a changed-flags Int.
 * Kind 0 draws a backspace action button, and any other kind draws a dial icon, a spacer and a
 * label. Both bodies take an early path, calling composer.T() and emitting nothing, when the
 * masked flags match and composer.G() returns true. The backspace vector is built on first use and
 * stored in KpiActions.backspace, so later calls reuse it.
 */
package app.ui.compose

import A0.q_2
import T0.L_2
import T0.r_2
import androidx.compose.foundation.layout.c_2
import A0.G
import A0.T
import app.kpi.KpiActions
import app.ui.callanalysis.ThemeIconsC
import app.ui.community.ActionButton
import app.ui.community.Text
import app.ui.content.ModifierCompanion
import app.ui.layout.ComposeSpacer
import app.ui.paths.endPath
import app.ui.paths.pathMoveLineTo
import app.ui.paths.pathMoveTo
import app.ui.text.Color2
import app.ui.vector.IconPainter
import app.ui.vector.IconVectors
import app.ui.vector.ImageVectorBuilder
import g0.e0_2
import kotlin.jvm.internal.Lambda

class ButtonLambda(arity: Int, @JvmField val kind: Int) : Lambda<Unit>(arity), Function3<e0_2, q_2, Int, Unit> {
    companion object {
        @JvmField
        val outlined = ButtonLambda(3, 0)

        @JvmField
        val filled = ButtonLambda(3, 1)
    }

    override fun invoke(scope: e0_2, composer: q_2, changed: Int) {
        when (kind) {
            0 -> backspaceContent(scope, composer, changed)
            else -> dialContent(scope, composer, changed)
        }
    }

    private fun backspaceContent(scope: e0_2, composer: q_2, changed: Int) {
        // Only a masked result of exactly 16, together with composer.G() returning true, takes the
        // early path. For example, changed 0x11 masks to 0x11, not 16, so the button is emitted.
        if ((changed and 0x51) == 16 && composer.G()) {
            composer.T()
            return
        }
        ActionButton(backspace(), null, c_2.m(ModifierCompanion, 18), 0L, composer, 432, 8)
    }

    private fun dialContent(scope: e0_2, composer: q_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.G()) {
            composer.T()
            return
        }
        val icon = ThemeIconsC.dialIcon()
        // The icon and the label share this tint, so changing it recolors both.
        val tint = r_2.f
        ActionButton(icon, null, null, tint, composer, 3120, 4)
        ComposeSpacer.spacer(composer, c_2.p(ModifierCompanion, 6))
        Text("拨打", null, tint, 0L, null, Color2.emphasis, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034)
    }

    // Filled.Backspace icon, built once and cached.
    private fun backspace(): IconPainter {
        var icon = KpiActions.backspace
        if (icon != null) {
            return icon
        }
        val builder = ImageVectorBuilder("Filled.Backspace", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val emptyPath = IconVectors.emptyPath
        val fill = L_2(r_2.b)
        // All coordinates lie in the 24 by 24 viewport given to the builder, starting from the
        // point (22,3).
        val path = pathMoveTo(22.0f, 3.0f, 7.0f, 3.0f)
        path.m(-0.69f, 0.0f, -1.23f, 0.35f, -1.59f, 0.88f)
        path.t(0.0f, 12.0f)
        path.u(5.41f, 8.11f)
        path.m(0.36f, 0.53f, 0.9f, 0.89f, 1.59f, 0.89f)
        path.s(15.0f)
        path.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.t(24.0f, 5.0f)
        path.m(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        // From here the point pairs (19,15.59), (17.59,17), (14,13.41) and onward lie inside the
        // first outline and end back at (19,15.59).
        pathMoveLineTo(path, 19.0f, 15.59f, 17.59f, 17.0f)
        path.t(14.0f, 13.41f)
        path.t(10.41f, 17.0f)
        path.t(9.0f, 15.59f)
        path.t(12.59f, 12.0f)
        path.t(9.0f, 8.41f)
        path.t(10.41f, 7.0f)
        path.t(14.0f, 10.59f)
        path.t(17.59f, 7.0f)
        path.t(19.0f, 8.41f)
        endPath(path, 15.41f, 12.0f, 19.0f, 15.59f)
        ImageVectorBuilder.addPath(builder, path.c, 0, fill)
        icon = builder.build()
        KpiActions.backspace = icon
        return icon
    }
}
