/*
 * Builds one of twelve two-argument callbacks, chosen by kind. Kinds 1 to 6 turn a url into a pair
 * of the whole list and that url's index, and write the pair to state.value. Kinds 0, 7, 8, 9 and
 * 10, and any other value, cast the first argument to a composer and emit UI through it. The UI
 * bodies share one pattern: look up a stored click action with composer.O(), build a new one over
 * state only when the slot is empty or its key changed, and pass it on. Kind 9 lays out material
 * options in rows of three. Kind 10 shows a header, a gallery card and a thumbnail grid, and the
 * default branch shows a menu button with a list whose open flag is read from state.value.
 */
package app.dashboard2

import A0.M0_2
import android.content.Context
import app.followup.FollowUpAction
import app.forms.FormStateAction
import app.gallery.GalleryContent
import app.materials.MaterialColors
import app.materials.MaterialOptionClick
import app.materials.MaterialOptionLabel
import app.menus.MenuAction
import app.orders.OrderStateAction
import app.pickers.PickerContent
import app.theme.ThemeComposables
import app.theme.UiTheme
import app.ui.sales.SalesComposables
import app.ui.sales.StateSetterAction
import app.viewer.MediaDimens
import app.viewer.MediaPatterns
import app.viewer.VideoDimens
import com.brisatra.app.data.remote.api.MaterialOptionDto
import kotlin.jvm.internal.Lambda
import app.ui.community.K1_2
import app.ui.community.g5_2
import app.ui.community.q4_2
import app.ui.community.v1_2
import app.ui.community.y0_2

