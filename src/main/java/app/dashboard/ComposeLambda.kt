/*
 * Packs up to three arguments, an enabled flag, an int and a branch number into one two-argument
 * function object. On invoke it dispatches on branch to one of twelve bodies. The secondary
 * constructors reorder their parameters into the primary slots and fix the branch, so the slot
 * each value lands in must match the casts in the branch it selects. Eleven branches cast the
 * slots and forward them, with the first invoke argument and A0.s_2.b0(changedBits or 1), to a
 * composable in another file. Branch 3 instead builds a label row with a count badge inline and
 * reads changedBits as the count.
 */
package app.dashboard

import A0.B0_2
import A0.M0_2
import app.customer.form.CustomerComponents
import app.dashboard2.DashboardComponents
import app.dashboard2.DashboardViewModel
import app.finance.AuditPalette
import app.finance.FinanceHomeViewModel
import app.finance.FinanceViewModel3
import g0.d0_2
import g1.W_2
import i1.o0_2
import kotlin.jvm.internal.Lambda
import app.measure.MeasureComposables
import measure.Remark
import app.nav.NavRouteHandler
import app.nav.NavigationController
import app.order.ui.OrderDetailsKt
import app.ui.sales.NavRouteAction
import app.ui.community.g5_2
import app.ui.community.i0_2
import app.ui.community.k0_2
import app.ui.community.s1_2
import app.ui.community.v1_2

/**
 * Composable lambda shared by several screens; [branch] selects which body runs.
 */
