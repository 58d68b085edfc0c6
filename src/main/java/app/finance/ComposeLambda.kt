/*
 * Acts as a composable lambda whose body is chosen by kind, with value, flag and changedFlags as
 * the inputs each branch reads. The constructors only store these fields: the first two fix kind
 * at 4 and 2, and the last two take kind from the caller. Each branch casts value to the type it
 * expects, so a caller must pair each kind with a matching value.
 */
package app.finance

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.aftersale.ui.ColorTokens
import app.aftersale.ui.CountLabel
import app.order.tracking.NavigationLambda
import app.nav.surveyorBar
import app.theme.AppColors
import app.timeline.TimelineComponents
import com.brisatra.app.data.remote.api.TimelineDto
import app.ui.community.D1

/** 财务图包内 [@Composable] lambda 宿主（按 kind 分派） */
class ComposeLambda : @Composable () -> Unit {

    private val kind: Int
    private val changedFlags: Int
    private val flag: Boolean
    private val value: Any?

    @Composable
    override operator fun invoke() {
        // Kinds 0 to 6 have their own branch; every other kind falls to the D1 branch.
        when (kind) {
            0 -> android.support.v4.media.session.b_2.c(value as C3.G_2, flag)
            1 -> TimelineComponents.showTimelineItem(value as TimelineDto, flag)
            // With flag false, kind 2 renders nothing.
            // The surveyor's bar, moved to app/nav/SurveyorBarBody.kt.
            2 -> surveyorBar(changedFlags, value, flag)
            3 -> AppColors.Provide(flag, value as @Composable () -> Unit)
            // Kind 4 draws a text label with a count badge beside it; changedFlags is the count
            // and flag picks the badge color.
            4 -> {
                Row(verticalAlignment = N0.b_2.f0) {
                    val textSize = T3.u_2.K(15)
                    Text(
                        text = value as String,
                        modifier = androidx.compose.foundation.layout.a_2.m(
                            Modifier, 0.0f, 4, 1,
                        ),
                        fontSize = textSize,
                        fontWeight = u1.k_2.x,
                    )
                    // The spacer and badge appear only for a positive count, so a count of 0 shows
                    // the label alone.
                    if (changedFlags > 0) {
                        Spacer(
                            modifier = androidx.compose.foundation.layout.c_2.p(Modifier, 5),
                        )
                        val shape = n0.e_2.a()
                        Surface(
                            shape = shape,
                            color = if (flag) {
                                // With flag true the badge takes the color from T0.r_2.c;
                                // otherwise it uses the accent token, read as a packed color
                                // value.
                                T0.r_2.c(0.25f, T0.r_2.f)
                            } else {
                                Color(ColorTokens.colorAccent.toULong())
                            },
                        ) {
                            CountLabel(changedFlags, flag)
                        }
                    }
                }
            }
            // Kind 5 enables back handling only while flag is true, running the stored
            // NavigationLambda on back press.
            5 -> BackHandler(flag, value as NavigationLambda)
            6 -> o0.N_2.g(value as app.ui.evlato.E_2, flag)
            else -> (value as D1).a(flag)
        }
    }

    constructor(changedFlags: Int, value: String, flag: Boolean) {
        kind = 4
        this.changedFlags = changedFlags
        this.flag = flag
        this.value = value
    }

    constructor(changedFlags: Int, value: (Any?) -> Unit, flag: Boolean) {
        kind = 2
        this.changedFlags = changedFlags
        this.flag = flag
        this.value = value
    }

    /**
     * Kind is taken as given, so a kind without its own branch reaches the D1 branch.
     */
    constructor(value: Any?, flag: Boolean, changedFlags: Int, kind: Int) {
        this.kind = kind
        this.changedFlags = changedFlags
        this.flag = flag
        this.value = value
    }

    constructor(flag: Boolean, value: Function<*>, changedFlags: Int, kind: Int) {
        this.kind = kind
        this.changedFlags = changedFlags
        this.flag = flag
        this.value = value
    }
}
