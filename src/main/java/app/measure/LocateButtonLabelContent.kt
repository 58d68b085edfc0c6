package app.measure

import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import app.ui.community.g5_2
import app.ui.community.k3_2
import A0.G
import A0.T
import A0.Z
import A0.t
import s5.b
import t0.e

/**
 * 到场定位's label, LocateButtonContent's kind 0 moved unchanged (the merge stays out, see pom.xml): while locating a
 * small white indicator and 定位中…, else a location icon and 到场定位, or 重新定位 once the task's located_at is set.
 */
fun locateButtonLabel(locating: Boolean, payload: Any?, param2: Any?, param3: Any?) {
                val composer = param2 as A0.q_2
                val changed = (param3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val modifier = N0.m_2.b
                    // While locating, the indicator and its text replace the icon and label. Each
                    // path opens its own Z key and closes it with t(false).
                    if (locating) {
                        composer.Z(-1486574743)
                        val indicatorModifier = androidx.compose.foundation.layout.c_2.m(modifier, 16)
                        val white = T0.r_2.f
                        k3_2.a(indicatorModifier, white, 2, 0L, 0, composer, 438, 24)
                        g5_2.b(
                            "定位中…", null, white, s5.n_2.b(modifier, 8, composer, 14), null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                        )
                        composer.t(false)
                    } else {
                        composer.Z(-1486574461)
                        app.ui.community.Z1_2.a(
                            t0.h.e(), null, androidx.compose.foundation.layout.c_2.m(modifier, 16), 0L, composer,
                            432, 8
                        )
                        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, 8))
                        // A task that has a located_at shows the relocate label instead of the
                        // arrival label.
                        val label = if ((payload as MeasureTaskDetailDto).located_at != null) "重新定位" else "到场定位"
                        val fontSize = T3.u_2.K(14)
                        val white = T0.r_2.f
                        g5_2.b(
                            label, null, white, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3456, 0, 131058
                        )
                        composer.t(false)
                    }
                }
}

/** x0.k3_2.a (CircularProgressIndicator) as kind 0 calls it, with the stroke width as an Int. */
internal fun x0.k3_2.a(modifier: N0.p_2?, color: Any?, strokeWidth: Int, trackColor: Any?, strokeCap: Int, composer: A0.q_2, changed: Int, default: Int) =
    a(modifier, color, strokeWidth.toFloat(), trackColor, strokeCap, composer, changed, default)
