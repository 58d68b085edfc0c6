/*
 * Renders one text label through g5_2.b inside a composition. The kind fixed at construction picks
 * a set of arguments, while text and textColor supply the content and color. invoke receives the
 * Composer as p0 and an integer of change flags as p1. Each branch then either calls g5_2.b or
 * tells the composer to skip the current group. Only kinds 8 and 12 alter the text before passing
 * it on; every other kind passes text unchanged. Kinds outside 0 to 17 share one fallback branch.
 */
package app.ui.sales

import A1.i_2
import T3.u_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import u1.k_2
import app.ui.community.g5_2

// Each kind renders the label with its own size, weight and padding; skipped when nothing changed.
class LabelText(@JvmField val kind: Int, @JvmField val textColor: Long, @JvmField val text: String?) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * Every branch casts p0 to Composer and p1 to Number before anything is drawn, so arguments of
     * any other type throw at those casts.
     */
    override fun invoke(p0: Any?, p1: Any?) {
        // Every branch builds its modifier from this plain Modifier companion, so no modifier from
        // the caller ever reaches g5_2.b.
        val modifier = Modifier
        when (kind) {
            0 -> {
                val composer = p0 as Composer
                // Worked example of the test: p1 = 2 masks to 2, so the body is skipped only if
                // composer.skipping is also true. p1 = 3 masks to 3 and always renders, as does
                // any p1 while the composer is not skipping.
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kind 0 is the only branch that passes k_2.y; kinds 6 and 7 pass k_2.z, and
                    // all others pass k_2.x.
                    g5_2.b(
                        text, a_2.l(modifier, 6, 1), textColor, u_2.K(11), null, k_2.y, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    // When drawing is skipped, the composer must still be moved to the end of the
                    // current group; every branch ends in either this call or the g5_2.b call.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kind 1 differs from kind 0 only in passing 2 rather than 1 to a_2.l and in
                    // using k_2.x instead of k_2.y.
                    g5_2.b(
                        text, a_2.l(modifier, 6, 2), textColor, u_2.K(11), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kind 2 is the only branch that calls a_2.l with 8 and 1.
                    g5_2.b(
                        text, a_2.l(modifier, 8, 1), textColor, u_2.K(10), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kind 3 matches kind 4 except that it uses u_2.K(11) in place of u_2.K(10).
                    g5_2.b(
                        text, a_2.l(modifier, 8, 2), textColor, u_2.K(11), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kinds 4, 11 and 14 and the else branch pass identical arguments, so for the
                    // same text and color they draw alike.
                    g5_2.b(
                        text, a_2.l(modifier, 8, 2), textColor, u_2.K(10), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kind 5 shares a_2.l(modifier, 6, 1) with kind 0 but uses u_2.K(10) and
                    // k_2.x; kind 12 passes these same arguments around its prefixed label.
                    g5_2.b(
                        text, a_2.l(modifier, 6, 1), textColor, u_2.K(10), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kinds 6 and 7 alone use a_2.m, u_2.K(15), k_2.z and i_2(3), and they pass
                    // 130512 instead of 131024 as the last argument.
                    g5_2.b(
                        text, a_2.m(modifier, 0.0f, 18, 1), textColor, u_2.K(15), null, k_2.z, null, 0L, null, i_2(3),
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130512
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kind 7 repeats kind 6 argument for argument.
                    g5_2.b(
                        text, a_2.m(modifier, 0.0f, 18, 1), textColor, u_2.K(15), null, k_2.z, null, 0L, null, i_2(3),
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 130512
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kind 8 is the only branch that substitutes a fixed string when text is null;
                    // apart from that, its arguments equal kind 9's.
                    val label = text ?: "\u672a\u77e5"
                    val modifier2 = a_2.l(modifier, 8, 3)
                    val weight = k_2.x
                    g5_2.b(
                        label, modifier2, textColor, u_2.K(12), null, weight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Unlike kind 8, this branch passes a null text straight to g5_2.b.
                    g5_2.b(
                        text, a_2.l(modifier, 8, 3), textColor, u_2.K(12), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kind 10 is the only branch that calls a_2.l with 10 and 3.
                    g5_2.b(
                        text, a_2.l(modifier, 10, 3), textColor, u_2.K(11), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Same arguments as kind 4.
                    g5_2.b(
                        text, a_2.l(modifier, 8, 2), textColor, u_2.K(10), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Built with a template, the label is never null. A text of "A" yields the
                    // fixed prefix, a space and then A, while a null text is inserted as null.
                    val label = "\u610f\u5411 $text"
                    val modifier2 = a_2.l(modifier, 6, 1)
                    val weight = k_2.x
                    g5_2.b(
                        label, modifier2, textColor, u_2.K(10), null, weight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kind 13 alone uses a_2.k with a single number instead of a_2.l or a_2.m,
                    // together with u_2.K(13).
                    val modifier2 = a_2.k(modifier, 12)
                    val weight = k_2.x
                    g5_2.b(
                        text, modifier2, textColor, u_2.K(13), null, weight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Same arguments as kind 4.
                    g5_2.b(
                        text, a_2.l(modifier, 8, 2), textColor, u_2.K(10), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Kinds 15, 16 and 17 pass the same arguments as one another.
                    g5_2.b(
                        text, a_2.l(modifier, 6, 2), textColor, u_2.K(10), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    g5_2.b(
                        text, a_2.l(modifier, 6, 2), textColor, u_2.K(10), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    g5_2.b(
                        text, a_2.l(modifier, 6, 2), textColor, u_2.K(10), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 11) != 2 || !composer.skipping) {
                    // Any kind outside 0 to 17, negative values included, lands here and draws
                    // like kind 4.
                    g5_2.b(
                        text, a_2.l(modifier, 8, 2), textColor, u_2.K(10), null, k_2.x, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
