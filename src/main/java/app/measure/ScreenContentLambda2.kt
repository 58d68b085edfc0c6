/*
 * Renders one of thirty small pieces of composable UI, chosen by the index fixed when the lambda
 * is built: a single icon, a single text run, or a row that puts a progress indicator or icon
 * beside text. The companion object holds one ready-made instance per index, so screens pass
 * shared objects instead of allocating new lambdas. Every call to invoke casts its arguments to a
 * composer and a changed-flags number, applies the same skip test, and otherwise emits that
 * index's content. The two row branches build a layout node by hand in a fixed order: open groups,
 * compute a measure policy, create or reuse the node, set policy, locals and key hash, apply the
 * modifier, emit children, then close the row.
 */
package app.measure

import app.foundation.Spacers
import app.group.GroupEnds
import app.layout.Arrangements
import app.layout.RowMeasure
import app.layoutnode.LayoutMaterializer
import app.node.UiApplier
import app.node.UiNodeSetters
import app.runtime.ComposeRuntime
import app.runtime.ComposerState
import app.runtime.NodeUpdater
import app.runtime.OutlinedCalls
import app.storage.ComposeTypography
import app.text.FontWeights
import app.ui.callanalysis.MoreIcon
import app.ui.callanalysis.ThemeIconsC
import app.ui.callanalysis.TransferIcon
import app.ui.community.IconContent
import app.ui.community.ProgressIndicator
import app.ui.community.TextContent
import app.ui.content.AlignmentCompanion
import app.ui.content.ModifierCompanion
import kotlin.jvm.internal.Lambda

/**
 * Shared composable content blocks; [index] selects which block [invoke] renders.
 */
