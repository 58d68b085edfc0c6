/*
 * Supplies the small fixed pieces of Compose UI used by the challenge screens as shared
 * two-argument lambda objects: icon buttons with a text label, dialog titles, a field label,
 * dropdown arrows and empty-list notes. Each companion constant is one instance with its own
 * index, and invoke switches on that index to draw one body. Callers pass a Composer and an
 * integer of change flags. Each branch either emits its element through ActionButton or Text, or
 * tells the composer to skip the group when the flags allow it. The flag icon is built once and
 * kept in FlagIconCache for later calls.
 */
package app.challenge

import androidx.compose.foundation.layout.c_2
import app.aftersale.ui2.ComposeHelpersKt
import app.aftersale.ui2.rememberSlot
import app.callrecord.ChartComposables
import app.callrecord.closeIcon
import app.icons.IconVectors
import app.icons.ImageVectorBuilder
import app.lambda.Composer
import app.lambda.PathBuilder
import app.storage.ComposeTypography
import app.ui.callanalysis.EditScreen
import app.ui.callanalysis.editIcon
import app.ui.callanalysis.FlagIconCache
import app.ui.callanalysis.getNotificationsIcon
import app.ui.color.ColorKt
import app.ui.color.SolidColor
import app.ui.community.ActionButton
import app.ui.community.Text
import app.ui.content.ModifierCompanion
import app.ui.text.FontWeights
import app.ui.theme.AppColors
import kotlin.jvm.internal.Lambda

