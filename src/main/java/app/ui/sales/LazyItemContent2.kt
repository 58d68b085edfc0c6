/*
 * Renders one lazy-list item per call, with the row body chosen by the variant fixed at
 * construction. Variant 0 hands everything to assignMemberRow; 1 draws a selectable chip from a
 * code/name pair; 2 draws a sales-user row with an avatar initial, name, pool count and a selected
 * tag; 3 draws a clickable tile; any other value draws a call-log item. Variants 1 to 3 and the
 * default each read items[index], build a dirty mask from the changed argument, and may skip their
 * body. Their click lambdas are cached through the composer and rebuilt only when their key
 * changes, and each lambda is given selectedId.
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
import A0.g
import A0.l0
import A0.m
import A0.o
import A0.o0
import A0.p
import A0.t
import A0.M0_2
import admin.ui.CallLogScreenKt
import androidx.compose.foundation.layout.LayoutWeightElement
import app.aftersale.ui.ColorTokens
import app.aftersale.ui.ComposableLambdasD
import app.data.sales.SalesUiDefaults
import app.ui.actions.StateValueAction
import app.ui.admin.ItemStateAction
import app.ui.common.IndexedStateAction
import app.ui.common.UiDefaults
import app.ui.theme.AppColors
import com.brisatra.app.data.remote.api.AdminCallLogDto
import com.brisatra.app.data.remote.api.SalesUserDto
import kotlin.jvm.internal.Lambda
import app.ui.community.K1_2
import app.ui.community.g5_2
import app.ui.community.m3_2
import app.ui.community.q4_2

// Lazy list item content; [variant] selects which row layout is emitted for the item at the given index.
class LazyItemContent2(
    val items: List<*>,
    val selectedId: A0.f0_2,
    val variant: Int
) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * Pairs filterOptions with variant 1, so every entry of filterOptions must be a Pair of two
     * Strings, or the cast in that branch throws ClassCastException.
     */
    constructor(selectedId: A0.f0_2) : this(UiDefaults.filterOptions, selectedId, 1)

    /**
     * The four arguments are cast per branch as item scope, index, composer and changed mask. The
     * branch always returns Unit, except variant 0, which returns whatever assignMemberRow
     * returns.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any {
        // These locals are hoisted for all branches: modifier is used by variants 2 and 3,
        // trueFlag only by variant 3, and indexChangedBit only by the default branch.
        val modifier = N0.m_2.b
        val trueFlag = 1
        val state = this.selectedId
        val emptySlot = A0.l_2.a
        val list = this.items
        val indexChangedBit = 32
        val scopeChangedBit = 4
        when (variant) {
            0 -> {
                return assignMemberRow(list, state, first, second, third, fourth)
            }
            1 -> {
                val itemScope = first as androidx.compose.foundation.lazy.a_2
                val index = (second as Number).toInt()
                val composer = third as A0.q_2
                val changed = (fourth as Number).toInt()
                // The scope is checked only when the 0xe bits of changed are all zero. It then
                // adds 2 when g(itemScope) is false and 4 when it is true; otherwise changed is
                // kept unchanged.
                val scopeDirty = if ((changed and 0xe) == 0) {
                    changed or (if (!composer.g(itemScope)) 2 else scopeChangedBit)
                } else {
                    changed
                }
                // The body is skipped only when the masked dirty value equals 146 and G() is true.
                // For example, changed = 128 with both checks false gives 128|2|16 = 146, which
                // matches. Changed = 0 gives 18, so the body runs.
                if (((if ((changed and 0x70) == 0) scopeDirty or (if (composer.e(index)) 32 else 16) else scopeDirty) and 0x2db) == 146 && composer.G()) {
                    composer.T()
                } else {
                    // Splits the entry into code and name. The code is compared with selectedId
                    // and keys the remembered click action.
                    val pair = list[index] as Pair<*, *>
                    val code = pair.component1() as String
                    val name = pair.component2() as String
                    val defaultSpacing = UiDefaults.defaultSpacing
                    // selectedId holds a nullable String. A null value never equals a code, so no
                    // chip is selected until a value is set.
                    val selected = (state.getValue() as String?) == code
                    val chipDefaultSize = K1_2.a
                    val accent = UiDefaults.accent
                    val white = T0.r_2.f
                    val chipColors = K1_2.b(UiDefaults.chipBackground, UiDefaults.chipText, accent, white, composer, 3452)
                    val shape = n0.e_2.a()
                    // The Z and t(false) calls enclose only the remembered click-action lookup, so
                    // the chip call below sits outside that pair.
                    composer.Z(-1339041356)
                    val codeChanged = composer.g(code)
                    var rememberedValue = composer.O()
                    // StateValueAction(2, state, code) is rebuilt and stored via l0 only when
                    // g(code) is true or the slot read by O() is emptySlot. Otherwise the earlier
                    // instance is reused.
                    if (codeChanged || rememberedValue === emptySlot) {
                        rememberedValue = StateValueAction(2, state, code)
                        composer.l0(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<*>
                    composer.t(false)
                    // The chip receives the selected flag, the cached onClick, a TextLambda(name,
                    // 8) content lambda, the shape and the chip colors built above.
                    x0.y0_2.c(selected, onClick, I0.r_2.b(composer, 2013322450, TextLambda(name, 8)), null, false, null, null, shape,
                        chipColors, null, null, null, composer, 384, 0, 3704)
                }
                return Unit
            }
            2 -> {
                val itemScope = first as androidx.compose.foundation.lazy.a_2
                val index = (second as Number).toInt()
                val composer = third as A0.q_2
                val changed = (fourth as Number).toInt()
                val scopeDirty = if ((changed and 0xe) == 0) {
                    changed or (if (!composer.g(itemScope)) 2 else scopeChangedBit)
                } else {
                    changed
                }
                if (((if ((changed and 0x70) == 0) scopeDirty or (if (composer.e(index)) 32 else 16) else scopeDirty) and 0x2db) == 146 && composer.G()) {
                    composer.T()
                } else {
                    // Entries must be SalesUserDto here. Selection compares the Int value held in
                    // selectedId with the dto id.
                    val salesUserDto = list[index] as SalesUserDto
                    val defaults = SalesUiDefaults.values
                    val selectedValue = state.getValue() as Int?
                    val id = salesUserDto.id
                    // isSelected is 1 only when the value is non-null and equals id. For example,
                    // value 7 and id 7 give 1, while null or 5 give 0. It drives the border,
                    // background, avatar color, initial color and tag below.
                    val isSelected = if (selectedValue == null || selectedValue != id) 0 else 1
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val corner = 8f
                    // The same 8f corner value builds both the clip shape and the border shape, so
                    // the border follows the clipped outline. The border color switches to Primary
                    // when isSelected is 1.
                    val bordered = q5.c_2.k(C.o_2.P(fillWidth, n0.e_2.b(corner)), 1f,
                        if (isSelected != 0) AppColors.Primary else AppColors.Border, n0.e_2.b(corner))
                    val backgroundColor = if (isSelected != 0) AppColors.SelectedBackground else AppColors.CardBackground
                    val rectangle = T0.E_2.a
                    val withBackground = androidx.compose.foundation.a_2.b(bordered, backgroundColor, rectangle)
                    composer.Z(-1086110105)
                    val dtoChanged = composer.g(salesUserDto)
                    var rememberedValue = composer.O()
                    // SalesUserIdSetter(dto, state, 3) is rebuilt only when g(salesUserDto) is
                    // true or the slot is emptySlot.
                    if (dtoChanged || rememberedValue === emptySlot) {
                        rememberedValue = SalesUserIdSetter(salesUserDto, state, 3)
                        composer.l0(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<*>
                    composer.t(false)
                    val clickableModifier = androidx.compose.foundation.a_2.e(withBackground, false, onClick, 7)
                    val horizontalPadding = 12f
                    val padded = androidx.compose.foundation.layout.a_2.l(clickableModifier, horizontalPadding, 10f)
                    val verticalAlignment = N0.b_2.f0
                    composer.Z(693286680)
                    val rowPolicy = g0.d0_2.a(g0.k_2.a, verticalAlignment, composer)
                    composer.Z(-1323940314)
                    val rowHash = composer.P
                    val rowLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val rowContent = g1.W_2.i(padded)
                    // validApplier is computed once and reused by the row, the avatar box and the
                    // column. Each time it is false, A0.s_2.H() is called before the node is
                    // emitted.
                    val validApplier = composer.a is i1.o0_2
                    if (!validApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    // When composer.O is true, nodeFactory goes to o(); otherwise o0() is called.
                    // The same flag forces the hash update a few lines down.
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = i1.i_2.e
                    A0.s_2.Y(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composer, rowLocals, setLocals)
                    val setHash = i1.i_2.f
                    // rowHash is written through setHash only when O is set or the stored value
                    // differs from rowHash. The box and column below repeat this test with their
                    // own hashes.
                    if (composer.O || composer.O() != rowHash) {
                        A0.m_2.i(rowHash, composer, rowHash, setHash)
                    }
                    A0.m_2.j(0, rowContent, M0_2(composer), composer, 2058660585)
                    // The avatar background is Primary when selected and AvatarBackground
                    // otherwise, drawn with the same rectangle shape as the row background.
                    val avatarModifier = androidx.compose.foundation.a_2.b(
                        C.o_2.P(androidx.compose.foundation.layout.c_2.m(modifier, 36f), n0.e_2.a),
                        if (isSelected != 0) AppColors.Primary else AppColors.AvatarBackground, rectangle
                    )
                    val center = N0.b_2.y
                    composer.Z(733328855)
                    val boxPolicy = g0.q_2.c(center, false, composer)
                    composer.Z(-1323940314)
                    val boxHash = composer.P
                    val boxLocals = composer.p()
                    val boxContent = g1.W_2.i(avatarModifier)
                    if (!validApplier) {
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
                    if (composer.O || composer.O() != boxHash) {
                        A0.m_2.i(boxHash, composer, boxHash, setHash)
                    }
                    A0.m_2.j(0, boxContent, M0_2(composer), composer, 2058660585)
                    val realName = salesUserDto.real_name
                    // Takes the first character of real_name, falling back to username only when
                    // real_name is null. An empty real_name does not fall back: firstOrNull gives
                    // null and the text becomes "?".
                    val initial = (realName ?: salesUserDto.username).firstOrNull()
                    val initialText = initial?.toString() ?: "?"
                    // The initial uses T0.r_2.f, the same color variant 1 passes into its chip
                    // colors, when selected, and AvatarText otherwise.
                    g5_2.b(initialText, null, if (isSelected != 0) T0.r_2.f else AppColors.AvatarText, T3.u_2.K(14), null, u1.k_2.y, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    a0.c_2.v(composer, false, true, false, false)
                    // Reuses the 12f horizontal padding value as the gap between the avatar box
                    // and the text column.
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, horizontalPadding))
                    // The weight is the literal 1.0f, so this check passes.
                    if (!(1.0f > 0.0)) {
                        val message = "invalid weight " + 1.0f + "; must be greater than zero"
                        throw IllegalArgumentException(message.toString())
                    }
                    // With weight 1.0f and fill true, the column takes the row width left after
                    // the avatar and the gap.
                    val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    composer.Z(-483455358)
                    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.p()
                    val columnContent = g1.W_2.i(weightElement)
                    if (!validApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, columnPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, columnLocals, setLocals)
                    if (composer.O || composer.O() != columnHash) {
                        A0.m_2.i(columnHash, composer, columnHash, setHash)
                    }
                    A0.m_2.j(0, columnContent, M0_2(composer), composer, 2058660585)
                    val realName2 = salesUserDto.real_name
                    val displayName = realName2 ?: salesUserDto.username
                    val nameSize = T3.u_2.K(14)
                    val mediumWeight = u1.k_2.x
                    // The name color is the q field of the value that composer.m returns for
                    // B0_2.a, cast to x0.z0_2.
                    g5_2.b(displayName, null, (composer.m(app.ui.community.B0_2.a) as x0.z0_2).q, nameSize, null, mediumWeight, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 199680, 0, 131026)
                    // The pool line concatenates private_pool_count between two fixed text pieces
                    // and draws it smaller, in TextSecondary.
                    val poolText = "客户池 " + salesUserDto.private_pool_count + " 人"
                    val smallSize = T3.u_2.K(11)
                    g5_2.b(poolText, null, AppColors.TextSecondary, smallSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3456, 0, 131058)
                    a0.c_2.v(composer, false, true, false, false)
                    composer.Z(-1086108059)
                    // The tag text is emitted only for the selected user, in Primary with the same
                    // medium weight as the name.
                    if (isSelected != 0) {
                        val tagSize = T3.u_2.K(12)
                        g5_2.b("已选", null, AppColors.Primary, tagSize, null, mediumWeight, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 200070, 0, 131026)
                    }
                    a0.c_2.v(composer, false, false, true, false)
                    composer.t(false)
                }
                return Unit
            }
            3 -> {
                val itemScope = first as androidx.compose.foundation.lazy.a_2
                val index = (second as Number).toInt()
                val composer = third as A0.q_2
                val changed = (fourth as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) {
                    changed or (if (!composer.g(itemScope)) 2 else scopeChangedBit)
                } else {
                    changed
                }
                // Same dirty-mask build as the other branches, but accumulated in a var because
                // the index bits are reused below to key the remembered action.
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.G()) {
                    composer.T()
                } else {
                    // Entries must be Strings, or this cast throws.
                    val entry = list[index] as String
                    val shape = n0.e_2.b(8f)
                    val tileColor = ColorTokens.tileBackground
                    val sized = androidx.compose.foundation.layout.c_2.m(modifier, 88f)
                    composer.Z(-774870187)
                    // indexChanged becomes 1 when the masked index bits equal 32. For example, 32
                    // xor 0x30 = 16, and (dirty and 0x30) == 32 forces 1. With bits 16, 16 xor
                    // 0x30 = 32 <= 32 and (dirty and 0x30) = 16 != 32, which gives 0. Bits of zero
                    // leave the result to e(index).
                    val indexChanged = if ((((dirty and 0x70) xor 0x30) <= 32 || !composer.e(index)) && (dirty and 0x30) != 32) 0 else trueFlag
                    var rememberedValue = composer.O()
                    if (indexChanged != 0 || rememberedValue === emptySlot) {
                        // IndexedStateAction(index, state, 10) is rebuilt when indexChanged is 1
                        // or the slot is emptySlot, so each tile's action follows its index.
                        rememberedValue = IndexedStateAction(index, state, 10)
                        composer.l0(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<*>
                    composer.t(false)
                    // The sized modifier is made clickable with the cached action through the same
                    // a_2.e call as variant 2. The tile body always comes from
                    // ComposableLambdasD.tileContent, whatever the entry is.
                    q4_2.a(androidx.compose.foundation.a_2.e(sized, false, onClick, 7), shape, tileColor, 0L, 0.0f, 0.0f, null,
                        ComposableLambdasD.tileContent, composer, 12583296, 120)
                }
                return Unit
            }
            else -> {
                val itemScope = first as androidx.compose.foundation.lazy.a_2
                val index = (second as Number).toInt()
                val composer = third as A0.q_2
                val changed = (fourth as Number).toInt()
                val scopeDirty = if ((changed and 0xe) == 0) {
                    changed or (if (!composer.g(itemScope)) 2 else scopeChangedBit)
                } else {
                    changed
                }
                // Same skip test as the other branches, with the index bits written as !e(index) ?
                // 16 : indexChangedBit. The result is identical.
                if (((if ((changed and 0x70) == 0) scopeDirty or (if (!composer.e(index)) 16 else indexChangedBit) else scopeDirty) and 0x2db) == 146 && composer.G()) {
                    composer.T()
                } else {
                    // Entries must be AdminCallLogDto. The dto keys the cached
                    // ItemStateAction(dto, 26, state), and CallLogItem draws the row with it.
                    val adminCallLogDto = list[index] as AdminCallLogDto
                    composer.Z(346320525)
                    val dtoChanged = composer.g(adminCallLogDto)
                    var rememberedValue = composer.O()
                    if (dtoChanged || rememberedValue === emptySlot) {
                        rememberedValue = ItemStateAction(adminCallLogDto, 26, state)
                        composer.l0(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<*>
                    composer.t(false)
                    CallLogScreenKt.CallLogItem(adminCallLogDto, onClick, composer, 0)
                }
                return Unit
            }
        }
    }
}
