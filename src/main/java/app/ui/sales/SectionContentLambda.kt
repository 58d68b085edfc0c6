/*
 * Draws one of eighteen small screen fragments, or a fallback, each time it is invoked as a
 * two-argument composable function. The fragment is picked by the caseIndex fixed at construction.
 * Every fragment reads its data from the one state object passed in and casts its value to the
 * type that fragment expects, so the caller must pair each index with a state of the matching
 * type. Most branches first test the changed flags and the composer's skipping flag, and skip
 * their group when nothing needs redrawing. Several row branches build a layout node by hand and
 * must close every group they open.
 */
package app.ui.sales

import admin.ui.AdminDataUiState
import admin.ui.CallLogScreenKt
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.aftersale.ui.AfterSaleScreens
import app.aftersale.ui.FeedbackScreens
import app.aftersale.ui2.AfterSaleCreateState
import app.aftersale.ui2.ComposeHelpersKt
import app.camera.CaptureBusy
import app.camera.CaptureState
import app.followup.ui.ComposableLambdaFactory
import app.customer.overview.CustomerOverviewState
import app.dailyreport.DailyReportWriteUi
import app.lambda.ComposeNodeHelper
import app.lambda.Composer
import app.lambda.ComposerKt
import app.lambda.MutableState
import app.lambda.SkippableUpdater
import app.lambda.State
import app.managerreport.ManagerReportDetailUi
import app.managerreport.ManagerReportWriteUi
import app.managerreport.ReportContentKt
import app.measure.ui.DataRangeOption
import app.order.compose.SalesRoleOption
import app.ui.badge.BadgeColors
import app.ui.cache.CloudOffIcon
import app.ui.community.ActionButtonKt
import app.ui.community.AppTheme
import app.ui.community.AppThemeLocals
import app.ui.community.ProgressIndicator
import app.ui.community.TextComposable
import app.ui.container.ContainerKt
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import app.ui.dropdown.DropdownIcons
import app.ui.format.DateFormats
import app.ui.graphics.ColorConstants
import app.ui.graphics.Colors
import app.ui.graphics.SolidColor
import app.ui.groups.GroupEnds
import app.ui.icons.MoreIcons
import app.ui.icons.ThemeIcons
import app.ui.layout.Arrangement
import app.ui.layout.RowKt
import app.ui.measure.LayoutKt
import app.ui.node.NodeApplier
import app.ui.node.NodeSetters
import app.ui.palette.Palette
import app.ui.photo.PhotoIcons
import app.ui.platform.PlatformLocals
import app.ui.platform.PlatformSemantics
import app.ui.range.RangeIcons
import app.ui.semantics.Semantics
import app.ui.session.AccountScreens
import app.ui.spacer.SpacerKt
import app.ui.strings.MessageFormatter
import app.ui.styles.CaptureStyles
import app.ui.text.FontWeight
import app.ui.units.UiUnits
import app.ui.vector.ImageVectorBuilder
import app.ui.vector.VectorKt
import com.brisatra.app.data.remote.api.UserProfile
import kotlin.jvm.internal.Lambda

