/*
 * Draws the parts of a customer detail screen as Compose functions that each take a composer and
 * one or two changed bitmasks. The parts are: tags that map status, channel, level, visit and
 * payment codes to colour pairs; info and amount rows; the gradient customer header; lists of
 * assignment logs, contract orders and follow-ups; and a payment summary with a collect-remainder
 * dialog. Most of these functions run in one order: a0 with a fixed key, a dirty mask that may end
 * in composer.T() instead of drawing, the layout, then scope.d set from the same arguments. Flags
 * kept across calls are A0.s_2.P objects stored through composer.l0 and reused until the slot
 * reads A0.l_2.a. When an argument is forwarded to another function here, its slot bits are
 * shifted into the callee's position.
 */
package app.customer.form

import A0.*
import actions.ClickWrapper
import app.dashboard2.IconLabelContent
import actions.RecomposeUpdate
import actions.TopBarUpdate
import androidx.compose.foundation.layout.LayoutWeightElement
import badges.StatusBadgeUpdate
import cards.ActionRowUpdate
import cards.AssignLogItemUpdate
import cards.ContractListUpdate
import cards.InfoRowUpdate
import cards.TagChipsContent
import com.brisatra.app.data.remote.api.EvlaToDto
import com.brisatra.app.data.remote.api.FollowUpCommentDto
import com.brisatra.app.data.remote.api.FollowUpDto
import com.brisatra.app.data.remote.api.OrderDto
import com.brisatra.app.data.remote.api.PaymentSummaryDto
import content.ButtonText
import content.CardContent
import content.PhotoClickHandler
import content.RowCardContent
import content.TagMenuContent
import content.TagText
import content.TagUpdate
import detail.DetailNavigateHandler
import detail.StateSetter
import detail.ViewClickHandler
import followups.FollowUpDialogUpdate
import forms.ActionCardContent
import forms.ButtonLabel
import forms.RecordPaymentConfirm
import labels.IconLabelUpdate
import evlato.EvlaToDetailContent
import measure.AddMeasureHandler
import navigation.AmountRowUpdate
import navigation.BackClickHandler
import photos.ImagePreviewDialog
import photos.PhotoGrid
import photos.PhotoRowContent
import requests.ActionButtonUpdate
import rows.IconTextRowUpdate
import state.StateReset
import util.DisplayFormatter
import app.ui.community.J4
import app.ui.community.Z1_2
import app.ui.community.g5_2
import app.ui.community.q4_2
import T0.a
import s5.f
import s5.g
import s5.p
import s5.s
import s5.u
import s5.y
import a.i
import androidx.compose.foundation.a
import androidx.compose.foundation.e
import androidx.compose.foundation.layout.q
import q5.k
import t0.g
import t0.h
import N0.j
import x0.a
import x0.b
import x0.t

/**
 * Shared palette for every card, tag and badge below, each built from a packed colour integer
 * through T0.E_2.c. Tags pick a light background and a darker foreground from this set, for
 * example colorMint with colorGreen, or colorAmber with colorOrange.
 */
val colorAccentBlue = T0.E_2.c(4293916415L)

val colorLightBlue = T0.E_2.c(4292602622L)

val colorBlue = T0.E_2.c(4280640491L)

val colorDeepBlue = T0.E_2.c(4280110808L)

val colorTeal = T0.E_2.c(4280172719L)

val colorLightCyan = T0.E_2.c(4294507260L)

val colorWhite = T0.E_2.c(4294967295L)

val colorDarkGray = T0.E_2.c(4279179050L)

val colorSlate = T0.E_2.c(4287931320L)

val colorGray = T0.E_2.c(4284773515L)

val colorMidGray = T0.E_2.c(4282865001L)

val colorLightGray = T0.E_2.c(4281549141L)

val colorPale = T0.E_2.c(4294047225L)

val colorGreenTint = T0.E_2.c(4293060848L)

val colorGreen = T0.E_2.c(4279286145L)

val colorMint = T0.E_2.c(4291951333L)

val colorOrange = T0.E_2.c(4294286859L)

val colorAmber = T0.E_2.c(4294898631L)

val colorRed = T0.E_2.c(4293870660L)

val colorRedTint = T0.E_2.c(4294894306L)

val colorPurple = T0.E_2.c(4282090230L)

val colorPinkTint = T0.E_2.c(4292602622L)

/**
 * smallCornerRadius is used only for the collect-remainder button in PaymentSummarySection.
 */
val smallCornerRadius: Float = 8f

/**
 * Corner radius for every bordered white card and for the contract status notice; chips and tags
 * use 4f or smallGap instead.
 */
val cardCornerRadius: Float = 12f

/**
 * Groups thousands and keeps exactly two decimals, using the default locale's separators. In a
 * locale with comma grouping, 1234567.5 becomes "1,234,567.50" and 0.0 becomes "0.00". AmountRow
 * puts its own prefix in front of this text.
 */
fun formatAmount(amount: Double): String {
    return String.format("%,.2f", amount)
}

/**
 * Null or blank input gives "-". Any other value goes through DisplayFormatter.format(6, value,
 * null), and the raw value is kept if that call throws, so callers get a non-null string in every
 * case.
 */
fun formatDisplayValue(value: String?): String {
    if (value != null && !value.isBlank()) {
        var result: String = value
        try {
            // result is set before the call, so an exception leaves the original text in place
            // rather than an empty or partial result.
            result = DisplayFormatter.format(6, value, null)
        } catch (e: Exception) {
            // Falls back to the raw value when it cannot be formatted.
        }
        return result
    }
    return "-"
}

// Turns a relative path from the API into an absolute URL on the server host.
internal fun resolveApiUrl(url: String?, composer: A0.q_2): String {
    // The server base is built once: while the slot read here is A0.l_2.a, BuildConfig.BASE_URL is
    // trimmed and handed to composer.l0, and later calls take the stored string instead.
    var baseValue = a0.c_2.z(-2020464200, -698358237, composer)
    val empty = A0.l_2.a
    if (baseValue === empty) {
        // The order of the two removeSuffix calls matters. "X/api/v1/" first loses the slash and
        // becomes "X/api/v1", then becomes "X". Removing "/api/v1" first would find no match,
        // because of the trailing slash, and leave "X/api/v1".
        baseValue = com.brisatra.app.BuildConfig.BASE_URL.removeSuffix("/").removeSuffix("/api/v1")
        composer.l0(baseValue)
    }
    val baseUrl = baseValue as String
    composer.t(false)
    composer.Z(-698358098)
    // The resolved string is recomputed only when composer.g(url) returns true or nothing is
    // stored yet; otherwise the stored string from an earlier call is returned unchanged.
    val urlChanged = composer.g(url)
    var cached = composer.O()
    if (urlChanged || cached === empty) {
        var resolved = url
        // Null or blank url gives "", never the bare base address.
        if (resolved != null && !resolved.isBlank()) {
            // Rules, with base "X": an absolute http or https url is kept as is; "/api/v1/a.jpg"
            // becomes "X/a.jpg", because only "/api/v1" is cut and its slash stays; "a.jpg"
            // becomes "X/a.jpg"; "/files/a.jpg" becomes "X/files/a.jpg".
            if (!resolved.startsWith("http://") && !resolved.startsWith("https://")) {
                // The test uses "/api/v1/" with the slash, so a url of exactly "/api/v1" falls to
                // the last branch and keeps that prefix.
                if (resolved.startsWith("/api/v1/")) {
                    resolved = baseUrl + resolved.removePrefix("/api/v1")
                } else if (!resolved.startsWith("/")) {
                    resolved = baseUrl + "/" + resolved
                } else {
                    resolved = baseUrl + resolved
                }
            }
        } else {
            resolved = ""
        }
        composer.l0(resolved)
        cached = resolved
    }
    val result = cached as String
    composer.t(false)
    composer.t(false)
    return result
}

/**
 * Draws one assignment log as a full-width white card with cardCornerRadius corners and a 1-unit
 * colorGreenTint border. Its body is EvlaToDetailContent(dto, 1), so a null dto is passed on to it
 * unchanged.
 */
internal fun EvlaToItem(dto: EvlaToDto?, composer: A0.q_2, changed: Int) {
    composer.a0(1451102635)
    // Each argument owns three bits of changed: 0xe for the first, 0x70 for the second, 0x380 for
    // the third, and so on. If the caller left this slot at zero, composer.g(dto) adds 4 when true
    // or 2 when false. Drawing is skipped only when the result masked with 0xb is 2 and
    // composer.G() is true. For example, changed 0 with g false gives 2, so composer.T() may run;
    // g true gives 4, so the card is drawn.
    if (((if ((changed and 0xe) == 0) (if (composer.g(dto)) 4 else 2) or changed else changed) and 0xb) == 2 && composer.G()) {
        composer.T()
    } else {
        val modifier = androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f)
        val shape = n0.e_2.b(cardCornerRadius)
        val border = x.c_2.b(1f, colorGreenTint)
        val content = I0.r_2.b(composer, -456244026, EvlaToDetailContent(dto, 1))
        q4_2.a(modifier, shape, colorWhite, 0L, 0.0f, 0.0f, border, content, composer, 14156166, 56)
    }
    // This runs on both the skipped and the drawn path. scope.d receives an AssignLogItemUpdate
    // built from changed and dto, tagged 23.
    val scope = composer.x()
    if (scope != null) {
        scope.d = AssignLogItemUpdate(changed, 23, dto)
    }
}

/**
 * Lays out assignment logs as a column that fills the width, with 16 padding and 12-unit gaps, one
 * EvlaToItem per entry in list order. There is no skip test, so the column is laid out on every
 * call. An empty list shows only the placeholder.
 */
fun EvlaToList(assignLogs: List<EvlaToDto>, onAssign: () -> Unit, composer: A0.q_2, changed: Int) {
    composer.a0(571317307)
    composer.Z(366709871)
    // The early branch calls composer.t(false) and sets scope.d itself because the return skips
    // the shared tail. Its ComposeLambda is tagged 0, while the list path uses 1.
    if (assignLogs.isEmpty()) {
        EmptyHintPlaceholder("\u6682\u65e0\u5206\u914d\u5386\u53f2", "\u6307\u5b9a\u5206\u914d", onAssign, composer,
            (changed shl 3 and 0x380) or 0x36, 0)
        composer.t(false)
        val scope = composer.x()
        if (scope != null) {
            scope.d = ComposeLambda(assignLogs, onAssign, changed, 0)
        }
        return
    }
    composer.t(false)
    val modifier = androidx.compose.foundation.layout.a_2.k(
        androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f), 16f)
    val arrangement = g0.k_2.g(12f)
    composer.Z(-483455358)
    val measurePolicy = g0.u_2.a(arrangement, N0.b_2.h0, composer)
    composer.Z(-1323940314)
    val compositeKey = composer.P
    val localMap = composer.p()
    val nodeFactory = i1.i_2.b
    val skippableContent = g1.W_2.i(modifier)
    // Node sequence repeated for every layout in this file. composer.a must be an i1.o0_2,
    // otherwise A0.s_2.H() runs and a NullPointerException is thrown. composer.o(nodeFactory) is
    // called only while composer.O is true, composer.o0() otherwise; then the measure policy and
    // locals are written, and the composite key only when composer.O is true or the stored key
    // differs.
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
    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
    A0.s_2.Y(composer, localMap, i1.i_2.d)
    val setHash = i1.i_2.f
    if (composer.O || composer.O() != compositeKey) {
        A0.m_2.i(compositeKey, composer, compositeKey, setHash)
    }
    A0.m_2.j(0, skippableContent, A0.M0_2(composer), composer, 2058660585)
    composer.Z(366710179)
    // Each log is passed with changed 0, so EvlaToItem compares every dto itself rather than
    // trusting a code from here.
    for (log in assignLogs) {
        EvlaToItem(log, composer, 0)
    }
    a0.c_2.v(composer, false, false, true, false)
    composer.t(false)
    val scope = composer.x()
    if (scope != null) {
        scope.d = ComposeLambda(assignLogs, onAssign, changed, 1)
    }
}

/**
 * Shows a full-width white bar whose body is J4(onCall, 3, onAddFollowUp). The only inputs
 * compared are the two handlers; the modifier slot is forced to a non-zero code and modifier is
 * not read on the drawn path.
 */
