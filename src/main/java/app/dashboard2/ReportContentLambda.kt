/*
 * A two-argument function object that, on invoke, chooses one of sixteen branches by caseIndex and
 * makes a single call with the values captured at construction. Branch 4 is the exception: it
 * builds a report inline. Nine constructors fill the same five slots (payload, holder, lambdaArg,
 * changedFlags, changedBits) in different orders, so a constructor and the branch it targets must
 * agree on which slot holds what. Most branches pass p1 as the composer, plus a value from
 * A0.s_2.b0 applied to one int slot with bit 0 set. Branch 4 emits a title, a summary from the
 * stats object, one bar row per category scaled against changedBits, and a card for the selected
 * category when one is set.
 */
package app.dashboard2

import app.ui.sales.NavRouteAction
import app.aftersale.ui.AfterSaleViewModel
import app.aftersale.ui.InstallFeedbackViewModel
import app.aftersale.ui.MaterialUsageViewModel
import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.callanalysis.DetailScreen
import app.callrecord.CallInfo
import camera.MeasureCarForm
import com.brisatra.app.data.remote.api.CategoryStatDto
import com.brisatra.app.data.remote.api.FollowUpDto
import com.brisatra.app.data.remote.api.ManagerReportStatsDto
import app.customer.form.CallSummaryResetAction
import app.customer.form.CustomerComponents
import app.customer.form.CustomerFollowUpViewModel
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2
import app.feedback.sync.SheetUiHelpers
import theme.CategoryColors
import app.camera.FileUploadViewModel
import app.camera.FileUtilsKt
import usage.UsageComponents
import app.ui.community.B0_2
import app.ui.community.S3_2
import app.ui.community.g5_2
import app.ui.community.q4_2
import app.ui.community.v1_2
import app.ui.community.z0_2

/**
 * Every constructor passes arity 2 to Lambda. All branches cast p1 to A0.q_2, and only branch 4
 * reads p2.
 */
class ReportContentLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    /**
     * Read only by invoke. Four constructors fix it to 11, 4, 8 or 2, and the rest take it as a
     * parameter.
     */
    @JvmField val caseIndex: Int
    /**
     * Has two roles. In branches 2, 3, 10 and 12 it is the int fed to A0.s_2.b0, and changedBits
     * is passed last. In the other forwarding branches it is a plain argument. In branch 4 it is
     * the number placed before the "%）" suffix.
     */
    @JvmField val changedFlags: Int
    /**
     * Its type is fixed only by the cast in the branch that reads it, so a slot mismatch shows up
     * as a ClassCastException on invoke, not at construction.
     */
    @JvmField val payload: Any?
    @JvmField val holder: Any?
    @JvmField val lambdaArg: Any?
    @JvmField val changedBits: Int

    /**
     * Fixed to branch 11, which reads payload as N0.p_2, holder as FileUploadViewModel and
     * lambdaArg as a String callback. There, changedFlags goes first and changedBits feeds
     * A0.s_2.b0.
     */
    constructor(changedFlags: Int, modifier: N0.p_2?, viewModel: FileUploadViewModel?, onChange: Function1<*, *>?, changedBits: Int) : super(2) {
        caseIndex = 11
        this.changedFlags = changedFlags
        payload = modifier
        holder = viewModel
        lambdaArg = onChange
        this.changedBits = changedBits
    }

    /**
     * Stores viewModel in lambdaArg and action in holder, the reverse of the constructor above.
     * This matches branch 14 and the else branch, which read lambdaArg as
     * CustomerFollowUpViewModel and holder as the action.
     */
    constructor(changedFlags: Int, payload: Any?, viewModel: CustomerFollowUpViewModel?, action: Function0<*>?, changedBits: Int, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.changedFlags = changedFlags
        this.payload = payload
        lambdaArg = viewModel
        holder = action
        this.changedBits = changedBits
    }

    /**
     * Fixed to branch 4. Holder takes the stats, payload the category list, lambdaArg the selected
     * item, changedFlags the number before "%）" in the summary, and changedBits the divisor for
     * each bar's fill ratio.
     */
    constructor(stats: ManagerReportStatsDto?, resolvedPercent: Int, categories: List<*>?, selected: CategoryStatDto?, maxCount: Int) : super(2) {
        caseIndex = 4
        holder = stats
        changedFlags = resolvedPercent
        payload = categories
        lambdaArg = selected
        changedBits = maxCount
    }

    /**
     * Fixed to branch 8, which hands holder and lambdaArg to S6.d_2.j without casts.
     */
    constructor(itemProvider: j0.v?, key: Any?, changedFlags: Int, lambdaArg: Any?, changedBits: Int) : super(2) {
        caseIndex = 8
        payload = itemProvider
        holder = key
        this.changedFlags = changedFlags
        this.lambdaArg = lambdaArg
        this.changedBits = changedBits
    }

    /**
     * The slot order payload, changedFlags, holder, lambdaArg matches the argument order of
     * branches 0, 5, 7 and 9.
     */
    constructor(payload: Any?, changedFlags: Int, holder: Any?, lambdaArg: Any?, changedBits: Int, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.payload = payload
        this.changedFlags = changedFlags
        this.holder = holder
        this.lambdaArg = lambdaArg
        this.changedBits = changedBits
    }

    /**
     * The slot order payload, changedFlags, lambdaArg, holder matches branches 1 and 6, which read
     * holder as a no-argument callback.
     */
    constructor(payload: Any?, changedFlags: Int, lambdaArg: Any?, action: Function0<*>?, changedBits: Int, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.payload = payload
        this.changedFlags = changedFlags
        this.lambdaArg = lambdaArg
        holder = action
        this.changedBits = changedBits
    }

    /**
     * Matches branches 3 and 10: payload, holder and lambdaArg are read in that order,
     * changedFlags feeds A0.s_2.b0, and changedBits is the trailing argument.
     */
    constructor(payload: Any?, holder: Any?, lambdaArg: Any?, changedFlags: Int, changedBits: Int, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.payload = payload
        this.holder = holder
        this.lambdaArg = lambdaArg
        this.changedFlags = changedFlags
        this.changedBits = changedBits
    }

    /**
     * Matches branch 12, where changedFlags feeds A0.s_2.b0. Branch 13 reads the same slots but
     * swaps the int roles, feeding changedBits to A0.s_2.b0.
     */
    constructor(payload: Any?, lambdaArg: Any?, action: Function0<*>?, changedFlags: Int, changedBits: Int, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.payload = payload
        this.lambdaArg = lambdaArg
        holder = action
        this.changedFlags = changedFlags
        this.changedBits = changedBits
    }

    /**
     * Fixed to branch 2: holder takes onDismiss, payload the F1.t_2 value and lambdaArg the I0.m_2
     * value. ChangedFlags feeds A0.s_2.b0 and changedBits is passed last.
     */
    constructor(onDismiss: Function0<*>?, properties: F1.t_2?, content: I0.m_2?, changedFlags: Int, changedBits: Int) : super(2) {
        caseIndex = 2
        holder = onDismiss
        payload = properties
        lambdaArg = content
        this.changedFlags = changedFlags
        this.changedBits = changedBits
    }

    /**
     * The rev value is recomputed on each call from the stored int OR-ed with 1, so a stored 6
     * becomes 7 before it reaches A0.s_2.b0. The fields themselves never change.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(1 or changedBits)
                DashboardComponents.leaderboardList(payload as List<*>, changedFlags, holder as ListAction, lambdaArg as NavRouteAction, composer, rev)
            }
            1 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(1 or changedBits)
                DashboardComponents.leaderboardRow(payload as LeaderboardEntry, changedFlags, lambdaArg as N0.p_2, holder as () -> Unit, composer, rev)
            }
            2 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedFlags or 1)
                b4.f_2.f(holder as () -> Unit, payload as F1.t_2, lambdaArg as I0.m_2, composer, rev, changedBits)
            }
            3 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedFlags or 1)
                MeasureCarForm.infoRow(payload as String, holder as String, lambdaArg as N0.p_2, composer, rev, changedBits)
            }
            4 -> {
                val composer = p1 as A0.q_2
                // p2 is masked with 0xb, which keeps bits 1, 2 and 8. Only a result of exactly 2
                // together with composer.G() being true leads to composer.T() and nothing emitted.
                // For example, p2 = 2 or 6 qualifies (bit 4 is outside the mask), while 3 or 10
                // does not.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Column: title, summary line, one bar row per category, then the selected category card.
                    val modifier = N0.m_2.b
                    // The base N0.m_2.b is reused unchanged for each row, the name and count texts
                    // and the bar fill. Only the column itself gets the 14f variant.
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, 14f)
                    // The same 8f goes to g0.k_2.g for the column, to the spacer after each bar,
                    // and to n0.e_2.b for the selected card.
                    val spacing = 8f
                    val columnArrangement = g0.k_2.g(spacing)
                    composer.Z(-483455358)
                    val columnPolicy = g0.u_2.a(columnArrangement, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.p()
                    val columnFactory = i1.i_2.b
                    val columnContent = g1.W_2.i(columnModifier)
                    // Computed once and reused for the column, every row and every bar box.
                    // Whenever it is false, A0.s_2.H() is called before each of those setups.
                    val validApplier = composer.a is i1.o0_2
                    if (!validApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(columnFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, columnPolicy, i1.i_2.e)
                    A0.s_2.Y(composer, columnLocals, i1.i_2.d)
                    val columnSetKeyHash = i1.i_2.f
                    // A0.m_2.i runs when composer.O is set or when composer.O() differs from the
                    // hash captured before this setup. The row and box setups repeat the same
                    // test.
                    if (composer.O || composer.O() != columnKeyHash) {
                        A0.m_2.i(columnKeyHash, composer, columnKeyHash, columnSetKeyHash)
                    }
                    A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
                    g5_2.b(
                        "问题点分类统计", null, 0L, T3.u_2.K(14), null, u1.k_2.y,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030
                    )
                    // Cast without a null check, so this branch needs non-null stats even though
                    // the constructor parameter is nullable.
                    val stats = holder as ManagerReportStatsDto
                    val reportCount = stats.report_count
                    val recordingCount = stats.recording_count
                    val resolvedCount = stats.resolved_count
                    // The builder holds the report, recording and resolved counts with their
                    // labels up to "（". q.s_2.f receives it together with changedFlags and the
                    // "%）" suffix.
                    val summary = q.s_2.f(
                        StringBuilder().append(reportCount)
                            .append(" 份日报 · ").append(recordingCount)
                            .append(" 条录音点评 · 已解决 ")
                            .append(resolvedCount).append("（"), changedFlags, "%）"
                    )
                    val summarySize = T3.u_2.K(12)
                    g5_2.b(
                        summary, null, (composer.m(B0_2.a) as z0_2).s, summarySize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3072, 0, 131058
                    )
                    composer.Z(841771310)
                    // Must be a List of CategoryStatDto. An empty list emits no rows, leaving the
                    // title, the summary and the optional card.
                    for (stat in payload as List<CategoryStatDto>) {
                        val rowAlignment = N0.b_2.f0
                        composer.Z(693286680)
                        val rowPolicy = g0.d0_2.a(g0.k_2.a, rowAlignment, composer)
                        composer.Z(-1323940314)
                        val rowKeyHash = composer.P
                        val rowLocals = composer.p()
                        val nodeFactory = i1.i_2.b
                        val rowContent = g1.W_2.i(modifier)
                        if (!validApplier) {
                            A0.s_2.H()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        val setPolicy = i1.i_2.e
                        A0.s_2.Y(composer, rowPolicy, setPolicy)
                        val setLocals = i1.i_2.d
                        A0.s_2.Y(composer, rowLocals, setLocals)
                        val setKeyHash = i1.i_2.f
                        if (composer.O || composer.O() != rowKeyHash) {
                            A0.m_2.i(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        A0.m_2.j(0, rowContent, A0.M0_2(composer), composer, 2058660585)
                        val categoryName = stat.category
                        val nameSize = T3.u_2.K(12)
                        g5_2.b(
                            categoryName, androidx.compose.foundation.layout.c_2.p(modifier, 108f), 0L, nameSize, null, null, null,
                            0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 3120, 3072, 122868
                        )
                        if (!(1.0f > 0.0)) {
                            val message = a0.c_2.l("invalid weight ", 1.0f, "; must be greater than zero")
                            throw IllegalArgumentException(message.toString())
                        }
                        // Weight 1 with fill set, via LayoutWeightElement, then c_2.g with
                        // barHeight 12f. The track colour is field r of the value read through
                        // colorSchemeLocal.
                        val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                        val barHeight = 12f
                        val barModifier = androidx.compose.foundation.layout.c_2.g(weightElement, barHeight)
                        val colorSchemeLocal = B0_2.a
                        val trackColor = (composer.m(colorSchemeLocal) as z0_2).r
                        val corner = 6f
                        // The track and the fill share barHeight 12f and pass the same 6f corner
                        // value to n0.e_2.b.
                        val trackModifier = androidx.compose.foundation.a_2.b(barModifier, trackColor, n0.e_2.b(corner))
                        composer.Z(733328855)
                        val boxPolicy = g0.q_2.c(N0.b_2.c, false, composer)
                        composer.Z(-1323940314)
                        val boxKeyHash = composer.P
                        val boxLocals = composer.p()
                        val boxContent = g1.W_2.i(trackModifier)
                        if (!validApplier) {
                            A0.s_2.H()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, boxPolicy, setPolicy)
                        A0.s_2.Y(composer, boxLocals, setLocals)
                        if (composer.O || composer.O() != boxKeyHash) {
                            A0.m_2.i(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        A0.m_2.j(0, boxContent, A0.M0_2(composer), composer, 2058660585)
                        composer.Z(-1855349172)
                        // Filled part of the bar, relative to the largest count.
                        if (stat.count > 0) {
                            // The ratio uses Float division. For example, count 3 with changedBits
                            // 12 gives 0.25, and count 12 gives 1.0. Zero counts skip this block,
                            // so only the track shows.
                            val fillModifier = androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.e(modifier, stat.count.toFloat() / changedBits), barHeight
                            )
                            // A category missing from CategoryColors.colors falls back to field A
                            // of the colorSchemeLocal value; a present one uses its field a.
                            val categoryColor = CategoryColors.colors[stat.category] as T0.r_2?
                            composer.Z(-2075084163)
                            val fillColor = if (categoryColor == null) (composer.m(colorSchemeLocal) as z0_2).A else categoryColor.a
                            composer.t(false)
                            g0.q_2.a(androidx.compose.foundation.a_2.b(fillModifier, fillColor, n0.e_2.b(corner)), composer, 0)
                        }
                        a0.c_2.v(composer, false, false, true, false)
                        composer.t(false)
                        UsageComponents.spacer(composer, androidx.compose.foundation.layout.c_2.p(modifier, spacing))
                        // Count 7 with resolved 2 gives "7（解2）".
                        val countText = stat.count.toString() + "（解" + stat.resolved + "）"
                        val countSize = T3.u_2.K(12)
                        g5_2.b(
                            countText, androidx.compose.foundation.layout.c_2.p(modifier, 58f), 0L, countSize, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060
                        )
                        a0.c_2.v(composer, false, true, false, false)
                    }
                    composer.t(false)
                    composer.Z(1418843760)
                    // May be null, and the card is emitted only when it is set.
                    val selected = lambdaArg as CategoryStatDto?
                    if (selected != null) {
                        q4_2.a(
                            null, n0.e_2.b(spacing), (composer.m(B0_2.a) as z0_2).l, 0L, 0.0f, 0.0f, null,
                            I0.r_2.b(composer, 729991254, A0.D0_2(22, selected)), composer, 12582912, 121
                        )
                    }
                    a0.c_2.v(composer, false, false, true, false)
                    composer.t(false)
                }
            }
            5 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedBits or 1)
                MeasureCarForm.afterSaleScreen(payload as C3.G_2, changedFlags, holder as AfterSaleViewModel, lambdaArg as MaterialUsageViewModel, composer, rev)
            }
            6 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedBits or 1)
                UsageComponents.usageItem(payload as String, changedFlags, lambdaArg as MaterialUsageViewModel, holder as () -> Unit, composer, rev)
            }
            7 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedBits or 1)
                SheetUiHelpers.installFeedbackSheet(payload as C3.G_2, changedFlags, holder as InstallFeedbackViewModel, lambdaArg as MaterialUsageViewModel, composer, rev)
            }
            8 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedBits or 1)
                S6.d_2.j(payload as j0.v, holder, changedFlags, lambdaArg, composer, rev)
            }
            9 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedBits or 1)
                a.a_2.h(payload, changedFlags, holder as j0.B_2, lambdaArg as I0.m_2, composer, rev)
            }
            10 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedFlags or 1)
                // The generic cast checks only that lambdaArg is a Function3; its parameter types
                // are not verified here.
                v1_2.r(payload as S3_2, holder as N0.p_2, lambdaArg as Function3<Any?, Any?, Any?, Unit>, composer, rev, changedBits)
            }
            11 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedBits or 1)
                FileUtilsKt.uploadSection(changedFlags, payload as N0.p_2, holder as FileUploadViewModel, lambdaArg as (String) -> Unit, composer, rev)
            }
            12 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedFlags or 1)
                CustomerComponents.followUpTitle(payload as String, lambdaArg as String, holder as () -> Unit, composer, rev, changedBits)
            }
            13 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedBits or 1)
                CustomerComponents.followUpItem(payload as FollowUpDto, lambdaArg as (String, String) -> Unit, holder as () -> Unit, changedFlags, composer, rev)
            }
            14 -> {
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedBits or 1)
                DetailScreen.callDetail(changedFlags, payload as CallInfo, lambdaArg as CustomerFollowUpViewModel, holder as CallSummaryResetAction, composer, rev)
            }
            else -> {
                // Any caseIndex not matched above lands here, including negative values or values
                // above 14.
                val composer = p1 as A0.q_2
                val rev = A0.s_2.b0(changedBits or 1)
                DetailScreen.detailHeader(changedFlags, payload as String, lambdaArg as CustomerFollowUpViewModel, holder as () -> Unit, composer, rev)
            }
        }
    }
}