/** Composable lambdas merged into one class; [kind] selects the body. */
class MaterialAttachmentLambda(
    @JvmField val items: List<Any?>,
    @JvmField val state: A0.f0_2,
    @JvmField val kind: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    /**
     * Takes state first and fixes kind at 11, which matches no numbered branch, so instances built
     * this way always run the else body, the menu button and its list.
     */
    constructor(state: A0.f0_2, items: List<Any?>) : this(items, state, 11)

    /**
     * p1 and p2 are untyped and each branch casts them, so arguments of the wrong type for the
     * chosen kind throw ClassCastException. Every branch returns Unit. items, state and kind are
     * vals, so one instance always runs the same body.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val modifier = N0.m_2.b
        // Every stored-value lookup below compares composer.O() with this object by identity. A
        // match leads to building a new action and storing it with composer.l0, and any other
        // value is reused as it is.
        val empty = A0.l_2.a
        return when (kind) {
            0 -> {
                val composer = p1 as A0.q_2
                // The body shrinks to composer.T() only when p2 masked with 0xb equals exactly 2
                // and composer.G() is true. For example, p2 = 6 qualifies because 6 and 0xb is 2,
                // while p2 = 3 gives 3 and runs the full body.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Each lookup sits between composer.Z with its own integer and
                    // composer.t(false). The same opening and closing order around the lookup
                    // appears in every UI branch.
                    composer.Z(-485146668)
                    var remembered = composer.O()
                    // Creation is guarded only by the empty check, with no key, so later runs
                    // reuse the first FormStateAction and the state it captured then.
                    if (remembered === empty) {
                        remembered = FormStateAction(state, 20)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.t(false)
                    // The third argument is true only when items has at least one element. An
                    // empty list passes false here, in kinds 7 and 8 too.
                    v1_2.k(onClick, null, !items.isEmpty(), null, null, DashboardComposables.actionButtonContent, composer, 196614, 26)
                }
                Unit
            }
            1 -> {
                // Kinds 1 to 6 share this body. p1 must be a String and p2 a Boolean, or the casts
                // throw, and p2's value plays no part in the result.
                val url = p1 as String
                p2 as Boolean
                // indexOf returns the first match, so a url listed twice selects its earlier slot,
                // and a missing url gives -1, which is raised to 0. With items [a, b, c], url c
                // yields (items, 2), while url z yields (items, 0), the same as url a. Empty items
                // give (items, 0).
                val selection = items to items.indexOf(url).coerceAtLeast(0)
                MediaDimens.gap
                // The pair replaces whatever state.value held. A state written here therefore
                // cannot also serve the default branch, which casts state.value to Boolean.
                state.value = selection
                Unit
            }
            2 -> {
                val url = p1 as String
                p2 as Boolean
                val selection = items to items.indexOf(url).coerceAtLeast(0)
                MediaDimens.gap
                state.value = selection
                Unit
            }
            3 -> {
                val url = p1 as String
                p2 as Boolean
                val selection = items to items.indexOf(url).coerceAtLeast(0)
                MediaDimens.gap
                state.value = selection
                Unit
            }
            4 -> {
                val url = p1 as String
                p2 as Boolean
                val selection = items to items.indexOf(url).coerceAtLeast(0)
                VideoDimens.gap
                state.value = selection
                Unit
            }
            5 -> {
                val url = p1 as String
                p2 as Boolean
                val selection = items to items.indexOf(url).coerceAtLeast(0)
                VideoDimens.gap
                state.value = selection
                Unit
            }
            6 -> {
                val url = p1 as String
                p2 as Boolean
                val selection = items to items.indexOf(url).coerceAtLeast(0)
                MediaPatterns.pattern
                state.value = selection
                Unit
            }
            7 -> {
                val composer = p1 as A0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Kind 7 has the same shape as kind 0, with its own group integer and an
                    // OrderStateAction that is built once, on the first empty slot.
                    composer.Z(-1503635349)
                    var remembered = composer.O()
                    if (remembered === empty) {
                        remembered = OrderStateAction(state, 18)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.t(false)
                    v1_2.k(onClick, null, !items.isEmpty(), null, null, SalesComposables.primaryButtonContent, composer, 196614, 26)
                }
                Unit
            }
            8 -> {
                val composer = p1 as A0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Kind 8 follows the same rule with StateSetterAction(state, 3). Because of
                    // the empty-only guard, it also keeps the state from its first creation.
                    composer.Z(1892381464)
                    var remembered = composer.O()
                    if (remembered === empty) {
                        remembered = StateSetterAction(state, 3)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.t(false)
                    v1_2.k(onClick, null, !items.isEmpty(), null, null, SalesComposables.secondaryButtonContent, composer, 196614, 26)
                }
                Unit
            }
            9 -> {
                val composer = p1 as A0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Kind 9 builds a column from modifier and 14f, then a title, then one row per
                    // chunk of options.
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, 14f)
                    composer.Z(-483455358)
                    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val columnKey = composer.P
                    val columnLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val columnContent = g1.W_2.i(columnModifier)
                    // This check is computed once and rechecked before every nested row. When
                    // composer.a is not an i1.o0_2, A0.s_2.H() runs and a NullPointerException is
                    // thrown, so nothing after the check is emitted.
                    val isUiApplier = composer.a is i1.o0_2
                    if (!isUiApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    // The flag composer.O picks between composer.o(nodeFactory) and composer.o0().
                    // The same choice repeats for each row below.
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, columnPolicy, i1.i_2.e)
                    A0.s_2.Y(composer, columnLocals, i1.i_2.d)
                    val setKey = i1.i_2.f
                    // A0.m_2.i runs when composer.O is set or when the value from composer.O()
                    // differs from columnKey, which is read from composer.P above. Otherwise the
                    // step is skipped.
                    if (composer.O || composer.O() != columnKey) {
                        A0.m_2.i(columnKey, composer, columnKey, setKey)
                    }
                    A0.m_2.j(0, columnContent, M0_2(composer), composer, 2058660585)
                    val titleSize = T3.u_2.K(15)
                    val fontWeight = u1.k_2.z
                    g5_2.b("\u5e38\u7528\u7269\u6599", null, MaterialColors.title, titleSize, null, fontWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 200070, 0, 131026)
                    // gap (10f) feeds the spacing call after the title and the corner shape of
                    // every option button below.
                    val gap = 10f
                    s5.n_2.u(modifier, gap, composer, 1612799473)
                    // Options are laid out in rows of three; short rows are padded with spacers.
                    for (row in items.chunked(3)) {
                        // chunked(3) fills each row fully except the last. Seven options give rows
                        // of 3, 3 and 1, and an empty items list gives no rows, so only the title
                        // is emitted.
                        val rowGap = 8f
                        val arrangement = g0.k_2.g(rowGap)
                        val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                        composer.Z(693286680)
                        val rowPolicy = g0.d0_2.a(arrangement, N0.b_2.e0, composer)
                        composer.Z(-1323940314)
                        val rowKey = composer.P
                        val rowLocals = composer.p()
                        val rowFactory = i1.i_2.b
                        val rowContent = g1.W_2.i(rowModifier)
                        // The isUiApplier value from the column is reused. The applier type is not
                        // read again per row.
                        if (!isUiApplier) {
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
                        val rowSetKey = i1.i_2.f
                        if (composer.O || composer.O() != rowKey) {
                            A0.m_2.i(rowKey, composer, rowKey, rowSetKey)
                        }
                        A0.m_2.j(0, rowContent, M0_2(composer), composer, 2058660585)
                        val rowScope = g0.e0_2.a
                        composer.Z(-1297420269)
                        for (element in row) {
                            // Every element must be a MaterialOptionDto, and any other type in
                            // items throws ClassCastException here.
                            val dto = element as MaterialOptionDto
                            // Real cells and the padding cells below use the same
                            // rowScope.a(modifier, 1.0f, true) call, so a padded slot gets the
                            // same modifier as an option slot.
                            val cellModifier = rowScope.a(modifier, 1.0f, true)
                            K1_2.a
                            val colors = K1_2.b(MaterialColors.optionContainer, MaterialColors.optionContent, 0L, 0L, composer, 4092)
                            val shape = n0.e_2.b(gap)
                            composer.Z(-973014793)
                            val dtoChanged = composer.g(dto)
                            var remembered = composer.O()
                            // The action is rebuilt when composer.g(dto) reports a change or the
                            // slot is empty, so each button's MaterialOptionClick stays tied to
                            // the dto it shows.
                            if (dtoChanged || remembered === empty) {
                                remembered = MaterialOptionClick(dto, state, 0)
                                composer.l0(remembered)
                            }
                            val onClick = remembered as () -> Unit
                            composer.t(false)
                            y0_2.c(false, onClick, I0.r_2.b(composer, -392433180, MaterialOptionLabel(dto, 0)), cellModifier, false, null, null,
                                shape, colors, null, null, null, composer, 390, 0, 3696)
                        }
                        composer.t(false)
                        composer.Z(-2053282019)
                        // A full row gets 0 padding cells. The single-option last row from seven
                        // options gets 3 - 1 = 2, so every row holds three slots.
                        val emptyCells = 3 - row.size
                        for (i in 0 until emptyCells) {
                            D.i_2.i(composer, rowScope.a(modifier, 1.0f, true))
                        }
                        a0.c_2.v(composer, false, false, true, false)
                        s5.n_2.r(composer, false, modifier, rowGap, composer)
                    }
                    // These closing calls run only after the last row has been closed by its own
                    // calls at the end of the loop.
                    a0.c_2.v(composer, false, false, true, false)
                    composer.t(false)
                }
                Unit
            }
            10 -> {
                val composer = p1 as A0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // padding (16f) serves twice: as the column inset and as the second size given
                    // to the accent bar in c_2.n(modifier, 4f, padding).
                    val padding = 16f
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, padding)
                    composer.Z(-483455358)
                    val columnPolicy = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composer)
                    composer.Z(-1323940314)
                    val columnKey = composer.P
                    val columnLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val columnContent = g1.W_2.i(columnModifier)
                    // This one check guards the column, the header row, the grid and each
                    // thumbnail box. When it fails, A0.s_2.H() runs and a NullPointerException is
                    // thrown before any of them is emitted.
                    val isUiApplier = composer.a is i1.o0_2
                    if (!isUiApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    // setMeasurePolicy, setLocals and setKey are read once and reused by the
                    // column, the header row and the grid. Each thumbnail box reads i1.i_2 again
                    // itself.
                    val setMeasurePolicy = i1.i_2.e
                    A0.s_2.Y(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composer, columnLocals, setLocals)
                    val setKey = i1.i_2.f
                    if (composer.O || composer.O() != columnKey) {
                        A0.m_2.i(columnKey, composer, columnKey, setKey)
                    }
                    A0.m_2.j(0, columnContent, M0_2(composer), composer, 2058660585)
                    val verticalAlignment = N0.b_2.f0
                    composer.Z(693286680)
                    val headerPolicy = g0.d0_2.a(g0.k_2.a, verticalAlignment, composer)
                    composer.Z(-1323940314)
                    val headerKey = composer.P
                    val headerLocals = composer.p()
                    val headerContent = g1.W_2.i(modifier)
                    if (!isUiApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, headerPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, headerLocals, setLocals)
                    if (composer.O || composer.O() != headerKey) {
                        A0.m_2.i(headerKey, composer, headerKey, setKey)
                    }
                    A0.m_2.j(0, headerContent, M0_2(composer), composer, 2058660585)
                    val barModifier = androidx.compose.foundation.layout.c_2.n(modifier, 4f, padding)
                    // barRadius shapes the bar's corners and also enters the cellSize formula as
                    // 32 * barRadius and barRadius * spacing, so changing it also changes the
                    // thumbnail size.
                    val barRadius = 2f
                    val clippedBar = C.o_2.P(barModifier, n0.e_2.b(barRadius))
                    val barColor = UiTheme.accentBar
                    val rectangle = T0.E_2.a
                    g0.q_2.a(androidx.compose.foundation.a_2.b(clippedBar, barColor, rectangle), composer, 0)
                    // spacing (8f) feeds the title call, the spacer after the card, both grid
                    // arguments and the cellSize formula.
                    val spacing = 8f
                    val titleSize = s5.n_2.b(modifier, spacing, composer, 15)
                    val fontWeight = u1.k_2.z
                    g5_2.b("\u56fe\u7247\u9644\u4ef6", null, UiTheme.title, titleSize, null, fontWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 200070, 0, 131026)
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, spacing))
                    // GalleryContent receives the whole items list together with 3. The card is
                    // emitted even when items is empty.
                    q4_2.a(null, n0.e_2.b(10f), UiTheme.cardBackground, 0L, 0.0f, 0.0f, null,
                        I0.r_2.b(composer, 2064641118, GalleryContent(3, items)), composer, 12583296, 121)
                    a0.c_2.v(composer, false, true, false, false)
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifier, 14f))
                    // Thumbnail edge: a third of the remaining width, later clamped to 96..116
                    val cellSize = ((composer.m(androidx.compose.ui.platform.S_2.b) as Context).resources
                        .displayMetrics.let { it.widthPixels / it.density } - 32 * barRadius - barRadius * spacing) / 3
                    // cellSize is computed once per run, before the loop, from screen width alone,
                    // so every thumbnail gets the same clamped edge whatever items.size is.
                    val gridModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val gridPolicy = s5.n_2.g(spacing, composer, 1098475987, g0.k_2.g(spacing), composer)
                    composer.Z(-1323940314)
                    val gridKey = composer.P
                    val gridLocals = composer.p()
                    val gridContent = g1.W_2.i(gridModifier)
                    if (!isUiApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, gridPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, gridLocals, setLocals)
                    if (composer.O || composer.O() != gridKey) {
                        A0.m_2.i(gridKey, composer, gridKey, setKey)
                    }
                    A0.m_2.j(0, gridContent, M0_2(composer), composer, 2058660585)
                    composer.Z(-179001757)
                    // Each element must be a String url, or the cast in the loop throws.
                    items.forEachIndexed { index, element ->
                        val number = index + 1
                        val url = element as String
                        // cellSize subtracts 32 * 2 + 2 * 8 = 80 from the screen width in dp
                        // before dividing by 3. A 480 dp screen gives 400 / 3 ≈ 133.3, which
                        // the clamp cuts to 116. A 320 dp screen gives 80, which is raised to
                        // 96.
                        val thumbModifier = androidx.compose.foundation.a_2.b(C.o_2.P(androidx.compose.foundation.layout.c_2.m(modifier,
                            B1.e_2(cellSize).coerceIn(B1.e_2(96f), B1.e_2(116f)).c), n0.e_2.b(12f)),
                            UiTheme.thumbnailBackground, rectangle)
                        // The FollowUpAction is rebuilt when composer.g(url) reports a change or
                        // the slot is empty. Each thumbnail's click therefore carries its own url,
                        // and two equal urls produce actions with the same url.
                        composer.Z(1208677597)
                        val urlChanged = composer.g(url)
                        var remembered = composer.O()
                        if (urlChanged || remembered === empty) {
                            remembered = FollowUpAction(11, state, url)
                            composer.l0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.t(false)
                        val clickableModifier = androidx.compose.foundation.a_2.e(thumbModifier, false, onClick, 7)
                        val alignment = N0.b_2.y
                        composer.Z(733328855)
                        val boxPolicy = g0.q_2.c(alignment, false, composer)
                        composer.Z(-1323940314)
                        val boxKey = composer.P
                        val boxLocals = composer.p()
                        val boxFactory = i1.i_2.b
                        val boxContent = g1.W_2.i(clickableModifier)
                        if (!isUiApplier) {
                            A0.s_2.H()
                            throw NullPointerException()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(boxFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, boxPolicy, i1.i_2.e)
                        A0.s_2.Y(composer, boxLocals, i1.i_2.d)
                        val boxSetKey = i1.i_2.f
                        if (composer.O || composer.O() != boxKey) {
                            A0.m_2.i(boxKey, composer, boxKey, boxSetKey)
                        }
                        A0.m_2.j(0, boxContent, M0_2(composer), composer, 2058660585)
                        // number is index + 1, so numbering starts at 1: the third url is passed
                        // as 3, together with the string, to a0.c_2.j, and that result is
                        // S6.d_2.a's second argument.
                        S6.d_2.a(UiTheme.imageModel(url, composer), a0.c_2.j(number, "\u8ddf\u8fdb\u56fe\u7247"),
                            androidx.compose.foundation.layout.c_2.c, g1.i_2.a, composer, 1573248)
                        a0.c_2.v(composer, false, true, false, false)
                    }
                    // These closing calls run only after every thumbnail box has been closed by
                    // its own a0.c_2.v call inside the loop.
                    a0.c_2.v(composer, false, false, true, false)
                    a0.c_2.v(composer, false, false, true, false)
                    composer.t(false)
                }
                Unit
            }
            else -> {
                val composer = p1 as A0.q_2
                if ((0xb and (p2 as Number).toInt()) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Default branch, reached for kind 11 from the secondary constructor and for
                    // any kind above 10: a box holding a button and a list tied to state.
                    composer.Z(733328855)
                    val boxPolicy = g0.q_2.c(N0.b_2.c, false, composer)
                    composer.Z(-1323940314)
                    val boxKey = composer.P
                    val boxLocals = composer.p()
                    val nodeFactory = i1.i_2.b
                    val boxContent = g1.W_2.i(modifier)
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
                    A0.s_2.Y(composer, boxPolicy, i1.i_2.e)
                    A0.s_2.Y(composer, boxLocals, i1.i_2.d)
                    val setKey = i1.i_2.f
                    if (composer.O || composer.O() != boxKey) {
                        A0.m_2.i(boxKey, composer, boxKey, setKey)
                    }
                    A0.m_2.j(0, boxContent, M0_2(composer), composer, 2058660585)
                    composer.Z(-758605158)
                    var remembered = composer.O()
                    // MenuAction(state, 17) and MenuAction(state, 18) each sit in their own
                    // composer.Z group. Each is built only on an empty slot, with no key check.
                    if (remembered === empty) {
                        remembered = MenuAction(state, 17)
                        composer.l0(remembered)
                    }
                    val onOpen = remembered as () -> Unit
                    composer.t(false)
                    // The third argument is fixed at false here, unlike kinds 0, 7 and 8, where it
                    // depends on items.
                    v1_2.k(onOpen, null, false, null, null, ThemeComposables.menuButtonContent, composer, 196614, 30)
                    // state.value must hold a Boolean, so a null or a Pair written by kinds 1 to 6
                    // makes this cast throw.
                    val expanded = state.value as Boolean
                    composer.Z(-758604718)
                    var rememberedDismiss = composer.O()
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = MenuAction(state, 18)
                        composer.l0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    composer.t(false)
                    // PickerContent receives the same items and state, so whatever it does to
                    // state is read back as expanded on the next run.
                    v1_2.d(expanded, onDismiss, null, 0L, null, null, I0.r_2.b(composer, 105388246, PickerContent(items, 7, state)),
                        composer, 1572912, 60)
                    a0.c_2.v(composer, false, true, false, false)
                }
                Unit
            }
        }
    }
}
