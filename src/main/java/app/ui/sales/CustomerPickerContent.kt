/*
 * Draws the customer list's top bar as two-argument composable lambdas. caseIndex 0 emits a column
 * holding either a multi-select row or the normal header row, followed by a 1f divider in
 * AppColors.divider. Any other caseIndex wraps a new caseIndex-0 instance in a full-width
 * AppColors.background container. The selected-id set and the customer list state are read through
 * .value on every draw, so the count and the select-all state follow whatever those holders hold
 * at that moment. Clicks go to CustomerViewModelAction, SelectAllAction, CustomerTabAction and
 * NavRouteAction, and selectionHandler and navigator are passed along unchanged.
 */
package app.ui.sales

import A0.M0_2
import A0.h1_2
import app.ui.state.UiState
import app.ui.theme.AppColors
import com.brisatra.app.data.local.entity.CustomerEntity
import kotlin.jvm.internal.Lambda
import A0.G
import A0.T
import A0.Z
import A0.P
import A0.p
import A0.a
import g0.a
import A0.c0
import A0.O
import A0.o
import A0.o0
import A0.t
import a.t
import androidx.compose.foundation.b
import S6.c
import s5.b
import x.e0
import app.ui.community.g5_2
import app.ui.community.q4_2
import app.ui.community.v1_2

