// EvlaToComposeLambda's kind 1, moved here unchanged from that R8 merge (out: its other kinds are library copies and rows over
// pieces in no file; the kind calls this): the assignment log card, which assign-logs' rows (showEvlaToItem) draw.
package app.ui.evlato

import A0.M0_2
import A0.i0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.g0_2
import assignlogview.EvlaToDetailLambda
import assignlogview.EvlaToSingletons
import com.brisatra.app.data.remote.api.EvlaToDto
import g0.d0_2
import g1.W_2
import i1.o0_2
import kotlin.jvm.internal.Lambda
import kotlin.text.isBlank
import app.location.DateUtils
import app.ui.community.B0_2
import app.ui.community.W1_2
import app.ui.community.Z1_2
import app.ui.community.g5_2
import app.ui.community.q4_2
import app.ui.community.z0_2
import A0.G
import A0.T
import A0.Z
import A0.t
import A0.O
import A0.P
import A0.p
import A0.a
import A0.c0
import A0.o
import A0.o0

/** The card of one log: [data] the EvlaToDto, [p2] the composer, [p3] the changed flags, as the kind takes them. */
fun renderEvlaToCard(data: Any?, p2: Any?, p3: Any?): Any? {
                val composer = p2 as A0.q_2
                val changedFlags = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changedFlags and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val companion = N0.m_2.b
                    val padded = androidx.compose.foundation.layout.a_2.k(companion, 14f)
                    composer.Z(-483455358)
                    val vertical = g0.k_2.c
                    val horizontal = N0.b_2.h0
                    val columnPolicy = g0.u_2.a(vertical, horizontal, composer)
                    composer.Z(-1323940314)
                    val columnKey = composer.P
                    val columnLocals = composer.p()
                    val createNode = i1.i_2.b
                    val columnContent = W_2.i(padded)
                    // Checked once and reused before each of the three nodes (column, row, text
                    // column); without it every node throws.
                    val hasApplier = composer.a is o0_2
                    if (!hasApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(createNode)
                    } else {
                        composer.o0()
                    }
                    val setPolicy = i1.i_2.e
                    A0.s_2.Y(composer, columnPolicy, setPolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composer, columnLocals, setLocals)
                    val setKey = i1.i_2.f
                    // The key is written only while inserting or when the stored value differs
                    // from the current key.
                    if (composer.O || composer.O() != columnKey) {
                        A0.m_2.i(columnKey, composer, columnKey, setKey)
                    }
                    A0.m_2.j(0, columnContent, M0_2(composer), composer, 2058660585)
                    val rowModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
                    val rowAlignment = N0.b_2.f0
                    composer.Z(693286680)
                    val rowPolicy = d0_2.a(g0.k_2.a, rowAlignment, composer)
                    composer.Z(-1323940314)
                    val rowKey = composer.P
                    val rowLocals = composer.p()
                    val rowContent = W_2.i(rowModifier)
                    if (!hasApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(createNode)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, rowPolicy, setPolicy)
                    A0.s_2.Y(composer, rowLocals, setLocals)
                    if (composer.O || composer.O() != rowKey) {
                        A0.m_2.i(rowKey, composer, rowKey, setKey)
                    }
                    A0.m_2.j(0, rowContent, M0_2(composer), composer, 2058660585)
                    val avatarModifier = androidx.compose.foundation.layout.c_2.m(companion, 40f)
                    val avatarCorner = 20f
                    q4_2.a(
                        avatarModifier, n0.e_2.b(avatarCorner), T0.r_2.c(0.15f, T0.E_2.c(4286259106L)), 0L, 0.0f, 0.0f,
                        null, EvlaToSingletons.avatarContent, composer, 12583302, 120
                    )
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(companion, 12f))
                    // Weight must be greater than zero; 1.0f always passes.
                    if (!(1.0f > 0.0)) {
                        val message = a0.c_2.l("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // With weight 1 the text column takes the row width left after the 40 avatar
                    // and 12 spacer.
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    composer.Z(-483455358)
                    val textColumnPolicy = g0.u_2.a(vertical, horizontal, composer)
                    composer.Z(-1323940314)
                    val textColumnKey = composer.P
                    val textColumnLocals = composer.p()
                    val textColumnContent = W_2.i(element)
                    if (!hasApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(createNode)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, textColumnPolicy, setPolicy)
                    A0.s_2.Y(composer, textColumnLocals, setLocals)
                    if (composer.O || composer.O() != textColumnKey) {
                        A0.m_2.i(textColumnKey, composer, textColumnKey, setKey)
                    }
                    A0.m_2.j(0, textColumnContent, M0_2(composer), composer, 2058660585)
                    val dto = data as EvlaToDto
                    val customerName = dto.customer_name
                    val bold = u1.k_2.z
                    g5_2.b(
                        customerName, null, 0L, T3.u_2.K(15), null, bold, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 199680, 0, 131030
                    )
                    val createdAt = dto.created_at
                    var replace: String
                    // Null or blank timestamps show as empty text; one that fails to format is
                    // shown raw instead of breaking the card.
                    if (createdAt != null && !createdAt.isBlank()) {
                        try {
                            replace = DateUtils.formatDate(createdAt, "yyyy-MM-dd HH:mm", "");
                        } catch (e: Exception) {
                            replace = createdAt
                        }
                    } else {
                        replace = ""
                    }
                    val smallSize = T3.u_2.K(11)
                    val gray = T0.r_2.d
                    g5_2.b(
                        replace, null, gray, smallSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3456, 0, 131058
                    )
                    // Unwinds the groups opened for the text column before the trailing icon joins
                    // the row.
                    composer.t(false)
                    composer.t(true)
                    composer.t(false)
                    composer.t(false)
                    // Trailing icon is sized with avatarCorner (20), the same number used as the
                    // avatar's corner radius.
                    Z1_2.a(
                        b1.c_2.E(), null, androidx.compose.foundation.layout.c_2.m(companion, avatarCorner), gray,
                        composer, 3504, 0
                    )
                    // Closes the row, so what follows goes back into the outer column.
                    a0.c_2.v(composer, false, true, false, false)
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(companion, 10f))
                    q4_2.a(
                        null, n0.e_2.b(8f), T0.E_2.c(4294309365L), 0L, 0.0f, 0.0f, null,
                        I0.r_2.b(composer, -640190409, EvlaToDetailLambda(dto, 0)), composer, 12583296, 121
                    )
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(companion, 6f))
                    g5_2.b(
                        q.s_2.c("\u64cd\u4f5c\u4eba\uff1a", dto.operator_name), null, gray, T3.u_2.K(12),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058
                    )
                    // Keeps the optional remark in its own group, so slots line up whether or not
                    // it is shown.
                    composer.Z(1906802363)
                    val remark = dto.remark
                    // Null or blank remarks are left out entirely.
                    if (remark != null && !remark.isBlank()) {
                        val s1 = q.s_2.c("\u5907\u6ce8\uff1a", dto.remark)
                        val remarkSize = T3.u_2.K(12)
                        g5_2.b(
                            s1, androidx.compose.foundation.layout.a_2.o(companion, 0.0f, 2f, 0.0f, 0.0f, 13), gray,
                            remarkSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3504, 0, 131056
                        )
                    }
                    // Closes the remaining open groups, ending the outer column.
                    a0.c_2.v(composer, false, false, true, false)
                    composer.t(false)
                }
                return Unit
}
