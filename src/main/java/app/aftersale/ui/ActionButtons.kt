/*
 * Renders the contents of the after-sale action buttons. Each ActionButtons object is a
 * three-argument composable lambda, and its fixed index selects one label, a label with an icon in
 * front of it, or a vertical spacer. The caller passes the composer as the second argument and an
 * integer of change flags as the third; the first argument is ignored. invoke first checks whether
 * the composer may skip the group, and only otherwise emits the Text, ActionIcon or Spacer calls
 * for its index. The companion keeps one shared instance for each index from 0 to 28, so screens
 * reuse these objects instead of building new lambdas.
 */
package app.aftersale.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import app.lambda.ComposeContext
import app.storage.ComposeTypography
import app.ui.callanalysis.EditScreen
import app.ui.callanalysis.ComposeScreens
import app.ui.callanalysis.ThemeIconsA
import app.ui.callanalysis.ThemeIconsB
import app.ui.callanalysis.ThemeIconsC
import app.ui.callanalysis.ThemeIconsD
import app.ui.callanalysis.ThemeIconsE
import app.ui.community.ActionIcon
import app.ui.community.Text
import app.ui.content.ModifierCompanion
import app.ui.layout.Spacer
import app.ui.text.TextWeights
import app.storage.LabelSpacing
import kotlin.jvm.internal.Lambda

/**
 * Implements Function3 so it can be passed where a three-parameter content lambda is expected. The
 * arity goes to the Lambda superclass, and every companion instance passes 3 to match. index is
 * fixed at construction, so a given instance always draws the same content.
 */