class ComposeLambda(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val thirdArg: Any?,
    @JvmField val changedBits: Int,
    @JvmField val branch: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Takes enabled second and stores it in the same primary slots as the main constructor, so
     * callers that pass the flag before the second value reach the same branch bodies. No branch
     * is fixed here; the caller supplies it.
     */
    constructor(
        firstArg: Any?,
        enabled: Boolean,
        secondArg: Any?,
        thirdArg: Any?,
        changedBits: Int,
        branch: Int,
    ) : this(firstArg, secondArg, enabled, thirdArg, changedBits, branch)

    /**
     * Fixes branch 11, which no when case names, so invoke reaches the else body. There, title,
     * subtitle and icon are read back from firstArg, secondArg and thirdArg for CopyRow.
     */
    constructor(
        title: String,
        subtitle: String,
        icon: X0.e_2,
        enabled: Boolean,
        changedBits: Int,
    ) : this(title, subtitle, enabled, icon, changedBits, 11)

    /**
     * Fixes branch 8: state lands in firstArg, modifier in secondArg and style in thirdArg, which
     * is the order the branch 8 casts read them back.
     */
    constructor(
        enabled: Boolean,
        state: o1.a_2,
        modifier: N0.p_2,
        style: i0_2,
        changedBits: Int,
    ) : this(state, modifier, enabled, style, changedBits, 8)

    /**
     * Fixes branch 10, storing modifier, content and onChange in firstArg, secondArg and thirdArg.
     * Branch 10 passes them on as onChange, modifier, content, so the storage order and the call
     * order differ, and both must change together.
     */
    constructor(
        enabled: Boolean,
        onChange: Function1<*, *>,
        modifier: N0.p_2,
        content: I0.m_2,
        changedBits: Int,
    ) : this(modifier, content, enabled, onChange, changedBits, 10)

    /**
     * composerArg must be an A0.q_2 in every branch. A slot holding another type, or a null where
     * a non-null type is cast, throws before any call is made. changedArg is read only by branch
     * 3.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (branch) {
            0 -> {
                val composer = composerArg as A0.q_2
                // changedBits or 1 sets the lowest bit, so 4 becomes 5 and 0 becomes 1 before
                // A0.s_2.b0 sees it. The same value is built in every forwarding branch.
                val changedFlags = A0.s_2.b0(changedBits or 1)
                // secondArg is cast as Int?, so a null value is accepted here, while the list and
                // the function slots must not be null.
                b4.f_2.x(
                    firstArg as List<*>,
                    enabled,
                    secondArg as Int?,
                    thirdArg as Function1<*, *>,
                    composer,
                    changedFlags,
                )
            }

            1 -> {
                val composer = composerArg as A0.q_2
                val changedFlags = A0.s_2.b0(changedBits or 1)
                DashboardComponents.InfoRow(
                    firstArg as String,
                    secondArg as String,
                    enabled,
                    thirdArg as Function0<*>,
                    composer,
                    changedFlags,
                )
            }

            2 -> {
                val composer = composerArg as A0.q_2
                val changedFlags = A0.s_2.b0(changedBits or 1)
                DashboardComponents.DashboardSection(
                    firstArg as DashboardViewModel,
                    enabled,
                    secondArg as NavRouteAction,
                    thirdArg as NavRouteHandler,
                    composer,
                    changedFlags,
                )
            }

            3 -> {
                // Label row with an optional count badge
                val composer = composerArg as A0.q_2
                // changedArg is masked with 0xb, and only a result of exactly 2 together with
                // composer.G() returning true takes the T() path. For example, 2 or 6 qualifies (6
                // and 0xb is 2), while 3 does not. changedArg must be a Number or the cast throws.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val companion = N0.m_2.b
                    // firstArg and secondArg are used only here, inside B0_2 with the constant 21,
                    // while thirdArg becomes the label text, so the three slots feed different
                    // parts of the row.
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.e(
                            C.o_2.P(companion, n0.e_2.b(999)),
                            false,
                            B0_2(firstArg as FinanceHomeViewModel, 21, secondArg as String),
                            7,
                        ),
                        13f,
                        7f,
                    )
                    val verticalAlignment = N0.b_2.f0
                    composer.Z(693286680)
                    val rowPolicy = d0_2.a(g0.k_2.a, verticalAlignment, composer)
                    composer.Z(-1323940314)
                    // rowKeyHash is read from composer.P before the node calls and compared later
                    // with composer.O(). The setKeyHash step runs when they differ or when
                    // composer.O is true.
                    val rowKeyHash = composer.P
                    val rowLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val rowContent = W_2.i(rowModifier)
                    // isApplierValid is computed once and reused for the badge box below, since
                    // both nodes use the same composer. When it is false, A0.s_2.H() is called
                    // before continuing.
                    val isApplierValid = composer.a is o0_2
                    if (!isApplierValid) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    // composer.O chooses between o(nodeFactory) and o0(), and the same flag also
                    // forces the key-hash step below, so both checks read one state.
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = i1.i_2.e
                    A0.s_2.Y(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composer, rowLocals, setLocals)
                    val setKeyHash = i1.i_2.f
                    if (composer.O || composer.O() != rowKeyHash) {
                        A0.m_2.i(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    A0.m_2.j(0, rowContent, M0_2(composer), composer, 2058660585)
                    val labelSize = T3.u_2.K(12)
                    // enabled picks both the label color and the weight: T0.r_2.f with u1.k_2.y
                    // when true, and AuditPalette.InactiveText with u1.k_2.w when false.
                    val labelColor = if (enabled) T0.r_2.f else AuditPalette.InactiveText
                    val labelWeight = if (enabled) u1.k_2.y else u1.k_2.w
                    g5_2.b(
                        thirdArg as String, null, labelColor, labelSize, null,
                        labelWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null,
                        null, composer, 3072, 0, 131026,
                    )
                    composer.Z(-685974914)
                    // changedBits is read here as the badge count rather than as flags, so branch
                    // 3 callers put the count in that slot. A count of 0 or less draws no badge
                    // and skips the whole box block.
                    val count = changedBits
                    if (count > 0) {
                        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(companion, 5f))
                        val badgeMinSize = 16f
                        // The badge fill is T0.r_2.f when enabled and AuditPalette.InactiveBadge
                        // when not, while the badge text below uses AuditPalette.ActiveBadgeText
                        // when enabled and T0.r_2.f when not. The roles of T0.r_2.f swap with the
                        // flag, so change both together.
                        val badgeModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.b(
                                C.o_2.P(
                                    androidx.compose.foundation.layout.c_2.g(
                                        androidx.compose.foundation.layout.c_2.b(companion, badgeMinSize, 0.0f, 2),
                                        badgeMinSize,
                                    ),
                                    n0.e_2.a,
                                ),
                                if (enabled) T0.r_2.f else AuditPalette.InactiveBadge,
                                T0.E_2.a,
                            ),
                            4f,
                            0.0f,
                            2,
                        )
                        val boxAlignment = N0.b_2.y
                        composer.Z(733328855)
                        val boxPolicy = g0.q_2.c(boxAlignment, false, composer)
                        composer.Z(-1323940314)
                        val boxKeyHash = composer.P
                        val boxLocals = composer.p()
                        val boxContent = W_2.i(badgeModifier)
                        // Reuses the row's isApplierValid rather than checking composer.a again.
                        if (!isApplierValid) {
                            A0.s_2.H()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, boxPolicy, setMeasurePolicy)
                        A0.s_2.Y(composer, boxLocals, setLocals)
                        if (composer.O || composer.O() != boxKeyHash) {
                            A0.m_2.i(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        A0.m_2.j(0, boxContent, M0_2(composer), composer, 2058660585)
                        // Counts above 99 are capped in the text: 150 shows "99+", 99 shows "99",
                        // and 7 shows "7".
                        val badgeText = if (count > 99) "99+" else count.toString()
                        val badgeSize = T3.u_2.J(9.5)
                        val badgeWeight = u1.k_2.z
                        g5_2.b(
                            badgeText, null, if (enabled) AuditPalette.ActiveBadgeText else T0.r_2.f, badgeSize, null,
                            badgeWeight, null, 0L, null, null,
                            0L, 0, false, 0, 0, null,
                            null, composer, 199680, 0, 131026,
                        )
                        // This a0.c_2.v call runs only when the badge block ran and belongs with
                        // the Z calls made inside it. Keep them together if the block moves.
                        a0.c_2.v(composer, false, true, false, false)
                    }
                    // Runs for every row whether or not a badge was drawn, followed by
                    // composer.t(false), and belongs with the Z calls made before the label.
                    a0.c_2.v(composer, false, false, true, false)
                    composer.t(false)
                }
            }

            4 -> {
                val composer = composerArg as A0.q_2
                val changedFlags = A0.s_2.b0(changedBits or 1)
                // NavigationController comes first, followed by enabled, and then the two view
                // models: FinanceViewModel3 from secondArg and FinanceHomeViewModel from thirdArg.
                C.o_2.s(
                    firstArg as NavigationController,
                    enabled,
                    secondArg as FinanceViewModel3,
                    thirdArg as FinanceHomeViewModel,
                    composer,
                    changedFlags,
                )
            }

            5 -> {
                val composer = composerArg as A0.q_2
                val changedFlags = A0.s_2.b0(changedBits or 1)
                MeasureComposables.MeasureList(
                    firstArg as List<*>,
                    enabled,
                    secondArg as Function0<*>,
                    thirdArg as Remark,
                    composer,
                    changedFlags,
                )
            }

            6 -> {
                val composer = composerArg as A0.q_2
                val changedFlags = A0.s_2.b0(changedBits or 1)
                // firstArg must be an L0.q_2. Its type argument is not checked by the cast, so a
                // wrong element type surfaces only when an element is used.
                OrderDetailsKt.OrderItemList(
                    firstArg as L0.q_2<*>,
                    enabled,
                    secondArg as Function0<*>,
                    thirdArg as Function1<*, *>,
                    composer,
                    changedFlags,
                )
            }

            7 -> {
                val composer = composerArg as A0.q_2
                val changedFlags = A0.s_2.b0(changedBits or 1)
                b4.f_2.b(
                    firstArg as N0.p_2,
                    secondArg as N0.g_2,
                    enabled,
                    thirdArg as I0.m_2,
                    composer,
                    changedFlags,
                )
            }

            8 -> {
                val composer = composerArg as A0.q_2
                val changedFlags = A0.s_2.b0(changedBits or 1)
                // enabled goes first here, matching the constructor that fixes branch 8 and takes
                // the flag as its first parameter.
                k0_2.b(
                    enabled,
                    firstArg as o1.a_2,
                    secondArg as N0.p_2,
                    thirdArg as i0_2,
                    composer,
                    changedFlags,
                )
            }

            9 -> {
                val composer = composerArg as A0.q_2
                val changedFlags = A0.s_2.b0(changedBits or 1)
                s1_2.n(
                    firstArg as Function0<*>,
                    enabled,
                    secondArg as N0.p_2,
                    thirdArg as I0.m_2,
                    composer,
                    changedFlags,
                )
            }

            10 -> {
                val composer = composerArg as A0.q_2
                val changedFlags = A0.s_2.b0(changedBits or 1)
                // thirdArg is passed before firstArg and secondArg, undoing the storage order
                // chosen by the branch 10 constructor.
                v1_2.f(
                    enabled,
                    thirdArg as Function1<*, *>,
                    firstArg as N0.p_2,
                    secondArg as I0.m_2,
                    composer,
                    changedFlags,
                )
            }

            else -> {
                val composer = composerArg as A0.q_2
                val changedFlags = A0.s_2.b0(changedBits or 1)
                // Reached for branch 11 from the title and subtitle constructor and for any other
                // number not listed above. An unexpected branch value still casts its slots for
                // CopyRow and throws if they are not String, String and X0.e_2.
                CustomerComponents.CopyRow(
                    firstArg as String,
                    secondArg as String,
                    thirdArg as X0.e_2,
                    enabled,
                    composer,
                    changedFlags,
                )
            }
        }
    }
}