/** 客户列表顶栏：多选时显示已选数量与全选按钮，否则显示标题、标签切换与操作按钮。 */
class CustomerPickerContent(
    @JvmField val multiSelect: Boolean,
    @JvmField val selectionHandler: CustomerViewModel,
    selectedIds: A0.f0_2,
    customerList: A0.f0_2,
    @JvmField val navigator: C3.G_2,
    @JvmField val caseIndex: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    /**
     * Both holders arrive as A0.f0_2 and are stored as h1_2; the wrapper case casts them back to
     * A0.f0_2 when it builds the inner instance, and SelectAllAction receives customerList cast
     * the same way.
     */
    @JvmField val selectedIds: h1_2 = selectedIds
    @JvmField val customerList: h1_2 = customerList

    /**
     * Holder values are read as Any and cast to Set, UiState and List<CustomerEntity>, so a holder
     * whose value is not a Set or a UiState fails with ClassCastException while drawing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (caseIndex) {
            0 -> {
                val composer = composerArg as A0.q_2
                // A masked value of 2 with composer.G() true ends the call after composer.T(); any
                // other value, such as 3, builds the whole column.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    composer.Z(-483455358)
                    val baseModifier = N0.m_2.b
                    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val columnContent = g1.W_2.i(baseModifier)
                    // The applier type is read once, and every nested row check below reuses this
                    // value instead of reading composer.a again.
                    val hasNodeApplier = composer.a is i1.o0_2
                    // 仅支持 UI 节点的 applier
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setPolicy = i1.i_2.e
                    A0.s_2.Y(composer, columnPolicy, setPolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composer, columnLocals, setLocals)
                    val setHash = i1.i_2.f
                    if (composer.O || composer.O() != columnHash) {
                        A0.m_2.i(columnHash, composer, columnHash, setHash)
                    }
                    A0.m_2.j(0, columnContent, M0_2(composer), composer, 2058660585)
                    // Both branches build a full-width 48f row with 12f passed to a_2.m, and every
                    // D.i_2.i spacer in them receives the same rowScope.a(baseModifier, 1.0f,
                    // true).
                    val rowScope = g0.rowScopeInstance
                    val rowAlignment = N0.b_2.f0
                    if (multiSelect) {
                        // Each branch opens with its own composer.Z key and ends with
                        // composer.t(false), so the multi-select header and the normal header
                        // never share a key.
                        composer.Z(1011909900)
                        val rowModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f),
                                48f
                            ),
                            12f,
                            0.0f,
                            2
                        )
                        composer.Z(693286680)
                        val rowPolicy = g0.d0_2.a(g0.k_2.a, rowAlignment, composer)
                        composer.Z(-1323940314)
                        val rowHash = composer.P
                        val rowLocals = composer.p()
                        val rowContent = g1.W_2.i(rowModifier)
                        if (!hasNodeApplier) {
                            A0.s_2.H()
                            throw NullPointerException()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, rowPolicy, setPolicy)
                        A0.s_2.Y(composer, rowLocals, setLocals)
                        if (composer.O || composer.O() != rowHash) {
                            A0.m_2.i(rowHash, composer, rowHash, setHash)
                        }
                        rowContent.invoke(M0_2(composer), composer, 0)
                        composer.Z(2058660585)
                        // The leading button runs CustomerViewModelAction index 0 on
                        // selectionHandler.
                        v1_2.t(
                            CustomerViewModelAction(selectionHandler, 0), null, false, null, null, null, null, null, null,
                            SalesComposables.selectionLeadingIcon, composer, 805306368, 510
                        )
                        D.i_2.i(composer, rowScope.a(baseModifier, 1.0f, true))
                        // The count is the size of the current selected set, so three ids give 已选
                        // 3 项, and it is recomputed on every draw.
                        val countText = "已选 ${(selectedIds.value as Set<*>).size} 项"
                        val bold = u1.k_2.y
                        g5_2.b(
                            countText, null, 0L, T3.u_2.K(16), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 199680, 0, 131030
                        )
                        D.i_2.i(composer, rowScope.a(baseModifier, 1.0f, true))
                        // A null data() result or an empty list gives false, so SelectAllAction
                        // and SelectAllLabel get false when there is nothing to select. Otherwise
                        // every customer id must be in the set: ids [3, 5] with the selection {3,
                        // 5, 9} give true, while {3} gives false, and extra ids in the set make no
                        // difference.
                        val list = (customerList.value as UiState<*>).data() as List<CustomerEntity>?
                        val allSelected = if (list != null && list.isNotEmpty()) {
                            (selectedIds.value as Set<Int>).containsAll(list.map { it.id })
                        } else {
                            false
                        }
                        // One allSelected value feeds both the action and SelectAllLabel, so the
                        // label and the click behavior come from the same reading of the state.
                        v1_2.t(
                            SelectAllAction(allSelected, selectionHandler, customerList as A0.f0_2, 0), null, false, null,
                            null, null, null, null, null,
                            I0.r_2.b(composer, 1340972222, SelectAllLabel(0, allSelected)), composer, 805306368, 510
                        )
                        a0.c_2.v(composer, false, true, false, false)
                        composer.t(false)
                    } else {
                        composer.Z(1011911552)
                        val rowModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f),
                                48f
                            ),
                            12f,
                            0.0f,
                            2
                        )
                        composer.Z(693286680)
                        val rowArrangement = g0.k_2.a
                        val rowPolicy = g0.d0_2.a(rowArrangement, rowAlignment, composer)
                        composer.Z(-1323940314)
                        val rowHash = composer.P
                        val rowLocals = composer.p()
                        val rowContent = g1.W_2.i(rowModifier)
                        if (!hasNodeApplier) {
                            A0.s_2.H()
                            throw NullPointerException()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, rowPolicy, setPolicy)
                        A0.s_2.Y(composer, rowLocals, setLocals)
                        if (composer.O || composer.O() != rowHash) {
                            A0.m_2.i(rowHash, composer, rowHash, setHash)
                        }
                        A0.m_2.j(0, rowContent, M0_2(composer), composer, 2058660585)
                        val painter = x.c_2.e0(composer)
                        val painterModifier = androidx.compose.foundation.layout.c_2.m(baseModifier, 28f)
                        // The 8f in smallDp is shared by the image's n0.e_2.b, the s5.n_2.b call
                        // and the tab group's n0.e_2.b, so changing it changes all three.
                        val smallDp = 8f
                        S6.d_2.c(painter, C.o_2.P(painterModifier, n0.e_2.b(smallDp)), null, null, 0.0f, null, composer, 56)
                        val titleSize = s5.n_2.b(baseModifier, smallDp, composer, 14)
                        val bold = u1.k_2.y
                        g5_2.b(
                            "申客", null, AppColors.titleText, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 200070, 0, 131026
                        )
                        D.i_2.i(composer, rowScope.a(baseModifier, 1.0f, true))
                        val tabsModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.b(
                                C.o_2.P(baseModifier, n0.e_2.b(smallDp)),
                                AppColors.divider,
                                T0.E_2.a
                            ),
                            3f
                        )
                        // The tab group is its own nested row with N0.b_2.e0 as its alignment, not
                        // the outer row's f0.
                        composer.Z(693286680)
                        val tabsPolicy = g0.d0_2.a(rowArrangement, N0.b_2.e0, composer)
                        composer.Z(-1323940314)
                        val tabsHash = composer.P
                        val tabsLocals = composer.p()
                        val tabsContent = g1.W_2.i(tabsModifier)
                        if (!hasNodeApplier) {
                            A0.s_2.H()
                            throw NullPointerException()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, tabsPolicy, setPolicy)
                        A0.s_2.Y(composer, tabsLocals, setLocals)
                        if (composer.O || composer.O() != tabsHash) {
                            A0.m_2.i(tabsHash, composer, tabsHash, setHash)
                        }
                        A0.m_2.j(0, tabsContent, M0_2(composer), composer, 2058660585)
                        // The selected flags are fixed here and not taken from state. The first
                        // tab is passed true with CustomerTabAction.instance, and the second is
                        // passed false with NavRouteAction index 0, which navigates to public-sea.
                        a.a_2.t("客户管理", true, CustomerTabAction.instance, composer, 438)
                        a.a_2.t("客户公海", false, NavRouteAction(navigator, 0), composer, 54)
                        a0.c_2.v(composer, false, true, false, false)
                        D.i_2.i(composer, rowScope.a(baseModifier, 1.0f, true))
                        // The 40f trailing button runs NavRouteAction index 1, which navigates to
                        // messages.
                        v1_2.k(
                            NavRouteAction(navigator, 1), androidx.compose.foundation.layout.c_2.m(baseModifier, 40f),
                            false, null, null, SalesComposables.headerActionIcon, composer, 196656, 28
                        )
                        a0.c_2.v(composer, false, true, false, false)
                        composer.t(false)
                    }
                    // The divider comes after the if/else, so both header variants end with the
                    // same 1f line.
                    v1_2.j(null, 1f, AppColors.divider, composer, 432, 1)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            else -> {
                val composer = composerArg as A0.q_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // All header drawing stays in case 0; this case only adds the full-width
                    // container around a fresh instance that takes the same multiSelect,
                    // selectionHandler, holders and navigator.
                    val background = AppColors.background
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f)
                    val selected = selectedIds as A0.f0_2
                    val customers = customerList as A0.f0_2
                    q4_2.a(
                        fillWidth, null, background, 0L, 0f, 0.0f, null,
                        I0.r_2.b(
                            composer,
                            596591495,
                            CustomerPickerContent(multiSelect, selectionHandler, selected, customers, navigator, 0)
                        ),
                        composer, 12607878, 106
                    )
                }
            }
        }
        return Unit
    }
}