class ActionButtons(arity: Int, val index: Int) : Lambda<Unit>(arity),
    Function3<Any?, Any?, Any?, Unit> {
    /**
     * p1 is never read; the output depends only on the composer, the change flags and index.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // These are unchecked casts. A second argument that is not a ComposeContext, or a third
        // that is not a Number, throws ClassCastException before anything is drawn.
        val composer = p2 as ComposeContext
        // Any Number is accepted; toInt truncates a Long or Double before the flag test below.
        val changed = (p3 as Number).toInt()
        // Nothing changed since the last pass: let the composer skip this group.
        if ((changed and 0x51) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            return
        }
        // Indexes 0, 4, 5 and 17 set an explicit font size and a TextWeights weight. Indexes 3,
        // 10, 16, 25 and 27 all draw the same reload text. Indexes 6, 8, 9, 12, 13 and 18 to 24
        // put an icon before the label. Index 26 and any unlisted index draw a 24-unit spacer.
        when (index) {
            // Label reads "submit unfinished · return dispatch". It shares font size 17 and
            // filledButtonWeight with index 5, so the two submit labels are styled alike.
            0 -> Text(
                "提交未完工 · 退回派单", null, 0L, ComposeTypography.fontSize(17),
                null, TextWeights.filledButtonWeight, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 199686, 0, 131030
            )

            // "Confirm submit" is drawn in ColorTokens.colorMuted at the default size, the same
            // styling as the plain delete text at index 14.
            1 -> Text(
                "确认提交", null, ColorTokens.colorMuted, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 390, 0, 131066
            )
            // "Think again" uses only default styling, like the cancel label at index 15 and the
            // reload labels.
            2 -> Text(
                "再想想", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 6, 0, 131070
            )
            3 -> Text(
                "重新加载", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 6, 0, 131070
            )
            // "Unfinished" pairs size 15 with outlinedButtonWeight, unlike the size 17,
            // filledButtonWeight labels at indexes 0 and 5.
            4 -> Text(
                "未完工", null, 0L, ComposeTypography.fontSize(15),
                null, TextWeights.outlinedButtonWeight, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 199686, 0, 131030
            )

            // "Submit completed" uses the same size and weight as index 0.
            5 -> Text(
                "提交完工", null, 0L, ComposeTypography.fontSize(17),
                null, TextWeights.filledButtonWeight, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 199686, 0, 131030
            )

            // Each icon-plus-label branch emits the ActionIcon before the Text, so the icon comes
            // first in whatever layout the caller wraps around this content.
            6 -> {
                ActionIcon(
                    ComposeTypography.addIcon(),
                    null,
                    ModifierCompanion.empty.size(16),
                    0L, composer, 432, 8
                )
                // The Text's size comes from LabelSpacing.spacedLabelSize, called here with 2 and
                // 14. The upload, replace and delete rows pass 4 and 14, so this call differs from
                // theirs.
                Text(
                    "加一项", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        2,
                        composer,
                        14
                    ),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131062
                )
            }

            // "Restore" is the only label drawn in ColorTokens.colorOnPrimary, at size 14.
            7 -> Text(
                "恢复", null, ColorTokens.colorOnPrimary, ComposeTypography.fontSize(14),
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3462, 0, 131058
            )

            // Photo and video upload (indexes 8 and 9) share the 16-size icon and the 4 and 14
            // spacedLabelSize arguments; only the icon and the text differ.
            8 -> {
                ActionIcon(
                    ThemeIconsA.uploadPhotoIcon(),
                    null,
                    ModifierCompanion.empty.size(16),
                    0L, composer, 432, 8
                )
                Text(
                    "传照片", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        4,
                        composer,
                        14
                    ),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131062
                )
            }

            9 -> {
                ActionIcon(
                    ThemeIconsB.uploadVideoIcon(),
                    null,
                    ModifierCompanion.empty.size(16),
                    0L, composer, 432, 8
                )
                Text(
                    "传视频", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        4,
                        composer,
                        14
                    ),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131062
                )
            }

            // Indexes 3, 10, 16, 25 and 27 render identically. They differ only in which companion
            // field refers to them.
            10 -> Text(
                "重新加载", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 6, 0, 131070
            )
            // "Save" at size 13 is the smallest explicit fontSize in this file.
            11 -> Text(
                "保存", null, 0L, ComposeTypography.fontSize(13), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 3078, 0, 131062
            )
            12 -> {
                ActionIcon(
                    ThemeIconsE.replaceIcon(),
                    null,
                    ModifierCompanion.empty.size(16),
                    0L, composer, 432, 8
                )
                Text(
                    "替换", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        4,
                        composer,
                        14
                    ),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131062
                )
            }

            // The icon-plus-text delete here and the plain muted delete text at index 14 share the
            // label "delete" but differ in look. The companion fields delete and deleteText point
            // to them respectively.
            13 -> {
                ActionIcon(
                    EditScreen.deleteIcon(),
                    null,
                    ModifierCompanion.empty.size(16),
                    0L, composer, 432, 8
                )
                Text(
                    "删除", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        4,
                        composer,
                        14
                    ),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131062
                )
            }

            14 -> Text(
                "删除", null, ColorTokens.colorMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 390, 0, 131066
            )

            15 -> Text(
                "取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070
            )
            16 -> Text(
                "重新加载", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 6, 0, 131070
            )
            // "Not fully installed · submit unfinished feedback" uses size 16 with
            // outlinedButtonWeight.
            17 -> Text(
                "没装完 · 提交未完工反馈", null, 0L, ComposeTypography.fontSize(16),
                null, TextWeights.outlinedButtonWeight, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 199686, 0, 131030
            )

            // Indexes 18 and 19 enlarge the icon to 17 and pass 5 and 15 to spacedLabelSize, a
            // step up from the size 16 icon rows.
            18 -> {
                ActionIcon(
                    ThemeIconsD.recordMaterialsIcon(),
                    null,
                    ModifierCompanion.empty.size(17),
                    0L, composer, 432, 8
                )
                Text(
                    "登记用料", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        5,
                        composer,
                        15
                    ),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131062
                )
            }

            // Unlike the other icons in this file, reportProblemIcon is read as a property of
            // ComposeScreens rather than obtained through a call.
            19 -> {
                ActionIcon(
                    ComposeScreens.reportProblemIcon,
                    null,
                    ModifierCompanion.empty.size(17),
                    0L, composer, 432, 8
                )
                Text(
                    "异常报备", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        5,
                        composer,
                        15
                    ),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131062
                )
            }

            // "Enter construction log" is the only icon row whose label also takes
            // filledButtonWeight, and it passes 6 and 16 to spacedLabelSize.
            20 -> {
                ActionIcon(
                    ThemeIconsA.enterConstructionIcon(),
                    null,
                    ModifierCompanion.empty.size(17),
                    0L, composer, 432, 8
                )
                Text(
                    "进入施工记录", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        6,
                        composer,
                        16
                    ),
                    null, TextWeights.filledButtonWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 199686, 0, 131030
                )
            }

            // Indexes 21 to 24 use an 18-size icon and pass the label string as ActionIcon's
            // second argument, where every other icon branch passes null.
            21 -> {
                ActionIcon(
                    ThemeIconsC.callIcon(),
                    "打电话",
                    ModifierCompanion.empty.size(18),
                    0L, composer, 432, 8
                )
                Text(
                    "打电话", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        6,
                        composer,
                        15
                    ),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131062
                )
            }

            22 -> {
                ActionIcon(
                    ThemeIconsD.navigateIcon(),
                    "导航",
                    ModifierCompanion.empty.size(18),
                    0L, composer, 432, 8
                )
                Text(
                    "导航", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        6,
                        composer,
                        15
                    ),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131062
                )
            }

            // Identical to index 21, just as index 24 is identical to index 22. The companion
            // exposes them as callPhoneSecondary and navigateSecondary.
            23 -> {
                ActionIcon(
                    ThemeIconsC.callIcon(),
                    "打电话",
                    ModifierCompanion.empty.size(18),
                    0L, composer, 432, 8
                )
                Text(
                    "打电话", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        6,
                        composer,
                        15
                    ),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131062
                )
            }

            24 -> {
                ActionIcon(
                    ThemeIconsD.navigateIcon(),
                    "导航",
                    ModifierCompanion.empty.size(18),
                    0L, composer, 432, 8
                )
                Text(
                    "导航", null, 0L,
                    LabelSpacing.spacedLabelSize(
                        ModifierCompanion.empty,
                        6,
                        composer,
                        15
                    ),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3078, 0, 131062
                )
            }

            25 -> Text(
                "重新加载", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 6, 0, 131070
            )
            // Index 26 draws the same 24-unit spacer as the else branch, so spacerItem and
            // defaultSpacerItem render the same.
            26 -> Spacer(
                composer,
                ModifierCompanion.empty.height(24)
            )

            27 -> Text(
                "重新加载", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 6, 0, 131070
            )
            else -> Spacer(
                composer,
                ModifierCompanion.empty.height(24)
            )
        }
    }

    companion object {
        @JvmField val unfinished = ActionButtons(3, 4)
        /**
         * Index 0 is the submit-unfinished label with the return-dispatch text, not the instance
         * named unfinished.
         */
        @JvmField val submitUnfinishedRefund = ActionButtons(3, 0)
        @JvmField val submitCompleted = ActionButtons(3, 5)
        @JvmField val replace = ActionButtons(3, 12)
        @JvmField val deleteText = ActionButtons(3, 14)
        @JvmField val unfinishedFeedback = ActionButtons(3, 17)
        @JvmField val recordMaterials = ActionButtons(3, 18)
        @JvmField val exceptionReport = ActionButtons(3, 19)
        @JvmField val uploadPhoto = ActionButtons(3, 8)
        @JvmField val uploadVideo = ActionButtons(3, 9)
        @JvmField val save = ActionButtons(3, 11)
        @JvmField val delete = ActionButtons(3, 13)
        @JvmField val addItem = ActionButtons(3, 6)
        @JvmField val restore = ActionButtons(3, 7)
        @JvmField val thinkAgain = ActionButtons(3, 2)
        @JvmField val cancel = ActionButtons(3, 15)
        @JvmField val confirmSubmit = ActionButtons(3, 1)
        @JvmField val enterConstructionLog = ActionButtons(3, 20)
        @JvmField val callPhone = ActionButtons(3, 21)
        @JvmField val navigate = ActionButtons(3, 22)
        @JvmField val callPhoneSecondary = ActionButtons(3, 23)
        @JvmField val navigateSecondary = ActionButtons(3, 24)
        /**
         * The reload fields use indexes 3, 10, 16, 25 and 27, which all draw the same text.
         */
        @JvmField val reload = ActionButtons(3, 3)
        @JvmField val reloadSecondary = ActionButtons(3, 10)
        @JvmField val reloadTertiary = ActionButtons(3, 16)
        @JvmField val spacerItem = ActionButtons(3, 26)
        @JvmField val reloadQuaternary = ActionButtons(3, 25)
        @JvmField val reloadQuinary = ActionButtons(3, 27)
        /**
         * Index 28 has no branch of its own and falls through to the else spacer.
         */
        @JvmField val defaultSpacerItem = ActionButtons(3, 28)
    }
}
