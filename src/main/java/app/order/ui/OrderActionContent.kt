/*
 * Renders the label content of buttons and list items for order screens as one Kotlin Function3
 * shared by thirty preset instances, with the preset's `index` choosing which content to emit.
 * Every call casts its three arguments to a scope, a composer and an integer flag word, then
 * either only calls `composer.T()` or emits its content through `TextComposable.b`, sometimes
 * preceded by an icon drawn with `ActionButtonKt.a`. Branch 4 emits its own layout node around an
 * empty-list message. Branch 7 builds a phone icon once and stores it in the shared static
 * `ClipModifiers.c` for later reuse. Every call returns `Unit`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.order.ui

import app.storage.ComposeTypography
import app.ui.evlato.ClipModifiers
import app.ui.callanalysis.ComposeSpacer
import app.ui.community.ActionButtonKt
import app.ui.community.TextComposable
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import app.ui.fontstyle.Color2
import app.ui.helpers.IconVectors
import app.ui.helpers.ImageVectorBuilder
import app.aftersale.ui2.ComposeHelpersKt
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function3
import A0.G
import A0.O
import A0.P
import A0.T
import A0.Z
import A0.a
import A0.c0
import A0.o
import A0.o0
import A0.p
import app.aftersale.ui2.e
import app.ui.community.a
import app.ui.content.b
import app.ui.content.y
import app.ui.helpers.a
import app.ui.helpers.b
import app.ui.paths.B
import app.ui.paths.j
import app.ui.paths.l
import app.ui.paths.r

/**
 * `arity` goes to `Lambda`, and every preset passes 3, matching the three parameters of `invoke`.
 * `index` is a read-only `val`, so an instance always renders the same branch. Two instances with
 * the same index behave identically.
 */
class OrderActionContent(arity: Int, @JvmField val index: Int) : Lambda<Any>(arity), Function3<Any?, Any?, Any?, Any> {

    /**
     * Holds thirty shared presets with indexes 0 through 29, each index used once. Callers pass
     * these singletons instead of allocating a new lambda. Index 29 has no branch of its own and
     * is handled by `else`, as would be any index outside 0..28.
     */
    companion object {
        @JvmField val outlinedButton0 = OrderActionContent(3, 0)
        @JvmField val button1 = OrderActionContent(3, 1)
        @JvmField val outlinedButton2 = OrderActionContent(3, 2)
        @JvmField val textButton3 = OrderActionContent(3, 3)
        /**
         * Index 4 is the only branch that casts `p1` to `androidx.compose.foundation.lazy.a_2`
         * rather than `g0.e0_2`. Passing a scope of the other type throws a ClassCastException
         * before anything is emitted.
         */
        @JvmField val lazyEmptyItem4 = OrderActionContent(3, 4)
        @JvmField val outlinedButton5 = OrderActionContent(3, 5)
        @JvmField val textButton6 = OrderActionContent(3, 6)
        @JvmField val outlinedButton7 = OrderActionContent(3, 7)
        @JvmField val outlinedButton8 = OrderActionContent(3, 8)
        @JvmField val button9 = OrderActionContent(3, 9)
        @JvmField val button10 = OrderActionContent(3, 10)
        @JvmField val textButton11 = OrderActionContent(3, 11)
        @JvmField val textButton12 = OrderActionContent(3, 12)
        @JvmField val outlinedButton13 = OrderActionContent(3, 13)
        @JvmField val button14 = OrderActionContent(3, 14)
        @JvmField val textButton15 = OrderActionContent(3, 15)
        @JvmField val textButton16 = OrderActionContent(3, 16)
        @JvmField val button17 = OrderActionContent(3, 17)
        @JvmField val textButton18 = OrderActionContent(3, 18)
        @JvmField val textButton19 = OrderActionContent(3, 19)
        @JvmField val button20 = OrderActionContent(3, 20)
        @JvmField val button21 = OrderActionContent(3, 21)
        @JvmField val textButton22 = OrderActionContent(3, 22)
        @JvmField val textButton23 = OrderActionContent(3, 23)
        @JvmField val textButton24 = OrderActionContent(3, 24)
        @JvmField val textButton25 = OrderActionContent(3, 25)
        @JvmField val textButton26 = OrderActionContent(3, 26)
        @JvmField val textButton27 = OrderActionContent(3, 27)
        @JvmField val textButton28 = OrderActionContent(3, 28)
        /**
         * Index 29 is handled by the `else` branch at the end of `invoke`.
         */
        @JvmField val textButton29 = OrderActionContent(3, 29)
    }