fun CallAndFollowUpButtons(
    onCall: DialClickHandler,
    onAddFollowUp: DetailNavigateHandler,
    modifier: N0.p_2?,
    composer: A0.q_2,
    changed: Int
) {
    composer.a0(-1355931997)
    val dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = changed or (if (composer.i(onCall)) 4 else 2)
    } else {
        dirty = changed
    }
    val usedModifier: N0.p_2?
    if ((((if ((changed and 0x70) == 0) dirty or (if (composer.i(onAddFollowUp)) 32 else 16) else dirty) or 0x180) and 0x2db) == 146 && composer.G()) {
        composer.T()
        usedModifier = modifier
    } else {
        val companion = N0.m_2.b
        val fillModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
        val content = I0.r_2.b(composer, -336600834, J4(onCall, 3, onAddFollowUp))
        q4_2.a(fillModifier, null, colorWhite, 0L, 0.0f, 8f, null, content, composer, 12779904, 90)
        usedModifier = companion
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = q0.a_2(onCall, onAddFollowUp, usedModifier, changed, 9)
    }
}

/**
 * Turns a contract audit status into a full-width rounded notice with a background, a text colour
 * and a fixed message. "approved", "rejected" and "pending" each have their own pair. "rejected"
 * appends reason only when reason is non-blank; a null or blank reason shows the plain message.
 */
internal fun ContractStatusBadge(status: String, reason: String?, composer: A0.q_2, changed: Int) {
    composer.a0(-1835222491)
    val dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.g(status)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The test is written the other way round from most functions here: the notice is built when
    // the masked value is not 18 or composer.G() is false. 18 is 2 | 16, the value when both
    // status and reason gave false from composer.g.
    if ((((if ((changed and 0x70) == 0) dirty or (if (composer.g(reason)) 32 else 16) else dirty) and 0x5b) != 18) || !composer.G()) {
        val style = when (status) {
            "approved" -> Triple(T0.r_2(colorMint), T0.r_2(colorGreen), "\u5408\u540c\u5df2\u5ba1\u6838\u901a\u8fc7")
            "rejected" -> Triple(T0.r_2(colorRedTint), T0.r_2(colorRed),
                if (reason != null && !reason.isBlank()) "\u5408\u540c\u5ba1\u6838\u5df2\u9a73\u56de\uff1a" + reason
                else "\u5408\u540c\u5ba1\u6838\u5df2\u9a73\u56de")
            "pending" -> Triple(T0.r_2(colorAmber), T0.r_2(colorOrange),
                "\u5408\u540c\u5f85\u5ba1\u6838 - \u8d22\u52a1\u5ba1\u6838\u901a\u8fc7\u540e\u53ef\u63d0\u4ea4\u6536\u6b3e\u5ba1\u6838")
            else -> {
                // Unknown statuses show no badge.
                val scope = composer.x()
                if (scope != null) {
                    // This early return sets scope.d with tag 16, while the normal path uses 17,
                    // and adds no node. So an unknown status such as "none" takes no space in the
                    // surrounding column.
                    scope.d = StatusBadgeUpdate(changed, 16, status, reason)
                }
                return
            }
        }
        // The Triple is unpacked in the order background, foreground, text, matching how each
        // branch above builds it.
        val (background, foreground, text) = style
        val backgroundColor = background.a
        val foregroundColor = foreground.a
        q4_2.a(androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f), n0.e_2.b(cardCornerRadius), backgroundColor,
            0L, 0.0f, 0.0f, null, I0.r_2.b(composer, 637212714, TagText(13, foregroundColor, text)), composer,
            12582918, 120)
    } else {
        composer.T()
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = StatusBadgeUpdate(changed, 17, status, reason)
    }
}

/**
 * Draws one order inside the same bordered white card used for assignment logs, with
 * CardContent(dto, onSelect, onPhotoClick, 21) as its body. It has no skip test, so the card is
 * rebuilt every time it is called.
 */
fun OrderItem(
    dto: OrderDto?,
    onPhotoClick: (Any?, Any?) -> Unit,
    onSelect: ((Any?) -> Unit)?,
    composer: A0.q_2,
    changed: Int
) {
    composer.a0(13803888)
    val modifier = androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f)
    val shape = n0.e_2.b(cardCornerRadius)
    val border = x.c_2.b(1f, colorGreenTint)
    val content = I0.r_2.b(composer, 338508043, CardContent(dto, onSelect, onPhotoClick, 21))
    q4_2.a(modifier, shape, colorWhite, 0L, 0.0f, 0.0f, border, content, composer, 14156166, 56)
    val scope = composer.x()
    if (scope != null) {
        scope.d = q0.a_2(dto, onPhotoClick, onSelect, changed)
    }
}

fun ContractList(orders: List<OrderDto>, onSelect: ((Any?) -> Unit)?, composer: A0.q_2, changed: Int) {
    composer.a0(-1945196528)
    // Only orders that carry any contract information are listed.
    val contractOrders = ArrayList<OrderDto>()
    // An order is kept if it has at least one contract photo, or a non-blank sign_status, or a
    // non-blank contract_audit_status other than "none". For example, no photos, sign_status ""
    // and audit "none" drops the order, while no photos, null sign_status and audit "pending"
    // keeps it.
    for (order in orders) {
        val contractPhotos = order.contract_photos
        if (contractPhotos == null || contractPhotos.isEmpty()) {
            val signStatus = order.sign_status
            if (signStatus == null || signStatus.isBlank()) {
                val auditStatus = order.contract_audit_status
                if (auditStatus == null || auditStatus.isBlank() || order.contract_audit_status == "none") {
                    continue
                }
            }
        }
        contractOrders.add(order)
    }
    composer.Z(-2099845483)
    // If no order qualifies, the placeholder gets changed1 6, which sets both default bits (2 and
    // 4) in EmptyHintPlaceholder, so title and action become null and no button is drawn.
    if (contractOrders.isEmpty()) {
        EmptyHintPlaceholder(
            "\u6682\u65e0\u5408\u540c\u4fe1\u606f\uff08\u7b7e\u7ea6\u540e\u8fd9\u91cc\u4f1a\u663e\u793a\u5408\u540c\u7167\u7247\uff09",
            null, null, composer, 6, 6)
        composer.t(false)
        val scope = composer.x()
        if (scope != null) {
            scope.d = ContractListUpdate(orders, changed, 12, onSelect)
        }
        return
    }
    // previewState starts as null and is created only once. The click handler of every OrderItem
    // writes to it and the ImagePreviewDialog below reads it, so one dialog serves the whole list.
    var previewValue = kotlin.collections.K_2.j(-2099845313, composer, false)
    val empty = A0.l_2.a
    if (previewValue === empty) {
        previewValue = A0.s_2.P(null)
        composer.l0(previewValue)
    }
    val previewState = previewValue as A0.f0_2
    composer.t(false)
    val modifier = androidx.compose.foundation.layout.a_2.k(N0.m_2.b, 16f)
    val arrangement = g0.k_2.g(12f)
    composer.Z(-483455358)
    val measurePolicy = g0.u_2.a(arrangement, N0.b_2.h0, composer)
    composer.Z(-1323940314)
    val compositeKey = composer.P
    val localMap = composer.p()
    val nodeFactory = i1.i_2.b
    val skippableContent = g1.W_2.i(modifier)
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
    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
    A0.s_2.Y(composer, localMap, i1.i_2.d)
    val setHash = i1.i_2.f
    if (composer.O || composer.O() != compositeKey) {
        A0.m_2.i(compositeKey, composer, compositeKey, setHash)
    }
    A0.m_2.j(0, skippableContent, A0.M0_2(composer), composer, 2058660585)
    composer.Z(-2099845108)
    for (order in contractOrders) {
        composer.Z(1361481500)
        // The StateSetter(previewState, 10) handler is built only while its slot reads A0.l_2.a,
        // so the same handler object is handed to OrderItem on later calls.
        var photoClickValue = composer.O()
        if (photoClickValue === empty) {
            photoClickValue = StateSetter(previewState, 10)
            composer.l0(photoClickValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onPhotoClick = photoClickValue as (Any?, Any?) -> Unit
        composer.t(false)
        // 0x38 fills onPhotoClick's slot with a settled code. onSelect's bits move from
        // ContractList's second slot (0x70) to OrderItem's third slot (0x380); for example 0x20
        // becomes 0x100.
        OrderItem(order, onPhotoClick, onSelect, composer, 0x38 or (changed shl 3 and 0x380))
    }
    a0.c_2.v(composer, false, false, true, false)
    composer.t(false)
    // The preview is read after all items are laid out; a click handler stores a pair here, and
    // that pair is what ImagePreviewDialog receives.
    val preview = previewState.getValue() as Pair<*, *>?
    composer.Z(-2099844887)
    var dismissValue = composer.O()
    if (dismissValue === empty) {
        // StateReset(previewState, 3) is built once and is the only dismiss handler given to the
        // dialog.
        dismissValue = StateReset(previewState, 3)
        composer.l0(dismissValue)
    }
    @Suppress("UNCHECKED_CAST")
    val onDismiss = dismissValue as () -> Unit
    composer.t(false)
    ImagePreviewDialog(preview, onDismiss, composer, 56)
    val scope = composer.x()
    if (scope != null) {
        scope.d = ContractListUpdate(orders, changed, 13, onSelect)
    }
}

/**
 * Shows a full-width white strip whose body J4(selected, 4, onSelect) draws the filter options. It
 * is redrawn when selected or onSelect compares as different, or when composer.G() returns false.
 */
fun FilterChips(selected: FilterOption, onSelect: (FilterOption) -> Unit, composer: A0.q_2, changed: Int) {
    composer.a0(2034911360)
    val dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.g(selected)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (((if ((changed and 0x70) == 0) dirty or (if (composer.i(onSelect)) 32 else 16) else dirty) and 0x5b) == 18 && composer.G()) {
        composer.T()
    } else {
        val modifier = androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f)
        val content = I0.r_2.b(composer, 542991707, J4(selected, 4, onSelect))
        q4_2.a(modifier, null, colorWhite, 0L, 0.0f, 0.0f, null, content, composer, 12583302, 122)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = j0.u_2(selected, onSelect, changed, 17)
    }
}

fun CustomerDetailTopBar(
    onBackClick: BackClickHandler,
    title: String?,
    containerColor: Long,
    actions: ((Any?, Any?) -> Unit)?,
    composer: A0.q_2,
    changed: Int
) {
    composer.a0(2039213073)
    // 0x1b0 fills the title and containerColor slots with settled codes, so only onBackClick and
    // actions are compared. With both of those unchanged, dirty masked with 0x16db is 0x2 | 0x10 |
    // 0x80 | 0x400 = 0x492 = 1170, the value that allows skipping.
    var dirty = (if ((changed and 0xe) == 0) (if (composer.i(onBackClick)) 4 else 2) or changed else changed) or 0x1b0
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.i(actions)) 2048 else 1024)
    }
    var usedColor = containerColor
    val usedTitle: String?
    if ((dirty and 0x16db) == 1170 && composer.G()) {
        composer.T()
        usedTitle = title
    } else {
        val elevation = 0f
        val modifier = androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f)
        // The header body receives onBackClick, a fixed title string and actions through
        // CardContent with tag 22.
        val content = I0.r_2.b(composer, -2084593642, CardContent(onBackClick, "\u5ba2\u6237\u8be6\u60c5", actions, 22))
        usedColor = colorWhite
        usedTitle = "\u5ba2\u6237\u8be6\u60c5"
        q4_2.a(modifier, null, usedColor, 0L, 0.0f, elevation, null, content, composer, (dirty and 0x380) or 0xc30006, 90)
    }
    val scope = composer.x()
    if (scope != null) {
        // On the drawn path usedTitle and usedColor are the fixed title and colorWhite, and these
        // values, rather than the arguments, are passed to TopBarUpdate.
        scope.d = TopBarUpdate(onBackClick, usedTitle, usedColor, actions, changed)
    }
}

/**
 * Builds the gradient header card in four parts. A column holds a header row: avatar initial, name
 * and masked phone, plus an edit button on the far side. A wrapping row follows with chips for
 * region, level, source and extra tags, a tappable chip and a tag-picker menu. An optional footer
 * shows the address and a follow-up button.
 */