// Composable content blocks of several screens, chosen by caseIndex; all read the same state holder.
class SectionContentLambda(
    state: MutableState<*>,
    @JvmField val caseIndex: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Held as read-only State even though a MutableState is passed in. Case 4 casts it back to
     * MutableState to build a nested instance, so the object passed in must still be a
     * MutableState at runtime.
     */
    @JvmField
    val state: State<*> = state

    /**
     * Dispatches on caseIndex and never alters changed. Skip check example: with changed = 2, 2
     * and 0xb is 2, so a skipping composer skips the whole block. With changed = 3 the masked
     * value is 3, so the content is drawn even when the composer reports skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            // The state value must be a Set. Its size becomes the count in a delete confirmation
            // sentence, so an empty set gives a count of 0, and a null or non-set value fails the
            // cast.
            0 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable.Text(
                        MessageFormatter.formatCount((state.value as Set<*>).size, "确认删除选中的 ", " 个客户？"),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
            // Uses the same count logic as case 0, the size of the Set in the state, with a
            // different confirmation sentence for sending the selected customers back.
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable.Text(
                        MessageFormatter.formatCount((state.value as Set<*>).size, "确认将选中的 ", " 个客户退回公海？"),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
            // Cases 2, 6, 7, 12, 14 and 17 do no skip check here. They hand the state, the
            // composer and the raw changed flags to a separately named function.
            2 -> dailyReportStatusRow(state, composer, changed)
            // The state value is itself a composable function taking a Composer and an Int. It is
            // invoked with changed flags of 0 rather than the flags received here.
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (state.value as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            // Wraps case 3 in a Container whose modifier carries a semantics block. A new
            // SectionContentLambda is made with index 3 and the same state, so the inner call only
            // succeeds if the state value is a (Composer, Int) -> Unit.
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ContainerKt.Container(
                        Semantics.semantics(ModifierCompanion._instance, false, PlatformSemantics.semanticsBlock),
                        ComposableLambdaFactory.create(
                            composer,
                            -533674951,
                            SectionContentLambda(state as MutableState<*>, 3)
                        ),
                        composer,
                        48
                    )
                }
            }
            // Like case 3, this calls the function held in the state with changed flags of 0.
            5 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val local = PlatformLocals.local
                    (state.value as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            6 -> managerReportDetailTitle(state, composer, changed)
            7 -> managerReportStatusRow(state, composer, changed)
            // Builds a centered row, arranged centrally on both axes. It shows an
            // upload-in-progress indicator or an add-photo prompt, depending on the capture state.
            8 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = a_2.m(c_2.e(ModifierCompanion._instance, 1.0f), 0.0f, 10f, 1)
                    val horizontalArrangement = Arrangement.center
                    val verticalAlignment = AlignmentCompanion.centerVertically
                    // The row is built in a fixed order. It opens a replaceable group, computes
                    // the measure policy, opens a second group, captures the composite key hash
                    // and composition locals, then creates or reuses the node. All of these are
                    // closed by the single endNodeGroups call at the end of the branch, so an
                    // early exit in between would leave groups open.
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val factory = NodeSetters.nodeFactory
                    val materializer = LayoutKt.modifierMaterializer(rowModifier)
                    // The node factory is only used with a NodeApplier. Any other applier is
                    // reported through invalidApplier before the node is started.
                    if (composer.applier !is NodeApplier) {
                        ComposerKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // While inserting, a fresh node is created from the factory. Otherwise the
                    // node already at this position is reused, and only its measure policy, locals
                    // and key hash are set below.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only when the node is new or the remembered value
                    // differs from the current hash. This avoids rewriting an unchanged hash on
                    // every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeNodeHelper.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // Passes the same key that cases 10 and 11 give to startReplaceableGroup right
                    // after invoking their materializer directly.
                    ComposeNodeHelper.invokeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    val spacing = CaptureStyles.spacing
                    // The state value must be a CaptureState. Only the CaptureBusy subtype shows
                    // the spinner; every other capture state shows the add-photo prompt. Each
                    // branch opens its own replaceable group with a distinct key and closes it
                    // with end(false) before the row is closed, so the two layouts never share a
                    // group.
                    if ((state.value as CaptureState) is CaptureBusy) {
                        composer.startReplaceableGroup(2006904314)
                        val indicatorModifier = c_2.m(ModifierCompanion._instance, 18f)
                        val accentColor = CaptureStyles.accentColor
                        ProgressIndicator.Indicator(indicatorModifier, accentColor, 2f, 0L, 0, composer, 438, 24)
                        TextComposable.Text(
                            "上传中...", null, accentColor,
                            ComposeHelpersKt.textSize(ModifierCompanion._instance, 6, composer, 13), null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(2006904706)
                        val addIcon = PhotoIcons.addPhotoIcon()
                        val accentColor = CaptureStyles.accentColor
                        // The icon and the label beside it share CaptureStyles.accentColor, which
                        // is read separately in each branch.
                        ActionButtonKt.ActionIcon(
                            addIcon, "添加现场照片", c_2.m(ModifierCompanion._instance, 18f), accentColor, composer,
                            3504, 0
                        )
                        TextComposable.Text(
                            "添加照片（相机/相册）", null, accentColor,
                            ComposeHelpersKt.textSize(ModifierCompanion._instance, 6, composer, 13), null,
                            FontWeight.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070,
                            0, 131026
                        )
                        composer.end(false)
                    }
                    // Closes the node and the groups opened before the row content in one call. It
                    // must run on every path that opened them, whichever capture branch was taken.
                    GroupEnds.endNodeGroups(composer, false, true, false, false)
                }
            }
            // Shows the label of the DataRangeOption in the state at 12 sp. A state holding any
            // other type fails the cast.
            9 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable.Text(
                        (state.value as DataRangeOption).label, null, 0L, UiUnits.sp(12), null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062
                    )
                }
            }
            // Builds a padded, vertically centered row with 4-unit spacing between children: a
            // leading icon, the sales role label and a dropdown arrow. Unlike case 8, it invokes
            // the materializer itself and then opens the content group explicitly.
            10 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = a_2.m(ModifierCompanion._instance, 10f, 0f, 2)
                    val verticalAlignment = AlignmentCompanion.centerVertically
                    val horizontalArrangement = Arrangement.spacedBy(4f)
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val factory = NodeSetters.nodeFactory
                    val materializer = LayoutKt.modifierMaterializer(rowModifier)
                    if (composer.applier !is NodeApplier) {
                        ComposerKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeNodeHelper.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    materializer.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Both icons take the same iconSize value, so the leading icon and the arrow
                    // stay the same size.
                    val leadingIcon = RangeIcons.leadingIcon()
                    val iconSize = 14f
                    ActionButtonKt.ActionIcon(leadingIcon, null, c_2.m(ModifierCompanion._instance, iconSize), 0L, composer, 432, 8)
                    // The label comes from the SalesRoleOption held in the state, at 12 sp.
                    TextComposable.Text(
                        (state.value as SalesRoleOption).label, null, 0L, UiUnits.sp(12), null, null, null, 0L, null,
                        null, 0L, 0, false, 1, 0, null, null, composer, 3072, 3072, 122870
                    )
                    ActionButtonKt.ActionIcon(
                        DropdownIcons.arrowIcon(), null, c_2.m(ModifierCompanion._instance, iconSize), 0L, composer,
                        432, 8
                    )
                    GroupEnds.endNodeGroups(composer, false, true, false, false)
                }
            }
            // Builds a start-aligned, vertically centered row: an info icon, a 4-unit spacer and
            // the hint text from CustomerOverviewState. The icon and the text use the same
            // Palette.hintColor.
            11 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = a_2.m(ModifierCompanion._instance, 10f, 0f, 2)
                    val verticalAlignment = AlignmentCompanion.centerVertically
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.start, verticalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val factory = NodeSetters.nodeFactory
                    val materializer = LayoutKt.modifierMaterializer(rowModifier)
                    if (composer.applier !is NodeApplier) {
                        ComposerKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeNodeHelper.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    materializer.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val hintIcon = MoreIcons.infoIcon()
                    val hintColor = Palette.hintColor
                    ActionButtonKt.ActionIcon(hintIcon, null, c_2.m(ModifierCompanion._instance, 14f), hintColor, composer, 3504, 0)
                    SpacerKt.Spacer(composer, c_2.p(ModifierCompanion._instance, 4f))
                    TextComposable.Text(
                        (state.value as CustomerOverviewState).hint, null, hintColor, UiUnits.sp(12), null,
                        FontWeight.medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0,
                        131026
                    )
                    GroupEnds.endNodeGroups(composer, false, true, false, false)
                }
            }
            12 -> accountRoleText(state, composer, changed)
            // Builds a full-width, top-aligned offline banner row. It shows a cloud-off icon, an
            // 8-unit spacer and a sentence with the number of changes still waiting to sync.
            13 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = a_2.l(c_2.e(ModifierCompanion._instance, 1.0f), 16f, 10f)
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.start, AlignmentCompanion.top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap()
                    val factory = NodeSetters.nodeFactory
                    val materializer = LayoutKt.modifierMaterializer(rowModifier)
                    if (composer.applier !is NodeApplier) {
                        ComposerKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerKt.set(composer, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeNodeHelper.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeNodeHelper.invokeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    // The cloud-off icon is built once and cached.
                    var cloudOff = CloudOffIcon.cached
                    // Only the first composition that finds the cache empty builds the vector. It
                    // adds the path with a solid fill to a 24 by 24 builder and stores the result
                    // in CloudOffIcon.cached, so later compositions reuse that instance.
                    if (cloudOff == null) {
                        val builder = ImageVectorBuilder("Filled.CloudOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPath = VectorKt.emptyPath
                        val fill = SolidColor(ColorConstants.defaultFill)
                        val path = ComposeHelpersKt.startPath(19.35f, 10.04f)
                        path.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                        path.curveToRelative(-1.48f, 0.0f, -2.85f, 0.43f, -4.01f, 1.17f)
                        path.lineToRelative(1.46f, 1.46f)
                        path.curveTo(10.21f, 6.23f, 11.08f, 6.0f, 12.0f, 6.0f)
                        path.curveToRelative(3.04f, 0.0f, 5.5f, 2.46f, 5.5f, 5.5f)
                        path.verticalLineToRelative(0.5f)
                        path.horizontalLineTo(19.0f)
                        path.curveToRelative(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
                        path.curveToRelative(0.0f, 1.13f, -0.64f, 2.11f, -1.56f, 2.62f)
                        path.lineToRelative(1.45f, 1.45f)
                        path.curveTo(23.16f, 18.16f, 24.0f, 16.68f, 24.0f, 15.0f)
                        path.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                        path.close()
                        path.moveTo(3.0f, 5.27f)
                        path.lineToRelative(2.75f, 2.74f)
                        path.curveTo(2.56f, 8.15f, 0.0f, 10.77f, 0.0f, 14.0f)
                        path.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                        path.horizontalLineToRelative(11.73f)
                        path.lineToRelative(2.0f, 2.0f)
                        path.lineTo(21.0f, 20.73f)
                        ComposeHelpersKt.lineToPair(path, 4.27f, 4.0f, 3.0f, 5.27f)
                        path.moveTo(7.73f, 10.0f)
                        path.lineToRelative(8.0f, 8.0f)
                        path.horizontalLineTo(6.0f)
                        path.curveToRelative(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                        path.reflectiveCurveToRelative(1.79f, -4.0f, 4.0f, -4.0f)
                        path.horizontalLineToRelative(1.73f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                        cloudOff = builder.build()
                        CloudOffIcon.cached = cloudOff
                    }
                    // The same ARGB value colors both the icon and the banner text, so both should
                    // be changed together.
                    val offlineColor = Colors.fromArgb(4287774734L)
                    // cloudOff is non-null here because it was either read non-null from the cache
                    // or just built and stored.
                    ActionButtonKt.ActionIcon(cloudOff!!, null, c_2.m(ModifierCompanion._instance, 18f), offlineColor, composer, 3504, 0)
                    SpacerKt.Spacer(composer, c_2.p(ModifierCompanion._instance, 8f))
                    val offlineItems = FeedbackScreens.items
                    // The pending count comes from a Number in the state, converted with toInt. A
                    // Double of 3.9 becomes 3, and a Long outside the Int range keeps only its low
                    // 32 bits.
                    val offlineText = MessageFormatter.formatCount(
                        (state.value as Number).toInt(),
                        "当前离线 · 改动已存本机，恢复网络后自动上传（待同步 ",
                        " 条）"
                    )
                    val fontSize = UiUnits.sp(12)
                    val weight = FontWeight.semiBold
                    TextComposable.Text(
                        offlineText, null, Colors.fromArgb(4287774734L), fontSize, null, weight, null, 0L, null, null,
                        UiUnits.sp(17), 0, false, 0, 0, null, null, composer, 200064, 6, 130002
                    )
                    GroupEnds.endNodeGroups(composer, false, true, false, false)
                }
            }
            14 -> taskSearchHint(state, composer, changed)
            // While AdminDataUiState.exporting is true, a 20-unit progress indicator stands in
            // place of the export icon. Each alternative has its own replaceable group with a
            // distinct key, closed with end(false) inside the branch.
            15 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val callLabels = CallLogScreenKt.labels
                    if ((state.value as AdminDataUiState).exporting) {
                        composer.startReplaceableGroup(-1854520538)
                        ProgressIndicator.Indicator(
                            c_2.m(ModifierCompanion._instance, 20f), 0L, 2f, 0L, 0, composer, 390, 26
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceableGroup(-1854520398)
                        ActionButtonKt.ActionIcon(ThemeIcons.exportIcon(), "导出", null, 0L, composer, 48, 12)
                        composer.end(false)
                    }
                }
            }
            // Shows the keyword from AdminDataUiState after a fixed number label, formatted by
            // MessageFormatter.formatLabel.
            16 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val callLabels = CallLogScreenKt.labels
                    TextComposable.Text(
                        MessageFormatter.formatLabel("号码:", (state.value as AdminDataUiState).keyword),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
            17 -> customerSearchSpinner(state, composer, changed)
            else -> {
                // Any index outside 0 to 17 calls the function held in the state, as case 3 does,
                // but masks the flags with 3 instead of 0xb. For example, changed = 10 gives 10
                // and 3 = 2, so a skipping composer skips here. The other branches would compute
                // 10 and 0xb = 10 and draw instead.
                if ((3 and changed) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (state.value as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
    }
}