    /**
     * The `when` dispatches on `index`. Each branch repeats the same three casts, so a wrong
     * argument type throws at the cast, and a null `p3` throws at `as Number`. Only the content
     * emitted differs between branches.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Read once per call, before the dispatch. Branches 2, 4, 7 and 20 build size, padding or
        // spacing arguments from it.
        val baseModifier = ModifierCompanion.b
        when (index) {
            0 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                // skip recomposition when nothing changed
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Plain label "重置" (reset). Every styling argument stays at null, 0L, 0 or
                    // false, and only the text and the composer are set. Branches 1, 3, 12, 16,
                    // 17, 19, 21, 24, 26, 28 and `else` use this exact argument list with a
                    // different string.
                    TextComposable.b("重置", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            1 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                // Worked gate, shared by every branch. Flags 16 gives 16 and 0x51 = 16, so
                // `composer.G()` is consulted, and if it returns true only `composer.T()` runs.
                // Flags 17 gives 17 and flags 0 gives 0, so the content is emitted without calling
                // `G()`.
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            2 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Icon from `ComposeTypography.B()`, with a modifier built from `baseModifier`
                    // and 16. Branch 20 opens with the identical call.
                    ActionButtonKt.a(ComposeTypography.B(), null, androidx.compose.foundation.layout.c_2.m(baseModifier, 16), 0L, composer, 432, 8)
                    // Places `ComposeSpacer.i` with a value 4 derived from `baseModifier` between
                    // the icon and the text. Branch 20 has no such spacer and instead passes
                    // `K_2.A(baseModifier, 4, composer, 13)` as the text's fourth argument.
                    ComposeSpacer.i(composer, androidx.compose.foundation.layout.c_2.p(baseModifier, 4))
                    TextComposable.b("添加纱窗", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            3 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // "取消" (cancel) is also emitted by branches 16, 19, 24, 26 and 28 with
                    // identical arguments. Callers tell them apart only by which preset instance
                    // they pass.
                    TextComposable.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            4 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // inline box layout around the empty-list hint
                    val modifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), 32)
                    // Alignment for the box is taken from `AlignmentCompanion.y`. It feeds the
                    // measure policy built two calls later.
                    val alignment = AlignmentCompanion.y
                    // From here to the closing `a0.c_2.v` after the label, the branch drives the
                    // composer step by step in a fixed sequence. The literal keys and the order of
                    // calls are kept exactly as written, because each call acts on the composer
                    // state left by the one before.
                    composer.Z(733328855)
                    // The measure policy is built from the alignment with `false` and the
                    // composer. It is handed back to the composer below, paired with `i1.i_2.e`.
                    val measurePolicy = g0.q_2.c(alignment, false, composer)
                    composer.Z(-1323940314)
                    // Captured before the node is set up. It is compared against `composer.O()`
                    // afterwards to decide whether `A0.m_2.i` runs.
                    val compoundKey = composer.P
                    val localMap = composer.p()
                    val factory = i1.i_2.b
                    // `content` is derived from the padded, width-filled modifier. It is passed to
                    // `A0.m_2.j` together with a wrapper around the composer.
                    val content = g1.W_2.i(modifier)
                    // When the composer's `a` is not an `i1.o0_2`, `A0.s_2.H()` is called first.
                    // The code shown then continues into the same steps either way.
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    // `composer.O` chooses the path: true passes `factory` to `composer.o`, and
                    // false calls `composer.o0()` with no factory. The same flag also forces the
                    // key update below.
                    if (composer.O) {
                        composer.o(factory)
                    } else {
                        composer.o0()
                    }
                    // Each `Y` call pairs a value with an `i1.i_2` field: the measure policy with
                    // `e`, and the local map read from `composer.p()` with `d`.
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setKeyHash = i1.i_2.f
                    // Example: if `O` is false and `composer.O()` still equals the captured key,
                    // `A0.m_2.i` is skipped. If `O` is true, or the key changed, it runs with
                    // `setKeyHash`.
                    if (composer.O || composer.O() != compoundKey) {
                        A0.m_2.i(compoundKey, composer, compoundKey, setKeyHash)
                    }
                    A0.m_2.j(0, content, A0.M0_2(composer), composer, 2058660585)
                    // "暂无客户" (no customers) passes `T0.r_2.d` as the third argument. For that
                    // reason its int arguments are 390 and 131066 rather than the plain label's 6
                    // and 131070.
                    TextComposable.b("暂无客户", null, T0.r_2.d, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                    // Ends the sequence opened for the box. Nothing for this branch is emitted
                    // after it.
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            5 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // Passes a fourth argument from `ComposeTypography.K(16)` with int arguments
                    // 3078 and 131062. Branches 6, 13, 14 and 22 share this shape with 12, 13, 13
                    // and 12.
                    TextComposable.b("保存草稿", null, 0L, ComposeTypography.K(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
            }
            6 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("查看详情", null, 0L, ComposeTypography.K(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
            }
            7 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // `ClipModifiers.c` is a static shared by every instance and every call. The
                    // first call that finds it null builds the icon and stores it, and all later
                    // calls reuse that object without rebuilding.
                    var icon = ClipModifiers.c
                    if (icon != null) {
                        // cached
                    } else {
                        // Named "Filled.Call", with four 24.0f size values. The path coordinates
                        // below stay within that 24-unit box, from 3.0 to 21.0.
                        val builder = ImageVectorBuilder("Filled.Call", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val list = IconVectors.a
                        // Solid fill from `T0.r_2.b`. It is attached to the single path when the
                        // path is added to the builder.
                        val fill = T0.L_2(T0.r_2.b)
                        // The path starts at (20.01, 15.38). Each following call appends to it in
                        // order, ending with `j()`, so reordering any call changes the outline.
                        val path = ComposeHelpersKt.e(20.01f, 15.38f)
                        path.m(-1.23f, 0.0f, -2.42f, -0.2f, -3.53f, -0.56f)
                        path.m(-0.35f, -0.12f, -0.74f, -0.03f, -1.01f, 0.24f)
                        path.u(-1.57f, 1.97f)
                        path.m(-2.83f, -1.35f, -5.48f, -3.9f, -6.89f, -6.83f)
                        path.u(1.95f, -1.66f)
                        path.m(0.27f, -0.28f, 0.35f, -0.67f, 0.24f, -1.02f)
                        path.m(-0.37f, -1.11f, -0.56f, -2.3f, -0.56f, -3.53f)
                        path.m(0.0f, -0.54f, -0.45f, -0.99f, -0.99f, -0.99f)
                        path.r(4.19f)
                        path.l(3.65f, 3.0f, 3.0f, 3.24f, 3.0f, 3.99f)
                        path.l(3.0f, 13.28f, 10.73f, 21.0f, 20.01f, 21.0f)
                        path.m(0.71f, 0.0f, 0.99f, -0.63f, 0.99f, -1.18f)
                        path.B(-3.45f)
                        path.m(0.0f, -0.54f, -0.45f, -0.99f, -0.99f, -0.99f)
                        path.j()
                        // Adds the finished path data `path.c` with the fill. `builder.b()` then
                        // produces the icon that is cached.
                        ImageVectorBuilder.a(builder, path.c, 0, fill)
                        icon = builder.b()
                        ClipModifiers.c = icon
                    }
                    // Uses the same icon call shape as branches 2 and 20, with the cached or newly
                    // built phone icon.
                    ActionButtonKt.a(icon, null, androidx.compose.foundation.layout.c_2.m(baseModifier, 16), 0L, composer, 432, 8)
                    // "联系客户" (contact customer). The text's fourth argument comes from
                    // `K_2.A(baseModifier, 4, composer, 13)`, as in branch 20.
                    TextComposable.b("联系客户", null, 0L, kotlin.collections.K_2.A(baseModifier, 4, composer, 13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
            }
            8 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // "取消订单" (cancel order) passes `ComposeTypography.K(13)` and `Color2.x` with
                    // int arguments 199686 and 131030. Branches 9 and 10 differ only in text.
                    TextComposable.b("取消订单", null, 0L, ComposeTypography.K(13), null, Color2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                }
            }
            9 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("补签合同", null, 0L, ComposeTypography.K(13), null, Color2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                }
            }
            10 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("合同变更", null, 0L, ComposeTypography.K(13), null, Color2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                }
            }
            11 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // `Color2.x` without a size argument, with int arguments 196614 and 131038.
                    // Branches 15, 18, 23, 25 and 27 repeat this with their own text.
                    TextComposable.b("确认取消", null, 0L, 0L, null, Color2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)
                }
            }
            12 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("再想想", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            13 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("退回量房师", null, 0L, ComposeTypography.K(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
            }
            14 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // "确认转财务审核" (confirm transfer to finance review) uses the sized shape of
                    // branch 5, with 13.
                    TextComposable.b("确认转财务审核", null, 0L, ComposeTypography.K(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
            }
            15 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("提交签约", null, 0L, 0L, null, Color2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)
                }
            }
            16 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            17 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("重新加载", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            18 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("保存并重新提交", null, 0L, 0L, null, Color2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)
                }
            }
            19 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            20 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    ActionButtonKt.a(ComposeTypography.B(), null, androidx.compose.foundation.layout.c_2.m(baseModifier, 16), 0L, composer, 432, 8)
                    // "上传客户反馈截图" (upload customer feedback screenshot). It follows the icon from
                    // `ComposeTypography.B()` directly, with no spacer between them.
                    TextComposable.b("上传客户反馈截图", null, 0L, kotlin.collections.K_2.A(baseModifier, 4, composer, 13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
            }
            21 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("返回", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            22 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("重新上传", null, 0L, ComposeTypography.K(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
            }
            23 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("提交反馈", null, 0L, 0L, null, Color2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)
                }
            }
            24 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            25 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("提交变更", null, 0L, 0L, null, Color2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)
                }
            }
            26 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            27 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // "确认退回" (confirm return) shares the colored shape of branch 11.
                    TextComposable.b("确认退回", null, 0L, 0L, null, Color2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)
                }
            }
            28 -> {
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
            else -> {
                // Reached by index 29, the last companion preset, and by any index above 28 or
                // below 0. It emits "关闭" (close) as a plain label.
                val scope = p1 as g0.e0_2
                val composer = p2 as A0.q_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    TextComposable.b("关闭", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
            }
        }
        // Returned by every branch, including the path that only calls `composer.T()`. Callers get
        // no value from the content itself.
        return Unit
    }
}
