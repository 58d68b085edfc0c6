/*
 * Draws one of three pieces of Compose UI from a single Function2 object, chosen by which
 * constructor built it: a measured hole row with its photos and edit and delete buttons, a PK
 * challenge sheet with an opponent list, metric chips and cancel and submit buttons, or a top bar
 * placed inside window insets. All three constructors fill the same eight fields, so each field
 * holds something different for each kind, and invoke casts the fields back according to kind.
 * invoke takes the composer and the change bits. When the masked bits equal 2 and composer.G() is
 * true, it only calls composer.T(); otherwise it emits nested layout nodes, each opened and closed
 * in a fixed order. Sheet click handlers are stored with composer.l0, read back with composer.O(),
 * and rebuilt only when their inputs report a change.
 */
package app.measure

import androidx.compose.foundation.layout.LayoutWeightElement
import app.actions.StateSetterLambda
import app.challenge.ChallengeComposableSingletons
import app.challenge.ChallengeSubmitLambda
import app.challenge.PkMetricOption
import app.challenge.PkMetrics
import app.scaffold.WindowInsetsLambda
import app.theme.Palette
import app.widgets.FlagContentLambda
import app.widgets.OpponentListContent
import app.widgets.SubmitChallengeCallback
import app.widgets.TextLambda
import com.brisatra.app.data.remote.api.MeasureHoleDto
import com.brisatra.app.data.remote.api.MeasurePhotoDto
import com.brisatra.app.data.remote.api.holeShapeLabel
import app.ui.community.g5_2
import app.ui.community.h5_2
import app.ui.community.q4_2

/**
 * Composable content selected by [kind]: 0 draws a measured hole row with its photos,
 * 1 draws the PK challenge sheet, any other value draws the top app bar.
 */