// One class serves several composable bodies; index selects which one is drawn.
class ChallengeActionLambda(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    /**
     * Each constant is a single shared instance, and arity 2 matches Function2. The index is the
     * only thing that differs between them, so a new body needs both a constant here and a
     * matching branch in invoke.
     */
    companion object {
        @JvmField val CLOSE_BUTTON = ChallengeActionLambda(2, 0)
        @JvmField val RETURN_BUTTON = ChallengeActionLambda(2, 1)
        @JvmField val DELETE_BUTTON = ChallengeActionLambda(2, 2)
        @JvmField val DELETE_TARGET_DIALOG = ChallengeActionLambda(2, 3)
        @JvmField val NEW_TARGET_DIALOG = ChallengeActionLambda(2, 4)
        @JvmField val TARGET_AMOUNT_TEXT = ChallengeActionLambda(2, 5)
        @JvmField val TARGET_SETTINGS_ICON = ChallengeActionLambda(2, 6)
        @JvmField val DROPDOWN_ARROW_A = ChallengeActionLambda(2, 7)
        @JvmField val EMPTY_SELLER_TEXT = ChallengeActionLambda(2, 8)
        @JvmField val DROPDOWN_ARROW_B = ChallengeActionLambda(2, 9)
        @JvmField val NOTIFICATION_ICON = ChallengeActionLambda(2, 10)
        @JvmField val DROPDOWN_ARROW_C = ChallengeActionLambda(2, 11)
        @JvmField val EMPTY_SELLER_TEXT_ALT = ChallengeActionLambda(2, 12)
    }

    /**
     * p1 must be a Composer and p2 a Number, or the casts throw ClassCastException. The modifier
     * is read once and reused by the branches that size their button through c_2.m. Every branch
     * returns Unit, which satisfies the Any return type.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val modifier = ModifierCompanion.Default
        // Indices 0 to 11 have their own branches. Any other index, including 12 for
        // EMPTY_SELLER_TEXT_ALT, falls into else.
        when (index) {
            0 -> {
                val composer = p1 as Composer
                // Skip when nothing changed and the composer allows skipping
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    // Close button using the icon from ChartComposables at size 18 through c_2.m.
                    // Its tint is passed as 0L, while the other buttons here pass an AppColors
                    // tint.
                    ActionButton(ChartComposables.closeIcon(), "关闭", c_2.m(modifier, 18), 0L, composer, 432, 8)
                } else {
                    // Moves the composer past this group's end so that the content emitted earlier
                    // is kept instead of being redrawn.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    // Back button whose icon comes from ComposeHelpersKt.rememberSlot, at size 20
                    // and tinted with AppColors.iconTint.
                    ActionButton(ComposeHelpersKt.rememberSlot(), "返回", c_2.m(modifier, 20), AppColors.iconTint, composer, 3504, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    // Delete button that reuses the icon from EditScreen.editIcon, at size 16 and
                    // tinted with AppColors.deleteTint.
                    ActionButton(EditScreen.editIcon(), "删除", c_2.m(modifier, 16), AppColors.deleteTint, composer, 3504, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    // Dialog title at 15 sp with FontWeights.titleWeight and a color argument of
                    // 0L. All other style arguments are null or zero.
                    Text("删除目标", null, 0L, ComposeTypography.sp(15), null, FontWeights.titleWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    // Same title style as branch 3, but one size larger at 16 sp and colored with
                    // AppColors.createTint.
                    Text("新建目标", null, AppColors.createTint, ComposeTypography.sp(16), null, FontWeights.titleWeight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    // Field label that sets only its text; every style argument is null or zero.
                    Text("目标金额（元）", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    // The flag vector is built on first use and stored in FlagIconCache.flag, so
                    // later invocations from any instance reuse the same object.
                    var icon = FlagIconCache.flag
                    if (icon == null) {
                        // The 24 by 24 viewport is filled with solid black from ColorKt.black
                        // along the path commands that follow.
                        val builder = ImageVectorBuilder("Filled.Flag", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPath = IconVectors.emptyPath
                        val fill = SolidColor(ColorKt.black)
                        val pathBuilder = PathBuilder(3)
                        pathBuilder.moveTo(14.4f, 6.0f)
                        pathBuilder.lineTo(14.0f, 4.0f)
                        pathBuilder.horizontalLineTo(5.0f)
                        pathBuilder.verticalLineToRelative(17.0f)
                        pathBuilder.horizontalLineToRelative(2.0f)
                        pathBuilder.verticalLineToRelative(-7.0f)
                        pathBuilder.horizontalLineToRelative(5.6f)
                        pathBuilder.lineToRelative(0.4f, 2.0f)
                        pathBuilder.horizontalLineToRelative(7.0f)
                        pathBuilder.verticalLineTo(6.0f)
                        pathBuilder.close()
                        ImageVectorBuilder.addPath(builder, pathBuilder.nodes, 0, fill)
                        icon = builder.build()
                        FlagIconCache.flag = icon
                    }
                    // Settings button that uses the cached or freshly built flag icon, at size 20
                    // with AppColors.iconTint.
                    ActionButton(icon, "目标设置", c_2.m(modifier, 20), AppColors.iconTint, composer, 3504, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    // Dropdown arrow at 14 sp in AppColors.arrowTint. Branches 9 and 11 emit
                    // exactly the same Text.
                    Text("▾", null, AppColors.arrowTint, ComposeTypography.sp(14), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3462, 0, 131058)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    // Empty-state note for when no seller can be chosen, at 13 sp in
                    // AppColors.emptyTint.
                    Text("暂无可选销售员", null, AppColors.emptyTint, ComposeTypography.sp(13), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    Text("▾", null, AppColors.arrowTint, ComposeTypography.sp(14), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3462, 0, 131058)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    // The notification icon comes from getNotificationsIcon and gets the same size
                    // and tint as the back and settings buttons.
                    val notificationsIcon = getNotificationsIcon()
                    val iconTint = AppColors.iconTint
                    ActionButton(notificationsIcon, "通知", c_2.m(modifier, 20), iconTint, composer, 3504, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    Text("▾", null, AppColors.arrowTint, ComposeTypography.sp(14), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3462, 0, 131058)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (!(((p2 as Number).toInt() and 0xb) == 2 && composer.skipping)) {
                    // Same style as branch 8, with a shorter message string.
                    Text("暂无可选销售", null, AppColors.emptyTint, ComposeTypography.sp(13), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
