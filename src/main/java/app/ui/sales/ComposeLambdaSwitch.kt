/*
 * Wraps many different composable calls behind one two-argument function object, so that one class
 * can serve many call sites. Each instance stores a branch number in id, up to three arguments in
 * arg1, arg2 and changed1, and an Int in changed2. Construction only fills these fields; nothing
 * runs until invoke. invoke casts its first parameter to A0.q_2 and its second to an Int, then
 * picks a branch by id. Most branches forward the stored values, cast to the types that target
 * expects, together with that first parameter and A0.s_2.b0(1 or changed2). Branch 13 instead
 * emits its content inline: a padded column with a title, a status badge and one row per checklist
 * item.
 */
package app.ui.sales

import A0.G
import A0.O
import A0.P
import A0.T
import A0.Z
import A0.a
import A0.c0
import A0.e
import A0.f
import A0.o
import A0.o0
import A0.p
import A0.t
import A0.M0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.aftersale.ui.FeedbackScreens
import app.aftersale.ui.FeedbackViewModel
import app.challenge.DashboardScreensKt
import app.challenge.Period
import app.dailyreport.CountTextLambda
import app.dailyreport.ReportFunctionAdapter
import app.dashboard.KpiItemData
import app.dashboard2.DashboardComponents
import app.dashboard2.DashboardStats
import app.dashboard2.ReportNavigationLambda
import app.finance.AuditPage
import app.finance.CallbackLambda
import app.finance.FinanceHomeViewModel
import app.finance.FinanceViewModel2
import app.finance.TodoCell
import app.kpi.KpiCards
import app.measure.ChecklistItem
import app.measure.HoleRouteLambda
import app.measure.MeasureCarForm
import app.measure.MeasureDetailScreens
import app.measure.MeasureFormKt
import app.measure.MeasureFormLambdas
import app.measure.MeasureTaskAction
import app.order.ui.CustomerInfoKt
import app.order.ui.FeedbackAction
import app.order.ui.FeedbackImagesLambda
import app.order.ui.OrderDetailsKt
import app.order.ui.OrderDraftViewModel
import app.order.ui.PrefillScreenKt
import app.profile.AccountScreens
import app.profile.ToastAction
import app.routes.PickerCallbacks
import app.ui.actions.MultiStepAction
import app.ui.common.ClipModifiers
import app.ui.helpers.ComposeHelpersKt
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import com.brisatra.app.data.remote.api.OrderFeedbackDto
import com.brisatra.app.data.remote.api.UserProfile
import com.brisatra.app.data.remote.api.WorkerSheetDto
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.ui.community.Z1_2
import app.ui.community.g5_2
import app.ui.community.q4_2

/**
 * super(2) declares arity two, matching the two parameters that invoke takes.
 */
