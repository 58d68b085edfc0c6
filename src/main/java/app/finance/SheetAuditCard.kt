/*
 * Draws one block of a sheet audit card from a SheetAuditDto, picked by section: 0 gives order
 * number, contract amount, customer and payment progress; 1 the send-back reason; 2 order details;
 * 3 customer contact details; any other value the finance audit result. invoke receives three
 * untyped arguments, casts them to g0.v, A0.q_2 and a Number, and uses bits of that number to
 * choose between calling composer.T() and drawing. Every drawing branch runs the same setup
 * sequence on the composer before its texts or BorderBuilder.infoRow calls. Many nullable fields
 * show "-", and some rows are left out when empty.
 */
package app.finance

import A0.*
import app.aftersale.ui2.concatIntString
import app.aftersale.ui2.concatStrings
import app.format.ClipModifiers
import app.support.BooleanHashCombiner
import app.text.MessageFormatter
import app.widget.BorderBuilder
import com.brisatra.app.data.remote.api.SheetAuditDto
import kotlin.jvm.internal.Lambda
import app.ui.community.g5_2

/**
 * Content of one section of the sheet audit card; [section] selects which block is drawn.
 */
class SheetAuditCard(val dto: SheetAuditDto, val section: Int) : Lambda<Any>(3),
    Function3<Any?, Any?, Any?, Any> {
    /**
     * Each argument must match its cast, or ClassCastException is thrown before anything is drawn;
     * every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val cardScope = p1 as g0.v
        val composer = p2 as A0.q_2
        val intValue = (p3 as Number).toInt()
        // section is fixed at construction, so one instance always draws the same block; values
        // outside 0 to 3, negatives included, fall into the audit-result branch.
        when (section) {
            0 -> {
                // Order number, contract amount, customer and payment progress
                if ((intValue and 0x51) == 0x10 && composer.G()) {
                    // Reached only when intValue masked with 0x51 equals 0x10 (bit 4 set, bits 0
                    // and 6 clear) and composer.G() is true; for example 0x10 or 0x12 lead here,
                    // while 0x11 or 0x50 go to the drawing branch. Every section uses the same
                    // test.
                    composer.T()
                } else {
                    val modifierCompanion = N0.m_2.b
                    val elementModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 0.0f, 16.0f, 1
                    )
                    composer.Z(-483455358)
                    val columnMeasurePolicy = g0.u_2.a(g0.k_2.c, N0.b_2.i0, composer)
                    composer.Z(-1323940314)
                    val keyHash = composer.P
                    val content = composer.p()
                    val function07 = i1.i_2.b
                    val content1 = g1.W_2.i(elementModifier)
                    // composer.a is checked once here, and the result is reused by the nested row
                    // below instead of being read again.
                    val hasApplier = composer.a is i1.o0_2
                    // When the check fails, A0.s_2.H() is called and a NullPointerException is
                    // thrown, so nothing else in this section runs.
                    if (!hasApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    // composer.O decides between composer.o with i1.i_2.b and composer.o0(); the
                    // same flag also forces the A0.m_2.i call below.
                    if (composer.O) {
                        composer.o(function07)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, columnMeasurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, content, i1.i_2.d)
                    // keyHash was read from composer.P before the setup calls; A0.m_2.i runs when
                    // composer.O is true or composer.O() now returns a different value.
                    if (composer.O || composer.O() != keyHash) {
                        A0.m_2.i(keyHash, composer, keyHash, i1.i_2.f)
                    }
                    A0.m_2.j(0, content1, A0.M0_2(composer), composer, 2058660585)
                    val orderNo = dto.order_no
                    // When order_no is null, the first line falls back to
                    // BooleanHashCombiner.joinIdLabel over task_id with the "下单单 #" prefix, so
                    // some text is always shown.
                    g5_2.b(
                        orderNo ?: BooleanHashCombiner.joinIdLabel(dto.task_id, "下单单 #"), null,
                        AuditPalette.textMuted, T3.u_2.K(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3072, 0, 131058
                    )
                    // contract_amount goes through ClipModifiers.formatAmount and gets a yen
                    // prefix; the paid and remaining amounts in the row below follow the same
                    // pattern with their own labels.
                    val amount = MessageFormatter.concat("¥", ClipModifiers.formatAmount(
                        dto.contract_amount
                    ))
                    g5_2.b(
                        amount, androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 4.0f, 0.0f, 0.0f, 13),
                        AuditPalette.textPrimary, T3.u_2.K(30), null, u1.k_2.z, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 199728, 0, 131024
                    )
                    // A null customer_name shows as "-"; section 3 repeats this fallback for its
                    // own customer row.
                    val customerName = dto.customer_name
                    g5_2.b(
                        customerName ?: "-",
                        androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 6.0f, 0.0f, 0.0f, 13),
                        AuditPalette.textSecondary, T3.u_2.J(11.5), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3120, 0, 131056
                    )
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 10.0f, 0.0f, 0.0f, 13)
                    val rowArrangement = g0.k_2.g(16.0f)
                    // The paid, remaining and optional fully-collected texts come after this
                    // second setup sequence, which repeats the column's steps with the row's own
                    // measure policy.
                    composer.Z(693286680)
                    val rowMeasurePolicy = g0.d0_2.a(rowArrangement, N0.b_2.e0, composer)
                    composer.Z(-1323940314)
                    val content2 = composer.P
                    val content3 = composer.p()
                    val function08 = i1.i_2.b
                    val content4 = g1.W_2.i(rowModifier)
                    // Uses the hasApplier result from the column setup, so composer.a is not read
                    // again for the row.
                    if (!hasApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(function08)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, rowMeasurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, content3, i1.i_2.d)
                    if (composer.O || composer.O() != content2) {
                        A0.m_2.i(content2, composer, content2, i1.i_2.f)
                    }
                    A0.m_2.j(0, content4, A0.M0_2(composer), composer, 2058660585)
                    val paidAmount = MessageFormatter.concat("已收 ¥", ClipModifiers.formatAmount(
                        dto.paid_amount
                    ))
                    g5_2.b(
                        paidAmount, null, AuditPalette.success, T3.u_2.K(11), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131058
                    )
                    val remainingAmount = MessageFormatter.concat("待收 ¥", ClipModifiers.formatAmount(
                        dto.remaining_amount
                    ))
                    g5_2.b(
                        remainingAmount, null,
                        if (dto.remaining_amount > 0.0) AuditPalette.warning else AuditPalette.textMuted,
                        T3.u_2.K(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                        0, 131058
                    )
                    composer.Z(1304029593)
                    // The fully-collected label depends only on payment_all_collected, not on
                    // remaining_amount, so it can appear next to a non-zero remaining amount.
                    if (dto.payment_all_collected) {
                        g5_2.b(
                            "已收齐", null, AuditPalette.success, T3.u_2.K(11), null, u1.k_2.x, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026
                        )
                    }
                    // This branch ends with two identical endGroups calls and a composer.t(false);
                    // the other branches have no nested row and end with fewer closing calls.
                    BooleanHashCombiner.endGroups(composer, false, false, true, false)
                    BooleanHashCombiner.endGroups(composer, false, false, true, false)
                    composer.t(false)
                }
                return Unit
            }
            1 -> {
                // Reason the sheet was sent back
                if ((intValue and 0x51) == 0x10 && composer.G()) {
                    composer.T()
                } else {
                    val modifierCompanion = N0.m_2.b
                    val elementModifier2 = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 14.0f)
                    composer.Z(-483455358)
                    val columnMeasurePolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val content5 = composer.P
                    val content6 = composer.p()
                    val function09 = i1.i_2.b
                    val content7 = g1.W_2.i(elementModifier2)
                    if (!(composer.a is i1.o0_2)) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(function09)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, columnMeasurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, content6, i1.i_2.d)
                    if (composer.O || composer.O() != content5) {
                        A0.m_2.i(content5, composer, content5, i1.i_2.f)
                    }
                    A0.m_2.j(0, content7, A0.M0_2(composer), composer, 2058660585)
                    // The heading is fixed text; only the line below it comes from the dto.
                    g5_2.b(
                        "驳回原因", null, AuditPalette.danger, T3.u_2.K(12), null, u1.k_2.y, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 199686, 0, 131026
                    )
                    // return_reason must be non-null whenever section 1 is drawn, otherwise the !!
                    // throws NullPointerException.
                    val rejectReason1 = dto.return_reason!!
                    g5_2.b(
                        rejectReason1,
                        androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 4.0f, 0.0f, 0.0f, 13),
                        AuditPalette.textPrimary, T3.u_2.J(12.5), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3120, 0, 131056
                    )
                    BooleanHashCombiner.endGroups(composer, false, true, false, false)
                }
                return Unit
            }
            2 -> {
                // Order details: product, areas and amounts
                if ((intValue and 0x51) == 0x10 && composer.G()) {
                    composer.T()
                } else {
                    val elementModifier3 = androidx.compose.foundation.layout.a_2.l(N0.m_2.b, 14.0f, 6.0f)
                    composer.Z(-483455358)
                    val columnMeasurePolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val content8 = composer.P
                    val content9 = composer.p()
                    val function010 = i1.i_2.b
                    val content10 = g1.W_2.i(elementModifier3)
                    if (!(composer.a is i1.o0_2)) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(function010)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, columnMeasurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, content9, i1.i_2.d)
                    if (composer.O || composer.O() != content8) {
                        A0.m_2.i(content8, composer, content8, i1.i_2.f)
                    }
                    A0.m_2.j(0, content10, A0.M0_2(composer), composer, 2058660585)
                    val salesName = dto.sales_name
                    // Null sales_name, series and glass each show "-" instead of hiding the row.
                    BorderBuilder.infoRow("顾问", salesName ?: "-", composer, 6)
                    val series = dto.series
                    BorderBuilder.infoRow("窗型系列", series ?: "-", composer, 6)
                    val glass = dto.glass
                    BorderBuilder.infoRow("玻璃", glass ?: "-", composer, 6)
                    val totalArea = dto.total_area
                    val totalAreaText = if (totalArea != null) concatStrings(ClipModifiers.formatAmount(
                        totalArea.toDouble()
                    ), " ㎡") else null
                    BorderBuilder.infoRow("总面积", totalAreaText ?: "-", composer, 6)
                    // sash_count is appended as-is with " 个", so a count of 0 still shows a row
                    // reading "0 个".
                    BorderBuilder.infoRow("开扇数量", dto.sash_count.toString() + " 个", composer, 6)
                    var screensSummary = dto.screens_summary
                    // screens_summary takes precedence; only when it is null is a text built from
                    // screens_count: 0 or less gives "无", while 3 goes through concatIntString
                    // with " 项".
                    if (screensSummary == null) {
                        screensSummary = if (dto.screens_count > 0) concatIntString(dto.screens_count, " 项") else "无"
                    }
                    BorderBuilder.infoRow("纱窗", screensSummary, composer, 6)
                    composer.Z(1304031049)
                    // The screen amount row appears only when screen_total is non-null and above
                    // zero, so 0 or a negative value hides it.
                    if (dto.screen_total != null && dto.screen_total!!.toDouble() > 0.0) {
                        val screenTotal = dto.screen_total!!.toDouble()
                        BorderBuilder.infoRow("纱窗金额", "¥" + ClipModifiers.formatAmount(screenTotal), composer, 6)
                    }
                    composer.t(false)
                    val depositAmount = ClipModifiers.formatAmount(
                        dto.deposit_amount
                    )
                    // Unlike screen_total, the deposit row is drawn unconditionally, even for a
                    // zero amount.
                    BorderBuilder.infoRow("定金", "¥" + depositAmount, composer, 6)
                    composer.Z(1304031325)
                    // isNotBlank skips empty and whitespace-only remarks, so a remark of "  " adds
                    // no row; the same rule applies to customer_source and remark in section 3.
                    if (dto.deposit_remark != null && dto.deposit_remark!!.isNotBlank()) {
                        val depositRemark = dto.deposit_remark!!
                        BorderBuilder.infoRow("定金转交", depositRemark, composer, 6)
                    }
                    composer.t(false)
                    val finalPaymentAmount = ClipModifiers.formatAmount(
                        dto.final_payment_amount
                    )
                    BorderBuilder.infoRow("尾款", "¥" + finalPaymentAmount, composer, 6)
                    // confirmed_at goes straight to ClipModifiers.formatDateTime with no "-"
                    // fallback here, so any handling of a missing time is left to that method.
                    val confirmedAt = ClipModifiers.formatDateTime(
                        dto.confirmed_at
                    )
                    BorderBuilder.infoRow("确认下单时间", confirmedAt, composer, 6)
                    // This branch ends with composer.t(false) and then endNodeGroups, a different
                    // closing sequence from the other sections.
                    composer.t(false)
                    BooleanHashCombiner.endNodeGroups(composer, true, false, false)
                }
                return Unit
            }
            3 -> {
                // Customer contact details
                if ((intValue and 0x51) == 0x10 && composer.G()) {
                    composer.T()
                } else {
                    val elementModifier4 = androidx.compose.foundation.layout.a_2.l(N0.m_2.b, 14.0f, 6.0f)
                    composer.Z(-483455358)
                    val columnMeasurePolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val content11 = composer.P
                    val content12 = composer.p()
                    val function011 = i1.i_2.b
                    val content13 = g1.W_2.i(elementModifier4)
                    if (!(composer.a is i1.o0_2)) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(function011)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, columnMeasurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, content12, i1.i_2.d)
                    if (composer.O || composer.O() != content11) {
                        A0.m_2.i(content11, composer, content11, i1.i_2.f)
                    }
                    A0.m_2.j(0, content13, A0.M0_2(composer), composer, 2058660585)
                    val customerName2 = dto.customer_name
                    BorderBuilder.infoRow("客户", customerName2 ?: "-", composer, 6)
                    val customerPhone = dto.customer_phone
                    BorderBuilder.infoRow("电话", customerPhone ?: "-", composer, 6)
                    val address = dto.address
                    BorderBuilder.infoRow("地址", address ?: "-", composer, 6)
                    // Each optional row has its own composer.Z constant in front of it, and the
                    // row is skipped when its field is null or blank.
                    composer.Z(1304031991)
                    if (dto.customer_source != null && dto.customer_source!!.isNotBlank()) {
                        val customerSource = dto.customer_source!!
                        BorderBuilder.infoRow("客户来源", customerSource, composer, 6)
                    }
                    composer.t(false)
                    composer.Z(-61481144)
                    if (dto.remark != null && dto.remark!!.isNotBlank()) {
                        val remark = dto.remark!!
                        BorderBuilder.infoRow("备注", remark, composer, 6)
                    }
                    // This tail differs from section 1 and the audit branch: endGroups with
                    // different flags, followed by a composer.t(false).
                    BooleanHashCombiner.endGroups(composer, false, false, true, false)
                    composer.t(false)
                }
                return Unit
            }
            else -> {
                // Finance audit result
                if ((intValue and 0x51) == 0x10 && composer.G()) {
                    composer.T()
                } else {
                    val elementModifier5 = androidx.compose.foundation.layout.a_2.l(N0.m_2.b, 14.0f, 6.0f)
                    composer.Z(-483455358)
                    val columnMeasurePolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val content14 = composer.P
                    val content15 = composer.p()
                    val function012 = i1.i_2.b
                    val content16 = g1.W_2.i(elementModifier5)
                    if (!(composer.a is i1.o0_2)) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(function012)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, columnMeasurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, content15, i1.i_2.d)
                    if (composer.O || composer.O() != content14) {
                        A0.m_2.i(content14, composer, content14, i1.i_2.f)
                    }
                    A0.m_2.j(0, content16, A0.M0_2(composer), composer, 2058660585)
                    val financeAuditor = dto.finance_auditor
                    BorderBuilder.infoRow("审核人", financeAuditor ?: "-", composer, 6)
                    // finance_audit_at is formatted by ClipModifiers.formatDateTime, like
                    // confirmed_at, while a null finance_auditor shows "-".
                    BorderBuilder.infoRow("审核时间", ClipModifiers.formatDateTime(dto.finance_audit_at), composer, 6)
                    BooleanHashCombiner.endGroups(composer, false, true, false, false)
                }
                return Unit
            }
        }
    }
}