fun CustomerInfoCard(
    name: String,
    phone: String?,
    selectedOption: String?,
    region: String?,
    address: String?,
    level: String?,
    source: String?,
    onDialClick: DialClickHandler,
    onEdit: () -> Unit,
    tags: List<*>,
    onSelect: (Any?) -> Unit,
    extraTags: List<String>,
    onCallRecord: () -> Unit,
    onFollowUp: (() -> Unit)?,
    composer: A0.q_2,
    changed: Int,
    changed1: Int
) {
    composer.a0(-2103177965)
    // Each argument's code is computed only when the caller left its slot at zero. Arguments past
    // the tenth go into changed1, starting again at 0xe with onSelect. onDialClick, tags and
    // extraTags have no comparison here. There is no skip path, so the whole card is rebuilt on
    // every call.
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.g(name)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.g(phone)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.g(selectedOption)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.g(region)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composer.g(address)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composer.g(level)) 131072 else 65536)
    }
    if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (composer.g(source)) 1048576 else 524288)
    }
    if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (composer.i(onEdit)) 67108864 else 33554432)
    }
    var dirty1: Int
    if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if (composer.i(onSelect)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if (composer.i(onCallRecord)) 256 else 128)
    }
    val finalDirty1 = if ((changed1 and 0x1c00) == 0) dirty1 or (if (composer.i(onFollowUp)) 2048 else 1024) else dirty1
    composer.Z(2055969582)
    // optionChanged is true only when selectedOption's slot holds 256, meaning composer.g returned
    // true. In that case a new option state is created from the new selectedOption, with null
    // becoming "", and the one read back is not used.
    val optionChanged = (dirty and 0x380) == 256
    var optionValue = composer.O()
    val empty = A0.l_2.a
    if (optionChanged || optionValue === empty) {
        optionValue = A0.s_2.P(selectedOption ?: "")
        composer.l0(optionValue)
    }
    val optionState = optionValue as A0.f0_2
    // expandedState starts false. Handlers built from it with tags 4 and 5 are given to the option
    // chip as its click and to the menu as its dismiss, and the menu reads the current value as
    // its open flag.
    var expandedValue = kotlin.collections.K_2.j(2055969659, composer, false)
    if (expandedValue === empty) {
        expandedValue = A0.s_2.P(false)
        composer.l0(expandedValue)
    }
    val expandedState = expandedValue as A0.f0_2
    composer.t(false)
    val companion = N0.m_2.b
    // The whole card gets a gradient brush from colorBlue to colorTeal across the full width
    // before the padding is applied, so the padding area shows the gradient too.
    val gradientModifier = androidx.compose.foundation.a_2.a(
        androidx.compose.foundation.layout.c_2.e(companion, 1.0f),
        T0.C_2.c(listOf(T0.r_2(colorBlue), T0.r_2(colorTeal)), 0.0f, 0.0f, 14),
        null, 6)
    val horizontalPadding = 16f
    val paddedModifier = androidx.compose.foundation.layout.a_2.o(
        androidx.compose.foundation.layout.a_2.m(gradientModifier, horizontalPadding, 0.0f, 2),
        0.0f, horizontalPadding, 0.0f, 20f, 5)
    composer.Z(733328855)
    val topStart = N0.b_2.c
    val rootPolicy = g0.q_2.c(topStart, false, composer)
    composer.Z(-1323940314)
    val rootKey = composer.P
    val rootLocals = composer.p()
    val nodeFactory = i1.i_2.b
    val rootContent = g1.W_2.i(paddedModifier)
    // applier is read once and checked again before each nested node. nodeFactory, setPolicy,
    // setLocals and setHash are also reused for every level of this card.
    val applier = composer.a
    if (applier !is i1.o0_2) {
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
    A0.s_2.Y(composer, rootPolicy, setPolicy)
    val setLocals = i1.i_2.d
    A0.s_2.Y(composer, rootLocals, setLocals)
    val setHash = i1.i_2.f
    if (composer.O || composer.O() != rootKey) {
        A0.m_2.i(rootKey, composer, rootKey, setHash)
    }
    A0.m_2.j(0, rootContent, A0.M0_2(composer), composer, 2058660585)
    composer.Z(-483455358)
    val verticalTop = g0.k_2.c
    val startAligned = N0.b_2.h0
    val columnPolicy = g0.u_2.a(verticalTop, startAligned, composer)
    composer.Z(-1323940314)
    val columnKey = composer.P
    val columnLocals = composer.p()
    val columnContent = g1.W_2.i(companion)
    if (applier !is i1.o0_2) {
        A0.s_2.H()
        throw NullPointerException()
    }
    composer.c0()
    if (composer.O) {
        composer.o(nodeFactory)
    } else {
        composer.o0()
    }
    A0.s_2.Y(composer, columnPolicy, setPolicy)
    A0.s_2.Y(composer, columnLocals, setLocals)
    if (composer.O || composer.O() != columnKey) {
        A0.m_2.i(columnKey, composer, columnKey, setHash)
    }
    A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
    val headerModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
    val spaceBetween = g0.k_2.g
    val centerVerticallyTop = N0.b_2.e0
    composer.Z(693286680)
    val headerPolicy = g0.d0_2.a(spaceBetween, centerVerticallyTop, composer)
    composer.Z(-1323940314)
    val headerKey = composer.P
    val headerLocals = composer.p()
    val headerContent = g1.W_2.i(headerModifier)
    if (applier !is i1.o0_2) {
        A0.s_2.H()
        throw NullPointerException()
    }
    composer.c0()
    if (composer.O) {
        composer.o(nodeFactory)
    } else {
        composer.o0()
    }
    A0.s_2.Y(composer, headerPolicy, setPolicy)
    A0.s_2.Y(composer, headerLocals, setLocals)
    if (composer.O || composer.O() != headerKey) {
        A0.m_2.i(headerKey, composer, headerKey, setHash)
    }
    A0.m_2.j(0, headerContent, A0.M0_2(composer), composer, 2058660585)
    val centerVertically = N0.b_2.f0
    composer.Z(693286680)
    val identityPolicy = g0.d0_2.a(g0.k_2.a, centerVertically, composer)
    composer.Z(-1323940314)
    val identityKey = composer.P
    val identityLocals = composer.p()
    val identityContent = g1.W_2.i(companion)
    if (applier !is i1.o0_2) {
        A0.s_2.H()
        throw NullPointerException()
    }
    composer.c0()
    if (composer.O) {
        composer.o(nodeFactory)
    } else {
        composer.o0()
    }
    A0.s_2.Y(composer, identityPolicy, setPolicy)
    A0.s_2.Y(composer, identityLocals, setLocals)
    if (composer.O || composer.O() != identityKey) {
        A0.m_2.i(identityKey, composer, identityKey, setHash)
    }
    A0.m_2.j(0, identityContent, A0.M0_2(composer), composer, 2058660585)
    // Avatar: a 56-unit circle clipped first, then given a 20% white fill and a 2-unit 30% white
    // border in the same circle shape.
    val avatarSize = androidx.compose.foundation.layout.c_2.m(companion, 56f)
    val circle = n0.e_2.a
    val avatarClip = C.o_2.P(avatarSize, circle)
    val white = T0.r_2.f
    val avatarBackground = T0.r_2.c(0.2f, white)
    val rectangle = T0.E_2.a
    val avatarModifier = q5.c_2.k(androidx.compose.foundation.a_2.b(avatarClip, avatarBackground, rectangle), 2f,
        T0.r_2.c(0.3f, white), circle)
    val center = N0.b_2.y
    composer.Z(733328855)
    val avatarPolicy = g0.q_2.c(center, false, composer)
    composer.Z(-1323940314)
    val avatarKey = composer.P
    val avatarLocals = composer.p()
    val avatarContent = g1.W_2.i(avatarModifier)
    if (applier !is i1.o0_2) {
        A0.s_2.H()
        throw NullPointerException()
    }
    composer.c0()
    if (composer.O) {
        composer.o(nodeFactory)
    } else {
        composer.o0()
    }
    A0.s_2.Y(composer, avatarPolicy, setPolicy)
    A0.s_2.Y(composer, avatarLocals, setLocals)
    if (composer.O || composer.O() != avatarKey) {
        A0.m_2.i(avatarKey, composer, avatarKey, setHash)
    }
    A0.m_2.j(0, avatarContent, A0.M0_2(composer), composer, 2058660585)
    // Shows only the first character of name, for example "X" for "Xu Wei". An empty name shows
    // "?".
    val initial = name.firstOrNull()?.toString() ?: "?"
    val initialSize = T3.u_2.K(20)
    val bold = u1.k_2.z
    g5_2.b(initial, null, white, initialSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composer, 200064, 0, 131026)
    a0.c_2.v(composer, false, true, false, false)
    val gap = 12f
    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(companion, gap))
    composer.Z(-483455358)
    val nameColumnPolicy = g0.u_2.a(verticalTop, startAligned, composer)
    composer.Z(-1323940314)
    val nameColumnKey = composer.P
    val nameColumnLocals = composer.p()
    val nameColumnContent = g1.W_2.i(companion)
    if (applier !is i1.o0_2) {
        A0.s_2.H()
        throw NullPointerException()
    }
    composer.c0()
    if (composer.O) {
        composer.o(nodeFactory)
    } else {
        composer.o0()
    }
    A0.s_2.Y(composer, nameColumnPolicy, setPolicy)
    A0.s_2.Y(composer, nameColumnLocals, setLocals)
    if (composer.O || composer.O() != nameColumnKey) {
        A0.m_2.i(nameColumnKey, composer, nameColumnKey, setHash)
    }
    A0.m_2.j(0, nameColumnContent, A0.M0_2(composer), composer, 2058660585)
    // (dirty and 0xe) forwards name's slot, so an unchanged name need not be compared again by the
    // text call.
    g5_2.b(name, null, white, T3.u_2.K(18), null, bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer,
        (dirty and 0xe) or 0x30d80, 3120, 120786)
    val smallGap = 4f
    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(companion, smallGap))
    // Long phone numbers are masked, keeping the first three and last four digits.
    val maskedPhone = if (phone != null && !phone.isBlank()) {
        // Masking rule: with 7 or more characters the first three and last four are kept, so
        // "12345678901" becomes "123 **** 8901". A 6-character value is shown whole, and null or
        // blank shows "-".
        if (phone.length < 7) phone else phone.take(3) + " **** " + phone.takeLast(4)
    } else {
        "-"
    }
    val phoneSize = T3.u_2.K(12)
    g5_2.b(maskedPhone, null, colorLightBlue, phoneSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        null, composer, 3456, 0, 131058)
    a0.c_2.v(composer, false, true, false, false)
    a0.c_2.v(composer, false, true, false, false)
    // onEdit's slot sits at bits 0xe000000; shifting right by 24 moves it to 0xe, the first slot
    // of the edit button.
    x0.v1_2.k(onEdit, null, false, null, null, ComposableSingletons.editIconContent, composer,
        (dirty shr 24 and 0xe) or 0x30000, 30)
    a0.c_2.v(composer, false, true, false, false)
    val chipsModifier = kotlin.collections.K_2.g(companion, horizontalPadding, composer, companion, 1.0f) as N0.p_2
    val chipSpacing = 8f
    // The chip row uses 8-unit spacing through g0.k_2.g(chipSpacing); that spacing value is also
    // passed as a separate argument to s5.n_2.g.
    val chipsPolicy = s5.n_2.g(chipSpacing, composer, 1098475987, g0.k_2.g(chipSpacing), composer)
    composer.Z(-1323940314)
    val chipsKey = composer.P
    val chipsLocals = composer.p()
    val chipsContent = g1.W_2.i(chipsModifier)
    if (applier !is i1.o0_2) {
        A0.s_2.H()
        throw NullPointerException()
    }
    composer.c0()
    if (composer.O) {
        composer.o(nodeFactory)
    } else {
        composer.o0()
    }
    A0.s_2.Y(composer, chipsPolicy, setPolicy)
    A0.s_2.Y(composer, chipsLocals, setLocals)
    if (composer.O || composer.O() != chipsKey) {
        A0.m_2.i(chipsKey, composer, chipsKey, setHash)
    }
    A0.m_2.j(0, chipsContent, A0.M0_2(composer), composer, 2058660585)
    composer.Z(1910344068)
    if (region != null && !region.isBlank()) {
        // dirty shr 6 and 0x70 moves region's slot (0x1c00) to 0x70, IconLabel's label slot. The
        // level chip below shifts 0x70000 by 12 to reach the same slot.
        IconLabel(t0.d_2.g(), region, composer, dirty shr 6 and 0x70)
    }
    composer.t(false)
    composer.Z(1910344219)
    if (level != null && !level.isBlank()) {
        // Lazily builds and caches the outlined "Sell" icon.
        var sellIcon = t0.b_2.j
        // The path is built only while t0.b_2.j is null; the finished icon is written back to it,
        // so later calls use the stored icon.
        if (sellIcon == null) {
            val iconBuilder = X0.d_2("Outlined.Sell", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val black = T0.r_2.b
            val outlineBrush = T0.L_2(black)
            val outline = A0.g1_2(3)
            outline.v(21.41f, 11.41f)
            outline.u(-8.83f, -8.83f)
            outline.l(12.21f, 2.21f, 11.7f, 2.0f, 11.17f, 2.0f)
            outline.r(4.0f)
            outline.l(2.9f, 2.0f, 2.0f, 2.9f, 2.0f, 4.0f)
            outline.B(7.17f)
            outline.m(0.0f, 0.53f, 0.21f, 1.04f, 0.59f, 1.41f)
            outline.u(8.83f, 8.83f)
            outline.m(0.78f, 0.78f, 2.05f, 0.78f, 2.83f, 0.0f)
            outline.u(7.17f, -7.17f)
            outline.l(22.2f, 13.46f, 22.2f, 12.2f, 21.41f, 11.41f)
            s5.n_2.t(outline, 12.83f, 20.0f, 4.0f, 11.17f)
            outline.A(4.0f)
            outline.s(7.17f)
            outline.t(20.0f, 12.83f)
            outline.t(12.83f, 20.0f)
            outline.j()
            X0.d_2.a(iconBuilder, outline.c, 0, outlineBrush)
            val dotBrush = T0.L_2(black)
            val dotPath = arrayListOf(
                X0.m_2(6.5f, 6.5f),
                X0.u_2(-1.5f, 0.0f),
                X0.q_2(1.5f, 1.5f, 0.0f, true, true, 3.0f, 0.0f),
                X0.q_2(1.5f, 1.5f, 0.0f, true, true, -3.0f, 0.0f)
            )
            X0.d_2.a(iconBuilder, dotPath, 0, dotBrush)
            sellIcon = iconBuilder.b()
            t0.b_2.j = sellIcon
        }
        IconLabel(sellIcon, level, composer, dirty shr 12 and 0x70)
    }
    composer.t(false)
    composer.Z(1910344358)
    if (source != null && !source.isBlank()) {
        // source is shown with a fixed label prefix, and the combined string is built anew each
        // call, so slot 0 is passed rather than a forwarded code.
        IconLabel(t0.j_2.h(), "\u5f52\u5c5e\uff1a" + source, composer, 0)
    }
    composer.t(false)
    composer.Z(1910344550)
    // Each extra tag gets its own chip, in list order, after region, level and source. The same
    // list is also given to TagChipsContent in the tappable chip below.
    for (tag in extraTags) {
        IconLabel(t0.j_2.f(), tag, composer, 0)
    }
    composer.t(false)
    val chipShape = n0.e_2.b(smallGap)
    val whiteColor = T0.r_2.f
    val chipBackground = T0.r_2.c(0.15f, whiteColor)
    composer.Z(1910344891)
    // The tap handler is rebuilt only when onCallRecord's slot in finalDirty1 holds 256. Otherwise
    // the stored ClickWrapper(onCallRecord, 28) is reused as the click of the translucent chip
    // drawn next.
    val callRecordChanged = (finalDirty1 and 0x380) == 256
    var callRecordValue = composer.O()
    if (callRecordChanged || callRecordValue === empty) {
        callRecordValue = ClickWrapper(onCallRecord, 28)
        composer.l0(callRecordValue)
    }
    @Suppress("UNCHECKED_CAST")
    val onTagsClick = callRecordValue as () -> Unit
    composer.t(false)
    q4_2.a(androidx.compose.foundation.a_2.e(companion, false, onTagsClick, 7), chipShape, chipBackground, 0L, 0.0f,
        0.0f, null, I0.r_2.b(composer, 632627541, TagChipsContent(2, extraTags)), composer, 12583296, 120)
    composer.Z(-1117491675)
    // The option chip and its drop-down are added only when tags is non-empty, so an empty tags
    // list leaves the menu states unused.
    if (!tags.isEmpty()) {
        composer.Z(733328855)
        val menuPolicy = g0.q_2.c(topStart, false, composer)
        composer.Z(-1323940314)
        val menuKey = composer.P
        val menuLocals = composer.p()
        val menuFactory = i1.i_2.b
        val menuContent = g1.W_2.i(companion)
        if (applier !is i1.o0_2) {
            A0.s_2.H()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.O) {
            composer.o(menuFactory)
        } else {
            composer.o0()
        }
        A0.s_2.Y(composer, menuPolicy, i1.i_2.e)
        A0.s_2.Y(composer, menuLocals, i1.i_2.d)
        val menuSetHash = i1.i_2.f
        if (composer.O || composer.O() != menuKey) {
            A0.m_2.i(menuKey, composer, menuKey, menuSetHash)
        }
        A0.m_2.j(0, menuContent, A0.M0_2(composer), composer, 2058660585)
        val optionShape = n0.e_2.b(smallGap)
        val optionBackground = T0.r_2.c(0.1f, whiteColor)
        composer.Z(1586989567)
        var openValue = composer.O()
        if (openValue === empty) {
            openValue = StateReset(expandedState, 4)
            composer.l0(openValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onOpenMenu = openValue as () -> Unit
        composer.t(false)
        // The option chip's body is StateSetter(optionState, 11), so it is built from the same
        // optionState that the menu receives.
        q4_2.a(androidx.compose.foundation.a_2.e(companion, false, onOpenMenu, 7), optionShape, optionBackground, 0L,
            0.0f, 0.0f, null, I0.r_2.b(composer, -1961561861, StateSetter(optionState, 11)), composer, 12583296, 120)
        val expanded = expandedState.getValue() as Boolean
        composer.Z(1586991269)
        var closeValue = composer.O()
        if (closeValue === empty) {
            closeValue = StateReset(expandedState, 5)
            composer.l0(closeValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onCloseMenu = closeValue as () -> Unit
        composer.t(false)
        // The drop-down is 160 units wide on white. Its body TagMenuContent gets tags,
        // optionState, onSelect and expandedState, the same state objects used by the chip above.
        x0.v1_2.d(expanded, onCloseMenu,
            androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.q(companion, 160f), whiteColor,
                rectangle), 0L, null, null,
            I0.r_2.b(composer, -1656747997, TagMenuContent(tags, optionState, onSelect, expandedState, 20)), composer,
            1573296, 56)
        a0.c_2.v(composer, false, true, false, false)
    }
    a0.c_2.v(composer, false, false, true, false)
    composer.t(false)
    composer.Z(-1361447915)
    // The footer row exists when the address is non-blank or onFollowUp is set. With neither, the
    // card ends after the chip row, with no extra gap.
    if (address != null && !address.isBlank() || onFollowUp != null) {
        s5.n_2.u(companion, gap, composer, 693286680)
        val footerPolicy = g0.d0_2.a(g0.k_2.a, centerVertically, composer)
        composer.Z(-1323940314)
        val footerKey = composer.P
        val footerLocals = composer.p()
        val footerFactory = i1.i_2.b
        val footerContent = g1.W_2.i(companion)
        if (applier !is i1.o0_2) {
            A0.s_2.H()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.O) {
            composer.o(footerFactory)
        } else {
            composer.o0()
        }
        A0.s_2.Y(composer, footerPolicy, i1.i_2.e)
        A0.s_2.Y(composer, footerLocals, i1.i_2.d)
        val footerSetHash = i1.i_2.f
        if (composer.O || composer.O() != footerKey) {
            A0.m_2.i(footerKey, composer, footerKey, footerSetHash)
        }
        A0.m_2.j(0, footerContent, A0.M0_2(composer), composer, 2058660585)
        composer.Z(1910350491)
        if (address != null && !address.isBlank()) {
            val addressText = "\u5730\u5740\uff1a" + address
            val addressSize = T3.u_2.K(12)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // The address takes weight 1 so it fills the width left beside the follow-up button.
            // The 8-unit spacer after it is added only when the address is shown.
            g5_2.b(addressText, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false), colorLightBlue,
                addressSize, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 3456, 3120,
                120816)
            D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(companion, chipSpacing))
        }
        composer.t(false)
        composer.Z(-1117486408)
        if (onFollowUp != null) {
            val buttonShape = n0.e_2.b(smallGap)
            val buttonBackground = T0.r_2.c(0.15f, whiteColor)
            // The follow-up button is a translucent chip clicked straight through onFollowUp. Its
            // content is a fixed singleton from ComposableSingletons.
            q4_2.a(androidx.compose.foundation.a_2.e(companion, false, onFollowUp, 7), buttonShape, buttonBackground,
                0L, 0.0f, 0.0f, null, ComposableSingletons.followUpButtonContent, composer, 12583296, 120)
        }
        a0.c_2.v(composer, false, false, true, false)
        composer.t(false)
    }
    a0.c_2.v(composer, false, false, true, false)
    a0.c_2.v(composer, false, false, true, false)
    composer.t(false)
    val scope = composer.x()
    if (scope != null) {
        scope.d = I0.c_2(name, phone, selectedOption, region, address, level, source, onDialClick, onEdit, tags,
            onSelect, extraTags, onCallRecord, onFollowUp, changed, changed1, 1)
    }
}

/**
 * Shows a centred inbox icon with a hint, and a button only when both title and onAction end up
 * non-null. Callers mark title or onAction as defaulted with bits 2 and 4 of changed1; a defaulted
 * one is replaced by null.
 */
fun EmptyHintPlaceholder(
    hint: String,
    title: String?,
    onAction: (() -> Unit)?,
    composer: A0.q_2,
    changed: Int,
    changed1: Int
) {
    composer.a0(900278831)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.g(hint)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Example: changed1 6 gives titleDefault 2 and actionDefault 4. dirty then gains 0x30 and
    // 0x180, so neither argument is compared, and both become null in the drawn branch.
    val titleDefault = changed1 and 2
    var usedTitle = title
    if (titleDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.g(title)) 32 else 16)
    }
    val actionDefault = changed1 and 4
    var usedAction = onAction
    if (actionDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.i(onAction)) 256 else 128)
    }
    // 146 is 2 | 16 | 128, all three slots unchanged; 0x2db keeps only those comparison bits.
    if ((dirty and 0x2db) == 146 && composer.G()) {
        composer.T()
    } else {
        usedTitle = if (titleDefault != 0) null else usedTitle
        if (actionDefault != 0) {
            usedAction = null
        }
        val companion = N0.m_2.b
        val modifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.layout.c_2.e(companion, 1.0f), 32f)
        val center = N0.b_2.y
        composer.Z(733328855)
        val boxPolicy = g0.q_2.c(center, false, composer)
        composer.Z(-1323940314)
        val boxKey = composer.P
        val boxLocals = composer.p()
        val nodeFactory = i1.i_2.b
        val boxContent = g1.W_2.i(modifier)
        val validApplier = composer.a is i1.o0_2
        if (!validApplier) {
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
        A0.s_2.Y(composer, boxPolicy, setPolicy)
        val setLocals = i1.i_2.d
        A0.s_2.Y(composer, boxLocals, setLocals)
        val setHash = i1.i_2.f
        if (composer.O || composer.O() != boxKey) {
            A0.m_2.i(boxKey, composer, boxKey, setHash)
        }
        A0.m_2.j(0, boxContent, A0.M0_2(composer), composer, 2058660585)
        val centerHorizontally = N0.b_2.i0
        composer.Z(-483455358)
        val columnPolicy = g0.u_2.a(g0.k_2.c, centerHorizontally, composer)
        composer.Z(-1323940314)
        val columnKey = composer.P
        val columnLocals = composer.p()
        val columnContent = g1.W_2.i(companion)
        if (!validApplier) {
            A0.s_2.H()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.O) {
            composer.o(nodeFactory)
        } else {
            composer.o0()
        }
        A0.s_2.Y(composer, columnPolicy, setPolicy)
        A0.s_2.Y(composer, columnLocals, setLocals)
        if (composer.O || composer.O() != columnKey) {
            A0.m_2.i(columnKey, composer, columnKey, setHash)
        }
        A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
        // Lazily builds and caches the outlined "Inbox" icon.
        var inboxIcon = t0.c_2.i
        // The inbox icon is built only while t0.c_2.i is null and then stored there, so the path
        // below runs only while that field is null.
        if (inboxIcon == null) {
            val iconBuilder = X0.d_2("Outlined.Inbox", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val brush = T0.L_2(T0.r_2.b)
            val path = s5.n_2.f(19.0f, 3.0f, 5.0f, 3.0f)
            path.m(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.B(14.0f)
            path.m(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
            path.s(14.0f)
            path.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.t(21.0f, 5.0f)
            path.m(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            s5.n_2.t(path, 19.0f, 19.0f, 5.0f, 19.0f)
            path.B(-3.0f)
            path.s(3.56f)
            path.m(0.69f, 1.19f, 1.97f, 2.0f, 3.45f, 2.0f)
            path.y(2.75f, -0.81f, 3.45f, -2.0f)
            s5.n_2.s(path, 19.0f, 16.0f, 3.0f)
            path.v(19.0f, 14.0f)
            path.s(-4.99f)
            path.m(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
            path.y(-2.0f, -0.9f, -2.0f, -2.0f)
            path.t(5.0f, 14.0f)
            s5.n_2.y(path, 5.0f, 5.0f, 14.0f, 9.0f)
            X0.d_2.a(iconBuilder, path.c, 0, brush)
            inboxIcon = iconBuilder.b()
            t0.c_2.i = inboxIcon
        }
        Z1_2.a(inboxIcon, null, androidx.compose.foundation.layout.c_2.m(companion, 48f), colorSlate, composer, 3504, 0)
        val spacing = 12f
        val hintSize = kotlin.collections.K_2.e(companion, spacing, composer, 14)
        g5_2.b(hint, null, colorGray, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, (dirty and 0xe) or 0xd80, 0, 131058)
        composer.Z(-150571638)
        // Both must be non-null. ContractList passes neither, and PaymentSummarySection passes
        // onRefund, which may be null; in those cases only the icon and hint are shown.
        if (usedTitle != null && usedAction != null) {
            D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(companion, spacing))
            // onAction's slot (0x380) shifted right by 6 becomes 0xe, the button's first slot;
            // 0x30000000 fills the slot of the label content.
            x0.v1_2.o(usedAction, null, false, null, null, null, null, null, null,
                I0.r_2.b(composer, 1779678086, ButtonLabel(usedTitle, 6)), composer,
                (dirty shr 6 and 0xe) or 0x30000000, 510)
        }
        a0.c_2.v(composer, false, false, true, false)
        a0.c_2.v(composer, false, false, true, false)
        composer.t(false)
    }
    val scope = composer.x()
    if (scope != null) {
        // On the drawn path, RecomposeUpdate gets the values after default substitution, so a
        // defaulted title is recorded as null.
        scope.d = RecomposeUpdate(hint, usedTitle, usedAction, changed, changed1, 12)
    }
}

/**
 * Draws one follow-up as a bordered card that is clickable only when onClick is given. It keeps
 * its own expanded flag, comment text, reply target and preview URL, all passed into the card body
 * through I0.k_2. When the preview URL is set, a second container with FollowUpImagePreview is
 * composed after the card.
 */
fun FollowUpItem(
    followUp: FollowUpDto,
    onImageClick: ((Any?, Any?) -> Unit)?,
    onClick: (() -> Unit)?,
    index: Int,
    composer: A0.q_2,
    changed: Int
) {
    var expandedValue = a0.c_2.i(1017422740, 1166127333, composer)
    val empty = A0.l_2.a
    if (expandedValue === empty) {
        expandedValue = A0.s_2.P(false)
        composer.l0(expandedValue)
    }
    val expandedState = expandedValue as A0.f0_2
    var commentTextValue = kotlin.collections.K_2.j(1166127391, composer, false)
    if (commentTextValue === empty) {
        // commentTextState starts as "" and replyState as null. Both are created once and handed
        // only to the card body.
        commentTextValue = A0.s_2.P("")
        composer.l0(commentTextValue)
    }
    val commentTextState = commentTextValue as A0.f0_2
    var replyValue = kotlin.collections.K_2.j(1166127445, composer, false)
    if (replyValue === empty) {
        replyValue = A0.s_2.P(null)
        composer.l0(replyValue)
    }
    val replyState = replyValue as A0.f0_2
    composer.t(false)
    val comments = followUp.comments
    composer.Z(1166127507)
    val commentsChanged = composer.g(comments)
    var commentsValue = composer.O()
    // commentList is recomputed only when composer.g(comments) returns true or nothing is stored.
    // A null comments field becomes an empty list, so the body never receives null here.
    if (commentsChanged || commentsValue === empty) {
        commentsValue = followUp.comments ?: emptyList<FollowUpCommentDto>()
        composer.l0(commentsValue)
    }
    val commentList = commentsValue as List<*>
    composer.t(false)
    val images = followUp.images
    composer.Z(1166127589)
    val imagesChanged = composer.g(images)
    var imagesValue = composer.O()
    // images are handled the same way: null becomes an empty list, recomputed only when
    // composer.g(images) returns true.
    if (imagesChanged || imagesValue === empty) {
        imagesValue = followUp.images ?: emptyList<String>()
        composer.l0(imagesValue)
    }
    val imageList = imagesValue as List<*>
    var previewValue = kotlin.collections.K_2.j(1166127674, composer, false)
    if (previewValue === empty) {
        previewValue = A0.s_2.P(null)
        composer.l0(previewValue)
    }
    val previewState = previewValue as A0.f0_2
    composer.t(false)
    var clickModifier: N0.p_2 = N0.m_2.b
    val fillModifier = androidx.compose.foundation.layout.c_2.e(clickModifier, 1.0f)
    composer.Z(1166127805)
    if (onClick != null) {
        composer.Z(1166127845)
        // onClick is the third parameter (slot 0x380). Slot value 0: xor gives 0x180 = 384 > 256,
        // so composer.g decides. Slot 0x100: the second clause is true and the wrapper is rebuilt.
        // Slot 0x80 or 0x180: both clauses are false and the stored ClickWrapper is reused.
        val clickChanged = ((changed and 0x380 xor 0x180) > 256 && composer.g(onClick)) || (changed and 0x180) == 256
        var clickValue = composer.O()
        if (clickChanged || clickValue === empty) {
            clickValue = ClickWrapper(onClick, 29)
            composer.l0(clickValue)
        }
        @Suppress("UNCHECKED_CAST")
        val handler = clickValue as () -> Unit
        composer.t(false)
        // When onClick is null, clickModifier stays N0.m_2.b, so the card gets no click handler
        // attached.
        clickModifier = androidx.compose.foundation.a_2.e(clickModifier, false, handler, 7)
    }
    composer.t(false)
    val cardModifier = fillModifier.j(clickModifier)
    val shape = n0.e_2.b(cardCornerRadius)
    val border = x.c_2.b(1f, colorGreenTint)
    val content = I0.r_2.b(composer, -474496913,
        I0.k_2(followUp, onClick, imageList, onImageClick, previewState, index, replyState, expandedState, commentList,
            commentTextState))
    q4_2.a(cardModifier, shape, colorWhite, 0L, 0.0f, 0.0f, border, content, composer, 14156160, 56)
    // The preview container appears only while previewState holds a non-null string. Its dismiss
    // handler StateReset(previewState, 7) is created once.
    val previewUrl = previewState.getValue() as String?
    if (previewUrl != null) {
        composer.Z(-440979685)
        var dismissValue = composer.O()
        if (dismissValue === empty) {
            dismissValue = StateReset(previewState, 7)
            composer.l0(dismissValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismiss = dismissValue as () -> Unit
        composer.t(false)
        b4.f_2.f(onDismiss, F1.t_2(23), I0.r_2.b(composer, -1533444961, FollowUpImagePreview(0, previewState, previewUrl)),
            composer, 438, 0)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = RecomposeUpdate(followUp, onImageClick, onClick, index, changed, 13)
    }
}

/**
 * Shows a follow-up inside a container built by b4.f_2.f and closed with onDismiss.
 * FollowUpDetailContent receives previewState and secondState. After it, a non-null string in
 * previewState adds a second container with FollowUpImagePreview, closed through
 * StateReset(previewState, 10).
 */
fun FollowUpDetailDialog(followUp: FollowUpDto, onDismiss: () -> Unit, index: Int, composer: A0.q_2, changed: Int) {
    composer.a0(-650478631)
    val images = followUp.images
    composer.Z(21215776)
    val imagesChanged = composer.g(images)
    var imagesValue = composer.O()
    val empty = A0.l_2.a
    if (imagesChanged || imagesValue === empty) {
        // A null images field becomes an empty list; the list is rebuilt only when
        // composer.g(images) returns true.
        imagesValue = followUp.images ?: emptyList<String>()
        composer.l0(imagesValue)
    }
    val imageList = imagesValue as List<*>
    var previewValue = kotlin.collections.K_2.j(21215861, composer, false)
    if (previewValue === empty) {
        previewValue = A0.s_2.P(null)
        composer.l0(previewValue)
    }
    val previewState = previewValue as A0.f0_2
    var secondValue = kotlin.collections.K_2.j(21215926, composer, false)
    if (secondValue === empty) {
        secondValue = A0.s_2.P(null)
        composer.l0(secondValue)
    }
    val secondState = secondValue as A0.f0_2
    composer.t(false)
    b4.f_2.f(onDismiss, F1.t_2(23),
        I0.r_2.b(composer, -357690768, FollowUpDetailContent(onDismiss, imageList, followUp, previewState, index,
            secondState, 1)), composer, (changed shr 3 and 0xe) or 0x1b0, 0)
    val previewUrl = previewState.getValue() as String?
    if (previewUrl != null) {
        composer.Z(1558752513)
        var dismissValue = composer.O()
        if (dismissValue === empty) {
            dismissValue = StateReset(previewState, 10)
            composer.l0(dismissValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onClosePreview = dismissValue as () -> Unit
        composer.t(false)
        b4.f_2.f(onClosePreview, F1.t_2(23), I0.r_2.b(composer, 35134372, FollowUpImagePreview(1, previewState, previewUrl)),
            composer, 438, 0)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = FollowUpDialogUpdate(followUp, onDismiss, index, changed, 16)
    }
}

/**
 * Small chip with 4-unit corners and a 10% white background, used on the gradient header so the
 * gradient shows through. Its body is IconLabelContent(icon, label, 2).
 */
internal fun IconLabel(icon: X0.e_2?, label: String?, composer: A0.q_2, changed: Int) {
    composer.a0(-203634938)
    val dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.g(icon)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The usual two-slot test: skipped only when both icon and label gave 2 and 16 (18 after
    // masking with 0x5b) and composer.G() is true.
    if (((if ((changed and 0x70) == 0) dirty or (if (composer.g(label)) 32 else 16) else dirty) and 0x5b) == 18 && composer.G()) {
        composer.T()
    } else {
        q4_2.a(null, n0.e_2.b(4f), T0.r_2.c(0.1f, T0.r_2.f), 0L, 0.0f, 0.0f, null,
            I0.r_2.b(composer, 449313291, IconLabelContent(icon, label, 2)), composer, 12583296, 121)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = IconLabelUpdate(icon, label, changed, 4)
    }
}

/**
 * Bordered white card with 16 horizontal padding. Its body RowCardContent(onViewClick, onClick,
 * label, value, 23) receives all four inputs.
 */
fun ViewClickRow(
    label: String?,
    value: String?,
    onViewClick: ViewClickHandler,
    onClick: (() -> Unit)?,
    composer: A0.q_2,
    changed: Int
) {
    composer.a0(1435851913)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.g(label)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.g(value)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.i(onViewClick)) 256 else 128)
    }
    // All four slots unchanged gives 2 | 16 | 128 | 1024 = 1170 after masking with 0x16db, the
    // only value that allows skipping.
    if (((if ((changed and 0x1c00) == 0) dirty or (if (composer.i(onClick)) 2048 else 1024) else dirty) and 0x16db) == 1170 && composer.G()) {
        composer.T()
    } else {
        val modifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f), 16f, 0.0f, 2)
        val shape = n0.e_2.b(cardCornerRadius)
        val border = x.c_2.b(1f, colorGreenTint)
        val content = I0.r_2.b(composer, -1940427164, RowCardContent(onViewClick, onClick, label, value, 23))
        q4_2.a(modifier, shape, colorWhite, 0L, 0.0f, 0.0f, border, content, composer, 14156166, 56)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = ActionRowUpdate(label, value, onViewClick, onClick, changed, 18)
    }
}

/**
 * Bordered card whose body ActionCardContent(onViewClick, requestId, 1) shows the action for one
 * request id.
 */
fun ActionButton(requestId: Int, onViewClick: DetailNavigateHandler, composer: A0.q_2, changed: Int) {
    composer.a0(354886705)
    val dirty: Int
    if ((changed and 0xe) == 0) {
        // requestId is an Int, so its comparison goes through composer.e rather than composer.g,
        // which is used for objects.
        dirty = (if (composer.e(requestId)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (((if ((changed and 0x70) == 0) dirty or (if (composer.i(onViewClick)) 32 else 16) else dirty) and 0x5b) == 18 && composer.G()) {
        composer.T()
    } else {
        val modifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f), 16f, 0.0f, 2)
        val shape = n0.e_2.b(cardCornerRadius)
        val border = x.c_2.b(1f, colorGreenTint)
        val content = I0.r_2.b(composer, 1345780876, ActionCardContent(onViewClick, requestId, 1))
        q4_2.a(modifier, shape, colorWhite, 0L, 0.0f, 0.0f, border, content, composer, 14156166, 56)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = ActionButtonUpdate(onViewClick, requestId, changed, 3)
    }
}

/**
 * Shows payment information for a customer's order. With no dto, or when hasOrder is false, only
 * EmptyHintPlaceholder is drawn. Otherwise it shows a column of, in order: an attachment row, a
 * deposit-only notice, the contract status with photos, the summary card, a collect-remainder
 * button, and a payments card. Below the column come one shared image preview and the
 * record-payment dialog.
 */
fun PaymentSummarySection(
    dto: PaymentSummaryDto?,
    payments: List<*>,
    onRecordPayment: () -> Unit,
    onSubmitPaymentForAudit: (Any?) -> Unit,
    status: String?,
    statusText: String?,
    list: List<*>?,
    onRefund: (() -> Unit)?,
    onRecordSupplement: (() -> Unit)?,
    attachments: List<*>,
    integer: Int?,
    onPayRemaining: ((Any?) -> Unit)?,
    isSubmitting: Boolean,
    isSaving: Boolean,
    onPreview: ((Any?, Any?) -> Unit)?,
    composer: A0.q_2,
    changed: Int,
    changed1: Int
) {
    composer.a0(9874174)
    composer.Z(208028598)
    if (dto != null && dto.hasOrder) {
        // previewState (null) and dialogState (false) are created only in the order branch. Both
        // are read later in this branch, by the preview and by the dialog.
        var previewValue = kotlin.collections.K_2.j(208028871, composer, false)
        val empty = A0.l_2.a
        if (previewValue === empty) {
            previewValue = A0.s_2.P(null)
            composer.l0(previewValue)
        }
        val previewState = previewValue as A0.f0_2
        var dialogValue = kotlin.collections.K_2.j(208028976, composer, false)
        if (dialogValue === empty) {
            dialogValue = A0.s_2.P(false)
            composer.l0(dialogValue)
        }
        val dialogState = dialogValue as A0.f0_2
        composer.t(false)
        // orderId prefers integer when it is non-null, otherwise dto.orderId. It is used only by
        // the attachment row.
        val orderId = integer ?: dto.orderId
        val companion = N0.m_2.b
        val columnModifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.layout.c_2.e(companion, 1.0f), 16f)
        val arrangement = g0.k_2.g(12f)
        composer.Z(-483455358)
        val columnPolicy = g0.u_2.a(arrangement, N0.b_2.h0, composer)
        composer.Z(-1323940314)
        val columnKey = composer.P
        val columnLocals = composer.p()
        val nodeFactory = i1.i_2.b
        val columnContent = g1.W_2.i(columnModifier)
        val validApplier = composer.a is i1.o0_2
        if (!validApplier) {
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
        if (composer.O || composer.O() != columnKey) {
            A0.m_2.i(columnKey, composer, columnKey, setHash)
        }
        A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
        composer.Z(-876126680)
        // The attachment row appears only for a non-empty attachments list. The photos take weight
        // 1, so the button at the row's end keeps its own width.
        if (!attachments.isEmpty()) {
            val rowModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
            val centerVertically = N0.b_2.f0
            composer.Z(693286680)
            val rowPolicy = g0.d0_2.a(g0.k_2.a, centerVertically, composer)
            composer.Z(-1323940314)
            val rowKey = composer.P
            val rowLocals = composer.p()
            val rowContent = g1.W_2.i(rowModifier)
            if (!validApplier) {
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
            if (composer.O || composer.O() != rowKey) {
                A0.m_2.i(rowKey, composer, rowKey, setHash)
            }
            A0.m_2.j(0, rowContent, A0.M0_2(composer), composer, 2058660585)
            if (!(1.0f > 0.0)) {
                val message = "invalid weight " + 1.0f + "; must be greater than zero"
                throw IllegalArgumentException(message)
            }
            a.a_2.i(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), null, null, false, g0.k_2.g(8f),
                null, null, false, PhotoRowContent(attachments, orderId, 1, onPayRemaining), composer, 24576, 238)
            // onRefund is the eighth parameter, slot 0x1c00000; shifting right by 21 brings it to
            // 0xe, the button's first slot.
            x0.v1_2.t(onRefund, null, false, null, null, null, null, null, null,
                ComposableSingletons.addAttachmentButtonContent, composer, (changed shr 21 and 0xe) or 0x30000000, 510)
            a0.c_2.v(composer, false, true, false, false)
        }
        composer.t(false)
        composer.Z(-876125200)
        val depositOnly = dto.signStatus == "deposit_only"
        val cornerRadius = cardCornerRadius
        // A "deposit_only" sign status adds an amber card with a 40% orange border. Its body
        // J4(dto, 6, onRecordSupplement) gets the supplement handler.
        if (depositOnly) {
            val depositModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
            val depositShape = n0.e_2.b(cornerRadius)
            val depositBorder = x.c_2.b(1f, T0.r_2.c(0.4f, colorOrange))
            val depositContent = I0.r_2.b(composer, 630035425, J4(dto, 6, onRecordSupplement))
            q4_2.a(depositModifier, depositShape, colorAmber, 0L, 0.0f, 0.0f, depositBorder, depositContent, composer,
                14156166, 56)
        }
        composer.t(false)
        composer.Z(-876123816)
        if (status != null && !status.isBlank()) {
            // status and statusText are the fifth and sixth parameters (0xe000 and 0x70000);
            // shifting right by 12 and masking with 0x7e places them in the badge's first two
            // slots.
            ContractStatusBadge(status, statusText, composer, changed shr 12 and 0x7e)
            // An empty photo list is treated like null, so neither the grid nor the count line is
            // drawn.
            val photos: List<*>? = if (list != null && !list.isEmpty()) list else null
            if (photos != null) {
                D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(companion, 4f))
                // Photos are shown at 56 units. Each click handler writes into the shared
                // previewState, the same one the payments card uses.
                PhotoGrid(photos, null, 56f, PhotoClickHandler(photos, previewState, 9), composer, 392, 2)
                D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(companion, 2f))
                // The hint text contains the photo count, for example 3 photos give a message with
                // "3" between the two fixed parts.
                val photoHint = "\u5408\u540c\u7167\u7247 " + photos.size +
                    " \u5f20 \u00b7 \u70b9\u51fb\u653e\u5927\u67e5\u770b"
                val hintSize = T3.u_2.K(11)
                g5_2.b(photoHint, null, colorSlate, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 3456, 0, 131058)
            }
        }
        composer.t(false)
        val summaryModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
        val summaryShape = n0.e_2.b(cornerRadius)
        val borderWidth = 1f
        val borderColor = colorGreenTint
        val summaryBorder = x.c_2.b(borderWidth, borderColor)
        val summaryContent = I0.r_2.b(composer, -513657457, PaymentSummaryContent(dto, 2))
        val cardColor = colorWhite
        q4_2.a(summaryModifier, summaryShape, cardColor, 0L, 0.0f, 0.0f, summaryBorder, summaryContent, composer,
            14156166, 56)
        composer.Z(-876120255)
        // Collecting the remainder is offered only once the contract is approved and money is still owed.
        if (dto.hasOrder && dto.signStatus != "deposit_only" && status == "approved" &&
            dto.remainingAmount > 0.0 && !dto.allCollected
        ) {
            composer.Z(-876120023)
            var openValue = composer.O()
            if (openValue === empty) {
                openValue = StateReset(dialogState, 13)
                composer.l0(openValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onOpenDialog = openValue as () -> Unit
            composer.t(false)
            val buttonModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
            // The button is disabled while either a submission or a save is running; isSubmitting
            // is also passed to ButtonText so its label can reflect that.
            val enabled = !isSubmitting && !isSaving
            x0.v1_2.o(onOpenDialog, buttonModifier, enabled, n0.e_2.b(smallCornerRadius), null, null, null, null, null,
                I0.r_2.b(composer, -1142277574, ButtonText(16, isSubmitting)), composer, 805306422, 496)
        }
        composer.t(false)
        composer.Z(208036397)
        // The payments card is drawn only for a non-empty list. It receives
        // onSubmitPaymentForAudit and the shared previewState through CardContent tag 24.
        if (!payments.isEmpty()) {
            q4_2.a(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), n0.e_2.b(cornerRadius), cardColor, 0L,
                0.0f, 0.0f, x.c_2.b(borderWidth, borderColor),
                I0.r_2.b(composer, -1193387740, CardContent(payments, onSubmitPaymentForAudit, previewState, 24)),
                composer, 14156166, 56)
        }
        a0.c_2.v(composer, false, false, true, false)
        composer.t(false)
        // One ImagePreviewDialog serves both the contract photos and the payment photos, because
        // both write to previewState.
        val preview = previewState.getValue() as Pair<*, *>?
        composer.Z(208040974)
        var dismissValue = composer.O()
        if (dismissValue === empty) {
            dismissValue = StateReset(previewState, 14)
            composer.l0(dismissValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismissPreview = dismissValue as () -> Unit
        composer.t(false)
        ImagePreviewDialog(preview, onDismissPreview, composer, 56)
        // The record dialog is composed only while dialogState is true. The handler
        // StateReset(dialogState, 13) on the button and the close handler with tag 15 both work on
        // this flag.
        if (dialogState.getValue() as Boolean) {
            composer.Z(208041072)
            var amountValue = composer.O()
            if (amountValue === empty) {
                // amountState and remarkState start as "" and are shared by the confirm content
                // (RecordPaymentConfirm) and the dialog body (CardContent tag 23), so both see the
                // same typed values.
                amountValue = A0.s_2.P("")
                composer.l0(amountValue)
            }
            val amountState = amountValue as A0.f0_2
            var remarkValue = kotlin.collections.K_2.j(208041131, composer, false)
            if (remarkValue === empty) {
                remarkValue = A0.s_2.P("")
                composer.l0(remarkValue)
            }
            val remarkState = remarkValue as A0.f0_2
            var closeValue = kotlin.collections.K_2.j(208041215, composer, false)
            if (closeValue === empty) {
                closeValue = StateReset(dialogState, 15)
                composer.l0(closeValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onCloseDialog = closeValue as () -> Unit
            composer.t(false)
            app.ui.community.D_2.a(onCloseDialog,
                I0.r_2.b(composer, -1099283576, RecordPaymentConfirm(onPreview, isSaving, amountState, remarkState,
                    dialogState, 6)), null,
                I0.r_2.b(composer, -1371338170, StateSetter(dialogState, 12)), null,
                ComposableSingletons.recordPaymentTitle,
                I0.r_2.b(composer, -1779420061, CardContent(amountState, dto, remarkState, 23)), null, 0L, 0L, 0L, 0L,
                0.0f, null, composer, 1772598, 0, 16276)
        }
        val scope = composer.x()
        if (scope != null) {
            // The order branch returns here with PaymentSummaryUpdate tagged 0; the placeholder
            // path below uses tag 1.
            scope.d = PaymentSummaryUpdate(dto, payments, onRecordPayment, onSubmitPaymentForAudit, status, statusText,
                list, onRefund, onRecordSupplement, attachments, integer, onPayRemaining, isSubmitting, isSaving,
                onPreview, changed, changed1, 0)
        }
        return
    }
    // onRefund's slot shifted right by 15 lands on 0x380, the placeholder's onAction slot; 0x36
    // fills the hint and title slots.
    EmptyHintPlaceholder("\u6682\u65e0\u6b3e\u9879\u4fe1\u606f", "\u65b0\u5efa\u8ba2\u5355", onRefund, composer,
        (changed shr 15 and 0x380) or 0x36, 0)
    composer.t(false)
    val scope = composer.x()
    if (scope != null) {
        scope.d = PaymentSummaryUpdate(dto, payments, onRecordPayment, onSubmitPaymentForAudit, status, statusText,
            list, onRefund, onRecordSupplement, attachments, integer, onPayRemaining, isSubmitting, isSaving,
            onPreview, changed, changed1, 1)
    }
}

/**
 * Bordered card with 16 horizontal padding. Its body RowCardContent(onCall, onAddFollowUp,
 * onAddMeasure, onAddOrder, 24) receives the four action handlers.
 */
fun CustomerActionRow(
    onCall: DialClickHandler,
    onAddFollowUp: DetailNavigateHandler,
    onAddMeasure: AddMeasureHandler,
    onAddOrder: () -> Unit,
    composer: A0.q_2,
    changed: Int
) {
    composer.a0(373227332)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.i(onCall)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.i(onAddFollowUp)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.i(onAddMeasure)) 256 else 128)
    }
    // Skipped only when all four handlers compare unchanged: 2 | 16 | 128 | 1024 = 1170 after
    // masking with 0x16db.
    if (((if ((changed and 0x1c00) == 0) dirty or (if (composer.i(onAddOrder)) 2048 else 1024) else dirty) and 0x16db) == 1170 && composer.G()) {
        composer.T()
    } else {
        val modifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.c_2.e(N0.m_2.b, 1.0f), 16f, 0.0f, 2)
        val shape = n0.e_2.b(cardCornerRadius)
        val border = x.c_2.b(1f, colorGreenTint)
        val content = I0.r_2.b(composer, 1291915551, RowCardContent(onCall, onAddFollowUp, onAddMeasure, onAddOrder, 24))
        q4_2.a(modifier, shape, colorWhite, 0L, 0.0f, 2f, border, content, composer, 14352774, 24)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = ActionRowUpdate(onCall, onAddFollowUp, onAddMeasure, onAddOrder, changed, 19)
    }
}

fun ChannelTag(channel: String?, composer: A0.q_2, changed: Int) {
    composer.a0(-653877124)
    if (((if ((changed and 0xe) == 0) (if (composer.g(channel)) 4 else 2) or changed else changed) and 0xb) == 2 && composer.G()) {
        composer.T()
    } else {
        // Matching ignores case, so "Phone" and "PHONE" both get the phone style. A null channel
        // matches none of the three and shows the fixed fallback label.
        val style = if (channel.equals("phone", true)) {
            Triple("\u7535\u8bdd", T0.r_2(colorAccentBlue), T0.r_2(colorBlue))
        } else if (channel.equals("visit", true)) {
            Triple("\u4e0a\u95e8", T0.r_2(colorAmber), T0.r_2(colorOrange))
        } else if (channel.equals("wechat", true)) {
            Triple("\u5fae\u4fe1", T0.r_2(colorMint), T0.r_2(colorGreen))
        } else {
            // Any other channel shows its own text in the grey pair colorPale on colorMidGray.
            Triple(channel ?: "\u8ddf\u8fdb", T0.r_2(colorPale), T0.r_2(colorMidGray))
        }
        val (label, background, foreground) = style
        val backgroundColor = background.a
        val foregroundColor = foreground.a
        q4_2.a(null, n0.e_2.a(), backgroundColor, 0L, 0.0f, 0.0f, null,
            I0.r_2.b(composer, -1603346857, TagText(14, foregroundColor, label)), composer, 12582912, 121)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = TagUpdate(channel, changed, 18)
    }
}

/**
 * One information row with an optional 18-unit icon, a fixed-width label and a value that wraps in
 * the remaining width, followed by an optional 0.5-unit divider in colorGreenTint.
 */
fun InfoRow(label: String?, value: String?, icon: X0.e_2?, showDivider: Boolean, composer: A0.q_2, changed: Int) {
    composer.a0(1224767428)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.g(label)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.g(value)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.g(icon)) 256 else 128)
    }
    // showDivider is a Boolean, so its comparison uses composer.h. With all four inputs unchanged
    // the masked value is 1170.
    val finalDirty = if ((changed and 0x1c00) == 0) dirty or (if (composer.h(showDivider)) 2048 else 1024) else dirty
    if ((finalDirty and 0x16db) == 1170 && composer.G()) {
        composer.T()
    } else {
        val companion = N0.m_2.b
        val columnModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
        composer.Z(-483455358)
        val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
        composer.Z(-1323940314)
        val columnKey = composer.P
        val columnLocals = composer.p()
        val nodeFactory = i1.i_2.b
        val columnContent = g1.W_2.i(columnModifier)
        val validApplier = composer.a is i1.o0_2
        if (!validApplier) {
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
        if (composer.O || composer.O() != columnKey) {
            A0.m_2.i(columnKey, composer, columnKey, setHash)
        }
        A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
        val fillModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
        val verticalPadding = 10f
        val rowModifier = androidx.compose.foundation.layout.a_2.m(fillModifier, 0.0f, verticalPadding, 1)
        val topAligned = N0.b_2.e0
        composer.Z(693286680)
        val rowPolicy = g0.d0_2.a(g0.k_2.a, topAligned, composer)
        composer.Z(-1323940314)
        val rowKey = composer.P
        val rowLocals = composer.p()
        val rowContent = g1.W_2.i(rowModifier)
        if (!validApplier) {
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
        if (composer.O || composer.O() != rowKey) {
            A0.m_2.i(rowKey, composer, rowKey, setHash)
        }
        A0.m_2.j(0, rowContent, A0.M0_2(composer), composer, 2058660585)
        composer.Z(1954187323)
        if (icon != null) {
            Z1_2.a(icon, null, androidx.compose.foundation.layout.c_2.m(companion, 18f), colorSlate, composer, 3504, 0)
            D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(companion, verticalPadding))
        }
        composer.t(false)
        val labelText = label + "\uff1a"
        val labelSize = T3.u_2.K(14)
        // The label is 80 units wide without an icon and 68 with one.
        g5_2.b(labelText, androidx.compose.foundation.layout.c_2.p(companion, if (icon == null) 80f else 68f), colorGray,
            labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131056)
        val valueSize = T3.u_2.K(14)
        val valueLineHeight = T3.u_2.K(20)
        if (!(1.0f > 0.0)) {
            val message = "invalid weight " + 1.0f + "; must be greater than zero"
            throw IllegalArgumentException(message)
        }
        // The value takes weight 1 after 6 units of start padding. (finalDirty shr 3 and 0xe)
        // moves value's slot from 0x70 into the text call's first slot.
        g5_2.b(value,
            androidx.compose.foundation.layout.a_2.o(LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), 6f,
                0.0f, 0.0f, 0.0f, 14), colorDarkGray, valueSize, null, null, null, 0L, null, null, valueLineHeight, 0,
            false, 0, 0, null, null, composer, (finalDirty shr 3 and 0xe) or 0xd80, 6, 130032)
        a0.c_2.v(composer, false, true, false, false)
        composer.Z(-1796323958)
        if (showDivider) {
            x0.v1_2.j(null, 0.5f, colorGreenTint, composer, 432, 1)
        }
        a0.c_2.v(composer, false, false, true, false)
        composer.t(false)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = InfoRowUpdate(label, value, icon, showDivider, changed)
    }
}

