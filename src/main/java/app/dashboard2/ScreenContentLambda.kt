/*
 * One lambda class serves five content roles, chosen by kind: a sales leaderboard section (0), the
 * finance home tab (1), a checklist of AcceptCheckDto rows (2), a scroll modifier (3), and a
 * measure block for any other kind. The fields payload, flag and extra mean different things for
 * each kind, and each branch casts them to the types it needs. The two secondary constructors fix
 * kind to 1 and 4 and place their arguments to match those branches. The composable branches share
 * the same skip test, while the measuring branch runs on every call.
 */
package app.dashboard2

import app.finance.AuditPage
import app.callrecord.ChartComposables
import app.surveyor.ActionInvoker
import com.brisatra.app.data.remote.api.AcceptCheckDto
import common.ClipModifiers
import composeutil.BooleanHashCombiner
import composeutil.StateLambda
import foundationlayout.Arrangement
import foundationlayout.BoxComposable
import foundationlayout.PaddingValues
import foundationlayout.RowLayout
import gestures.DefaultScrollableState
import gestures.ScrollOrientation
import gestures.ScrollableState
import graphics.Color
import graphics.Shapes
import app.ui.helpers.ComposeHelpersKt
import interaction.MutableInteractionSource
import kotlin.jvm.internal.Lambda
import layout.LayoutNodeFactory
import layout.Measurable
import layout.MeasureScope
import app.ui.community.ActionButtonKt
import app.ui.community.TextComposable
import app.nav.NavRouteHandler
import app.nav.NavigationController
import node.ComposeNodeSetters
import node.LayoutNodeApplier
import placement.PlaceLambda
import app.dailyreport.ReportListBuilder
import app.ui.sales.NavRouteAction
import app.lambda.ComposeContentBlock
import app.lambda.ComposeEmptyMarker
import app.lambda.ComposeNodeHelper
import app.lambda.Composer
import app.lambda.ComposerKt
import runtime.MutableIntState
import scroll.ScrollAreaState
import scroll.ScrollableConnection
import shape.RoundedShapes
import spacing.ComposeSpacer
import text.FontWeight
import app.aftersale.ui.ColorTokens
import app.aftersale.ui.PickerResultHandler
import app.storage.ComposeTypography
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import unit.Constraints
import unit.LayoutDirection

/**
 * Nothing checks the kind against the stored values, so a payload or extra of the wrong type fails
 * at its cast only when the matching branch runs.
 */
