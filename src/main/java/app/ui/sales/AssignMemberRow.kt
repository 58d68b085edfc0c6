// Variant 0 of LazyItemContent2 (the assign dialog's member row: a radio button, the member's name and 私海:N; a tap chooses
// the member in the dialog's state), moved here unchanged so that it builds while the merge's other variants wait for theirs
// (the variant calls it). The locals it reads are the merge's invoke's.
package app.ui.sales

import A0.G
import A0.O
import A0.P
import A0.T
import A0.Z
import A0.a
import A0.c0
import A0.e
import A0.g
import A0.getValue
import A0.l0
import A0.m
import A0.o
import A0.o0
import A0.p
import A0.t
import A0.M0_2
import app.ui.theme.AppColors
import com.brisatra.app.data.remote.api.SalesUserDto
import app.ui.community.g5_2
import app.ui.community.m3_2

fun assignMemberRow(list: List<*>, state: A0.f0_2, first: Any?, second: Any?, third: Any?, fourth: Any?): Any {
    val modifier = N0.m_2.b
    val emptySlot = A0.l_2.a
    val scopeChangedBit = 4
    val itemScope = first as androidx.compose.foundation.lazy.a_2
    val index = (second as Number).toInt()
    val composer = third as A0.q_2
    val changed = (fourth as Number).toInt()
    // The caller's bits are kept when the low scope field (0xe) is already set.
    // Otherwise 2 or 4 is added from composer.g(itemScope).
    val scopeDirty = if ((changed and 0xe) == 0) {
        changed or (if (!composer.g(itemScope)) 2 else scopeChangedBit)
    } else {
        changed
    }
    // Skip when neither the item scope nor the index changed.
    if (((if ((changed and 0x70) == 0) scopeDirty or (if (composer.e(index)) 32 else 16) else scopeDirty) and 0x2db) == 146 && composer.G()) {
        composer.T()
    } else {
        // Index comes from the lazy list and must be within items. An out-of-range
        // index throws before anything is emitted.
        val salesUserDto = list[index] as SalesUserDto
        val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
        composer.Z(2115413342)
        val dtoChanged = composer.g(salesUserDto)
        var rememberedValue = composer.O()
        // The click action is rebuilt only when the DTO changes or nothing has been
        // cached yet. Otherwise the same instance is reused across recompositions.
        if (dtoChanged || rememberedValue === emptySlot) {
            rememberedValue = SalesUserIdSetter(salesUserDto, state, 0)
            composer.l0(rememberedValue)
        }
        val onRowClick = rememberedValue as Function0<*>
        composer.t(false)
        val rowModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.a_2.e(fillWidth, false, onRowClick, 7), 0.0f, 10f, 1
        )
        val verticalAlignment = N0.b_2.f0
        composer.Z(693286680)
        val rowPolicy = g0.d0_2.a(g0.k_2.a, verticalAlignment, composer)
        composer.Z(-1323940314)
        val rowHash = composer.P
        val rowLocals = composer.p()
        val nodeFactory = i1.i_2.b
        val rowContent = g1.W_2.i(rowModifier)
        if (composer.a !is i1.o0_2) {
            A0.s_2.H()
        }
        composer.c0()
        if (composer.O) {
            composer.o(nodeFactory)
        } else {
            composer.o0()
        }
        A0.s_2.Y(composer, rowPolicy, i1.i_2.e)
        A0.s_2.Y(composer, rowLocals, i1.i_2.d)
        val setHash = i1.i_2.f
        if (composer.O || composer.O() != rowHash) {
            A0.m_2.i(rowHash, composer, rowHash, setHash)
        }
        A0.m_2.j(0, rowContent, M0_2(composer), composer, 2058660585)
        // In variants 0 and 2 the state must hold an Int or null. With null, no row is
        // selected.
        val selectedValue = state.getValue() as Int?
        val id = salesUserDto.id
        // Selection holds only while the state equals this user's id. A null state
        // never matches.
        val selected = selectedValue != null && selectedValue == id
        composer.Z(649255689)
        val dtoChanged2 = composer.g(salesUserDto)
        var rememberedSelect = composer.O()
        if (dtoChanged2 || rememberedSelect === emptySlot) {
            // This is cached separately from onRowClick, with its own key, so the
            // selector and the row each keep a stable action.
            rememberedSelect = SalesUserIdSetter(salesUserDto, state, 1)
            composer.l0(rememberedSelect)
        }
        val onSelect = rememberedSelect as Function0<*>
        composer.t(false)
        m3_2.a(selected, onSelect, null, false, null, null, composer, 0)
        val spacing = 8f
        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, spacing))
        val realName = salesUserDto.real_name
        g5_2.b(realName ?: salesUserDto.username, null, 0L, T3.u_2.K(14), null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, spacing))
        val poolText = "私海:" + salesUserDto.private_pool_count
        val smallSize = T3.u_2.K(11)
        g5_2.b(poolText, null, AppColors.TextSecondary, smallSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 3456, 0, 131058)
        a0.c_2.v(composer, false, true, false, false)
    }
    return Unit
}