/**
 * Chooses tag colours from the level text and shows the level itself as the label, with 4-unit
 * corners.
 */
fun LevelTag(level: String, composer: A0.q_2, changed: Int) {
    composer.a0(-1711121386)
    if (((if ((changed and 0xe) == 0) (if (composer.g(level)) 4 else 2) or changed else changed) and 0xb) == 2 && composer.G()) {
        composer.T()
    } else {
        val colors: Pair<*, *>
        // A level counts as top tier if it equals "A" ignoring case or contains an upper-case "A".
        // So "a", "A" and "VIP A" all get colorAmber with colorOrange, while "b" and "C" go to the
        // branch below.
        if (!level.equals("A", true) && !level.contains("A")) {
            val isLevelB = level.equals("B", true)
            val foreground = colorMidGray
            val background = colorPale
            if (!isLevelB && !level.contains("B")) {
                colors = s5.n_2.p(foreground, T0.r_2(background))
            } else {
                colors = s5.n_2.p(foreground, T0.r_2(background))
            }
        } else {
            colors = T0.r_2(colorAmber) to T0.r_2(colorOrange)
        }
        // component1 is used as the background and component2 as the foreground, the same order
        // the top-tier pair above is built in.
        val backgroundColor = (colors.component1() as androidx.compose.ui.graphics.Color).a
        val foregroundColor = (colors.component2() as androidx.compose.ui.graphics.Color).a
        q4_2.a(null, n0.e_2.b(4f), backgroundColor, 0L, 0.0f, 0.0f, null,
            I0.r_2.b(composer, -771918117, TagText(15, foregroundColor, level)), composer, 12582912, 121)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = TagUpdate(level, changed, 19)
    }
}