class ScreenContentLambda2(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    /**
     * Thirty shared instances with arity 2 and indices 0 through 29. invoke branches only on
     * index, so instances differ only by that number. Index 29 has no case of its own and is
     * handled by the else branch. backButton, closeButton and secondaryBackButton render the same
     * kind of icon and differ only in which screen's tint they read.
     */
    companion object {
        /** Back icon ("返回") */
        @JvmField
        val backButton = ScreenContentLambda2(2, 0)

        /** Row with a progress indicator and the video compression notice */
        @JvmField
        val progressContent = ScreenContentLambda2(2, 1)

        /** Example hint text */
        @JvmField
        val hintText = ScreenContentLambda2(2, 2)

        /** "选择来源" text */
        @JvmField
        val sourceLabel = ScreenContentLambda2(2, 3)

        /** "必传" text */
        @JvmField
        val requiredLabel = ScreenContentLambda2(2, 4)

        /** Back icon ("返回") */
        @JvmField
        val closeButton = ScreenContentLambda2(2, 5)

        /** "搜索客户姓名 / 电话 / 小区" hint text */
        @JvmField
        val searchHint = ScreenContentLambda2(2, 6)

        /** Icon without content description */
        @JvmField
        val trailingIcon = ScreenContentLambda2(2, 7)

        /** Customer name label */
        @JvmField
        val customerNameLabel = ScreenContentLambda2(2, 8)

        /** Phone label */
        @JvmField
        val phoneLabel = ScreenContentLambda2(2, 9)

        /** "预约日期" label */
        @JvmField
        val dateLabel = ScreenContentLambda2(2, 10)

        /** "时间" label */
        @JvmField
        val timeLabel = ScreenContentLambda2(2, 11)

        /** Building label */
        @JvmField
        val buildingLabel = ScreenContentLambda2(2, 12)

        /** Region label */
        @JvmField
        val regionLabel = ScreenContentLambda2(2, 13)

        /** Street label */
        @JvmField
        val streetLabel = ScreenContentLambda2(2, 14)

        /** Community label */
        @JvmField
        val communityLabel = ScreenContentLambda2(2, 15)

        /** Door plate label */
        @JvmField
        val doorPlateLabel = ScreenContentLambda2(2, 16)

        /** Remark placeholder text */
        @JvmField
        val remarkPlaceholder = ScreenContentLambda2(2, 17)

        /** Back icon ("返回") */
        @JvmField
        val secondaryBackButton = ScreenContentLambda2(2, 18)

        /** "删除洞口" text */
        @JvmField
        val deleteHoleLabel = ScreenContentLambda2(2, 19)

        /** Supplement requirement hint text */
        @JvmField
        val supplementHint = ScreenContentLambda2(2, 20)

        /** "删除房间" text */
        @JvmField
        val deleteRoomLabel = ScreenContentLambda2(2, 21)

        /** "添加现场照片/视频" text */
        @JvmField
        val addMediaLabel = ScreenContentLambda2(2, 22)

        /** "更多" icon */
        @JvmField
        val moreButton = ScreenContentLambda2(2, 23)

        /** "选择归属洞口" text */
        @JvmField
        val selectGroupLabel = ScreenContentLambda2(2, 24)

        /** "确认删除" text */
        @JvmField
        val confirmDeleteLabel = ScreenContentLambda2(2, 25)

        /** Warning text "删除后量尺任务将移入回收站，是否继续？" */
        @JvmField
        val deleteWarningText = ScreenContentLambda2(2, 26)

        /** "异常上报" text */
        @JvmField
        val exceptionLabel = ScreenContentLambda2(2, 27)

        /** Placeholder "请输入异常原因" */
        @JvmField
        val exceptionReasonHint = ScreenContentLambda2(2, 28)

        /** Row with an icon and the "转交复尺" text */
        @JvmField
        val transferButton = ScreenContentLambda2(2, 29)
    }

    /**
     * Both arguments are cast without checks, so a wrong-typed or null composer or changed value
     * makes the cast throw before anything is emitted. Every branch ends by returning Unit, so the
     * result is never used for data.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Read once before the when so every branch can build its modifiers from the same root;
        // branches that never use a modifier still perform this read.
        val modifierRoot = ModifierCompanion.instance
        // Each block skips itself when nothing changed and the composer allows skipping.
        when (index) {
            // Worked skip test, shared by all branches: changed 2 gives 2 and 0xb = 2, so the
            // block skips if canSkip is true; changed 6 (binary 110) also gives 2, because bit 4
            // is outside the mask; changed 3 gives 3, so the block always renders.
            0 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    // Skipping emits nothing new and leaves the previously composed content for
                    // this group in place.
                    composer.skipToGroupEnd()
                } else {
                    // Back icon with a null modifier and the upload screen's tint; branches 5 and
                    // 18 make the same call and differ only in the tint source.
                    IconContent.icon(ComposeTypography.backArrow(), "\u8fd4\u56de", null, UploadScreen.backIconTint, composer, 3120, 4)
                }
                // Each branch returns at its end, so control never reaches the code after the
                // when.
                return Unit
            }
            1 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // This modifier is given only to the row's own materializer; the indicator
                    // inside the row starts again from modifierRoot, so the two float arguments
                    // here affect the row node alone.
                    val modifier = androidx.compose.foundation.layout.a_2.l(modifierRoot, 12f, 10f)
                    val alignment = AlignmentCompanion.centerVertically
                    // Places 8 units between the indicator and the text. The else branch uses
                    // Arrangements.start and gets its gap from a Spacer instead.
                    val arrangement = Arrangements.spacedBy(8f)
                    // This group, the next one and the one opened during materialization stay open
                    // until GroupEnds.endRow at the end of the branch, so steps between them must
                    // not be reordered or returned from early.
                    composer.startReplaceableGroup(693286680)
                    // The policy is computed before the node exists because setNode below needs it
                    // for the node it creates or reuses.
                    val measurePolicy = RowMeasure.rowMeasurePolicy(arrangement, alignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and locals are read before startReusableNode, so they describe
                    // this row's position in the composition rather than the node's contents.
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val factory = UiNodeSetters.constructor
                    val materializer = LayoutMaterializer.modifierMaterializerOf(modifier)
                    // When the composer's applier is not a UiApplier, invalidApplier is called and
                    // a NullPointerException is thrown right after, so execution can never
                    // continue to node creation with the wrong applier.
                    if (composer.applier !is UiApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // On first composition the factory creates a fresh node; on recomposition
                    // useNode moves onto the node already in the tree, so the setters below always
                    // target the current row node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy and resolved locals are set on every non-skipped pass, after
                    // the node has been created or reused, because the setters act on the current
                    // node.
                    ComposeRuntime.setNode(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    ComposeRuntime.setNode(composer, locals, UiNodeSetters.setResolvedLocals)
                    val keySetter = UiNodeSetters.setCompositeKeyHash
                    // The key hash is written when inserting or when the stored slot differs.
                    // Example: the first composition always writes it; a later recomposition at
                    // the same position whose slot already equals keyHash skips the write.
                    if (composer.inserting || composer.nextSlot() != keyHash) {
                        OutlinedCalls.setCompositeKeyHash(keyHash, composer, keyHash, keySetter)
                    }
                    // Applies the row modifier and opens the group for the row's children in one
                    // call; the else branch does the same with an explicit materializer.invoke
                    // followed by startReplaceableGroup with the same id.
                    OutlinedCalls.materializeAndStartGroup(0, materializer, NodeUpdater(composer), composer, 2058660585)
                    // The indicator's modifier comes from modifierRoot with 16f, independent of
                    // the row modifier built above.
                    val indicatorModifier = androidx.compose.foundation.layout.c_2.m(modifierRoot, 16f)
                    // One color value is shared by the indicator and the text, so both render in
                    // UploadScreen.progressColor.
                    val color = UploadScreen.progressColor
                    ProgressIndicator.circular(indicatorModifier, color, 2f, 0L, 0, composer, 438, 24)
                    // Text at size 12 in the same progress color, with no modifier and every other
                    // styling argument left at its zero or null value.
                    TextContent.text("\u89c6\u9891\u538b\u7f29\u4e2d\uff0830 \u79d2\u5185 + 720p\uff09\uff0c\u8bf7\u7a0d\u5019\u2026",
                            null, color, ComposeTypography.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3462, 0, 131058)
                    // Closes the groups this branch opened, in the position the composer expects
                    // after the last child.
                    GroupEnds.endRow(composer, false, true, false, false)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Hint text at size 13 in UploadScreen.hintColor with no modifier.
                    val fontSize = ComposeTypography.sp(13)
                    TextContent.text("\u4f8b\u5982\uff1a\u7a97\u53f0\u6709\u62a4\u680f\uff0c\u9700\u62c6\u65e7\u7a97\u2026",
                            null, UploadScreen.hintColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3462, 0, 131058)
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The only text branch that sets a font weight: titleWeight at size 16, with
                    // 0L passed for color.
                    TextContent.text("\u9009\u62e9\u6765\u6e90", null, 0L, ComposeTypography.sp(16), null, FontWeights.titleWeight, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The only text branch with a modifier of its own, built from modifierRoot
                    // with 5f and 1f; it is drawn at size 10 in UploadScreen.requiredColor.
                    val fontSize = ComposeTypography.sp(10)
                    val color = UploadScreen.requiredColor
                    TextContent.text("\u5fc5\u4f20", androidx.compose.foundation.layout.a_2.l(modifierRoot, 5f, 1f), color, fontSize, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056)
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Same icon call as branch 0, tinted with CustomerScreen.backIconTint instead.
                    IconContent.icon(ComposeTypography.backArrow(), "\u8fd4\u56de", null, CustomerScreen.backIconTint, composer, 3120, 4)
                }
                return Unit
            }
            6 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Size 14 with 0L color and no modifier. Branches 8 through 17 make the
                    // identical call and differ only in the string they pass.
                    TextContent.text("\u641c\u7d22\u5ba2\u6237\u59d3\u540d / \u7535\u8bdd / \u5c0f\u533a", null, 0L,
                            ComposeTypography.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3078, 0, 131062)
                }
                return Unit
            }
            7 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Icon with no content description, a modifier built from modifierRoot with
                    // 18f, and CustomerScreen.iconTint.
                    val icon = ThemeIconsC.trailing()
                    val tint = CustomerScreen.iconTint
                    IconContent.icon(icon, null, androidx.compose.foundation.layout.c_2.m(modifierRoot, 18f), tint, composer, 3504, 0)
                }
                return Unit
            }
            8 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u5ba2\u6237\u59d3\u540d *", null, 0L, ComposeTypography.sp(14), null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            9 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u8054\u7cfb\u7535\u8bdd\uff08\u9009\u586b\uff09", null, 0L, ComposeTypography.sp(14), null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            10 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u9884\u7ea6\u65e5\u671f", null, 0L, ComposeTypography.sp(14), null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            11 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u65f6\u95f4", null, 0L, ComposeTypography.sp(14), null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            12 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u5c0f\u533a + \u697c\u680b\u95e8\u724c\u53f7", null, 0L, ComposeTypography.sp(14), null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            13 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u6240\u5728\u5730\u533a", null, 0L, ComposeTypography.sp(14), null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            14 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u8857\u9053/\u9547", null, 0L, ComposeTypography.sp(14), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            15 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u5c0f\u533a/\u5927\u53a6", null, 0L, ComposeTypography.sp(14), null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            16 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u697c\u680b\u95e8\u724c\u53f7\u7b49\u8be6\u7ec6\u5730\u5740", null, 0L, ComposeTypography.sp(14),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            // Last of the size-14 label branches; the placeholder text ends with an ellipsis
            // written as three dots.
            17 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u586b\u5199\u5ba2\u6237\u7279\u6b8a\u8981\u6c42\u6216\u6ce8\u610f\u4e8b\u9879...",
                            null, 0L, ComposeTypography.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3078, 0, 131062)
                }
                return Unit
            }
            18 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Back icon tinted with MeasureScreen.iconTint, the same tint the more icon in
                    // branch 23 uses.
                    IconContent.icon(ComposeTypography.backArrow(), "\u8fd4\u56de", null, MeasureScreen.iconTint, composer, 3120, 4)
                }
                return Unit
            }
            19 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes 0L for both color and font size and no modifier. Branches 21, 22 and
                    // 24 through 28 share this exact call shape and differ only in the string.
                    TextContent.text("\u5220\u9664\u6d1e\u53e3", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070)
                }
                return Unit
            }
            20 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Size 13 like branch 2, but with 0L color instead of UploadScreen.hintColor.
                    TextContent.text("\u8bf7\u586b\u5199\u590d\u5c3a\u9700\u6c42\u8bf4\u660e\uff08\u9009\u586b\uff09", null,
                            0L, ComposeTypography.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3078, 0, 131062)
                }
                return Unit
            }
            21 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u5220\u9664\u623f\u95f4", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070)
                }
                return Unit
            }
            22 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u6dfb\u52a0\u73b0\u573a\u7167\u7247/\u89c6\u9891", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                return Unit
            }
            23 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the trailing icon in branch 7, this icon carries a content
                    // description and has a null modifier.
                    IconContent.icon(MoreIcon.get(), "\u66f4\u591a", null, MeasureScreen.iconTint, composer, 3120, 4)
                }
                return Unit
            }
            24 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u9009\u62e9\u5f52\u5c5e\u6d1e\u53e3", null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                return Unit
            }
            25 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u786e\u8ba4\u5220\u9664", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070)
                }
                return Unit
            }
            26 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u5220\u9664\u540e\u91cf\u5c3a\u4efb\u52a1\u5c06\u79fb\u5165\u56de\u6536\u7ad9\uff0c\u662f\u5426\u7ee7\u7eed\uff1f",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                            0, 131070)
                }
                return Unit
            }
            27 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u5f02\u5e38\u4e0a\u62a5", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070)
                }
                return Unit
            }
            28 -> {
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    TextContent.text("\u8bf7\u8f93\u5165\u5f02\u5e38\u539f\u56e0", null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                }
                return Unit
            }
            else -> {
                // Reached by index 29 (transferButton) and by any index outside 0 to 28, including
                // negative ones, so an unexpected index renders this row rather than failing.
                val composer = composerArg as ComposerState
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val alignment = AlignmentCompanion.centerVertically
                    composer.startReplaceableGroup(693286680)
                    // Children start at the row's leading edge; the gap between icon and text
                    // comes from the Spacer below, not from the arrangement.
                    val measurePolicy = RowMeasure.rowMeasurePolicy(Arrangements.start, alignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val factory = UiNodeSetters.constructor
                    // The materializer is built from modifierRoot itself, so this row node gets no
                    // extra modifier, unlike the row in branch 1.
                    val materializer = LayoutMaterializer.modifierMaterializerOf(modifierRoot)
                    if (composer.applier !is UiApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNode(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    ComposeRuntime.setNode(composer, locals, UiNodeSetters.setResolvedLocals)
                    val keySetter = UiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.nextSlot() != keyHash) {
                        OutlinedCalls.setCompositeKeyHash(keyHash, composer, keyHash, keySetter)
                    }
                    // Applies the modifier, then opens the child group with the same id used
                    // inside materializeAndStartGroup in branch 1. Both row branches must keep
                    // this pairing so their group structure matches.
                    materializer.invoke(NodeUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val icon = TransferIcon.get()
                    // Shared by the icon tint and the text color, so both follow
                    // MeasureScreen.accentColor.
                    val color = MeasureScreen.accentColor
                    IconContent.icon(icon, null, androidx.compose.foundation.layout.c_2.m(modifierRoot, 18f), color, composer, 3504, 0)
                    // Puts a spacer, built from modifierRoot with 8f, between the icon and the
                    // text.
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.p(modifierRoot, 8f))
                    TextContent.text("\u8f6c\u4ea4\u590d\u5c3a", null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 390, 0, 131066)
                    // Closes the row's groups after its three children, matching the close in
                    // branch 1.
                    GroupEnds.endRow(composer, false, true, false, false)
                }
                // Returned on both the skipped and the rendered path.
                return Unit
            }
        }
    }
}
