/*
 * Draws one icon-and-label item in Compose. It is a two-argument lambda that takes a composer and
 * a changed-flags value. The constructor fixes selected, icon, label and kind, and invoke reads
 * them on each call, so one instance always draws the same item. Every branch runs the same
 * sequence: the skip check, the measure policy, the node start through o or o0, writes of the
 * policy, locals and key hash, then the icon and the label, ending with a0.c_2.v. The branches
 * differ only in container, padding, icon size, unselected colour and text arguments.
 */
package app.ui.sales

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
import A0.M0_2
import A0.q_2
import androidx.compose.ui.Modifier as FillElement
import app.aftersale.ui2.colorWithPadding
import app.ui.theme.AppColors
import kotlin.jvm.internal.Lambda
import app.ui.community.Z1_2
import app.ui.community.g5_2

// Icon above or beside a label; kind 0 lays out a row, the others a column.
class LabeledItemContent(
    @JvmField val selected: Boolean,
    @JvmField val icon: X0.e_2,
    @JvmField val label: String,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * composerArg must be a q_2 and changed must be a Number, or the casts below throw
     * ClassCastException.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as q_2
                // Only the bits of changed under 0xb are tested. For changed = 2, 2 and 0xb is 2,
                // so the result depends on composer.G(); if that is true, only T() is called and
                // nothing is drawn. For changed = 3, 3 and 0xb is 3, so the item is always drawn.
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val modifier = N0.m_2.b
                    val padded = androidx.compose.foundation.layout.a_2.m(modifier, 8f, 0.0f, 2)
                    val verticalAlignment = N0.b_2.f0
                    // Row layout node
                    composer.Z(693286680)
                    // The policy is built from g0.k_2.a and verticalAlignment before the group
                    // keyed -1323940314 is opened.
                    val measurePolicy = g0.d0_2.a(g0.k_2.a, verticalAlignment, composer)
                    composer.Z(-1323940314)
                    val compoundKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeFactory = i1.i_2.b
                    val content = g1.W_2.i(padded)
                    // When composer.a is not an i1.o0_2, A0.s_2.H() is called, and execution then
                    // still continues to c0.
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setHash = i1.i_2.f
                    // A0.m_2.i runs only when O is true or the stored hash differs from
                    // compoundKeyHash; otherwise the stored value is left as it is.
                    if (composer.O || composer.O() != compoundKeyHash) {
                        A0.m_2.i(compoundKeyHash, composer, compoundKeyHash, setHash)
                    }
                    A0.m_2.j(0, content, M0_2(composer), composer, 2058660585)
                    // tint and textColor use the same test, so icon and label always share a
                    // colour. Kind 0 falls back to AppColors.unselected, while the column kinds
                    // fall back to AppColors.inactive.
                    val tint = if (selected) AppColors.selected else AppColors.unselected
                    // The icon gets 12f here against 16f in the column kinds.
                    val iconModifier = androidx.compose.foundation.layout.c_2.m(modifier, 12f)
                    Z1_2.a(icon, null, iconModifier, tint, composer, 432, 0)
                    // The value from colorWithPadding, called on the plain modifier with 4f, is
                    // what g5_2.b receives as fontSize.
                    val fontSize = colorWithPadding(modifier, 4f, composer, 12)
                    val fontWeight = u1.k_2.x
                    val textColor = if (selected) AppColors.selected else AppColors.unselected
                    g5_2.b(label, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer,
                        199680, 3120, 120786)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            1 -> {
                val composer = composerArg as q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val modifier = N0.m_2.b
                    // The column content is built from this fill modifier, not from padded, so the
                    // column kinds have no 8f padding.
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    val arrangement = g0.k_2.e
                    val horizontalAlignment = N0.b_2.i0
                    // Column layout node
                    composer.Z(-483455358)
                    // The column policy combines g0.k_2.e with N0.b_2.i0, in the same position the
                    // row uses g0.k_2.a.
                    val measurePolicy = g0.u_2.a(arrangement, horizontalAlignment, composer)
                    composer.Z(-1323940314)
                    val compoundKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeFactory = i1.i_2.b
                    val content = g1.W_2.i(fill)
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setHash = i1.i_2.f
                    if (composer.O || composer.O() != compoundKeyHash) {
                        A0.m_2.i(compoundKeyHash, composer, compoundKeyHash, setHash)
                    }
                    A0.m_2.j(0, content, M0_2(composer), composer, 2058660585)
                    val tint = if (selected) AppColors.selected else AppColors.inactive
                    val iconModifier = androidx.compose.foundation.layout.c_2.m(modifier, 16f)
                    Z1_2.a(icon, null, iconModifier, tint, composer, 432, 0)
                    // Where kind 0 calls colorWithPadding, this kind calls
                    // kotlin.collections.K_2.e with the same 4f and 12.
                    val fontSize = kotlin.collections.K_2.e(modifier, 4f, composer, 12)
                    val fontWeight = u1.k_2.x
                    val textColor = if (selected) AppColors.selected else AppColors.inactive
                    g5_2.b(label, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        199680, 0, 131026)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            else -> {
                // Any kind other than 0 or 1, including negative values, reaches this branch,
                // which makes the same calls as kind 1.
                val composer = composerArg as q_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val modifier = N0.m_2.b
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    val arrangement = g0.k_2.e
                    val horizontalAlignment = N0.b_2.i0
                    // Column layout node
                    composer.Z(-483455358)
                    val measurePolicy = g0.u_2.a(arrangement, horizontalAlignment, composer)
                    composer.Z(-1323940314)
                    val compoundKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeFactory = i1.i_2.b
                    val content = g1.W_2.i(fill)
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setHash = i1.i_2.f
                    if (composer.O || composer.O() != compoundKeyHash) {
                        A0.m_2.i(compoundKeyHash, composer, compoundKeyHash, setHash)
                    }
                    A0.m_2.j(0, content, M0_2(composer), composer, 2058660585)
                    val tint = if (selected) AppColors.selected else AppColors.inactive
                    val iconModifier = androidx.compose.foundation.layout.c_2.m(modifier, 16f)
                    Z1_2.a(icon, null, iconModifier, tint, composer, 432, 0)
                    val fontSize = kotlin.collections.K_2.e(modifier, 4f, composer, 12)
                    val fontWeight = u1.k_2.x
                    val textColor = if (selected) AppColors.selected else AppColors.inactive
                    g5_2.b(label, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        199680, 0, 131026)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
        }
        // Unit is returned on the skip path and on every drawing path alike.
        return Unit
    }
}