/**
 * Two centred lines: the label in 12-size grey, then the amount built from a fixed prefix and
 * formatAmount. For example 1234.5 shows the prefix followed by "1,234.50" in a comma-grouping
 * locale.
 */
fun AmountRow(label: String?, amount: Double, composer: A0.q_2, changed: Int) {
    composer.a0(364798704)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.g(label)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        // amount is a Double, so its comparison uses composer.c.
        dirty = dirty or (if (composer.c(amount)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composer.G()) {
        composer.T()
    } else {
        val centerHorizontally = N0.b_2.i0
        composer.Z(-483455358)
        val companion = N0.m_2.b
        val columnPolicy = g0.u_2.a(g0.k_2.c, centerHorizontally, composer)
        composer.Z(-1323940314)
        val columnKey = composer.P
        val columnLocals = composer.p()
        val nodeFactory = i1.i_2.b
        val columnContent = g1.W_2.i(companion)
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
        if (composer.O || composer.O() != columnKey) {
            A0.m_2.i(columnKey, composer, columnKey, setHash)
        }
        A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
        val labelSize = T3.u_2.K(12)
        g5_2.b(label, null, colorGray, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, (dirty and 0xe) or 0xd80, 0, 131058)
        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(companion, 2f))
        val amountText = "\u00a5" + formatAmount(amount)
        val amountSize = T3.u_2.K(14)
        val semiBold = u1.k_2.y
        g5_2.b(amountText, null, colorDarkGray, amountSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 200064, 0, 131026)
        a0.c_2.v(composer, false, true, false, false)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = AmountRowUpdate(label, amount, changed)
    }
}

