/*
 * Dispatches a call taking a composer and an int to one of three bodies, chosen by kind. Kind 0
 * forwards the seven slots from second to eighth to the captured m_2's g method. Kind 1 builds a
 * screen through u3_2.b, with a top bar and a ScaffoldContentLambda content block. Any other kind
 * renders FieldGroupKt.fieldGroup from four text and callback pairs. The first constructor fixes
 * kind to 1, while the second stores any kind with raw slots, so its caller must place values
 * whose types match the casts of that kind's branch.
 */
package app.followup.ui

import A0.f0_2
import A0.q_2
import A0.s_2
import control.ScreenController
import inputs.FieldGroupKt
import kotlin.jvm.internal.Lambda
import screens.DetailModel
import screens.Palette
import screens.ScaffoldContentLambda
import screens.TopBarLambda
import app.ui.community.u3_2

/**
 * Several composable lambdas merged into one class; [kind] selects the body that [invoke] runs.
 * [flags] holds the changed flags of the captured call, or an extra int captured by the lambda.
 */
class ContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke: 0 and 1 have their own bodies, and every other value, such as 2
     * or 7, runs the fieldGroup branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val flags: Int
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?

    constructor(
        index: Int,
        firstState: f0_2?,
        secondState: f0_2?,
        thirdState: f0_2?,
        fourthState: f0_2?,
        fifthState: f0_2?,
        sixthState: f0_2?,
        controller: ScreenController?,
        model: DetailModel?,
    ) : super(2) {
        // The index is stored in flags, so for kind 1 flags carries a captured value instead of
        // changed bits, and invoke passes it on unchanged to ScaffoldContentLambda.
        kind = 1
        first = controller
        second = firstState
        third = model
        flags = index
        fourth = secondState
        fifth = thirdState
        sixth = fourthState
        seventh = fifthState
        eighth = sixthState
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        eighth: Any?,
        flags: Int,
        kind: Int,
    ) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.flags = flags
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                // Bit 0 is set on the result of s_2.b0 here, whereas the fieldGroup branch sets it
                // on flags before calling s_2.b0.
                val changed = s_2.b0(flags) or 1
                (first as m_2).g(second, third, fourth, fifth, sixth, seventh, eighth, composer, changed)
                return Unit
            }
            1 -> {
                val composer = p1 as q_2
                // The screen is built unless the incoming int masked with 0xb equals 2 and
                // composer.G() returns true, in which case only composer.T() runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val controller = first as ScreenController?
                    val topBar: m_2 = r_2.b(composer, 1133680164, TopBarLambda(controller, 1))
                    val background = Palette.background
                    val firstState = second as f0_2?
                    val secondState = fourth as f0_2?
                    val thirdState = fifth as f0_2?
                    val fourthState = sixth as f0_2?
                    val model = third as DetailModel?
                    val index = flags
                    val fifthState = seventh as f0_2?
                    val sixthState = eighth as f0_2?
                    u3_2.b(
                        null, topBar, null, null, null, 0, background, 0L, null,
                        r_2.b(
                            composer,
                            -102300743,
                            ScaffoldContentLambda(
                                index, firstState, secondState, thirdState, fourthState, fifthState, sixthState,
                                controller, model,
                            ),
                        ),
                        composer, 806879280, 445,
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as q_2
                (p2 as Number).toInt()
                val changed = s_2.b0(flags or 1)
                // The eight slots are passed in order as text and callback pairs, first with
                // second, third with fourth and so on, so a caller of the general constructor must
                // keep that pairing.
                val lastValue = seventh as String?
                val onLastChange = eighth as Function1<*, *>?
                FieldGroupKt.fieldGroup(
                    first as String?, second as Function1<*, *>?, third as String?, fourth as Function1<*, *>?,
                    fifth as String?, sixth as Function1<*, *>?, lastValue, onLastChange, composer, changed,
                )
                return Unit
            }
        }
    }
}
