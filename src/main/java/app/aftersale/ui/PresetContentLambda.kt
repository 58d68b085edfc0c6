/*
 * Supplies a fixed set of reusable composable content blocks. Each PresetContentLambda carries an
 * index, and invoke switches on it to emit exactly one icon button through ActionButton or one
 * styled text through TextComposable. The companion object builds every instance once and exposes
 * many of them under a second alias, so two groups of callers share the same objects. Two branches
 * build a vector icon on first use and store it in a static field on another object, so later
 * calls reuse it. All label strings are kept as companion constants.
 */
package app.aftersale.ui

import androidx.compose.foundation.layout.a_2
import app.lambda.Composer
import app.lambda.PathBuilder
import app.ui.callanalysis.ThemeIconsD
import app.ui.callanalysis.deleteOutlineIcon
import app.ui.callanalysis.emptyIcon
import app.ui.community.ActionButton
import app.ui.community.TextComposable
import app.ui.content.ModifierCompanion
import graphics.ColorFactory
import graphics.ColorValues
import graphics.FillBrush
import icons.closeIcon
import kotlin.jvm.internal.Lambda
import navigation.NavArgumentFactory
import text.Color2
import theme.backIcon
import theme.fontSize
import vector.IconPainter
import vector.IconVectors
import vector.ImageVectorBuilder

/**
 * Shared composable content lambdas; [index] selects which icon or text is emitted.
 */
class PresetContentLambda(arity: Int, @JvmField val index: Int) : Lambda<Unit>(arity), (Composer, Int) -> Unit {

