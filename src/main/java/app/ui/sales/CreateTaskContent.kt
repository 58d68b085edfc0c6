/*
 * Builds the pieces of the task-creation screen as two-argument composable lambdas, with caseIndex
 * picking the piece a given instance draws. The pieces are a column of two round buttons, a 48f
 * title bar, that bar wrapped in a colored container, a header action button, and a floating
 * button. isHouseMode switches the title text and decides what appears: the button column and the
 * header action show only outside house mode, and the floating button shows only inside it. Case 2
 * builds a fresh caseIndex-1 instance, so the bar and its wrapper always share one mode and one
 * navigator.
 */
package app.ui.sales

import A0.M0_2
import app.ui.common.NavControllerAction
import app.ui.measure.MeasureColors
import app.ui.measure.MeasureComposables
import app.ui.measure.MeasureDrawing
import app.ui.tasks.TaskComposables
import app.ui.tasks.TaskFabAction
import app.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import A0.G
import A0.T
import A0.Z
import A0.P
import A0.p
import A0.a
import A0.c0
import A0.O
import A0.o
import A0.o0
import androidx.compose.foundation.layout.a
import app.ui.community.W1_2
import app.ui.community.g5_2
import app.ui.community.q4_2
import app.ui.community.v1_2

/** 量尺任务相关页面的顶栏、操作按钮与悬浮按钮。 */
class CreateTaskContent(
    @JvmField val isHouseMode: Boolean,
    @JvmField val navigator: C3.G_2,
    @JvmField val caseIndex: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    /**
     * Any caseIndex other than 0 to 3, negatives included, falls to the else branch and can draw
     * the floating button.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (caseIndex) {
            0 -> {
                val composer = composerArg as A0.q_2
                // When changedArg masked with 0xb equals 2 (for example 2 or 6) and composer.G()
                // is true, only composer.T() runs; otherwise the column is emitted, but only when
                // isHouseMode is false.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else if (!isHouseMode) {
                    val columnAlignment = N0.b_2.i0
                    val columnArrangement = g0.k_2.g(12f)
                    // The steps from this composer.Z down to a0.c_2.v run in a fixed order:
                    // policy, hash and locals are read first, then composer.O chooses between
                    // composer.o(nodeFactory) and composer.o0(), and only after that are policy,
                    // locals and hash written and the content emitted.
                    composer.Z(-483455358)
                    val baseModifier = N0.m_2.b
                    val columnPolicy = g0.u_2.a(columnArrangement, columnAlignment, composer)
                    composer.Z(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val columnContent = g1.W_2.i(baseModifier)
                    // 仅支持 UI 节点的 applier
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, columnPolicy, i1.i_2.e)
                    A0.s_2.Y(composer, columnLocals, i1.i_2.d)
                    val setHash = i1.i_2.f
                    // The hash step runs when composer.O is true or when composer.O() differs from
                    // the hash read earlier from composer.P.
                    if (composer.O || composer.O() != columnHash) {
                        A0.m_2.i(columnHash, composer, columnHash, setHash)
                    }
                    A0.m_2.j(0, columnContent, M0_2(composer), composer, 2058660585)
                    val fabColor = AppColors.accent
                    val circle = n0.e_2.a
                    val fabSize = 56f
                    val firstFabModifier = androidx.compose.foundation.layout.c_2.m(baseModifier, fabSize)
                    // NavRouteAction index 2 navigates to customer-analysis; both buttons share
                    // fabColor, the value in circle and 56f applied to baseModifier.
                    W1_2.b(
                        NavRouteAction(navigator, 2), firstFabModifier, circle, fabColor, 0L, null, null,
                        SalesComposables.customerAnalysisFabIcon, composer, 12586032, 112
                    )
                    val secondFabModifier = androidx.compose.foundation.layout.c_2.m(baseModifier, fabSize)
                    // Index 3 navigates to customer/create.
                    W1_2.b(
                        NavRouteAction(navigator, 3), secondFabModifier, circle, fabColor, 0L, null, null,
                        SalesComposables.createCustomerFabIcon, composer, 12586032, 112
                    )
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            1 -> {
                val composer = composerArg as A0.q_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val baseModifier = N0.m_2.b
                    val barModifier = androidx.compose.ui.draw.a_2.a(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f),
                            48f
                        ),
                        MeasureDrawing.headerDecoration
                    )
                    composer.Z(733328855)
                    val boxPolicy = g0.q_2.c(N0.b_2.c, false, composer)
                    composer.Z(-1323940314)
                    val boxHash = composer.P
                    val boxLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val boxContent = g1.W_2.i(barModifier)
                    // 仅支持 UI 节点的 applier
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, boxPolicy, i1.i_2.e)
                    A0.s_2.Y(composer, boxLocals, i1.i_2.d)
                    val setHash = i1.i_2.f
                    if (composer.O || composer.O() != boxHash) {
                        A0.m_2.i(boxHash, composer, boxHash, setHash)
                    }
                    A0.m_2.j(0, boxContent, M0_2(composer), composer, 2058660585)
                    // Each child passes through boxScope.a with its own N0.b_2 value: x for the
                    // navigation icon and y for the title.
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    v1_2.k(
                        NavControllerAction(navigator, 11), boxScope.a(baseModifier, N0.b_2.x), false, null, null,
                        MeasureComposables.navigationIcon, composer, 196608, 28
                    )
                    // True gives 新建量房 and false gives 创建量尺任务, drawn at T3.u_2.K(16), bold, in
                    // MeasureColors.topBarTitle.
                    val title = if (isHouseMode) "新建量房" else "创建量尺任务"
                    val titleSize = T3.u_2.K(16)
                    val bold = u1.k_2.y
                    val titleColor = MeasureColors.topBarTitle
                    g5_2.b(
                        title, boxScope.a(baseModifier, N0.b_2.y), titleColor, titleSize, null, bold, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131024
                    )
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            2 -> {
                val composer = composerArg as A0.q_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // All bar drawing lives in case 1; this case only adds
                    // MeasureColors.topBarBackground around a new caseIndex-1 instance that takes
                    // the same isHouseMode and navigator.
                    q4_2.a(
                        null, null, MeasureColors.topBarBackground, 0L, 0.0f, 0.0f, null,
                        I0.r_2.b(composer, 310375351, CreateTaskContent(isHouseMode, navigator, 1)),
                        composer, 12583296, 123
                    )
                }
            }
            3 -> {
                val composer = composerArg as A0.q_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else if (!isHouseMode) {
                    // Drawn only outside house mode, and a tap runs NavControllerAction index 29.
                    v1_2.k(
                        NavControllerAction(navigator, 29), null, false, null, null,
                        TaskComposables.headerActionIcon, composer, 196608, 30
                    )
                }
            }
            else -> {
                val composer = composerArg as A0.q_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else if (isHouseMode) {
                    // Drawn only in house mode; it runs TaskFabAction index 0 and uses
                    // AppColors.accent, the same color as the case 0 buttons.
                    W1_2.b(
                        TaskFabAction(navigator, 0), null, null, AppColors.accent, T0.r_2.f, null, null,
                        TaskComposables.fabContent, composer, 12610560, 102
                    )
                }
            }
        }
        return Unit
    }
}