fun OrderStatusTag(status: String, text: String, composer: A0.q_2, changed: Int) {
    composer.a0(-865230839)
    val dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.g(status)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (((if ((changed and 0x70) == 0) dirty or (if (composer.g(text)) 32 else 16) else dirty) and 0x5b) == 18 && composer.G()) {
        composer.T()
    } else {
        // Only "approved", "auditing" and "rejected" have their own colours. "unpaid", "paid" and
        // any other status fall to colorPale with colorMidGray.
        val colors = when (status) {
            "approved" -> T0.r_2(colorMint) to T0.r_2(colorGreen)
            "auditing" -> T0.r_2(colorAmber) to T0.r_2(colorOrange)
            "rejected" -> T0.r_2(colorRedTint) to T0.r_2(colorRed)
            else -> T0.r_2(colorPale) to T0.r_2(colorMidGray)
        }
        val backgroundColor = colors.component1().a
        val foregroundColor = colors.component2().a
        // A blank text falls back to the built-in label for the status.
        var label = status
        // A non-blank text is shown as given. A blank text uses a fixed label for the five known
        // statuses, and any other status, such as "refunded", shows the raw status string.
        if (text.isBlank()) {
            when (status) {
                "unpaid" -> label = "\u672a\u652f\u4ed8"
                "rejected" -> label = "\u5df2\u9a73\u56de"
                "paid" -> label = "\u5f85\u5ba1\u6838"
                "auditing" -> label = "\u5ba1\u6838\u4e2d"
                "approved" -> label = "\u5df2\u901a\u8fc7"
            }
        } else {
            label = text
        }
        q4_2.a(null, n0.e_2.b(4f), backgroundColor, 0L, 0.0f, 0.0f, null,
            I0.r_2.b(composer, -791424284, TagText(16, foregroundColor, label)), composer, 12582912, 121)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = StatusBadgeUpdate(changed, 18, status, text)
    }
}