class ScreenContentLambda(
    @JvmField val payload: Any?,
    @JvmField val flag: Boolean,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(3),
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores the route in payload and the controller in extra, which is the order
     * renderFinanceHomeTab reads them under kind 1.
     */
    constructor(route: String, navController: NavigationController, flag: Boolean) :
        this(route, flag, navController, 1)

    /**
     * Kind 4 falls to the measuring branch, where first supplies the width and second supplies the
     * height cap.
     */
    constructor(flag: Boolean, first: MutableIntState, second: MutableIntState) :
        this(first, flag, second, 4)

    /**
     * For the composable kinds, any2 is the Composer and any3 holds the change bits. Kind 1 also
     * reads any as PaddingValues. Any kind outside 0 to 3, such as 4 or 5, treats the three
     * arguments as measure scope, measurable and packed constraints.
     */
    override fun invoke(any: Any?, any2: Any?, any3: Any?): Any? = when (kind) {
        0 -> invoke((any2 as Composer), ((any3 as Number).toInt()))
        1 -> renderFinanceHomeTab((any as PaddingValues), payload, flag, extra, (any2 as Composer), ((any3 as Number).toInt()))
        2 -> invoke2((any2 as Composer), ((any3 as Number).toInt()))
        3 -> scrollModifier((any2 as Composer))
        else -> invoke3(
            (any as MeasureScope),
            (any2 as Measurable),
            (any3 as Constraints).value
        )
    }

    private fun invoke(composer: Composer, changed: Int): Unit {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Both handlers wrap the same controller in extra. They are built fresh on every
            // non-skipped composition rather than remembered.
            val navController = extra as NavigationController
            val itemAction = NavRouteAction(navController, 11)
            val routeHandler = NavRouteHandler(navController, 2)
            DashboardComponents.SalesLeaderboardSection(
                (payload as LeaderboardState),
                flag,
                itemAction,
                routeHandler,
                composer,
                8
            )
        }
    }

    /**
     * Kind 2: payload is a list of AcceptCheckDto, extra is the toggle callback, and flag shows
     * the closing hint below the list.
     */
    private fun invoke2(composer: Composer, changed: Int): Unit {
        // This is the inverse of the skip test, so the list is emitted unless the bits mask to 16
        // while the composer is skipping.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // Wraps the whole loop and is closed after the loop ends.
            composer.startReplaceableGroup(-555918680)
            val iterator = (payload as List<*>).iterator()
            val base = ModifierCompanion.instance
            while (iterator.hasNext()) {
                val dto = iterator.next() as AcceptCheckDto
                // Because confirmed is compared with true, a null value counts as unfinished.
                val finished = dto.confirmed == true
                val rowAlignment = AlignmentCompanion.centerVertically
                val modifierP = ClipModifiers.clip(
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.e(base, 1.0f), 0.0f, 3f, 1
                    ),
                    RoundedShapes.roundedShapeOf(10)
                )
                val color =
                    if (finished) ColorTokens.colorTextSecondary else ColorTokens.colorSurface
                val shape = Shapes.rectangle
                val modifierBackground = androidx.compose.foundation.a_2.b(modifierP, color, shape)
                // Remembered click handler for this check item
                composer.startReplaceableGroup(-438330376)
                val onToggle = extra as Function1<*, *>
                // Uses a non-short-circuit or, so both changed calls run every time and the
                // composer's slot sequence stays the same between compositions.
                val invalid = composer.changed(onToggle) or composer.changed(dto)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === ComposeEmptyMarker.EMPTY) {
                    remembered = ActionInvoker((onToggle as PickerResultHandler), 3, dto)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<*>
                // Closes the remember group opened just above.
                composer.end(false)
                val modifierClickable = androidx.compose.foundation.a_2.e(modifierBackground, false, onClick, 7)
                // The same 12f value is also used for the spacer between the check box and the
                // title.
                val spacing = 12f
                val rowModifier = androidx.compose.foundation.layout.a_2.l(modifierClickable, spacing, spacing)
                // Row with the check box and the title
                composer.startReplaceableGroup(693286680)
                val rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.start, rowAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocalMap = composer.currentCompositionLocalMap()
                val constructor = ComposeNodeSetters.constructor
                val rowContent = LayoutNodeFactory.materializerOf(rowModifier)
                // Checked once per row, and the result is reused for the nested box node.
                val validApplier = composer.applier is LayoutNodeApplier
                if (!validApplier) {
                    ComposerKt.invalidApplier()
                }
                composer.startReusableNode()
                // Creates the layout node on first insertion and reuses the existing node on later
                // compositions.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                ComposerKt.updateNode(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = ComposeNodeSetters.setCompositionLocalMap
                ComposerKt.updateNode(composer, rowLocalMap, setLocalMap)
                val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                // The key hash is written only on insertion or when it differs from the value the
                // composer holds.
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    ComposeNodeHelper.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                ComposeNodeHelper.startContent(0, rowContent, ComposeContentBlock(composer), composer, 2058660585)
                val modifierB2 = androidx.compose.foundation.layout.c_2.m(base, 30f)
                val corner = 8f
                // A finished box is filled with the primary text color and has no border. An
                // unfinished box is white with a 2f outline border using the same 8f corner.
                val boxModifier = androidx.compose.foundation.a_2.b(
                    ClipModifiers.clip(modifierB2, RoundedShapes.roundedShape(corner)),
                    if (finished) ColorTokens.colorTextPrimary else Color.white,
                    shape
                ).then(
                    if (finished) base else ChartComposables.border(
                        base,
                        2f,
                        ColorTokens.colorOutline,
                        RoundedShapes.roundedShape(corner)
                    )
                )
                val boxAlignment = AlignmentCompanion.center
                // Check box
                composer.startReplaceableGroup(733328855)
                val boxPolicy = BoxComposable.boxMeasurePolicy(boxAlignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocalMap = composer.currentCompositionLocalMap()
                val boxContent = LayoutNodeFactory.materializerOf(boxModifier)
                if (!validApplier) {
                    ComposerKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposerKt.updateNode(composer, boxPolicy, setMeasurePolicy)
                ComposerKt.updateNode(composer, boxLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    ComposeNodeHelper.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                ComposeNodeHelper.startContent(0, boxContent, ComposeContentBlock(composer), composer, 2058660585)
                // The check icon is drawn only when the item is finished, so an unfinished box
                // stays empty.
                composer.startReplaceableGroup(-1193118562)
                if (finished) {
                    val checkIcon = ComposeHelpersKt.getCheckIcon()
                    val tint = Color.white
                    ActionButtonKt.icon(
                        checkIcon,
                        null,
                        androidx.compose.foundation.layout.c_2.m(base, 20f),
                        tint,
                        composer, 3504, 0
                    )
                }
                // Together with the following end call, this closes the groups opened for the
                // check box.
                BooleanHashCombiner.endGroups(composer, false, false, true, false)
                composer.end(false)
                ComposeSpacer.spacer(composer, androidx.compose.foundation.layout.c_2.p(base, spacing))
                val title = dto.title
                val fontSize = ComposeTypography.sp(15)
                val fontWeight = FontWeight.medium
                TextComposable.text(
                    title, null, if (finished) ColorTokens.colorTextPrimary else ColorTokens.colorInfo,
                    fontSize, null, fontWeight, null, 0L, null, null,
                    ComposeTypography.sp(20), 0, false, 0, 0, null, null, composer, 199680, 6, 130002
                )
                // Closes the groups opened for the row, which ends one list item.
                BooleanHashCombiner.endGroups(composer, false, true, false, false)
            }
            // Closes the group that was opened before the loop.
            composer.end(false)
            // The fixed hint text is added only when flag is true. An empty list still shows the
            // hint if flag is set.
            if (flag) {
                val hintFontSize = kotlin.collections.K_2.e(base, 8, composer, 13)
                TextComposable.text(
                    "✓ 四项全部确认，可以提交完工", null, ColorTokens.colorTextPrimary,
                    hintFontSize, null,
                    FontWeight.medium, null, 0L, null, null, 0L, 0,
                    false, 0, 0,
                    null, null, composer, 200070, 0, 131026
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Measures the single child so that its height stays within the second state's value. The
     * width is pinned to the first state's value when flag is true; otherwise the incoming width
     * bounds are kept. Both stored sizes first pass through constrainWidth or constrainHeight
     * against the incoming constraints. Example: with flag true and a width state of 200 under
     * constraints allowing 0 to 300, both width bounds become 200.
     */
    private fun invoke3(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): Any? {
        val width = ClipModifiers.constrainWidth((payload as MutableIntState).intValue(), constraints)
        val height = ClipModifiers.constrainHeight((extra as MutableIntState).intValue(), constraints)
        val fixedWidth = flag
        val placeable = measurable.measure(
            Constraints.copy(
                constraints,
                if (fixedWidth) width else Constraints.minWidth(constraints),
                if (!fixedWidth) Constraints.maxWidth(constraints) else width,
                0,
                height,
                4
            )
        )
        // The layout takes exactly the measured child's size, and PlaceLambda places that child.
        return MeasureScope.layout(scope, placeable.width, placeable.height, PlaceLambda(placeable, 16))
    }

    /**
     * Kind 3: builds a scrollable modifier bound to the ScrollAreaState in payload, using the
     * interaction source in extra.
     */
    private fun scrollModifier(composer: Composer): Any? {
        composer.startReplaceableGroup(805428266)
        val isRtl = composer.consume(androidx.compose.ui.platform.g0_2.k) == LayoutDirection.Rtl
        val scrollState = payload as ScrollAreaState
        // Evaluates to true for vertical orientation, and for any orientation whenever the
        // direction is not RTL.
        val vertical = (scrollState.orientation.value as ScrollOrientation) == ScrollOrientation.Vertical ||
            !isRtl
        composer.startReplaceableGroup(1235672980)
        val stateChanged = composer.changed(scrollState)
        var deltaLambda = composer.rememberedValue()
        val empty = ComposeEmptyMarker.EMPTY
        // The delta handler is rebuilt only when the scroll state instance changes.
        if (stateChanged || deltaLambda === empty) {
            deltaLambda = StateLambda(27, scrollState)
            composer.updateRememberedValue(deltaLambda)
        }
        val onDelta = deltaLambda as Function1<*, *>
        composer.end(false)
        composer.startReplaceableGroup(-180460798)
        // DefaultScrollableState below is created only once, when its slot is empty. Reading
        // through this updated state lets that single instance always call the newest delta
        // handler.
        val latestOnDelta = ComposerKt.rememberUpdatedState(onDelta, composer)
        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        if (remembered === empty) {
            val dispatcher = ReportListBuilder(latestOnDelta, 3)
            val created = DefaultScrollableState(dispatcher)
            composer.updateRememberedValue(created)
            remembered = created
        }
        composer.end(false)
        val scrollableState = remembered as ScrollableState
        composer.end(false)
        composer.startReplaceableGroup(511388516)
        // The connection is rebuilt when either the scrollable state or the scroll area state
        // changes. The non-short-circuit or keeps both slot reads in place.
        val connectionChanged = composer.changed(scrollableState) or composer.changed(scrollState)
        var rememberedConnection = composer.rememberedValue()
        if (connectionChanged || rememberedConnection === empty) {
            rememberedConnection = ScrollableConnection(scrollableState, scrollState)
            composer.updateRememberedValue(rememberedConnection)
        }
        composer.end(false)
        val connection = rememberedConnection as ScrollableConnection
        // Scrolling is enabled only when flag is true and scrollRange is not zero.
        val modifier = androidx.compose.foundation.gestures.a_2.c(
            ModifierCompanion.instance,
            connection,
            (scrollState.orientation.value as ScrollOrientation),
            null,
            flag && scrollState.scrollRange.floatValue() != 0.0f,
            vertical,
            null,
            (extra as MutableInteractionSource)
        )
        // Closes the group opened at the start of this method.
        composer.end(false)
        return modifier
    }
}