class MeasurePanelLambda : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. The hole-row constructor sets 0, the challenge constructor sets
     * 1 and the top-bar constructor sets 2. Any value other than 0 or 1 reaches the else branch,
     * so 2 has no case of its own.
     */
    @JvmField val kind: Int
    /**
     * Holds the photo list for kind 0, the opponent list for kind 1 and the insets for kind 2.
     * invoke casts it to the type that matches kind, so a mismatched value fails with
     * ClassCastException.
     */
    @JvmField val listOrInsets: Any?
    @JvmField val subject: Any?
    @JvmField val callback: Function2<*, *, *>
    /**
     * Holds the fallback title String for kind 0, the error state holder for kind 1 and the title
     * style for kind 2.
     */
    @JvmField val textSource: Any?
    @JvmField val flag: Boolean
    /**
     * Holds the edit callback for kind 0, which may be null. It holds the selected-opponent state
     * for kind 1 and the actions lambda for kind 2.
     */
    @JvmField val auxiliary: Any?
    @JvmField val trailing: Any?

    constructor(
        insets: g0.k0_2,
        colors: h5_2,
        title: Function2<*, *, *>,
        titleStyle: p1.B_2,
        actions: Function2<*, *, *>,
        content: I0.m_2,
    ) {
        // The top-bar constructor always sets flag to false. The centered title arrangement in the
        // else branch therefore never takes effect for objects built here.
        kind = 2
        listOrInsets = insets
        subject = colors
        callback = title
        textSource = titleStyle
        flag = false
        auxiliary = actions
        trailing = content
    }

    /**
     * Builds a hole row. photos may be empty, in which case no photo row is emitted. onEdit and
     * onDelete may be null, which hides the matching button. The delete button also needs
     * canDelete to be true.
     */
    constructor(
        photos: ArrayList<*>,
        hole: MeasureHoleDto,
        fallbackTitle: String,
        onEdit: Function1<*, *>?,
        canDelete: Boolean,
        onDelete: Function1<*, *>?,
        onPhotoClick: Function2<*, *, *>,
    ) {
        kind = 0
        listOrInsets = photos
        subject = hole
        textSource = fallbackTitle
        auxiliary = onEdit
        flag = canDelete
        trailing = onDelete
        callback = onPhotoClick
    }

    /**
     * Builds the challenge sheet. The three A0.f0_2 holders are read through .value while the
     * sheet is drawn and are handed to the submit lambda. submitting is stored in flag and
     * disables the submit button while it is true.
     */
    constructor(
        submitting: Boolean,
        onDismiss: Function0<*>,
        opponents: List<*>,
        errorState: A0.f0_2,
        selectedOpponent: A0.f0_2,
        metricState: A0.f0_2,
        onSubmit: SubmitChallengeCallback,
    ) {
        kind = 1
        flag = submitting
        subject = onDismiss
        listOrInsets = opponents
        textSource = errorState
        auxiliary = selectedOpponent
        trailing = metricState
        callback = onSubmit
    }

    /**
     * Every branch casts composerArg to A0.q_2 and changed to Number and returns Unit. The kind-0
     * and kind-1 branches mask changed with 0xb, while the top-bar branch masks it with 3.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val rectangleShape = T0.E_2.a
        val base = N0.m_2.b
        // The fields were filled by one constructor only, so each branch may cast only the fields
        // that constructor set.
        return when (kind) {
            0 -> {
                val composer = composerArg as A0.q_2
                // The check is 0xb = binary 1011. For changed = 2, 2 and 11 = 2, so when
                // composer.G() is true only composer.T() runs. For changed = 3 the result is 3 and
                // the whole row is drawn.
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.e(base, 1.0f), 12f, 10f)
                    composer.Z(-483455358)
                    // The outer column holds the header row and, below it, the photo row. Both are
                    // opened before anything is drawn and closed at the end.
                    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val columnContent = g1.W_2.i(columnModifier)
                    // Emits the layout node: applier check, create or reuse, then policy, locals and key hash.
                    val hasNodeApplier = composer.a is i1.o0_2
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = i1.i_2.e
                    A0.s_2.Y(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composer, columnLocals, setLocals)
                    val setKeyHash = i1.i_2.f
                    if (composer.O || composer.O() != columnHash) {
                        A0.m_2.i(columnHash, composer, columnHash, setKeyHash)
                    }
                    A0.m_2.j(0, columnContent, A0.M0_2(composer), composer, 2058660585)
                    val rowModifier = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
                    val spaceBetween = g0.k_2.g
                    val centerVertically = N0.b_2.f0
                    composer.Z(693286680)
                    // The header row uses spaceBetween with vertical centering. The title, badge,
                    // size text, indicator and buttons share this one row.
                    val rowPolicy = g0.d0_2.a(spaceBetween, centerVertically, composer)
                    composer.Z(-1323940314)
                    val rowHash = composer.P
                    val rowLocals = composer.p()
                    val rowContent = g1.W_2.i(rowModifier)
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, rowPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, rowLocals, setLocals)
                    if (composer.O || composer.O() != rowHash) {
                        A0.m_2.i(rowHash, composer, rowHash, setKeyHash)
                    }
                    A0.m_2.j(0, rowContent, A0.M0_2(composer), composer, 2058660585)
                    val hole = subject as MeasureHoleDto
                    val holeNo = hole.hole_no
                    // A non-null hole_no is shown as the title; otherwise the constructor's
                    // fallback string is used. For example, a hole whose hole_no is null gets the
                    // fallback title.
                    val title = holeNo ?: (textSource as String)
                    val titleSize = T3.u_2.K(14)
                    val titleWeight = u1.k_2.y
                    val titleColor = holeTitleColor
                    if (!(1.0f > 0.0)) {
                        val message = a0.c_2.l("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // LayoutWeightElement(1.0f, true) lets the title take the row's leftover
                    // width, so the items after it are pushed to the row's end.
                    // coerceAtMost(Float.MAX_VALUE) leaves 1.0 unchanged.
                    g5_2.b(title, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), titleColor, titleSize,
                        null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131024)
                    // There is no badge when shape is null or equals "rect". Any other shape
                    // string goes through holeShapeLabel, and its result is shown in a small
                    // tinted surface followed by a 6-unit spacer.
                    val shapeLabel = hole.shape?.takeIf { it != "rect" }?.let { holeShapeLabel(it) }
                    // The group around the optional badge is closed by composer.t(false) whether
                    // or not the badge was drawn. This keeps the group structure the same in both
                    // cases.
                    composer.Z(-1724601593)
                    if (shapeLabel != null) {
                        q4_2.a(null, n0.e_2.b(4f), shapeBadgeColor, 0L, 0.0f, 0.0f, null,
                            I0.r_2.b(composer, 780663657, TextLambda(shapeLabel, 10)), composer, 12583296, 121)
                        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(base, 6f))
                    }
                    composer.t(false)
                    // The text is width and height, each passed through formatLength, joined by
                    // the separator and followed by the unit "mm".
                    val sizeText = "${formatLength(hole.width)} \u00d7 ${formatLength(hole.height)} mm"
                    val sizeTextSize = T3.u_2.K(14)
                    val sizeTextWeight = u1.k_2.x
                    g5_2.b(sizeText, null, sizeTextColor, sizeTextSize, null, sizeTextWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 200064, 0, 131026)
                    @Suppress("UNCHECKED_CAST")
                    val photos = listOrInsets as List<MeasurePhotoDto>
                    // A photo counts as actual when its slot is "actual" or null. A list whose
                    // photos all carry some other slot string gives false, and so does an empty
                    // list.
                    val hasActualPhoto = photos.any { it.slot == "actual" || it.slot == null }
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(base, 6f))
                    val spacing8 = 8f
                    // The small indicator box is filled with photoPresentColor when an actual
                    // photo exists. Otherwise it uses the fixed color built from the literal, so
                    // the two states look different.
                    g0.q_2.a(androidx.compose.foundation.a_2.b(C.o_2.P(androidx.compose.foundation.layout.c_2.m(base,
                        spacing8), n0.e_2.a), if (hasActualPhoto) photoPresentColor else T0.E_2.c(4293348412L),
                        rectangleShape), composer, 0)
                    composer.Z(-1724600362)
                    // The edit button is emitted only when onEdit is non-null. HoleCallbackLambda
                    // gets the callback, the hole and 0, so a click can reach the callback with
                    // this hole.
                    val onEdit = auxiliary as Function1<*, *>?
                    if (onEdit != null) {
                        x0.v1_2.k(HoleCallbackLambda(onEdit, hole, 0), androidx.compose.foundation.layout.c_2.m(base, 28f),
                            false, null, null, MeasureComposableSingletons.editButtonIcon, composer, 196656, 28)
                    }
                    composer.t(false)
                    composer.Z(-2120741101)
                    // The delete button needs both flag (canDelete) and a non-null onDelete. It
                    // uses the same HoleCallbackLambda shape as edit but passes 1 instead of 0.
                    if (flag) {
                        val onDelete = trailing as Function1<*, *>?
                        if (onDelete != null) {
                            x0.v1_2.k(HoleCallbackLambda(onDelete, hole, 1),
                                androidx.compose.foundation.layout.c_2.m(base, 28f), false, null, null,
                                MeasureComposableSingletons.deleteButtonIcon, composer, 196656, 28)
                        }
                    }
                    a0.c_2.v(composer, false, false, true, false)
                    composer.t(false)
                    composer.Z(319636684)
                    // The photo row is skipped for an empty list, so the column then ends right
                    // after the header row.
                    if (!photos.isEmpty()) {
                        val photoRowModifier = kotlin.collections.K_2.g(base, spacing8, composer, base, 1.0f)
                        val photoRowPolicy = s5.n_2.g(spacing8, composer, 1098475987, g0.k_2.g(spacing8), composer)
                        composer.Z(-1323940314)
                        val photoRowHash = composer.P
                        val photoRowLocals = composer.p()
                        val photoRowContent = g1.W_2.i(photoRowModifier)
                        if (!hasNodeApplier) {
                            A0.s_2.H()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, photoRowPolicy, setMeasurePolicy)
                        A0.s_2.Y(composer, photoRowLocals, setLocals)
                        if (composer.O || composer.O() != photoRowHash) {
                            A0.m_2.i(photoRowHash, composer, photoRowHash, setKeyHash)
                        }
                        A0.m_2.j(0, photoRowContent, A0.M0_2(composer), composer, 2058660585)
                        composer.Z(-2120740277)
                        // Thumbnails keep the list order. Each one gets the constructor's
                        // onPhotoClick, held in callback, so every thumbnail reports clicks
                        // through the same function.
                        for (photo in photos) {
                            PhotoThumbnail(photo, false, null, callback, composer, 0, 6)
                        }
                        a0.c_2.v(composer, false, false, true, false)
                        composer.t(false)
                    }
                    // This closes the outer column opened at the start of the branch, after the
                    // optional photo row.
                    a0.c_2.v(composer, false, false, true, false)
                    composer.t(false)
                }
                Unit
            }
            1 -> {
                val composer = composerArg as A0.q_2
                // This is the reverse of the kind-0 test: drawing happens unless the masked bits
                // equal 2 and composer.G() is true. In that case only composer.T() runs.
                if (((changed as Number).toInt() and 0xb) != 2 || !composer.G()) {
                    val sheetModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.e(base, 1.0f), 0.85f)
                    val spacing16 = 16f
                    // The full-width sheet modifier is given the 0.85 factor and then clipped with
                    // a shape built from two 16-unit values, before the background is applied.
                    val clippedSheet = C.o_2.P(sheetModifier, n0.e_2.c(spacing16, spacing16))
                    val colorSchemeLocal = app.ui.community.B0_2.a
                    // The background color is read from the scheme provided through
                    // app.ui.community.B0_2.a, so it follows whatever scheme that local supplies.
                    val sheetBackground = androidx.compose.foundation.a_2.b(clippedSheet,
                        (composer.m(colorSchemeLocal) as x0.z0_2).p, rectangleShape)
                    composer.Z(733328855)
                    val center = N0.b_2.c
                    // A centered box wraps a full-size column. The column stacks the handle, the
                    // header, a divider, the body and the button row.
                    val sheetPolicy = g0.q_2.c(center, false, composer)
                    composer.Z(-1323940314)
                    val sheetHash = composer.P
                    val sheetLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val sheetContent = g1.W_2.i(sheetBackground)
                    // Emits the layout node: applier check, create or reuse, then policy, locals and key hash.
                    val hasNodeApplier = composer.a is i1.o0_2
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = i1.i_2.e
                    A0.s_2.Y(composer, sheetPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composer, sheetLocals, setLocals)
                    val setKeyHash = i1.i_2.f
                    if (composer.O || composer.O() != sheetHash) {
                        A0.m_2.i(sheetHash, composer, sheetHash, setKeyHash)
                    }
                    A0.m_2.j(0, sheetContent, A0.M0_2(composer), composer, 2058660585)
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    composer.Z(-483455358)
                    val top = g0.k_2.c
                    val start = N0.b_2.h0
                    val outerColumnPolicy = g0.u_2.a(top, start, composer)
                    composer.Z(-1323940314)
                    val outerColumnHash = composer.P
                    val outerColumnLocals = composer.p()
                    val outerColumnContent = g1.W_2.i(fillMaxSize)
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, outerColumnPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, outerColumnLocals, setLocals)
                    if (composer.O || composer.O() != outerColumnHash) {
                        A0.m_2.i(outerColumnHash, composer, outerColumnHash, setKeyHash)
                    }
                    A0.m_2.j(0, outerColumnContent, A0.M0_2(composer), composer, 2058660585)
                    val handleRowModifier = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
                    val spacing12 = 12f
                    val spacing8 = 8f
                    val handleBoxModifier = androidx.compose.foundation.layout.a_2.o(handleRowModifier, 0.0f, spacing12,
                        0.0f, spacing8, 5)
                    val topCenter = N0.b_2.y
                    composer.Z(733328855)
                    val handleBoxPolicy = g0.q_2.c(topCenter, false, composer)
                    composer.Z(-1323940314)
                    val handleBoxHash = composer.P
                    val handleBoxLocals = composer.p()
                    val handleBoxContent = g1.W_2.i(handleBoxModifier)
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, handleBoxPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, handleBoxLocals, setLocals)
                    if (composer.O || composer.O() != handleBoxHash) {
                        A0.m_2.i(handleBoxHash, composer, handleBoxHash, setKeyHash)
                    }
                    A0.m_2.j(0, handleBoxContent, A0.M0_2(composer), composer, 2058660585)
                    val spacing4 = 4f
                    // The handle is a 40 by 4 bar with 2-unit rounding, centered at the top of its
                    // own box.
                    g0.q_2.a(androidx.compose.foundation.a_2.b(C.o_2.P(androidx.compose.foundation.layout.c_2.n(base,
                        40f, spacing4), n0.e_2.b(2f)), Palette.handle, rectangleShape), composer, 0)
                    // These four calls close the handle box and its surrounding groups before the
                    // header row starts.
                    composer.t(false)
                    composer.t(true)
                    composer.t(false)
                    composer.t(false)
                    val headerModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.e(base, 1.0f), spacing16, spacing4)
                    val centerVertically = N0.b_2.f0
                    val spaceBetween = g0.k_2.g
                    composer.Z(693286680)
                    val headerPolicy = g0.d0_2.a(spaceBetween, centerVertically, composer)
                    composer.Z(-1323940314)
                    val headerHash = composer.P
                    val headerLocals = composer.p()
                    val headerContent = g1.W_2.i(headerModifier)
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, headerPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, headerLocals, setLocals)
                    if (composer.O || composer.O() != headerHash) {
                        A0.m_2.i(headerHash, composer, headerHash, setKeyHash)
                    }
                    A0.m_2.j(0, headerContent, A0.M0_2(composer), composer, 2058660585)
                    val headerSize = T3.u_2.K(16)
                    val headerWeight = u1.k_2.y
                    // The header text uses the scheme color q, read from the same local as the
                    // sheet background.
                    g5_2.b("\u53d1\u8d77 PK \u6311\u6218", null, (composer.m(colorSchemeLocal) as x0.z0_2).q, headerSize,
                        null, headerWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0,
                        131026)
                    composer.Z(1544042236)
                    // The checks use `or` rather than `||`, so composer.h(flag) and
                    // composer.g(onDismiss) both run on every pass. Either one reporting a change
                    // rebuilds the handler.
                    val flagChanged = composer.h(flag)
                    val onDismiss = subject as Function0<*>
                    val closeInvalid = flagChanged or composer.g(onDismiss)
                    var closeRemembered = composer.O()
                    val emptySlot = A0.l_2.a
                    // A new GuardedCallback(2, onDismiss, flag) is made when the inputs changed or
                    // when the stored value is A0.l_2.a. Otherwise the stored callback is reused,
                    // so the close button keeps the same instance across passes.
                    if (closeInvalid || closeRemembered === emptySlot) {
                        closeRemembered = GuardedCallback(2, onDismiss, flag)
                        composer.l0(closeRemembered)
                    }
                    val closeAction = closeRemembered as Function0<*>
                    composer.t(false)
                    x0.v1_2.k(closeAction, androidx.compose.foundation.layout.c_2.m(base, 32f), false, null, null,
                        ChallengeComposableSingletons.closeButtonIcon, composer, 196656, 28)
                    a0.c_2.v(composer, false, true, false, false)
                    // A thin divider in Palette.muted separates the header from the body.
                    x0.v1_2.j(null, 1f, Palette.muted, composer, 432, 1)
                    val bodyModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.e(g0.v.a(), 1.0f), spacing16, spacing12)
                    composer.Z(-483455358)
                    val bodyPolicy = g0.u_2.a(top, start, composer)
                    composer.Z(-1323940314)
                    val bodyHash = composer.P
                    val bodyLocals = composer.p()
                    val bodyContent = g1.W_2.i(bodyModifier)
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, bodyPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, bodyLocals, setLocals)
                    if (composer.O || composer.O() != bodyHash) {
                        A0.m_2.i(bodyHash, composer, bodyHash, setKeyHash)
                    }
                    A0.m_2.j(0, bodyContent, A0.M0_2(composer), composer, 2058660585)
                    val errorState = textSource as A0.f0_2
                    // A null error hides the error box and its 12-unit spacer. Any non-null string
                    // is shown in Palette.errorText on Palette.errorBackground.
                    val errorMessage = errorState.value as String?
                    composer.Z(1544042818)
                    if (errorMessage != null) {
                        val errorModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.b(
                            C.o_2.P(androidx.compose.foundation.layout.c_2.e(base, 1.0f), n0.e_2.b(spacing8)),
                            Palette.errorBackground, rectangleShape), spacing12, spacing8)
                        composer.Z(733328855)
                        val errorPolicy = g0.q_2.c(center, false, composer)
                        composer.Z(-1323940314)
                        val errorHash = composer.P
                        val errorLocals = composer.p()
                        val errorContent = g1.W_2.i(errorModifier)
                        if (!hasNodeApplier) {
                            A0.s_2.H()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, errorPolicy, setMeasurePolicy)
                        A0.s_2.Y(composer, errorLocals, setLocals)
                        if (composer.O || composer.O() != errorHash) {
                            A0.m_2.i(errorHash, composer, errorHash, setKeyHash)
                        }
                        A0.m_2.j(0, errorContent, A0.M0_2(composer), composer, 2058660585)
                        g5_2.b(errorMessage, null, Palette.errorText, T3.u_2.K(12), null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                        a0.c_2.v(composer, false, true, false, false)
                        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(base, spacing12))
                    }
                    composer.t(false)
                    val labelSize = T3.u_2.K(12)
                    val labelWeight = u1.k_2.x
                    val labelColor = Palette.secondaryText
                    g5_2.b("\u9009\u62e9\u6311\u6218\u5bf9\u624b *", null, labelColor, labelSize, null, labelWeight, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(base, spacing8))
                    val opponents = listOrInsets as List<*>
                    // An empty opponent list shows the centered hint text in Palette.hintText
                    // instead of a list. selectedOpponent is then never passed on within this
                    // branch.
                    val noOpponents = opponents.isEmpty()
                    val selectedOpponent = auxiliary as A0.f0_2
                    if (noOpponents) {
                        composer.Z(1544043709)
                        val emptyModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c_2.e(base, 1.0f), 0.0f, 24f, 1)
                        composer.Z(733328855)
                        val emptyPolicy = g0.q_2.c(topCenter, false, composer)
                        composer.Z(-1323940314)
                        val emptyHash = composer.P
                        val emptyLocals = composer.p()
                        val emptyContent = g1.W_2.i(emptyModifier)
                        if (!hasNodeApplier) {
                            A0.s_2.H()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, emptyPolicy, setMeasurePolicy)
                        A0.s_2.Y(composer, emptyLocals, setLocals)
                        if (composer.O || composer.O() != emptyHash) {
                            A0.m_2.i(emptyHash, composer, emptyHash, setKeyHash)
                        }
                        A0.m_2.j(0, emptyContent, A0.M0_2(composer), composer, 2058660585)
                        g5_2.b("\u6682\u65e0\u53ef\u9009\u5bf9\u624b", null, Palette.hintText, T3.u_2.K(13), null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                        a0.c_2.v(composer, false, true, false, false)
                        composer.t(false)
                    } else {
                        composer.Z(1544044236)
                        val listSpacing = g0.k_2.g(spacing8)
                        // Opponents go into a scrolling list whose height is bounded by the 280
                        // value, with 8-unit gaps between items. OpponentListContent gets the
                        // selection state, so choosing an opponent writes into selectedOpponent.
                        a.a_2.g(androidx.compose.foundation.layout.c_2.i(base, 0.0f, 280f, 1), null, null, false,
                            listSpacing, null, null, false, OpponentListContent(opponents, selectedOpponent, 5), composer,
                            24582, 238)
                        composer.t(false)
                    }
                    g5_2.b("PK \u6307\u6807", null, labelColor, kotlin.collections.K_2.e(base, spacing16, composer, 12),
                        null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0,
                        131026)
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(base, spacing8))
                    val chipSpacing = g0.k_2.g(spacing8)
                    val chipRowModifier = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
                    composer.Z(693286680)
                    val topAlignment = N0.b_2.e0
                    // Chips are laid out in one row with 8-unit gaps and top alignment. Every
                    // entry of PkMetrics.options gets a chip, with no wrapping.
                    val chipRowPolicy = g0.d0_2.a(chipSpacing, topAlignment, composer)
                    composer.Z(-1323940314)
                    val chipRowHash = composer.P
                    val chipRowLocals = composer.p()
                    val chipRowContent = g1.W_2.i(chipRowModifier)
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, chipRowPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, chipRowLocals, setLocals)
                    if (composer.O || composer.O() != chipRowHash) {
                        A0.m_2.i(chipRowHash, composer, chipRowHash, setKeyHash)
                    }
                    A0.m_2.j(0, chipRowContent, A0.M0_2(composer), composer, 2058660585)
                    composer.Z(1544048347)
                    val metricState = trailing as A0.f0_2
                    // Each option is cast to PkMetricOption, so options must hold only that type
                    // or the cast fails.
                    for (item in PkMetrics.options) {
                        val option = item as PkMetricOption
                        // A chip is selected when metricState.value equals the option's key. A
                        // null value only matches an option whose key is null. For example, a
                        // value equal to the second option's key highlights that chip in
                        // Palette.accent and leaves the others in Palette.muted.
                        val selected = (metricState.value as String?) == option.key
                        val chipBackground = androidx.compose.foundation.a_2.b(C.o_2.P(base, n0.e_2.b(spacing8)),
                            if (selected) Palette.accent else Palette.muted, rectangleShape)
                        composer.Z(-1086106621)
                        val optionChanged = composer.g(option)
                        var onSelect = composer.O()
                        // The select handler is keyed only on the option. metricState is captured
                        // when the StateSetterLambda is first built and is not checked for change
                        // here.
                        if (optionChanged || onSelect === emptySlot) {
                            onSelect = StateSetterLambda(option, 25, metricState)
                            composer.l0(onSelect)
                        }
                        val selectAction = onSelect as Function0<*>
                        composer.t(false)
                        val chipModifier = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.e(chipBackground, false, selectAction, 7), spacing12, spacing8)
                        composer.Z(733328855)
                        val chipPolicy = g0.q_2.c(center, false, composer)
                        composer.Z(-1323940314)
                        val chipHash = composer.P
                        val chipLocals = composer.p()
                        val chipContent = g1.W_2.i(chipModifier)
                        if (!hasNodeApplier) {
                            A0.s_2.H()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, chipPolicy, setMeasurePolicy)
                        A0.s_2.Y(composer, chipLocals, setLocals)
                        if (composer.O || composer.O() != chipHash) {
                            A0.m_2.i(chipHash, composer, chipHash, setKeyHash)
                        }
                        A0.m_2.j(0, chipContent, A0.M0_2(composer), composer, 2058660585)
                        // Selected chips draw their label in T0.r_2.f; unselected ones use
                        // Palette.secondaryText.
                        val chipTextColor = if (selected) T0.r_2.f else Palette.secondaryText
                        val chipTextSize = T3.u_2.K(12)
                        val chipTextWeight = u1.k_2.x
                        g5_2.b(option.label, null, chipTextColor, chipTextSize, null, chipTextWeight, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                        a0.c_2.v(composer, false, true, false, false)
                    }
                    // This closes the chip row. The following s5.n_2.r call sits between the chips
                    // and the notice box, which uses Palette.noticeBackground.
                    a0.c_2.v(composer, false, false, true, false)
                    s5.n_2.r(composer, false, base, spacing16, composer)
                    val noticeModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.b(
                        C.o_2.P(androidx.compose.foundation.layout.c_2.e(base, 1.0f), n0.e_2.b(spacing8)),
                        Palette.noticeBackground, rectangleShape), spacing12, 10f)
                    composer.Z(733328855)
                    val noticePolicy = g0.q_2.c(center, false, composer)
                    composer.Z(-1323940314)
                    val noticeHash = composer.P
                    val noticeLocals = composer.p()
                    val noticeContent = g1.W_2.i(noticeModifier)
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, noticePolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, noticeLocals, setLocals)
                    if (composer.O || composer.O() != noticeHash) {
                        A0.m_2.i(noticeHash, composer, noticeHash, setKeyHash)
                    }
                    A0.m_2.j(0, noticeContent, A0.M0_2(composer), composer, 2058660585)
                    composer.Z(-483455358)
                    val noticeColumnPolicy = g0.u_2.a(g0.k_2.c, start, composer)
                    composer.Z(-1323940314)
                    val noticeColumnHash = composer.P
                    val noticeColumnLocals = composer.p()
                    val noticeColumnContent = g1.W_2.i(base)
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, noticeColumnPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, noticeColumnLocals, setLocals)
                    if (composer.O || composer.O() != noticeColumnHash) {
                        A0.m_2.i(noticeColumnHash, composer, noticeColumnHash, setKeyHash)
                    }
                    A0.m_2.j(0, noticeColumnContent, A0.M0_2(composer), composer, 2058660585)
                    val noteSize = T3.u_2.K(11)
                    val noteColor = Palette.noteText
                    // The notice box stacks two short note lines in Palette.noteText, the second
                    // placed after the spacing4 value.
                    g5_2.b("\u00b7 PK \u5468\u671f\u4e3a\u672c\u6708\uff0c\u7ed3\u675f\u540e\u6309\u6240\u9009\u6307\u6807\u5bf9\u6bd4\u6210\u7ee9",
                        null, noteColor, noteSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3462, 0, 131058)
                    g5_2.b("\u00b7 \u5bf9\u624b\u9700\u5728 24 \u5c0f\u65f6\u5185\u56de\u5e94\uff0c\u903e\u671f\u81ea\u52a8\u5931\u6548",
                        null, noteColor, kotlin.collections.K_2.e(base, spacing4, composer, 11), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    // These three calls close the notice column, the notice box and the body
                    // column, in that order, before the button row opens.
                    a0.c_2.v(composer, false, true, false, false)
                    a0.c_2.v(composer, false, true, false, false)
                    a0.c_2.v(composer, false, true, false, false)
                    val buttonRowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.e(base, 1.0f), spacing16, spacing12)
                    val buttonRowPolicy = s5.n_2.h(spacing8, composer, 693286680, topAlignment, composer)
                    composer.Z(-1323940314)
                    val buttonRowHash = composer.P
                    val buttonRowLocals = composer.p()
                    val buttonRowContent = g1.W_2.i(buttonRowModifier)
                    if (!hasNodeApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, buttonRowPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, buttonRowLocals, setLocals)
                    if (composer.O || composer.O() != buttonRowHash) {
                        A0.m_2.i(buttonRowHash, composer, buttonRowHash, setKeyHash)
                    }
                    A0.m_2.j(0, buttonRowContent, A0.M0_2(composer), composer, 2058660585)
                    val rowScope = g0.e0_2.a
                    composer.Z(1544050595)
                    // The cancel handler follows the same rule as the close handler: both change
                    // checks always run. It only differs in passing 3 to GuardedCallback, with the
                    // same onDismiss and flag.
                    val cancelInvalid = composer.h(flag) or composer.g(onDismiss)
                    var cancelRemembered = composer.O()
                    if (cancelInvalid || cancelRemembered === emptySlot) {
                        cancelRemembered = GuardedCallback(3, onDismiss, flag)
                        composer.l0(cancelRemembered)
                    }
                    val cancelAction = cancelRemembered as Function0<*>
                    composer.t(false)
                    // Cancel has weight 1 and submit has weight 2, both filling, so submit gets
                    // twice the width. For example, 308 units inside the padding, minus the 8-unit
                    // gap, leaves 300, split 100 for cancel and 200 for submit.
                    val cancelWeight = rowScope.a(base, 1.0f, true)
                    val buttonHeight = 44f
                    x0.v1_2.o(cancelAction, androidx.compose.foundation.layout.c_2.g(cancelWeight, buttonHeight), false,
                        n0.e_2.b(spacing8), null, null, null, null, null, ChallengeComposableSingletons.cancelButtonContent,
                        composer, 805306368, 500)
                    // While flag (submitting) is true, the submit button is disabled and cannot
                    // fire again. The cancel and close handlers still receive flag.
                    val submitEnabled = !flag
                    val submitModifier = androidx.compose.foundation.layout.c_2.g(rowScope.a(base, 2.0f, true), buttonHeight)
                    val submitShape = n0.e_2.b(spacing8)
                    composer.Z(1544050854)
                    val submitter = this.callback
                    val submitterChanged = composer.g(submitter)
                    var submitRemembered = composer.O()
                    // The submit lambda is rebuilt only when the callback changes. The three state
                    // holders are captured at that moment, and the lambda reads them when it runs
                    // rather than when the sheet is drawn.
                    if (submitterChanged || submitRemembered === emptySlot) {
                        submitRemembered = ChallengeSubmitLambda(submitter as SubmitChallengeCallback, selectedOpponent,
                            errorState, metricState, 0)
                        composer.l0(submitRemembered)
                    }
                    val submitAction = submitRemembered as Function0<*>
                    composer.t(false)
                    // FlagContentLambda gets flag, so the button content can differ while a
                    // submission is pending.
                    x0.v1_2.a(submitAction, submitModifier, submitEnabled, submitShape, null, null, null, null, null,
                        I0.r_2.b(composer, -1418252276, FlagContentLambda(10, flag)), composer, 805306368, 496)
                    // These three calls close the button row, the outer column and the sheet box,
                    // which ends the sheet.
                    a0.c_2.v(composer, false, true, false, false)
                    a0.c_2.v(composer, false, true, false, false)
                    a0.c_2.v(composer, false, true, false, false)
                } else {
                    composer.T()
                }
                Unit
            }
            else -> {
                val composer = composerArg as A0.q_2
                // The top bar masks with 3 instead of 0xb. For changed = 6, 6 and 3 = 2, so when
                // composer.G() is true only composer.T() runs. For changed = 5 the result is 1 and
                // the bar is drawn.
                if (((changed as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val barHeight = (composer.m(androidx.compose.ui.platform.g0_2.e) as B1.b_2).B(z0.H_2.a) + 0.0f
                    // The bar modifier wraps the stored insets in WindowInsetsLambda(26, …) before
                    // the Q step, so the bar's placement depends on those insets.
                    val barModifier = C.o_2.Q(N0.a_2.b(base, WindowInsetsLambda(26, listOrInsets as g0.k0_2)))
                    val colors = subject as h5_2
                    val containerColor = colors.c
                    val centered = g0.k_2.e
                    // Since the constructor sets flag to false, titleArrangement is always
                    // g0.k_2.a here, while centered is still passed as its own argument.
                    val titleArrangement = if (flag) centered else g0.k_2.a
                    val content = trailing as I0.m_2
                    // The title lambda, title style, actions and content stored by the top-bar
                    // constructor are handed on unchanged, along with the c, d and e colors of the
                    // h5_2 set.
                    app.ui.community.L_2.c(barModifier, barHeight, containerColor, colors.d, colors.e, callback,
                        textSource as p1.B_2, centered, titleArrangement, auxiliary as Function2<*, *, *>, content,
                        composer, 113246208, 3126)
                }
                Unit
            }
        }
    }
}
