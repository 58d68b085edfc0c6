// ComposeLambda's kind 2 (app/finance: the surveyor's bar, a full-width Surface of height 50 shown when flag is set) and
// MainScreenLambda's kind 11 (app/dashboard: the bar's row of three tabs 首页, 任务, 我的), moved out of the R8 merges so that
// they build while the merges wait for their other kinds; each kind calls its function.
@file:Suppress("UNCHECKED_CAST")

package app.nav

import A0.G
import A0.O
import A0.P
import A0.T
import A0.Z
import A0.a
import A0.c0
import A0.g
import A0.l0
import A0.o
import A0.o0
import A0.p
import A0.t
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feedback.sync.SheetUiHelpers
import app.navbar.NavBarItems
import app.tabs.TabSelectLambda
import app.theme.Palette
import app.ui.callanalysis.DetailScreen
import app.ui.callanalysis.NavIcons
import app.ui.callanalysis.homeIcon
import s5.y

@Composable
internal fun surveyorBar(changedFlags: Int, value: Any?, flag: Boolean) {
            if (flag) {
                Surface(
                    modifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(Modifier, 1.0f),
                        50,
                    ),
                    color = Palette.barBackground,
                    tonalElevation = 0.dp,
                    shadowElevation = 2.dp,
                ) {
                    // changedFlags is handed on unchanged to MainScreenLambda (kind 11, moved here as surveyorTabRow).
                    surveyorTabRow(changedFlags, value as (Any?) -> Unit, currentComposer, 0)
                }
            }
}

internal fun surveyorTabRow(flagsOrIndex: Int, param: Any?, composer: A0.q_2, changed: Int) {
                // Kinds 11 and 16-18 test the invoke-time changed value (bits 0xb equal to 2)
                // instead of stored flags; composer.T() replaces the content only when
                // composer.G() is also true.
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Row holding the three bottom tabs
                    val fillModifier = androidx.compose.foundation.layout.c_2.c
                    val arrangement = g0.k_2.f
                    val alignment = N0.b_2.f0
                    composer.Z(693286680)
                    val measurePolicy = g0.d0_2.a(arrangement, alignment, composer)
                    composer.Z(-1323940314)
                    val compositeKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeFactory = i1.i_2.b
                    val skippableContent = g1.W_2.i(fillModifier)
                    // Any other type in composer.a ends in A0.s_2.H() followed by a thrown
                    // NullPointerException, so the row is never built for it.
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    // Exactly one of composer.o(nodeFactory) or composer.o0() runs; the two
                    // A0.s_2.Y calls below run in both cases.
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setKeyHash = i1.i_2.f
                    // The key-hash setter runs when composer.O is true or when composer.O()
                    // differs from the hash read earlier from composer.P.
                    if (composer.O || composer.O() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    skippableContent.invoke(A0.M0_2(composer), composer, 0)
                    composer.Z(2058660585)

                    // Tab order is fixed: home, task, mine, matching selected indices 0, 1, 2 and
                    // TabSelectLambda kinds 11, 12, 13.
                    val homeIcon = DetailScreen.homeIcon()
                    val homeSelected = flagsOrIndex == 0
                    composer.Z(-1813351987)
                    val onSelect = param as (Int) -> Unit
                    val homeChanged = composer.g(onSelect)
                    // A new TabSelectLambda is built and passed to composer.l0 only if
                    // composer.g(onSelect) is true or composer.O() returned A0.l_2.a; otherwise
                    // the object from composer.O() is reused. The task and mine tabs repeat this
                    // under their own composer.Z keys.
                    var onHomeClick = composer.O()
                    val empty = A0.l_2.a
                    if (homeChanged || onHomeClick === empty) {
                        onHomeClick = TabSelectLambda(11, onSelect)
                        composer.l0(onHomeClick)
                    }
                    composer.t(false)
                    NavBarItems.NavBarItem(homeIcon, "首页", homeSelected, onHomeClick as () -> Unit, composer, 48)

                    // Filled.Assignment icon, built once and cached
                    val assignmentIcon = SheetUiHelpers.assignmentIcon ?: run {
                        val builder = X0.d_2("Filled.Assignment", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultNodes = X0.G_2.a
                        val fill = T0.L_2(T0.r_2.b)
                        val path = A0.g1_2(3)
                        path.v(19.0f, 3.0f)
                        path.s(-4.18f)
                        path.l(14.4f, 1.84f, 13.3f, 1.0f, 12.0f, 1.0f)
                        path.m(-1.3f, 0.0f, -2.4f, 0.84f, -2.82f, 2.0f)
                        path.t(5.0f, 3.0f)
                        path.m(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.B(14.0f)
                        path.m(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.s(14.0f)
                        path.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.t(21.0f, 5.0f)
                        path.m(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.j()
                        path.v(12.0f, 3.0f)
                        path.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                        path.y(-0.45f, 1.0f, -1.0f, 1.0f)
                        path.y(-1.0f, -0.45f, -1.0f, -1.0f)
                        path.y(0.45f, -1.0f, 1.0f, -1.0f)
                        s5.n_2.t(path, 14.0f, 17.0f, 7.0f, 17.0f)
                        path.B(-2.0f)
                        path.s(7.0f)
                        path.B(2.0f)
                        path.j()
                        path.v(17.0f, 13.0f)
                        path.t(7.0f, 13.0f)
                        path.B(-2.0f)
                        path.s(10.0f)
                        path.B(2.0f)
                        path.j()
                        path.v(17.0f, 9.0f)
                        path.t(7.0f, 9.0f)
                        s5.n_2.y(path, 7.0f, 7.0f, 10.0f, 2.0f)
                        X0.d_2.a(builder, path.c, 0, fill)
                        val icon = builder.b()
                        // Stored before it is returned, so any later call finds the field non-null
                        // and skips the builder.
                        SheetUiHelpers.assignmentIcon = icon
                        icon
                    }
                    val taskSelected = flagsOrIndex == 1
                    composer.Z(-1813351710)
                    val taskChanged = composer.g(onSelect)
                    var onTaskClick = composer.O()
                    if (taskChanged || onTaskClick === empty) {
                        onTaskClick = TabSelectLambda(12, onSelect)
                        composer.l0(onTaskClick)
                    }
                    composer.t(false)
                    NavBarItems.NavBarItem(assignmentIcon, "任务", taskSelected, onTaskClick as () -> Unit, composer, 48)

                    val mineIcon = NavIcons.mineIcon()
                    val mineSelected = flagsOrIndex == 2
                    composer.Z(-1813351437)
                    val mineChanged = composer.g(onSelect)
                    var onMineClick = composer.O()
                    if (mineChanged || onMineClick === empty) {
                        onMineClick = TabSelectLambda(13, onSelect)
                        composer.l0(onMineClick)
                    }
                    composer.t(false)
                    NavBarItems.NavBarItem(mineIcon, "我的", mineSelected, onMineClick as () -> Unit, composer, 48)
                    a0.c_2.v(composer, false, true, false, false)
                }
}
