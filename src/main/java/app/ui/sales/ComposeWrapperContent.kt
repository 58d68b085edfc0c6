/*
 * Draws one of two composable wrappers chosen by mode, and is passed around as a two-argument
 * lambda that always returns Unit. In mode 0, q4_2.a draws an AppColors.background container
 * around an OverlayContent. In mode 1, a value made from the view by g0_2.p.a is passed to
 * A0.s_2.a together with a ProvidedContent. Each secondary constructor fixes the mode, so the
 * casts in invoke always match the types that constructor stored.
 */
package app.ui.sales

import androidx.compose.ui.platform.M0_2
import app.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import app.ui.community.q4_2

/** 通用 Compose 壳：Surface 包装或提供 CompositionLocal 后再绘制内容。 */
class ComposeWrapperContent
private constructor(
    @JvmField val mode: Int,
    @JvmField val visible: Boolean,
    @JvmField val flag: Boolean,
    @JvmField val viewRef: Any,
    @JvmField val contentRef: Any,
    @JvmField val callbackRef: Any
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    // Sets mode 0, and the three A0.f0_2 values land in viewRef, contentRef and callbackRef in
    // that order, which is how invoke casts them back.
    constructor(
        visible: Boolean,
        flag: Boolean,
        content1: A0.f0_2,
        content2: A0.f0_2,
        onBack: A0.f0_2
    ) : this(0, visible, flag, content1, content2, onBack)

    // Sets mode 1 and reorders the arguments: immersive is stored in visible and the Boolean
    // content2 in flag, and mode 1 forwards both into ProvidedContent instead of using them to
    // decide whether to draw.
    constructor(
        view: M0_2,
        content1: N0.p_2,
        immersive: Boolean,
        onBack: app.ui.evlato.F_2,
        content2: Boolean
    ) : this(1, immersive, content2, view, content1, onBack)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (mode) {
            0 -> {
                val composer = composerArg as A0.q_2
                // Masking with 0xb keeps bits 0, 1 and 3, so a changed value of 2 or 6 gives 2 and
                // may skip, while 3 gives 3 and goes on to the drawing branch; mode 0 still draws
                // nothing when visible is false.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else if (visible) {
                    val background = AppColors.background
                    q4_2.a(
                        null, null, background, 0L, 3f, 0.0f, null,
                        I0.r_2.b(
                            composer,
                            -1161140509,
                            OverlayContent(
                                0,
                                viewRef as A0.f0_2,
                                contentRef as A0.f0_2,
                                callbackRef as A0.f0_2,
                                flag
                            )
                        ),
                        composer, 12607872, 107
                    )
                }
            }
            else -> {
                val composer = composerArg as A0.q_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Unlike mode 0, this branch has no visibility check and always emits the
                    // provided content when it is not skipped.
                    val provided = androidx.compose.ui.platform.g0_2.p.a(viewRef as M0_2)
                    A0.s_2.a(
                        provided,
                        I0.r_2.b(
                            composer,
                            -1338858912,
                            ProvidedContent(contentRef as N0.p_2, visible, callbackRef as app.ui.evlato.F_2, flag)
                        ),
                        composer,
                        56
                    )
                }
            }
        }
        return Unit
    }
}
