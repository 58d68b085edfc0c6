/*
 * Draws an order card for an OrderDto. Any kind other than 0 lays out a padded row holding a
 * circular avatar, a column with the customer name above a phone-and-address line, and a trailing
 * icon, while kind 0 draws only the avatar's initial. The row branch builds its avatar content by
 * wrapping a new OrderCardContent(order, 0) through I0.r_2.b, so one class serves both levels.
 * Every layout node goes through the same composer sequence: a key passed to composer.Z, a check
 * that composer.a is an i1.o0_2, then composer.o or composer.o0 chosen by composer.O. After that
 * come writes of the measure policy, the local map and, when needed, the key hash.
 */
package app.order.ui

import com.brisatra.app.data.remote.api.OrderDto
import theme.AppColors
import app.ui.community.Z1_2
import app.ui.community.g5_2
import app.ui.community.q4_2

class OrderCardContent(
    order: OrderDto,
    kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 draws the avatar initial, and every other value draws the
     * full row.
     */
    @JvmField val kind: Int = kind
    @JvmField val order: OrderDto = order

    /**
     * p1 is the composer and p2 an Int. In both branches, when p2 masked with 0xb equals 2 and
     * composer.G() is true, only composer.T() runs. Example: p2 = 2 skips if G() agrees, while p2
     * = 3 always draws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Avatar: first letter of the customer name
                val composer = p1 as A0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val center = N0.b_2.y
                    composer.Z(733328855)
                    val modifier = N0.m_2.b
                    val measurePolicy = g0.q_2.c(center, false, composer)
                    composer.Z(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.p()
                    val createNode = i1.i_2.b
                    val skippable = g1.W_2.i(modifier)
                    // If composer.a is not an i1.o0_2, A0.s_2.H() is called and a
                    // NullPointerException is thrown, so nothing below runs.
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    // composer.O decides between passing createNode to composer.o and calling
                    // composer.o0; the policy and local-map writes below run in both cases.
                    if (composer.O) {
                        composer.o(createNode)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setHash = i1.i_2.f
                    // The hash is written when composer.O is true or when composer.O() no longer
                    // equals the keyHash read from composer.P above.
                    if (composer.O || composer.O() != keyHash) {
                        A0.m_2.i(keyHash, composer, keyHash, setHash)
                    }
                    A0.m_2.j(0, skippable, A0.M0_2(composer), composer, 2058660585)
                    val customerName = this.order.customer_name
                    // firstOrNull gives null for an empty name as well as a null one, so both show
                    // "?". Example: "abc" shows "a".
                    val initial = customerName?.firstOrNull()?.toString() ?: "?"
                    val fontSize = T3.u_2.K(16)
                    val fontWeight = u1.k_2.y
                    // The text colour is field a of the value read through composer.m(B0_2.a); the
                    // row branch fills the circle with field c of the same value.
                    g5_2.b(initial, null, (composer.m(app.ui.community.B0_2.a) as x0.z0_2).a, fontSize, null, fontWeight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    a0.c_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                // Card row: avatar, customer name, phone and address, trailing icon
                val composer = p1 as A0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val modifier = N0.m_2.b
                    // One 12f value serves as both the row padding and the gap after the avatar,
                    // so changing it changes both.
                    val gap = 12f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, gap)
                    val verticalAlignment = N0.b_2.f0
                    composer.Z(693286680)
                    val arrangement = g0.k_2.a
                    val rowPolicy = g0.d0_2.a(arrangement, verticalAlignment, composer)
                    composer.Z(-1323940314)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.p()
                    val createNode = i1.i_2.b
                    val rowSkippable = g1.W_2.i(paddedModifier)
                    // Evaluated once and reused for the column and info-row checks below, so
                    // composer.a is not read again for those nodes.
                    val hasUiApplier = composer.a is i1.o0_2
                    if (!hasUiApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(createNode)
                    } else {
                        composer.o0()
                    }
                    // Setter references are bound once here and reused by the column and the info
                    // row, which follow the same sequence.
                    val setMeasurePolicy = i1.i_2.e
                    A0.s_2.Y(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = i1.i_2.d
                    A0.s_2.Y(composer, rowLocalMap, setLocalMap)
                    val setHash = i1.i_2.f
                    if (composer.O || composer.O() != rowKeyHash) {
                        A0.m_2.i(rowKeyHash, composer, rowKeyHash, setHash)
                    }
                    A0.m_2.j(0, rowSkippable, A0.M0_2(composer), composer, 2058660585)
                    val rowScope = g0.e0_2.a
                    val circleShape = n0.e_2.a
                    val avatarColor = (composer.m(app.ui.community.B0_2.a) as x0.z0_2).c
                    val order = this.order
                    // A circle sized 40f whose content is a new OrderCardContent in kind 0,
                    // wrapped by I0.r_2.b with -133092510. That inner instance draws the initial.
                    q4_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 40f), circleShape, avatarColor, 0L, 0.0f,
                        0.0f, null, I0.r_2.b(composer, -133092510, OrderCardContent(order, 0)), composer, 12582918, 120)
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, gap))
                    // Built with rowScope.a(modifier, 1.0f, true); the address text below gets the
                    // identical call inside the info row.
                    val columnModifier = rowScope.a(modifier, 1.0f, true)
                    composer.Z(-483455358)
                    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.p()
                    val columnSkippable = g1.W_2.i(columnModifier)
                    if (!hasUiApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(createNode)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, columnPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, columnLocalMap, setLocalMap)
                    if (composer.O || composer.O() != columnKeyHash) {
                        A0.m_2.i(columnKeyHash, composer, columnKeyHash, setHash)
                    }
                    A0.m_2.j(0, columnSkippable, A0.M0_2(composer), composer, 2058660585)
                    val customerName = order.customer_name
                    // A null customer_name falls back to a title built by a0.c_2.j from
                    // customer_id and the "客户 #" label. Unlike the avatar, an empty non-null name
                    // is shown as it is.
                    val title = customerName ?: a0.c_2.j(order.customer_id, "客户 #")
                    val titleSize = T3.u_2.K(14)
                    val titleWeight = u1.k_2.y
                    g5_2.b(title, null, AppColors.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L,
                        2, false, 1, 0, null, null, composer, 200064, 3120, 120786)
                    // s5.n_2.u is called with 2f between the title and the info row, and with the
                    // same 693286680 the outer row passed to composer.Z.
                    s5.n_2.u(modifier, 2f, composer, 693286680)
                    val infoPolicy = g0.d0_2.a(arrangement, verticalAlignment, composer)
                    composer.Z(-1323940314)
                    val infoKeyHash = composer.P
                    val infoLocalMap = composer.p()
                    val infoSkippable = g1.W_2.i(modifier)
                    if (!hasUiApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(createNode)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, infoPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, infoLocalMap, setLocalMap)
                    if (composer.O || composer.O() != infoKeyHash) {
                        A0.m_2.i(infoKeyHash, composer, infoKeyHash, setHash)
                    }
                    A0.m_2.j(0, infoSkippable, A0.M0_2(composer), composer, 2058660585)
                    val customerPhone = order.customer_phone
                    // Only a null phone gets the placeholder; an empty string is drawn as it is,
                    // leaving the line to begin with the separator.
                    val phone = customerPhone ?: "电话未填写"
                    val phoneSize = T3.u_2.K(12)
                    val secondaryColor = AppColors.textSecondary
                    g5_2.b(phone, null, secondaryColor, phoneSize, null, null, null, 0L, null, null, 0L, 2, false, 1,
                        0, null, null, composer, 3456, 3120, 120818)
                    val separatorSize = T3.u_2.K(12)
                    val mutedColor = AppColors.textMuted
                    // The separator is always drawn, even when both phone and address show their
                    // placeholders.
                    g5_2.b("  ·  ", null, mutedColor, separatorSize, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3462, 0, 131058)
                    val customerAddress = order.customer_address
                    // The same null-only fallback applies to the address, which is the one text in
                    // the info row given the rowScope.a call.
                    val address = customerAddress ?: "地址未填写"
                    val addressSize = T3.u_2.K(12)
                    g5_2.b(address, rowScope.a(modifier, 1.0f, true), secondaryColor, addressSize, null, null, null,
                        0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3456, 3120, 120816)
                    // The icon is emitted only after this call and the four composer.t calls that
                    // follow the address text, so its place in the tree depends on this order.
                    a0.c_2.v(composer, false, true, false, false)
                    composer.t(false)
                    composer.t(true)
                    composer.t(false)
                    composer.t(false)
                    // Trailing icon from b1.c_2.E(), sized 20f and tinted with the same muted
                    // colour as the separator.
                    Z1_2.a(b1.c_2.E(), null, androidx.compose.foundation.layout.c_2.m(modifier, 20f), mutedColor,
                        composer, 3504, 0)
                    // Ends the outer row with the same a0.c_2.v call that ends the avatar box in
                    // kind 0.
                    a0.c_2.v(composer, false, true, false, false)
                }
                return Unit
            }
        }
    }
}