fun PaymentTypeTag(type: String, composer: A0.q_2, changed: Int) {
    composer.a0(1154643198)
    if (((if ((changed and 0xe) == 0) (if (composer.g(type)) 4 else 2) or changed else changed) and 0xb) == 2 && composer.G()) {
        composer.T()
    } else {
        // Unknown types show the raw type string in grey. "final_payment" and "supplement" share
        // amber and orange, and "first_payment" and "progress_payment" share colorPinkTint with
        // colorPurple.
        val style = when (type) {
            "final_payment" -> Triple("\u5c3e\u6b3e", T0.r_2(colorAmber), T0.r_2(colorOrange))
            "first_payment" -> Triple("\u9996\u4ed8\u6b3e", T0.r_2(colorPinkTint), T0.r_2(colorPurple))
            "refund" -> Triple("\u9000\u6b3e", T0.r_2(colorRedTint), T0.r_2(colorRed))
            "supplement" -> Triple("\u8865\u6536\u6b3e", T0.r_2(colorAmber), T0.r_2(colorOrange))
            "deposit" -> Triple("\u5b9a\u91d1", T0.r_2(colorLightBlue), T0.r_2(colorDeepBlue))
            "progress_payment" -> Triple("\u8fdb\u5ea6\u6b3e", T0.r_2(colorPinkTint), T0.r_2(colorPurple))
            else -> Triple(type, T0.r_2(colorPale), T0.r_2(colorMidGray))
        }
        val (label, background, foreground) = style
        val backgroundColor = background.a
        val foregroundColor = foreground.a
        q4_2.a(null, n0.e_2.b(4f), backgroundColor, 0L, 0.0f, 0.0f, null,
            I0.r_2.b(composer, 2093846467, TagText(17, foregroundColor, label)), composer, 12582912, 121)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = TagUpdate(type, changed, 20)
    }
}