    /**
     * Called by the composition with its Composer and the caller's changed bitmask; it returns
     * nothing and emits one composable per call, or none when the skip check succeeds.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Only indices 7, 14, 15, 16, 18 and 24 use this, passing it through a_2.l; every other
        // text branch passes null in that position.
        val modifier = ModifierCompanion
        // Nothing changed and the composer allows skipping: skip this group.
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Returning straight after skipToGroupEnd is what keeps every branch below from
            // running for a skipped group.
            composer.skipToGroupEnd()
            return
        }
        // Dispatch is a fixed table: indices 0 to 28 each map to one call, and any other index,
        // including 29 used by plainIcon, falls to the else branch. Several indices render
        // identically: 0 and 21 both show backIcon with the text 返回, and 3, 8 and 23 all show
        // closeIcon tinted ColorWarning with 关闭; only the constant that supplies the text differs.
        when (index) {
            // Passes 0L as the colour and the integer pair 48, 12; indices 0 and 21 are the only
            // ActionButton calls with this pair, while every other icon branch, else included,
            // passes a named colour with 3120, 4.
            0 -> ActionButton(backIcon(), BACK_BUTTON_LABEL, null, 0L, composer, 48, 12)
            // The trailing integers vary with the optional arguments a branch fills. Branches that
            // set only fontSize pass 3078 and 131062, and branches that set nothing pass 6 and
            // 131070. A new or edited branch therefore takes its group from a branch with the same
            // argument pattern.
            1 -> TextComposable(
                AMOUNT_LABEL, null, 0L, fontSize(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3078, 0, 131062,
            )
            // Uses the same icon and tint as index 27; only the label constant differs (删除 here,
            // 移除 there).
            2 -> ActionButton(deleteOutlineIcon, DELETE_BUTTON_LABEL, null, ColorMuted, composer, 3120, 4)
            3 -> ActionButton(closeIcon(), CLOSE_BUTTON_LABEL, null, ColorWarning, composer, 3120, 4)
            4 -> TextComposable(
                INCOMPLETE_REASON_HINT, null, 0L, fontSize(14), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3078, 0, 131062,
            )
            5 -> TextComposable(
                SUBMIT_INCOMPLETE_WARNING, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 6, 0, 131070,
            )
            6 -> TextComposable(
                REASSIGN_WARNING, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 6, 0, 131070,
            )
            // First branch to add a modifier, a_2.l(modifier, 8, 2), and a colour, ColorMuted;
            // that pattern goes with 3510 and 131056, which index 24 shares.
            7 -> TextComposable(
                PENDING_DISPATCH_LABEL, a_2.l(modifier, 8, 2), ColorMuted, fontSize(12), null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056,
            )
            8 -> ActionButton(closeIcon(), CLOSE_DIALOG_LABEL, null, ColorWarning, composer, 3120, 4)
            9 -> TextComposable(
                HANDLING_RESULT_HINT, null, 0L, fontSize(14), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3078, 0, 131062,
            )
            10 -> TextComposable(
                PROJECT_LABEL, null, 0L, fontSize(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3078, 0, 131062,
            )
            // The only text at fontSize(18), and the only one with Color2.ExtraBold but no
            // modifier; that pattern goes with 199686 and 131030.
            11 -> TextComposable(
                CONSTRUCTION_RECORD_LABEL, null, 0L, fontSize(18), null, Color2.ExtraBold, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030,
            )
            12 -> TextComposable(
                DELETE_PHOTO_CONFIRM, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 6, 0, 131070,
            )
            13 -> TextComposable(
                RECYCLE_BIN_NOTICE, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 6, 0, 131070,
            )
            14 -> TextComposable(
                REQUIRED_MARKER, a_2.l(modifier, 5, 1), ColorMuted, fontSize(10), null, Color2.ExtraBold, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 131024,
            )
            // Differs from index 14 only in text and colour, ColorError here and ColorMuted there;
            // both pass a_2.l with 5, 1 and the group 200118, 131024.
            15 -> TextComposable(
                OPTIONAL_MARKER, a_2.l(modifier, 5, 1), ColorError, fontSize(10), null, Color2.ExtraBold, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 131024,
            )
            // The colour is built inline with ColorFactory.colorOf rather than taken from a shared
            // colour value, as it is for index 18, so changes to the shared colours leave these
            // two badges as they are.
            16 -> TextComposable(
                EXAMPLE_LABEL, a_2.l(modifier, 7, 2), ColorFactory.colorOf(0xFF8B5CF6L), fontSize(10), null,
                Color2.ExtraBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200118, 0,
                131024,
            )
            17 -> TextComposable(
                ADD_REMARK_HINT, null, 0L, fontSize(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3078, 0, 131062,
            )
            18 -> TextComposable(
                GLASS_LABEL, a_2.l(modifier, 5, 1), ColorFactory.colorOf(0xFFB45309L), fontSize(10), null,
                Color2.ExtraBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200118, 0,
                131024,
            )
            19 -> TextComposable(
                EXAMPLE_SENTENCE_HINT, null, 0L, fontSize(14), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3078, 0, 131062,
            )
            20 -> TextComposable(
                DESCRIBE_ISSUE_HINT, null, 0L, fontSize(14), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3078, 0, 131062,
            )
            21 -> ActionButton(backIcon(), RETURN_LABEL, null, 0L, composer, 48, 12)
            22 -> TextComposable(
                PHOTO_CAPTION_HINT, null, 0L, fontSize(14), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3078, 0, 131062,
            )
            23 -> ActionButton(closeIcon(), CLOSE_LABEL, null, ColorWarning, composer, 3120, 4)
            24 -> TextComposable(
                RETURNED_LABEL, a_2.l(modifier, 5, 1), ColorMuted, fontSize(11), null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056,
            )
            25 -> {
                // Builds the icon vector once and caches it.
                var icon: IconPainter? = ThemeIconsD.removeCircleOutline
                // The cache is a nullable static field on ThemeIconsD: code reading it before
                // index 25 first runs sees null, and after that every call reuses the same
                // IconPainter.
                if (icon == null) {
                    val builder = ImageVectorBuilder(
                        "Filled.RemoveCircleOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96,
                    )
                    val defaultNodes = IconVectors.defaultPathNodes
                    val fill = FillBrush(ColorValues.defaultFill)
                    val path = PathBuilder(3)
                    // The first subpath is the minus bar: from (7,11) it goes down 2, right 10 and
                    // up 2, then back, giving a 10 by 2 rectangle spanning x 7 to 17 and y 11 to
                    // 13.
                    path.moveTo(7.0f, 11.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(10.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.lineTo(7.0f, 11.0f)
                    path.close()
                    // Outer circle of radius 10 about (12,12): one cubic curve goes from the top
                    // (12,2) to (2,12), and reflective curves continue through (12,22) and (22,12)
                    // back to the top.
                    path.moveTo(12.0f, 2.0f)
                    path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                    path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                    path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                    path.close()
                    // Inner circle of radius 8, started at the bottom (12,20) and traced the
                    // opposite way round from the outer one. Under either even-odd or non-zero
                    // filling, only the ring between radius 8 and 10 is filled, so the centre
                    // stays empty except for the bar.
                    path.moveTo(12.0f, 20.0f)
                    path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                    path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                    path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                    path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                    path.close()
                    // All three subpaths go in as one path with one brush, so the bar and both
                    // circles share the same fill.
                    ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                    // The IconPainter built here is both cached and passed to ActionButton below.
                    icon = builder.build()
                    ThemeIconsD.removeCircleOutline = icon
                }
                // Indices 25 and 26 are the only branches tinted ColorOnPrimary.
                ActionButton(icon, MINUS_ICON, null, ColorOnPrimary, composer, 3120, 4)
            }
            26 -> {
                // Builds the icon vector once and caches it.
                var icon: IconPainter? = NavArgumentFactory.addCircleOutline
                if (icon == null) {
                    val builder = ImageVectorBuilder(
                        "Filled.AddCircleOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96,
                    )
                    val defaultNodes = IconVectors.defaultPathNodes
                    val fill = FillBrush(ColorValues.defaultFill)
                    val path = PathBuilder(3)
                    // The plus sign is one 12-vertex outline. Starting at (13,7), it walks around
                    // a cross centred on (12,12) whose arms are 2 units wide and reach from 7 to
                    // 17 on both axes.
                    path.moveTo(13.0f, 7.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(4.0f)
                    path.lineTo(7.0f, 11.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(4.0f)
                    path.verticalLineToRelative(4.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(-4.0f)
                    path.horizontalLineToRelative(4.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(-4.0f)
                    path.lineTo(13.0f, 7.0f)
                    path.close()
                    // These two circles repeat index 25's geometry exactly, so the minus and plus
                    // icons share the same ring.
                    path.moveTo(12.0f, 2.0f)
                    path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                    path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                    path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                    path.close()
                    path.moveTo(12.0f, 20.0f)
                    path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                    path.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
                    path.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
                    path.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                    icon = builder.build()
                    NavArgumentFactory.addCircleOutline = icon
                }
                ActionButton(icon, PLUS_ICON, null, ColorOnPrimary, composer, 3120, 4)
            }
            27 -> ActionButton(deleteOutlineIcon, REMOVE_LABEL, null, ColorMuted, composer, 3120, 4)
            28 -> TextComposable(
                SEARCH_MATERIAL_HINT, null, 0L, fontSize(14), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3078, 0, 131062,
            )
            else -> ActionButton(emptyIcon(), null, null, ColorError, composer, 3120, 4)
        }
    }

    /**
     * Each instance is built once when the companion initialises, with arity 2 to match the
     * (Composer, Int) signature; every caller reading these fields gets the shared object.
     */
    companion object {
        /**
         * The second constructor argument is the index matched in invoke. Renaming a property
         * changes nothing that is drawn, while changing the number switches the branch.
         */
        @JvmField val backButtonIcon = PresetContentLambda(2, 0)
        @JvmField val amountText = PresetContentLambda(2, 1)
        @JvmField val deleteButtonIcon = PresetContentLambda(2, 2)
        @JvmField val closeButtonIcon = PresetContentLambda(2, 3)
        @JvmField val incompleteReasonHintText = PresetContentLambda(2, 4)
        @JvmField val submitIncompleteTitleText = PresetContentLambda(2, 5)
        @JvmField val reassignWarningText = PresetContentLambda(2, 6)
        @JvmField val pendingDispatchBadge = PresetContentLambda(2, 7)
        @JvmField val closeDialogIcon = PresetContentLambda(2, 8)
        @JvmField val handlingResultHintText = PresetContentLambda(2, 9)
        @JvmField val projectHintText = PresetContentLambda(2, 10)
        @JvmField val constructionRecordTitle = PresetContentLambda(2, 11)
        @JvmField val deletePhotoTitle = PresetContentLambda(2, 12)
        @JvmField val recycleBinNoticeText = PresetContentLambda(2, 13)
        @JvmField val requiredBadge = PresetContentLambda(2, 14)
        @JvmField val optionalBadge = PresetContentLambda(2, 15)
        @JvmField val exampleBadge = PresetContentLambda(2, 16)
        @JvmField val addRemarkHintText = PresetContentLambda(2, 17)
        @JvmField val glassBadge = PresetContentLambda(2, 18)
        @JvmField val exampleSentenceHintText = PresetContentLambda(2, 19)
        @JvmField val describeIssueHintText = PresetContentLambda(2, 20)
        @JvmField val returnButtonIcon = PresetContentLambda(2, 21)
        @JvmField val photoCaptionHintText = PresetContentLambda(2, 22)
        @JvmField val closeSheetIcon = PresetContentLambda(2, 23)
        @JvmField val returnedBadge = PresetContentLambda(2, 24)
        @JvmField val minusIcon = PresetContentLambda(2, 25)
        @JvmField val plusIcon = PresetContentLambda(2, 26)
        @JvmField val removeIcon = PresetContentLambda(2, 27)
        @JvmField val searchMaterialHintText = PresetContentLambda(2, 28)
        /**
         * Index 29 has no branch of its own and renders through else: emptyIcon with a null label
         * and ColorError.
         */
        @JvmField val plainIcon = PresetContentLambda(2, 29)

        /** The same instances under the names FeedbackSubmitLambdas reads. */
        @JvmField val backButtonLabel = backButtonIcon
        /**
         * Each alias holds the same reference as its source property. Indices 23 to 29 have no
         * alias and can be reached only under their first names.
         */
        @JvmField val amountLabel = amountText
        @JvmField val deleteButtonLabel = deleteButtonIcon
        @JvmField val closeButtonLabel = closeButtonIcon
        @JvmField val incompleteReasonHint = incompleteReasonHintText
        @JvmField val submitIncompleteWarning = submitIncompleteTitleText
        @JvmField val reassignWarning = reassignWarningText
        @JvmField val pendingDispatchLabel = pendingDispatchBadge
        @JvmField val closeDialogLabel = closeDialogIcon
        @JvmField val handlingResultHint = handlingResultHintText
        @JvmField val projectLabel = projectHintText
        /** And under the names ConstructionRecordLambdas reads. */
        @JvmField val constructionRecordLabel = constructionRecordTitle
        @JvmField val returnLabel = returnButtonIcon
        @JvmField val photoCaptionHint = photoCaptionHintText
        @JvmField val deletePhotoConfirm = deletePhotoTitle
        @JvmField val recycleBinNotice = recycleBinNoticeText
        @JvmField val requiredMarker = requiredBadge
        @JvmField val optionalMarker = optionalBadge
        @JvmField val exampleLabel = exampleBadge
        @JvmField val addRemarkHint = addRemarkHintText
        @JvmField val glassLabel = glassBadge
        @JvmField val exampleSentenceHint = exampleSentenceHintText
        @JvmField val describeIssueHint = describeIssueHintText

        /**
         * These compile-time constants are inlined wherever they are read. BACK_BUTTON_LABEL and
         * RETURN_LABEL hold the same text, as do the three 关闭 constants, yet each is separate, so
         * editing one leaves the others unchanged.
         */
        const val BACK_BUTTON_LABEL = "返回"
        const val AMOUNT_LABEL = "金额"
        const val DELETE_BUTTON_LABEL = "删除"
        const val CLOSE_BUTTON_LABEL = "关闭"

        const val INCOMPLETE_REASON_HINT = "未完工原因（必填）：如缺配件 2 个、洞口尺寸不符…"
        const val SUBMIT_INCOMPLETE_WARNING = "确认提交未完工？"
        const val REASSIGN_WARNING = "提交后工单退回后勤重新派单，您将不再持有该工单。"
        const val PENDING_DISPATCH_LABEL = "待后勤处理"
        const val CLOSE_DIALOG_LABEL = "关闭"
        const val HANDLING_RESULT_HINT = "处理方案/结果（必填）：如「更换滑撑一副，调试顺畅，客户确认」"
        const val PROJECT_LABEL = "项目（如上门费）"

        const val CONSTRUCTION_RECORD_LABEL = "施工记录"
        const val DELETE_PHOTO_CONFIRM = "删除这张照片？"
        const val RECYCLE_BIN_NOTICE = "删除后进回收站，7 天内可在页面右上角「最近删除」恢复。"

        const val REQUIRED_MARKER = "必传"
        const val OPTIONAL_MARKER = "选填"
        const val EXAMPLE_LABEL = "▶ 示例"

        const val ADD_REMARK_HINT = "加一句备注（选填，自动保存）"
        const val GLASS_LABEL = "大玻璃"
        const val EXAMPLE_SENTENCE_HINT = "例如：客户要求下周再来收尾…"
        const val DESCRIBE_ISSUE_HINT = "写清什么事、差什么料、哪个洞口…（必填）"

        const val RETURN_LABEL = "返回"
        const val PHOTO_CAPTION_HINT = "这张照片补一句说明（选填）"

        const val CLOSE_LABEL = "关闭"
        const val RETURNED_LABEL = "已回流"
        const val MINUS_ICON = "减"
        const val PLUS_ICON = "加"
        const val REMOVE_LABEL = "移除"
        /**
         * Within this class, only index 28 reads this hint, at fontSize(14) like the other input
         * hints.
         */
        const val SEARCH_MATERIAL_HINT = "搜索物料：名称 / 品牌 / 型号"
    }
}
