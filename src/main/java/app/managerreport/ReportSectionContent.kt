/*
 * Holds one two-argument function object that can run one of six composable bodies, chosen by the
 * kind set in its constructor. Each constructor stores its arguments in the shared slots p0 to p4,
 * bl and mask, and invoke casts them back to the types that constructor took. Kinds 0, 2, 3, 4 and
 * 5 pass the slots, the composer and A0.s_2.b0(1 or mask) to another composable. Kind 1 builds its
 * UI inline: a full-width padded column with hint texts, then a button row or a single button
 * chosen by a status string.
 */
package app.managerreport

import A0.M0_2
import app.measure.HoleCallbackLambda
import app.measure.MeasureActionContents
import app.measure.MeasureComposables
import app.measure.MeasureTaskSubmitLambda
import app.order.ui.OrderDetailsKt
import app.routes.MediaPickerLauncher
import kotlin.jvm.internal.Lambda
import app.ui.community.E1_2
import app.ui.community.S2_2
import app.ui.community.g5_2
import app.ui.community.v1_2

/** Composable bodies of several screens; [kind] selects which one runs. */
class ReportSectionContent : Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke. Values 0 to 4 have their own branches, and 5 runs the else
     * branch.
     */
    val kind: Int
    val p0: Any?
    val p1: Any?
    val p2: Any?
    val p3: Any?
    val p4: Any?
    val bl: Boolean
    /**
     * For kinds 0 and 2 to 5 this is a flag word that invoke ORs with 1. For kind 1 it holds the
     * status count, which is shown as the number of items still missing.
     */
    val mask: Int

    /**
     * Kind 5 goes to the else branch, which passes the four I0.m_2 slots in order, then bl, then
     * measure from p4, to S2_2.c.
     */
    constructor(n7: I0.m_2, order: I0.m_2, n7default: I0.m_2, labCardReply: I0.m_2,
                flag: Boolean, measure: () -> Unit, flags: Int) : super(2) {
        this.kind = 5
        this.p0 = n7
        this.p1 = order
        this.p2 = n7default
        this.p3 = labCardReply
        this.bl = flag
        this.p4 = measure
        this.mask = flags
    }

    /**
     * The slot order differs from the parameter order: pickReason goes in p4 and litCallback in
     * p2. The kind 2 branch reads p4 before p2 so that mediaList gets them back in this parameter
     * order.
     */
    constructor(modifierChain: L0.q_2<Any?>, value: Boolean, shareToFollowup: MediaPickerLauncher,
                pickReason: (Any?) -> Unit, litCallback: () -> Unit,
                measureGranularity: HoleCallbackLambda, flags: Int) : super(2) {
        this.kind = 2
        this.p0 = modifierChain
        this.bl = value
        this.p1 = shareToFollowup
        this.p4 = pickReason
        this.p2 = litCallback
        this.p3 = measureGranularity
        this.mask = flags
    }

    /**
     * In kind 1, p0 is compared as the status string and p1 as the autosave time. p3 and p4 are
     * the left and right button actions, and p2 is the single-button action. Despite their
     * declared types, invoke calls p2 and p4 as () -> Unit.
     */
    constructor(type: String?, resultText: String?, status: Int, measured: Boolean,
                onSubmitTap: MeasureTaskSubmitLambda, commentBuilder: () -> Unit,
                commentContent: MeasureTaskSubmitLambda) : super(2) {
        this.kind = 1
        this.p0 = type
        this.p1 = resultText
        this.mask = status
        this.bl = measured
        this.p2 = onSubmitTap
        this.p3 = commentBuilder
        this.p4 = commentContent
    }

    /**
     * Kind 0 passes its four strings, the (String) -> Unit callback and measureSingle straight to
     * ReportContentKt.inputField.
     */
    constructor(type: String, objectiveLambda: String, value: String, defaultValue: String,
                measureInline: (String) -> Unit, measureSingle: Boolean, flags: Int) : super(2) {
        this.kind = 0
        this.p0 = type
        this.p1 = objectiveLambda
        this.p2 = value
        this.p3 = defaultValue
        this.p4 = measureInline
        this.bl = measureSingle
        this.mask = flags
    }

    /**
     * Kind 3 passes config, onBack, regionLambda, tapCount, title and colors in that order to
     * x0.k0_2.c.
     */
    constructor(config: o1.a_2, onBack: () -> Unit, regionLambda: N0.p_2,
                tapCount: Boolean, title: x0.i0_2, colors: f0.m_2, flags: Int) : super(2) {
        this.kind = 3
        this.p0 = config
        this.p1 = onBack
        this.p2 = regionLambda
        this.bl = tapCount
        this.p3 = title
        this.p4 = colors
        this.mask = flags
    }

    /**
     * Kind 4 calls a on the E1_2 stored in p0, passing the remaining slots in constructor order.
     */
    constructor(compose: E1_2, navigate1: Boolean, navigate2: () -> Unit, content: N0.p_2,
                prefix: c0.G0_2, composable3: I0.m_2, outflags: Int) : super(2) {
        this.kind = 4
        this.p0 = compose
        this.bl = navigate1
        this.p1 = navigate2
        this.p2 = content
        this.p3 = prefix
        this.p4 = composable3
        this.mask = outflags
    }

    override fun invoke(value: Any?, other: Any?): Any? {
        val flags = mask
        when (kind) {
            0 -> {
                val composer = value as A0.q_2
                // The flag word always has bit 1 set: mask 6 gives 7, and mask 7 stays 7.
                ReportContentKt.inputField(p0 as String, p1 as String, p2 as String, p3 as String, p4 as (String) -> Unit, bl, composer, A0.s_2.b0(1 or flags))
                return Unit
            }
            1 -> {
                val cc = value as A0.q_2
                // The second argument is read as an Int. When its bits masked by 0xb equal 2 (for
                // example 2 or 6, but not 3) and cc.G() is true, the body calls cc.T() and returns
                // without building the column.
                if (((other as Number).toInt() and 0xb) == 2 && cc.G()) {
                    cc.T()
                    return Unit
                }
                val mod = N0.m_2.b
                val columnModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.c_2.e(mod, 1.0f), 16f, 6)
                // Column holding the status hints and the action buttons
                cc.Z(-483455358)
                // The column policy combines g0.k_2.c with N0.b_2.h0. It, the locals and the key
                // hash are captured before the node branch so they can be written afterward.
                val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, cc)
                cc.Z(-1323940314)
                val columnKeyHash = cc.P
                val columnLocals = cc.p()
                val nodeFactory = i1.i_2.b
                val columnContent = g1.W_2.i(columnModifier)
                val hasApplier = cc.a is i1.o0_2
                // hasApplier is computed once and checked again for the row. When it is false,
                // A0.s_2.H() runs and a NullPointerException ends the composition.
                if (!hasApplier) {
                    A0.s_2.H()
                    throw NullPointerException()
                }
                cc.c0()
                // When cc.O is true the column node is created from nodeFactory; otherwise cc.o0()
                // runs instead.
                if (cc.O) {
                    cc.o(nodeFactory)
                } else {
                    cc.o0()
                }
                val setPolicy = i1.i_2.e
                A0.s_2.Y(cc, columnPolicy, setPolicy)
                val setLocals = i1.i_2.d
                A0.s_2.Y(cc, columnLocals, setLocals)
                val setKeyHash = i1.i_2.f
                // The key hash is written only when cc.O is true or cc.O() no longer equals the
                // captured columnKeyHash, so an unchanged column skips the write.
                if (cc.O || cc.O() != columnKeyHash) {
                    A0.m_2.i(columnKeyHash, cc, columnKeyHash, setKeyHash)
                }
                A0.m_2.j(0, columnContent, M0_2(cc), cc, 2058660585)
                cc.Z(-1812576328)
                val status = p0 as String?
                if (status == "进行中") {
                    // A non-null p1 puts the saved time inside the hint text, and a null p1 picks
                    // the fixed hint instead. Both texts use 11-unit size and
                    // MeasureComposables.primary.
                    val savedAt = p1 as String?
                    val t = if (savedAt != null) "✓ 草稿已自动保存（" + savedAt + "），没量完可直接退出，数据随时后补" else "量尺数据实时自动保存，没量完可直接退出，数据随时后补"
                    val size = T3.u_2.K(11)
                    val info = MeasureComposables.primary
                    g5_2.b(t,
                        androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.e(mod, 1.0f), 0.0f, 0.0f, 0.0f, 4f, 7),
                        info, size, null, null, null, 0L, null, A1.i_2(3),
                        0L, 0, false, 0, 0, null, null, cc, 3504, 0, 130544)
                }
                // Pairs with cc.Z(-1812576328) and runs whether or not the status matched. Each
                // following cc.Z is likewise paired with a cc.t(false) on every path.
                cc.t(false)
                cc.Z(-1812575843)
                // The warning needs both the first status and a count above zero. With mask 3 the
                // text embeds 3, and with mask 0 nothing is shown.
                if (status == "进行中" && flags > 0) {
                    val remainingText = "还差 " + flags + " 项才能提交，详见上方「提交进度」"
                    val warn = T3.u_2.K(11)
                    val warnColor = MeasureComposables.warning
                    g5_2.b(remainingText,
                        androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.e(mod, 1.0f), 0.0f, 0.0f, 0.0f, 4f, 7),
                        warnColor, warn, null, null, null, 0L, null, A1.i_2(3),
                        0L, 0, false, 0, 0, null, null, cc, 3504, 0, 130544)
                }
                cc.t(false)
                // The first status gets a two-button row. The two other listed statuses get one
                // full-width start button. Any other status, including null, emits no buttons but
                // still runs its cc.Z and cc.t pair.
                when (status) {
                    "进行中" -> {
                        cc.Z(-1812574822)
                        val rowModifier = androidx.compose.foundation.layout.c_2.e(mod, 1.0f)
                        cc.Z(693286680)
                        // The row is built the same way as the column, with g0.d0_2.a policy, and
                        // it reuses the column's nodeFactory and setters.
                        val rowPolicy = g0.d0_2.a(g0.k_2.a, N0.b_2.e0, cc)
                        cc.Z(-1323940314)
                        val rowKeyHash = cc.P
                        val rowLocals = cc.p()
                        val rowContent = g1.W_2.i(rowModifier)
                        if (!hasApplier) {
                            A0.s_2.H()
                            throw NullPointerException()
                        }
                        cc.c0()
                        if (cc.O) {
                            cc.o(nodeFactory)
                        } else {
                            cc.o0()
                        }
                        A0.s_2.Y(cc, rowPolicy, setPolicy)
                        A0.s_2.Y(cc, rowLocals, setLocals)
                        if (cc.O || cc.O() != rowKeyHash) {
                            A0.m_2.i(rowKeyHash, cc, rowKeyHash, setKeyHash)
                        }
                        A0.m_2.j(0, rowContent, M0_2(cc), cc, 2058660585)
                        val rowScope = g0.e0_2.a
                        // Both buttons are 44 high and share widths by weight 1.0 to 1.4. After
                        // the 10-unit spacer, the right button gets 1.4/2.4, about 58%, of the
                        // remaining width.
                        val buttonHeight = 44f
                        val leftModifier = androidx.compose.foundation.layout.c_2.g(rowScope.a(mod, 1.0f, true), buttonHeight)
                        val radius = MeasureComposables.buttonCornerRadius
                        val leftShape = n0.e_2.b(radius)
                        v1_2.o(p3 as () -> Unit, leftModifier, false, leftShape, null, null, null, null, null,
                            MeasureActionContents.secondaryButtonContent, cc, 805306368, 500)
                        D.i_2.i(cc, androidx.compose.foundation.layout.c_2.p(mod, 10f))
                        val rightModifier = androidx.compose.foundation.layout.c_2.g(rowScope.a(mod, 1.4f, true), buttonHeight)
                        val rightShape = n0.e_2.b(radius)
                        val c2 = app.ui.community.U_2.a(MeasureComposables.primary, 0L, 0L, 0L, cc, 14)
                        // The primary right button runs p4 and is disabled while bl is true. The
                        // left button above, which runs p3, has its enabled argument fixed to
                        // false.
                        v1_2.a(p4 as () -> Unit, rightModifier, !bl, rightShape, c2, null, null, null, null,
                            MeasureActionContents.primaryButtonContent, cc, 805306368, 480)
                        // Ends the row that was opened inside this branch, before the branch's own
                        // cc.t(false).
                        a0.c_2.v(cc, false, true, false, false)
                        cc.t(false)
                    }
                    "待量房", "待复尺" -> {
                        cc.Z(-1812575319)
                        val fill = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(mod, 1.0f), 44f)
                        val shape = n0.e_2.b(MeasureComposables.buttonCornerRadius)
                        val c2 = app.ui.community.U_2.a(MeasureComposables.accent, 0L, 0L, 0L, cc, 14)
                        // The single start button runs p2, uses the accent color and is disabled
                        // while bl is true.
                        v1_2.a(p2 as () -> Unit, fill, !bl, shape, c2, null, null, null, null,
                            MeasureActionContents.startButtonContent, cc, 805306416, 480)
                        cc.t(false)
                    }
                    else -> {
                        cc.Z(-1812573584)
                        cc.t(false)
                    }
                }
                // Ends the outer column on every status path, after the status branch has
                // returned.
                a0.c_2.v(cc, false, true, false, false)
                return Unit
            }
            2 -> {
                val composer = value as A0.q_2
                // Slots are read back in mediaList's parameter order, so p4 comes before p2 here.
                OrderDetailsKt.mediaList(p0 as L0.q_2<Any?>, bl, p1 as MediaPickerLauncher, p4 as (Any?) -> Unit, p2 as () -> Unit,
                    p3 as HoleCallbackLambda, composer, A0.s_2.b0(1 or flags))
                return Unit
            }
            3 -> {
                val composer = value as A0.q_2
                x0.k0_2.c(p0 as o1.a_2, p1 as () -> Unit, p2 as N0.p_2, bl, p3 as x0.i0_2, p4 as f0.m_2, composer, A0.s_2.b0(1 or flags))
                return Unit
            }
            4 -> {
                val composer = value as A0.q_2
                (p0 as E1_2).a(bl, p1 as () -> Unit, p2 as N0.p_2, p3 as c0.G0_2, p4 as I0.m_2, composer, A0.s_2.b0(1 or flags))
                return Unit
            }
            else -> {
                val composer = value as A0.q_2
                S2_2.c(p0 as I0.m_2, p1 as I0.m_2, p2 as I0.m_2, p3 as I0.m_2, bl, p4 as () -> Unit, composer, A0.s_2.b0(1 or flags))
                return Unit
            }
        }
    }
}