/**
 * A clickable column with a 40-unit circle in backgroundColor, holding a 20-unit icon tinted
 * iconTint, and up to two lines of text below. The click and the 4-unit vertical padding are added
 * on top of the modifier passed in.
 */
fun IconTextRow(
    icon: X0.e_2?,
    text: String?,
    backgroundColor: Long,
    iconTint: Long,
    onClick: (() -> Unit)?,
    modifier: N0.p_2?,
    composer: A0.q_2,
    changed: Int
) {
    composer.a0(1498304957)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.g(icon)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.g(text)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.f(backgroundColor)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.f(iconTint)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composer.i(onClick)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composer.g(modifier)) 131072 else 65536)
    }
    // Six slots all unchanged give 0x2 | 0x10 | 0x80 | 0x400 | 0x2000 | 0x10000 = 0x12492 = 74898.
    // Only that value, with composer.G() true, skips drawing.
    if ((0x5b6db and dirty) == 74898 && composer.G()) {
        composer.T()
    } else {
        val columnModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.a_2.e(modifier, false, onClick, 7), 0.0f, 4f, 1)
        val centerHorizontally = N0.b_2.i0
        composer.Z(-483455358)
        val columnPolicy = g0.u_2.a(g0.k_2.c, centerHorizontally, composer)
        composer.Z(-1323940314)
        val columnKey = composer.P
        val columnLocals = composer.p()
        val nodeFactory = i1.i_2.b
        val columnContent = g1.W_2.i(columnModifier)
        val validApplier = composer.a is i1.o0_2
        if (!validApplier) {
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
        if (composer.O || composer.O() != columnKey) {
            A0.m_2.i(columnKey, composer, columnKey, setHash)
        }
        A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
        val companion = N0.m_2.b
        val circleModifier = androidx.compose.foundation.a_2.b(
            C.o_2.P(androidx.compose.foundation.layout.c_2.m(companion, 40f), n0.e_2.a), backgroundColor, T0.E_2.a)
        val center = N0.b_2.y
        composer.Z(733328855)
        val boxPolicy = g0.q_2.c(center, false, composer)
        composer.Z(-1323940314)
        val boxKey = composer.P
        val boxLocals = composer.p()
        val boxContent = g1.W_2.i(circleModifier)
        if (!validApplier) {
            A0.s_2.H()
            throw NullPointerException()
        }
        composer.c0()
        if (composer.O) {
            composer.o(nodeFactory)
        } else {
            composer.o0()
        }
        A0.s_2.Y(composer, boxPolicy, setPolicy)
        A0.s_2.Y(composer, boxLocals, setLocals)
        if (composer.O || composer.O() != boxKey) {
            A0.m_2.i(boxKey, composer, boxKey, setHash)
        }
        A0.m_2.j(0, boxContent, A0.M0_2(composer), composer, 2058660585)
        // The icon's and text's slots are forwarded as they are, and iconTint's slot (0x1c00)
        // lines up with the icon call's fourth slot; 0x180 fills its modifier slot. text is passed
        // as the icon's second argument as well as shown below.
        Z1_2.a(icon, text, androidx.compose.foundation.layout.c_2.m(companion, 20f), iconTint, composer,
            (dirty and 0xe) or 0x180 or (dirty and 0x70) or (dirty and 0x1c00), 0)
        a0.c_2.v(composer, false, true, false, false)
        val textSize = kotlin.collections.K_2.e(companion, 6f, composer, 11)
        // (dirty shr 3 and 0xe) moves text's slot from 0x70 into the text call's first slot.
        g5_2.b(text, null, colorLightGray, textSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
            composer, (dirty shr 3 and 0xe) or 0xd80, 3120, 120818)
        a0.c_2.v(composer, false, true, false, false)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = IconTextRowUpdate(icon, text, backgroundColor, iconTint, onClick, modifier, changed, 1)
    }
}

fun VisitTypeTag(type: String?, composer: A0.q_2, changed: Int) {
    composer.a0(-1367816265)
    if (((if ((changed and 0xe) == 0) (if (composer.g(type)) 4 else 2) or changed else changed) and 0xb) == 2 && composer.G()) {
        composer.T()
    } else {
        val style: Triple<String, androidx.compose.ui.graphics.Color, androidx.compose.ui.graphics.Color>
        // Only "first_visit" and "revisit" produce a tag. null and every other value take the
        // early return below and draw nothing.
        if (type == "first_visit") {
            style = Triple("\u9996\u8bbf", T0.r_2(colorAccentBlue), T0.r_2(colorBlue))
        } else {
            if (type != "revisit") {
                // Other visit types show no tag.
                val scope = composer.x()
                if (scope != null) {
                    // The early return sets scope.d with tag 21, and the drawn path uses 22.
                    scope.d = TagUpdate(type, changed, 21)
                }
                return
            }
            style = Triple("\u56de\u8bbf", T0.r_2(colorMint), T0.r_2(colorGreen))
        }
        val (label, background, foreground) = style
        val backgroundColor = background.a
        val foregroundColor = foreground.a
        q4_2.a(null, n0.e_2.a(), backgroundColor, 0L, 0.0f, 0.0f, null,
            I0.r_2.b(composer, -2030256046, TagText(18, foregroundColor, label)), composer, 12582912, 121)
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = TagUpdate(type, changed, 22)
    }
}

/**
 * Renders remark text in one of three forms. Null or blank shows "-". If at least one line is a
 * starred key-value line, only those lines are shown as rows with a 120-wide bold key. Otherwise
 * the whole text is shown as one paragraph with 26 line height.
 */
fun RemarkList(text: String?, composer: A0.q_2, changed: Int) {
    composer.a0(-838119961)
    val dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.g(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((dirty and 0xb) == 2 && composer.G()) {
        composer.T()
    } else {
        composer.Z(-1678656640)
        if (text == null || text.isBlank()) {
            val dashSize = T3.u_2.K(15)
            g5_2.b("-", null, colorDarkGray, dashSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3462, 0, 131058)
            composer.t(false)
            val scope = composer.x()
            if (scope != null) {
                // Blank remarks set scope.d here with tag 23 and return early; every other path
                // ends with tag 24.
                scope.d = TagUpdate(text, changed, 23)
            }
            return
        }
        composer.t(false)
        val lines = text.split("\n")
        // Lines such as "★ key：value" are shown as labelled rows.
        val starredLine = Regex("^[\u2605\u2606]\\s*(.+?)[\uff1a:]\\s*(.*)$")
        val entries = ArrayList<Pair<String, String>>()
        for (line in lines) {
            // Each line is trimmed before matching, so leading spaces or a trailing carriage
            // return do not stop a match; key and value are trimmed again after the split.
            val match = starredLine.matchEntire(line.trim())
            val entry = if (match != null) {
                match.groupValues[1].trim() to match.groupValues[2].trim()
            } else {
                null
            }
            if (entry != null) {
                entries.add(entry)
            }
        }
        // When any line matches, lines that do not match are left out of the rows; the plain
        // paragraph is used only when no line matches.
        if (!entries.isEmpty()) {
            composer.Z(-1678656201)
            val arrangement = g0.k_2.g(10f)
            composer.Z(-483455358)
            val companion = N0.m_2.b
            val columnPolicy = g0.u_2.a(arrangement, N0.b_2.h0, composer)
            composer.Z(-1323940314)
            val columnKey = composer.P
            val columnLocals = composer.p()
            val nodeFactory = i1.i_2.b
            val columnContent = g1.W_2.i(companion)
            val validApplier = composer.a is i1.o0_2
            if (!validApplier) {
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
            if (composer.O || composer.O() != columnKey) {
                A0.m_2.i(columnKey, composer, columnKey, setHash)
            }
            A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
            composer.Z(-1678656123)
            for (entry in entries) {
                val key = entry.component1()
                var value = entry.component2()
                val rowModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
                val topAligned = N0.b_2.e0
                composer.Z(693286680)
                val rowPolicy = g0.d0_2.a(g0.k_2.a, topAligned, composer)
                composer.Z(-1323940314)
                val rowKey = composer.P
                val rowLocals = composer.p()
                val rowFactory = i1.i_2.b
                val rowContent = g1.W_2.i(rowModifier)
                if (!validApplier) {
                    A0.s_2.H()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.o(rowFactory)
                } else {
                    composer.o0()
                }
                A0.s_2.Y(composer, rowPolicy, i1.i_2.e)
                A0.s_2.Y(composer, rowLocals, i1.i_2.d)
                val rowSetHash = i1.i_2.f
                if (composer.O || composer.O() != rowKey) {
                    A0.m_2.i(rowKey, composer, rowKey, rowSetHash)
                }
                rowContent.invoke(A0.M0_2(composer), composer, 0)
                composer.Z(2058660585)
                // The key is redrawn with the first star character and a fixed suffix, so a line
                // that began with the other star in the pattern is shown with the first one.
                val keyText = "\u2605" + key + "\uff1a"
                val keySize = T3.u_2.K(15)
                val bold = u1.k_2.z
                val keyModifier = androidx.compose.foundation.layout.c_2.p(companion, 120f)
                val textColor = colorDarkGray
                g5_2.b(keyText, keyModifier, textColor, keySize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 200112, 0, 131024)
                // An empty value, as in "★ Note:", is shown as "-" so the row keeps a visible
                // value.
                if (value.isBlank()) {
                    value = "-"
                }
                val valueSize = T3.u_2.K(15)
                val valueLineHeight = T3.u_2.K(22)
                if (!(1.0f > 0.0)) {
                    val message = "invalid weight " + 1.0f + "; must be greater than zero"
                    throw IllegalArgumentException(message)
                }
                g5_2.b(value, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), textColor, valueSize, null,
                    null, null, 0L, null, null, valueLineHeight, 0, false, 0, 0, null, null, composer, 3456, 6, 130032)
                a0.c_2.v(composer, false, true, false, false)
            }
            a0.c_2.v(composer, false, false, true, false)
            composer.t(false)
            composer.t(false)
        } else {
            composer.Z(-1678655293)
            val plainSize = T3.u_2.K(16)
            val plainLineHeight = T3.u_2.K(26)
            // With no starred lines the original text is shown unchanged, including its line
            // breaks and any surrounding spaces.
            g5_2.b(text, null, colorDarkGray, plainSize, null, null, null, 0L, null, null, plainLineHeight, 0, false, 0,
                0, null, null, composer, (dirty and 0xe) or 0xd80, 6, 130034)
            composer.t(false)
        }
    }
    val scope = composer.x()
    if (scope != null) {
        scope.d = TagUpdate(text, changed, 24)
    }
}
