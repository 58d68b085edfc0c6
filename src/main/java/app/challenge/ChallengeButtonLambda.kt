/*
 * Provides the contents of the challenge screen's buttons and list rows as shared three-argument
 * lambdas. Each body is one companion instance, chosen by index inside invoke. Button bodies
 * receive a RowScope and list bodies a LazyItemScope, each followed by a Composer and an integer
 * of change flags. Each branch draws one label, a header, a spacer or an icon-and-label pair, or
 * skips its group when the flags show no change and the composer permits skipping. The lightning
 * icon for the start-PK button is built once and kept in ComposeTypography.boltIcon.
 */
package app.challenge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.icons.IconVectors
import app.icons.ImageVectorBuilder
import app.lambda.Composer
import app.lambda.PathBuilder
import app.storage.ComposeTypography
import app.ui.color.ColorKt
import app.ui.color.SolidColor
import app.ui.community.ActionButton
import app.ui.community.Text
import app.ui.content.ModifierChain
import app.ui.content.ModifierCompanion
import app.ui.layout.ComposeSpacer
import app.ui.text.FontWeights
import app.ui.theme.AppColors
import kotlin.collections.K_2
import kotlin.jvm.internal.Lambda

// One class serves several composable bodies; index selects which one is drawn.
class ChallengeButtonLambda(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Arity 3 matches Function3. CANCEL_TEXT_BUTTON_A and CANCEL_TEXT_BUTTON_B draw identical
     * bodies but are separate instances.
     */
    companion object {
        @JvmField val CANCEL_OUTLINED_BUTTON = ChallengeButtonLambda(3, 0)
        @JvmField val REJECT_BUTTON = ChallengeButtonLambda(3, 1)
        @JvmField val NEW_TARGET_BUTTON = ChallengeButtonLambda(3, 2)
        @JvmField val CLOSE_TEXT_BUTTON = ChallengeButtonLambda(3, 3)
        @JvmField val DELETE_BUTTON = ChallengeButtonLambda(3, 4)
        @JvmField val CANCEL_TEXT_BUTTON_A = ChallengeButtonLambda(3, 5)
        @JvmField val CANCEL_TEXT_BUTTON_B = ChallengeButtonLambda(3, 6)
        @JvmField val LAZY_ITEM_CONTENT = ChallengeButtonLambda(3, 7)
        @JvmField val SPACER_ITEM = ChallengeButtonLambda(3, 8)
        @JvmField val START_PK_BUTTON = ChallengeButtonLambda(3, 9)
        @JvmField val ACCEPT_BUTTON = ChallengeButtonLambda(3, 10)
    }

    /**
     * p1 is cast to the scope type of its branch and is not used after that. A wrong scope,
     * composer or flag type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val modifier = ModifierCompanion.Default
        // Indices 0 to 9 have their own branches. Index 10 (ACCEPT_BUTTON) and any other index use
        // else.
        when (index) {
            0 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if (!((flags and 0x51) == 16 && composer.skipping)) {
                    // Plain label with only its text given; all style arguments are null or zero.
                    Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        6, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (!((flags and 0x51) == 16 && composer.skipping)) {
                    // Reject label at 12 sp with labelWeight and no explicit color, unlike the
                    // accept label in else, which uses ColorKt.primary.
                    Text("拒绝", null, 0L, ComposeTypography.sp(12), null, FontWeights.labelWeight, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (!((flags and 0x51) == 16 && composer.skipping)) {
                    // New-target label in ColorKt.primary at 13 sp with labelWeight.
                    Text("新建目标", null, ColorKt.primary, ComposeTypography.sp(13), null, FontWeights.labelWeight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (!((flags and 0x51) == 16 && composer.skipping)) {
                    // Close label at 13 sp in AppColors.textButtonTint. Branches 5 and 6 use the
                    // same style with a different string.
                    Text("关闭", null, AppColors.textButtonTint, ComposeTypography.sp(13), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (!((flags and 0x51) == 16 && composer.skipping)) {
                    // The delete label takes ColorKt.primary rather than the text-button tint used
                    // by the close and cancel labels.
                    Text("删除", null, ColorKt.primary, ComposeTypography.sp(13), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3462, 0, 131058)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (!((flags and 0x51) == 16 && composer.skipping)) {
                    Text("取消", null, AppColors.textButtonTint, ComposeTypography.sp(13), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (!((flags and 0x51) == 16 && composer.skipping)) {
                    Text("取消", null, AppColors.textButtonTint, ComposeTypography.sp(13), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (!((flags and 0x51) == 16 && composer.skipping)) {
                    // List item that draws TeamSummaryHeader, passing a flags argument of 0 and
                    // the same composer.
                    TeamSummaryHeader(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (!((flags and 0x51) == 16 && composer.skipping)) {
                    // List item that emits a spacer sized by c_2.g with 24.
                    ComposeSpacer(composer, c_2.g(modifier, 24))
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (!((flags and 0x51) == 16 && composer.skipping)) {
                    // The bolt vector is built on the first call and stored in
                    // ComposeTypography.boltIcon, so later calls skip the path building.
                    var boltIcon = ComposeTypography.boltIcon
                    if (boltIcon == null) {
                        // A 24 by 24 viewport filled with solid black. The commands below mix
                        // absolute and relative lines and curves to trace the bolt outline.
                        val builder = ImageVectorBuilder("Filled.Bolt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPath = IconVectors.emptyPath
                        val fill = SolidColor(ColorKt.black)
                        val pathBuilder = PathBuilder(3)
                        pathBuilder.moveTo(11.0f, 21.0f)
                        pathBuilder.horizontalLineToRelative(-1.0f)
                        pathBuilder.lineToRelative(1.0f, -7.0f)
                        pathBuilder.horizontalLineTo(7.5f)
                        pathBuilder.curveToRelative(-0.58f, 0.0f, -0.57f, -0.32f, -0.38f, -0.66f)
                        pathBuilder.curveToRelative(0.19f, -0.34f, 0.05f, -0.08f, 0.07f, -0.12f)
                        pathBuilder.curveTo(8.48f, 10.94f, 10.42f, 7.54f, 13.0f, 3.0f)
                        pathBuilder.horizontalLineToRelative(1.0f)
                        pathBuilder.lineToRelative(-1.0f, 7.0f)
                        pathBuilder.horizontalLineToRelative(3.5f)
                        pathBuilder.curveToRelative(0.49f, 0.0f, 0.56f, 0.33f, 0.47f, 0.51f)
                        pathBuilder.lineToRelative(-0.07f, 0.15f)
                        pathBuilder.curveTo(12.96f, 17.55f, 11.0f, 21.0f, 11.0f, 21.0f)
                        pathBuilder.close()
                        ImageVectorBuilder.addPath(builder, pathBuilder.nodes, 0, fill)
                        boltIcon = builder.build()
                        ComposeTypography.boltIcon = boltIcon
                    }
                    // The icon and the label share contentColor, so both draw in ColorKt.primary.
                    val iconModifier: ModifierChain = c_2.m(modifier, 14)
                    val contentColor = ColorKt.primary
                    // The label argument is null, so no text is attached to the icon; the visible
                    // text comes from the Text call that follows.
                    ActionButton(boltIcon, null, iconModifier, contentColor, composer, 3504, 0)
                    // K_2.A, called with the modifier, 4 and the composer, fills the argument
                    // position that the other branches give to ComposeTypography.sp.
                    Text("发起PK", null, contentColor, K_2.A(modifier, 4, composer, 12), null, FontWeights.labelWeight, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if (!((flags and 0x51) == 16 && composer.skipping)) {
                    // Accept label styled like NEW_TARGET_BUTTON's label but at 12 sp.
                    Text("接受", null, ColorKt.primary, ComposeTypography.sp(12), null, FontWeights.labelWeight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