class ComposeLambdaSwitch : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke. Values 0 through 28 each have their own branch, and every
     * other value, negative ones included, falls through to the else branch.
     */
    val id: Int
    /**
     * The meaning of arg1, arg2 and changed1 depends on id. Their types are checked only by the
     * casts in invoke, so a value that does not match its id fails with ClassCastException when
     * invoked, not when constructed.
     */
    val arg1: Any?
    val arg2: Any?
    val changed1: Any?
    val changed2: Int

    /**
     * General form: the caller supplies id, and every field is stored as passed.
     */
    constructor(arg1: Any?, arg2: Any?, changed1: Any?, changed2: Int, id: Int) : super(2) {
        this.id = id
        this.arg1 = arg1
        this.arg2 = arg2
        this.changed1 = changed1
        this.changed2 = changed2
    }

    /**
     * Same fields as the general form, but in a different parameter order, with arg2 typed as
     * k6.b_2?.
     */
    constructor(arg1: Any?, changed1: Any?, arg2: k6.b_2?, changed2: Int, id: Int) : super(2) {
        this.id = id
        this.arg1 = arg1
        this.changed1 = changed1
        this.arg2 = arg2
        this.changed2 = changed2
    }

    /**
     * arg2 comes first in the parameter list, and arg1 is typed as a List.
     */
    constructor(arg2: Any?, arg1: List<*>?, changed1: Any?, changed2: Int, id: Int) : super(2) {
        this.id = id
        this.arg2 = arg2
        this.arg1 = arg1
        this.changed1 = changed1
        this.changed2 = changed2
    }

    /**
     * Fixes id to 13, the inline checklist branch. Here changed2 is not a flag value. It is the
     * count that branch 13 compares with zero and shows in its badge, and changed1 is the route
     * callback wrapped into each upload hint.
     */
    constructor(arg1: List<*>, changed2: Int, arg2: MeasureTaskDetailDto, changed1: HoleRouteLambda) : super(2) {
        this.id = 13
        this.arg1 = arg1
        this.changed2 = changed2
        this.arg2 = arg2
        this.changed1 = changed1
    }

    /**
     * Fixes id to 19. changed1 and arg1 are the two no-argument callbacks that branch 19 passes to
     * PhoneEditDialog, first changed1 and then arg1.
     */
    constructor(changed1: Function0<*>, arg1: Function0<*>, arg2: ToastAction, changed2: Int) : super(2) {
        this.id = 19
        this.changed1 = changed1
        this.arg1 = arg1
        this.arg2 = arg2
        this.changed2 = changed2
    }

    /**
     * Both parameters are cast without checks, so p1 must be an A0.q_2 and p2 a Number, or the
     * call throws before any branch runs.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as A0.q_2
        // Only branch 13 reads this value. Every other branch ignores it and derives its last
        // argument from changed2.
        val composer2 = (p2 as Number).toInt()
        when (id) {
            // The forwarding branches OR 1 into changed2 before passing it through A0.s_2.b0. For
            // example, changed2 = 0 gives 1, changed2 = 6 gives 7, and changed2 = 7 stays 7.
            0 -> ComposeHelpersKt.showFlowCategoryChips(arg1 as List<*>, arg2 as ListItemCallback, changed1 as () -> Unit, composer, A0.s_2.b0(1 or changed2))
            1 -> ComposeHelpersKt.showFilterSection(arg1 as List<*>, arg2 as Set<*>, changed1 as (String) -> Unit, composer, A0.s_2.b0(1 or changed2))
            2 -> KpiCards.MessageListContentItem(arg1 as KpiItemData, arg2 as N0.p_2, changed1 as () -> Unit, composer, A0.s_2.b0(1 or changed2))
            3 -> DashboardComponents.CustomerStatsSection(arg1 as DashboardStats?, arg2 as String, changed1 as ReportNavigationLambda, composer, A0.s_2.b0(1 or changed2))
            4 -> E1.o_2.a(arg1 as Function1<*, *>, arg2 as N0.p_2, changed1 as Function1<*, *>, composer, A0.s_2.b0(1 or changed2))
            5 -> AuditPage.AuditScreen(arg1 as C3.G_2, arg2 as FinanceViewModel2, changed1 as FinanceHomeViewModel, composer, A0.s_2.b0(1 or changed2))
            6 -> ClipModifiers.ReportDialog(arg1 as String, arg2 as N0.p_2, changed1 as () -> Unit, composer, A0.s_2.b0(1 or changed2))
            7 -> ClipModifiers.TodoSection(arg1 as TodoCell, arg2 as N0.p_2, changed1 as TodoClickAction, composer, A0.s_2.b0(changed2 or 1))
            // Unlike the other branches, this one passes changed2 to b0 unchanged and ORs 1 into
            // b0's result. arg2 and changed1 are forwarded without casts.
            8 -> (arg1 as I0.m_2).b(arg2, changed1, composer, A0.s_2.b0(changed2) or 1)
            9 -> (arg1 as K0.h).f(changed1, arg2 as I0.m_2, composer, A0.s_2.b0(1 or changed2))
            10 -> MeasureDetailScreens.MeasureHoleScreenLabel(arg1 as String, arg2 as X0.e_2, changed1 as () -> Unit, composer, A0.s_2.b0(1 or changed2))
            11 -> MeasureCarForm.OptionChips(arg1 as List<String>, arg2 as Int?, changed1 as ReportFunctionAdapter, composer, A0.s_2.b0(1 or changed2))
            // changed1 is passed before arg2, and both must be MeasureTaskAction.
            12 -> MeasureFormKt.TaskDetailHeader(arg1 as MeasureTaskDetailDto, changed1 as MeasureTaskAction, arg2 as MeasureTaskAction, composer, A0.s_2.b0(1 or changed2))
            13 -> {
                // The mask 0xb keeps bits 0, 1 and 3. With composer2 = 2 the masked value is 2, so
                // T() is called in place of the content whenever G() returns true. With composer2
                // = 3 (masked 3) or 10 (masked 10), the content is built whatever G() returns.
                if ((composer2 and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // This base modifier is reused to derive every child modifier below.
                    val modifier = N0.m_2.b
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, 14f)
                    // Column: header row followed by one row per checklist item
                    composer.Z(-483455358)
                    // Opens the column. It starts the same sequence that the header row and each
                    // item row repeat: Z with a key, c0, then o(nodeFactory) or o0() depending on
                    // O, then Y for the policy and the locals. Each sequence must later be closed
                    // by a matching a0.c_2.v and t(false) pair.
                    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val columnContent = g1.W_2.i(paddedModifier)
                    // Computed once and reused for all three levels. Whenever the applier is not
                    // an i1.o0_2, A0.s_2.H() is called before each node is started.
                    val hasApplier = composer.a is i1.o0_2
                    if (!hasApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = i1.i_2.e
                    A0.s_2.Y(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composer, columnLocals, setLocals)
                    val setKeyHash = i1.i_2.f
                    // The key hash is written only when O is true or when O() differs from the
                    // value read into columnKeyHash.
                    if (composer.O || composer.O() != columnKeyHash) {
                        A0.m_2.i(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    A0.m_2.j(0, columnContent, M0_2(composer), composer, 2058660585)

                    // Header row: title and pending-count badge
                    val headerModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val headerArrangement = g0.k_2.g
                    val centerVertically = N0.b_2.f0
                    composer.Z(693286680)
                    val headerPolicy = g0.d0_2.a(headerArrangement, centerVertically, composer)
                    composer.Z(-1323940314)
                    val headerKeyHash = composer.P
                    val headerLocals = composer.p()
                    val headerContent = g1.W_2.i(headerModifier)
                    if (!hasApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, headerPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, headerLocals, setLocals)
                    if (composer.O || composer.O() != headerKeyHash) {
                        A0.m_2.i(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    A0.m_2.j(0, headerContent, M0_2(composer), composer, 2058660585)
                    // Title text uses the size from K(14) and weight y, in
                    // MeasureFormKt.TitleColor.
                    val titleSize = T3.u_2.K(14)
                    val titleWeight = u1.k_2.y
                    g5_2.b("\u63d0\u4ea4\u8fdb\u5ea6", null, MeasureFormKt.TitleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 200070, 0, 131026)
                    // A positive changed2 shows a badge built from CountTextLambda(changed2, 4);
                    // for example, 3 pending items passes 3. Zero or a negative value shows
                    // MeasureFormKt.noPendingBadge on DoneBadgeColor. Each side opens its own
                    // group key and closes it with t(false).
                    if (changed2 > 0) {
                        composer.Z(-871253991)
                        q4_2.a(null, n0.e_2.a(), MeasureFormKt.PendingBadgeColor, 0L, 0.0f, 0.0f, null,
                                I0.r_2.b(composer, -1371824278, CountTextLambda(changed2, 4)), composer, 12583296, 121)
                        composer.t(false)
                    } else {
                        composer.Z(-871253574)
                        q4_2.a(null, n0.e_2.a(), MeasureFormKt.DoneBadgeColor, 0L, 0.0f, 0.0f, null, MeasureFormLambdas.noPendingBadge, composer, 12583296, 121)
                        composer.t(false)
                    }
                    // Closes the header row. This must happen before the spacer and the item rows,
                    // which belong to the column.
                    a0.c_2.v(composer, false, true, false, false)
                    val spacing = 8f
                    // The same spacing value of 8 is passed again when the label size is derived
                    // for each row.
                    s5.n_2.u(modifier, spacing, composer, 1950799806)
                    // arg1 must be a List<ChecklistItem>. An empty list produces only the header
                    // row and the spacer.
                    for (item in arg1 as List<ChecklistItem>) {
                        // Full width, with a vertical padding of 3 on each row.
                        val rowModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.e(modifier,
                                1.0f), 0.0f, 3f, 1)
                        composer.Z(693286680)
                        val rowPolicy = g0.d0_2.a(g0.k_2.a, centerVertically, composer)
                        composer.Z(-1323940314)
                        val rowKeyHash = composer.P
                        val rowLocals = composer.p()
                        val rowNodeFactory = i1.i_2.b
                        val rowContent = g1.W_2.i(rowModifier)
                        if (!hasApplier) {
                            A0.s_2.H()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(rowNodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, rowPolicy, i1.i_2.e)
                        A0.s_2.Y(composer, rowLocals, i1.i_2.d)
                        val rowSetKeyHash = i1.i_2.f
                        if (composer.O || composer.O() != rowKeyHash) {
                            A0.m_2.i(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                        }
                        A0.m_2.j(0, rowContent, M0_2(composer), composer, 2058660585)
                        val icon: X0.e_2
                        // Done items take the icon from T3.u_2.D(), and pending items take the
                        // outlined cancel icon built below.
                        if (item.done) {
                            icon = T3.u_2.D()
                        } else {
                            // The vector lives in the static field t0.g_2.i. It is built on the
                            // first pending item of any invocation and shared by all instances
                            // afterwards.
                            val cachedIcon = t0.g_2.i
                            if (cachedIcon != null) {
                                icon = cachedIcon
                            } else {
                                // Outlined.Cancel icon, built once and cached
                                val iconBuilder = X0.d_2("Outlined.Cancel", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                        96)
                                val fill = T0.L_2(T0.r_2.b)
                                // All path coordinates stay within the 24 by 24 viewport given to
                                // the builder above.
                                val pathBuilder = s5.n_2.e(12.0f, 2.0f)
                                pathBuilder.l(6.47f, 2.0f, 2.0f, 6.47f, 2.0f, 12.0f)
                                pathBuilder.y(4.47f, 10.0f, 10.0f, 10.0f)
                                pathBuilder.y(10.0f, -4.47f, 10.0f, -10.0f)
                                pathBuilder.x(17.53f, 2.0f, 12.0f, 2.0f)
                                pathBuilder.j()
                                pathBuilder.v(12.0f, 20.0f)
                                pathBuilder.m(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                                pathBuilder.y(3.59f, -8.0f, 8.0f, -8.0f)
                                pathBuilder.y(8.0f, 3.59f, 8.0f, 8.0f)
                                pathBuilder.y(-3.59f, 8.0f, -8.0f, 8.0f)
                                s5.n_2.t(pathBuilder, 15.59f, 7.0f, 12.0f, 10.59f)
                                pathBuilder.t(8.41f, 7.0f)
                                pathBuilder.t(7.0f, 8.41f)
                                pathBuilder.t(10.59f, 12.0f)
                                pathBuilder.t(7.0f, 15.59f)
                                pathBuilder.t(8.41f, 17.0f)
                                pathBuilder.t(12.0f, 13.41f)
                                pathBuilder.t(15.59f, 17.0f)
                                pathBuilder.t(17.0f, 15.59f)
                                s5.n_2.z(pathBuilder, 13.41f, 12.0f, 17.0f, 8.41f)
                                // The finished path pathBuilder.c is added to the icon with a fill
                                // made from T0.r_2.b.
                                X0.d_2.a(iconBuilder, pathBuilder.c, 0, fill)
                                icon = iconBuilder.b()
                                // Storing the vector here lets every later pending row skip the
                                // build.
                                t0.g_2.i = icon
                            }
                        }
                        val done = item.done
                        // Done items use CheckedIconColor, and pending items use a fixed color
                        // literal.
                        val iconTint = if (done) MeasureFormKt.CheckedIconColor else T0.E_2.c(4293348412L)
                        // The icon is drawn at size 15 on the shared base modifier.
                        Z1_2.a(icon, null, androidx.compose.foundation.layout.c_2.m(modifier, 15f), iconTint, composer, 432, 0)
                        val labelSize = s5.n_2.b(modifier, spacing, composer, 13)
                        // The label color follows the same done or pending choice as the icon
                        // tint.
                        val labelColor = if (done) MeasureFormKt.CheckedTextColor else MeasureFormKt.TitleColor
                        g5_2.b(item.label, null, labelColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 3072, 0, 131058)
                        composer.Z(-634568286)
                        // The upload hint appears only for a pending item whose hole is non-null.
                        // Done items, and pending items without a hole, show only the icon and the
                        // label.
                        if (!done) {
                            val hole = item.hole
                            if (hole != null) {
                                if (!(1.0f > 0.0)) {
                                    val message = a0.c_2.l("invalid weight ", 1.0f, "; must be greater than zero")
                                    throw IllegalArgumentException(message.toString())
                                }
                                D.i_2.i(composer,
                                        LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                                // Takes the first room in arg2's rooms whose id equals
                                // hole.room_id. If no room matches, or the room's name is null,
                                // the hint has no room prefix.
                                val room = (arg2 as MeasureTaskDetailDto).rooms.firstOrNull { it.id == hole.room_id }
                                val roomPrefix = room?.name?.plus(" \u00b7 ") ?: ""
                                // A null hole_no is replaced by a fixed label.
                                val holeNo = hole.hole_no ?: "\u6d1e\u53e3"
                                // Joins the room prefix, the hole number and a fixed suffix. For
                                // example, room "Kitchen" and hole "H2" give "Kitchen", a
                                // separator, "H2", then the suffix.
                                val uploadHint = A0.m_2.d(roomPrefix, holeNo,
                                        " \u672a\u4f20\uff0c\u70b9\u8fd9\u53bb\u4e0a\u4f20 \u2192")
                                val hintSize = T3.u_2.K(11)
                                val hintColor = MeasureFormKt.LinkColor
                                // The hint's modifier carries a CallbackLambda built from changed1
                                // (the HoleRouteLambda from the id-13 constructor), the id 12 and
                                // this row's item, so each hint is tied to its own hole.
                                g5_2.b(uploadHint,
                                        androidx.compose.foundation.a_2.e(modifier, false,
                                        CallbackLambda(changed1 as HoleRouteLambda, 12, item), 7), hintColor, hintSize, null, null, null, 0L, null,
                                        null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131056)
                            }
                        }
                        // Closes this item's row before the loop moves on to the next item.
                        a0.c_2.v(composer, false, false, true, false)
                        composer.t(false)
                    }
                    // Closes the column opened at the top of branch 13, after the last item row.
                    a0.c_2.v(composer, false, false, true, false)
                    composer.t(false)
                }
            }
            14 -> CustomerInfoKt.showCustomerInfo(arg1 as String, arg2 as FeedbackAction, changed1 as N0.p_2, composer, A0.s_2.b0(1 or changed2))
            // changed1 is passed before arg2, and arg2 must be an A0.f_2.
            15 -> PrefillScreenKt.PrefillContent(arg1 as OrderDraftViewModel, changed1 as () -> Unit, arg2 as A0.f_2, composer, A0.s_2.b0(1 or changed2))
            // changed1 is passed before arg2.
            16 -> OrderDetailsKt.showFeedback(arg1 as OrderFeedbackDto, changed1 as MultiStepAction, arg2 as FeedbackImagesLambda, composer, A0.s_2.b0(1 or changed2))
            // arg2, the map, goes first, and arg1 must be a list of maps.
            17 -> OrderDetailsKt.showOrderDetails(arg2 as Map<String, *>, arg1 as List<Map<String, *>>, changed1 as FeedbackImagesLambda, composer, A0.s_2.b0(1 or changed2))
            18 -> DashboardScreensKt.PeriodTabRow(arg1 as List<String>, arg2 as Period, changed1 as (String) -> Unit, composer, A0.s_2.b0(1 or changed2))
            // Passes the callbacks in the order the id-19 constructor stores them: changed1 first,
            // then arg1.
            19 -> AccountScreens.PhoneEditDialog(changed1 as () -> Unit, arg1 as () -> Unit, arg2 as ToastAction, composer, A0.s_2.b0(1 or changed2))
            // changed1 is passed before arg2.
            20 -> AccountScreens.ProfileSheet(arg1 as UserProfile, changed1 as () -> Unit, arg2 as A0.f_2, composer, A0.s_2.b0(1 or changed2))
            // arg2 goes first, and arg1 and changed1 must both be lists of string pairs.
            21 -> ClipModifiers.showReportDetail(arg2 as AfterSaleTicketDto, arg1 as List<Pair<String, String>>, changed1 as List<Pair<String, String>>, composer, A0.s_2.b0(1 or changed2))
            22 -> FeedbackScreens.SectionCard(arg1 as String, arg2 as String?, changed1 as I0.m_2, composer, A0.s_2.b0(1 or changed2))
            // changed1, the FeedbackViewModel, is passed before arg2, the PickerCallbacks.
            23 -> FeedbackScreens.UnfinishedFeedbackSection(arg1 as WorkerSheetDto, changed1 as FeedbackViewModel, arg2 as PickerCallbacks, composer, A0.s_2.b0(1 or changed2))
            // changed1 is passed before arg2, which must be a two-argument function.
            24 -> androidx.compose.ui.platform.g0_2.a(arg1 as i1.d0_2, changed1 as androidx.compose.ui.platform.X_2, arg2 as Function2<*, *, *>, composer, A0.s_2.b0(1 or changed2))
            // changed1 is passed before arg2.
            25 -> b1.c_2.c(arg1 as C3.m_2, changed1 as K0.h, arg2 as I0.m_2, composer, A0.s_2.b0(1 or changed2))
            // changed1 is passed before arg2, which must be a two-argument function.
            26 -> g1.W_2.c(arg1 as g1.Z_2, changed1 as N0.p_2, arg2 as Function2<*, *, *>, composer, A0.s_2.b0(1 or changed2))
            27 -> android.support.v4.media.session.b_2.e(arg1 as c7.w_2, arg2 as j0.t_2, changed1 as g1.Z_2, composer, A0.s_2.b0(1 or changed2))
            // changed1 is passed uncast, and arg2 must be an I0.m_2.
            28 -> (arg1 as j0.M_2).f(changed1, arg2 as I0.m_2, composer, A0.s_2.b0(1 or changed2))
            else -> o0.N_2.e(arg1 as N0.p_2, changed1 as app.ui.evlato.E_2, arg2 as I0.m_2, composer, A0.s_2.b0(1 or changed2))
        }
    }
}
