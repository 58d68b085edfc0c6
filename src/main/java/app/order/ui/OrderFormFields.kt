/*
 * Renders one of thirty small fixed pieces of the order screens, chosen by [caseIndex]: field
 * labels, input placeholders, titles and icon buttons. The companion object builds one shared
 * instance for each index from 0 to 29. Every branch of [invoke] follows the same pattern. It
 * skips when the changed mask and the composer allow it; otherwise it emits exactly one
 * TextComposable or ActionButton with constant arguments. No branch keeps state between calls, so
 * one instance can serve any number of call sites.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.order.ui

import app.lambda.Composer
import app.storage.ComposeTypography
import app.ui.community.ActionButton
import app.ui.community.AppColors
import app.ui.community.AppThemeLocals
import app.ui.community.localColors
import app.ui.community.TextComposable
import app.ui.callanalysis.DetailScreen
import app.callrecord.ChartComposables
import app.ui.chart.BarChartComposables
import app.ui.content.EmptyModifier
import app.ui.theme.Color2
import kotlin.jvm.internal.Lambda

/**
 * 订单表单输入字段与操作配置。
 */
class OrderFormFields(
    arity: Int,
    /** Selects which label, placeholder or icon [invoke] draws. */
    val caseIndex: Int,
) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    /**
     * Dispatches on [caseIndex] only. p1 is the composer the content is emitted into, and p2 is
     * the changed mask, used solely for the skip test. Indices 0 to 28 have their own branches;
     * every other value, including 29, falls to the final else branch.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (caseIndex) {
            0 -> {
                val composer = p1
                val i = p2
                // Skip test shared by every branch. Masking p2 with 0xb keeps bits 0, 1 and 3, and
                // the group is skipped only when the result is exactly 2 and
                // composer.getSkipping() is true. For example, p2 = 2 gives 2 and may skip, while
                // p2 = 3 gives 3 and always draws. p2 = 0 gives 0 and always draws too.
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // New-order title text with default styling. The constant 6 is passed straight
                    // through as the changed argument, as in every plain-text branch.
                    TextComposable("新建报单", composer = composer, changed = 6)
                }
                return Unit
            }
            1 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Hint text at the size from ComposeTypography.color(12). Branches 2, 4, 6, 7,
                    // 8 and 9 repeat this call with other text and the same changed value of 3078.
                    TextComposable(
                        text = "配置备注（选填）",
                        fontSize = ComposeTypography.color(12),
                        composer = composer,
                        changed = 3078,
                    )
                }
                return Unit
            }
            2 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable(
                        text = "特殊工艺 / 颜色细节 / 客户特殊要求等",
                        fontSize = ComposeTypography.color(12),
                        composer = composer,
                        changed = 3078,
                    )
                }
                return Unit
            }
            3 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon and tint are fetched on every draw. The tint is the dangerColor of
                    // the value read from AppThemeLocals.localColors through composer.consume, so
                    // the button follows the colors the enclosing theme provides. The cast
                    // requires that value to be an AppColors.
                    val icon = ChartComposables.deleteIcon()
                    val tint = (composer.consume(AppThemeLocals.localColors) as AppColors).dangerColor
                    // Labelled delete-row button with a modifier built from EmptyModifier.instance
                    // and 16f. changed is 432 here, the same as in branch 19 and unlike the 48 of
                    // branches 10, 13 and 24.
                    ActionButton(
                        icon = icon,
                        label = "删除该行",
                        modifier = androidx.compose.foundation.layout.c_2.m(EmptyModifier.instance, 16f),
                        tint = tint,
                        composer = composer,
                        changed = 432,
                    )
                }
                return Unit
            }
            4 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable(
                        text = "所属洞口",
                        fontSize = ComposeTypography.color(12),
                        composer = composer,
                        changed = 3078,
                    )
                }
                return Unit
            }
            5 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable("不关联洞口", composer = composer, changed = 6)
                }
                return Unit
            }
            6 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable(
                        text = "纱窗型号",
                        fontSize = ComposeTypography.color(12),
                        composer = composer,
                        changed = 3078,
                    )
                }
                return Unit
            }
            7 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable(
                        text = "从产品库选择或手动输入",
                        fontSize = ComposeTypography.color(12),
                        composer = composer,
                        changed = 3078,
                    )
                }
                return Unit
            }
            8 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable(
                        text = "单价 (元)",
                        fontSize = ComposeTypography.color(12),
                        composer = composer,
                        changed = 3078,
                    )
                }
                return Unit
            }
            9 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable(
                        text = "该行备注（选填）",
                        fontSize = ComposeTypography.color(12),
                        composer = composer,
                        changed = 3078,
                    )
                }
                return Unit
            }
            10 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Back button with the icon from BarChartComposables.backIcon() and a back
                    // label; branch 24 issues the identical call.
                    ActionButton(
                        icon = BarChartComposables.backIcon(),
                        label = "返回",
                        composer = composer,
                        changed = 48,
                    )
                }
                return Unit
            }
            11 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable("选择客户", composer = composer, changed = 6)
                }
                return Unit
            }
            12 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable("搜索姓名/电话", composer = composer, changed = 6)
                }
                return Unit
            }
            13 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Icon-only button: the label is null and the icon comes from
                    // DetailScreen.icon().
                    ActionButton(
                        icon = DetailScreen.icon(),
                        label = null,
                        composer = composer,
                        changed = 48,
                    )
                }
                return Unit
            }
            14 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Branches 14 and 15 draw the two option labels, signed contract and deposit
                    // only. Branches 16 and 17 follow with the deposit amount label and the order
                    // remark label.
                    TextComposable("已签合同", composer = composer, changed = 6)
                }
                return Unit
            }
            15 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable("仅收定金", composer = composer, changed = 6)
                }
                return Unit
            }
            16 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable("定金金额 (元) *", composer = composer, changed = 6)
                }
                return Unit
            }
            17 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable("订单备注", composer = composer, changed = 6)
                }
                return Unit
            }
            18 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Notice drawn at ComposeTypography.color(11). It is one of only two text
                    // branches that pass a size other than 12; branch 22 passes 9.
                    TextComposable(
                        text = "量房配置已带出",
                        fontSize = ComposeTypography.color(11),
                        composer = composer,
                        changed = 3078,
                    )
                }
                return Unit
            }
            19 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Icon-only button like branch 13, but with the icon from
                    // ComposeTypography.icon() and a modifier built from EmptyModifier.instance
                    // and 14f. As in branch 3, changed is 432.
                    ActionButton(
                        icon = ComposeTypography.icon(),
                        label = null,
                        modifier = androidx.compose.foundation.layout.c_2.m(EmptyModifier.instance, 14f),
                        composer = composer,
                        changed = 432,
                    )
                }
                return Unit
            }
            20 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Title text in the Color2.emphasis font weight with changed 196614. Branches
                    // 21, 23 and 26 use the same form with other text.
                    TextComposable(
                        text = "订单详情",
                        fontWeight = Color2.emphasis,
                        composer = composer,
                        changed = 196614,
                    )
                }
                return Unit
            }
            21 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable(
                        text = "下单信息（量房师填写）",
                        fontWeight = Color2.emphasis,
                        composer = composer,
                        changed = 196614,
                    )
                }
                return Unit
            }
            22 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Small tag whose modifier is built from EmptyModifier.instance with 4f and 1f
                    // and whose size comes from ComposeTypography.color(9). It is the only branch
                    // passing both a modifier and a font size, and the only one using changed
                    // 3126.
                    val modifier = androidx.compose.foundation.layout.a_2.l(EmptyModifier.instance, 4f, 1f)
                    val fontSize = ComposeTypography.color(9)
                    TextComposable(
                        text = "可选",
                        modifier = modifier,
                        fontSize = fontSize,
                        composer = composer,
                        changed = 3126,
                    )
                }
                return Unit
            }
            23 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable(
                        text = "取消订单",
                        fontWeight = Color2.emphasis,
                        composer = composer,
                        changed = 196614,
                    )
                }
                return Unit
            }
            24 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Same call as branch 10; the companion exposes it separately as
                    // returnButtonAfterCancel.
                    ActionButton(
                        icon = BarChartComposables.backIcon(),
                        label = "返回",
                        composer = composer,
                        changed = 48,
                    )
                }
                return Unit
            }
            25 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Placeholder for the cancel-reason input, drawn with default styling.
                    TextComposable("请输入取消原因...", composer = composer, changed = 6)
                }
                return Unit
            }
            26 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable(
                        text = "补签合同",
                        fontWeight = Color2.emphasis,
                        composer = composer,
                        changed = 196614,
                    )
                }
                return Unit
            }
            27 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Branches 27 to 29 label the contract amount, the optional down payment and
                    // the automatically calculated balance.
                    TextComposable("签约金额 (元) *", composer = composer, changed = 6)
                }
                return Unit
            }
            28 -> {
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable("首付款 (可选)", composer = composer, changed = 6)
                }
                return Unit
            }
            else -> {
                // Final else branch. It serves caseIndex 29, which tailPaymentField uses, and also
                // any index below 0 or above 29, so such an index draws the balance label instead
                // of failing.
                val composer = p1
                val i = p2
                if ((i and 0x0000000b) == 0x00000002 && composer.getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    TextComposable("尾款 (自动计算)", composer = composer, changed = 6)
                }
                return Unit
            }
        }
    }

    /**
     * One preallocated instance per case index, each created with arity 2 to match the two
     * parameters of invoke. Each property name reaches its content only through the index passed
     * here, so check the matching branch before reusing one. [caseIndex] is a val, so each object
     * always draws the same content.
     */
    companion object {
        @JvmField
        val newOrderTitle = OrderFormFields(2, 0)

        @JvmField
        val configRemarkHint = OrderFormFields(2, 1)

        @JvmField
        val specialRequirementHint = OrderFormFields(2, 2)

        @JvmField
        val deleteRowIcon = OrderFormFields(2, 3)

        @JvmField
        val openingLabel = OrderFormFields(2, 4)

        /**
         * Index 5 draws the option label for not linking an opening.
         */
        @JvmField
        val unlinkedStoreField = OrderFormFields(2, 5)

        @JvmField
        val windowTypeField = OrderFormFields(2, 6)

        @JvmField
        val productSelectField = OrderFormFields(2, 7)

        @JvmField
        val unitPriceField = OrderFormFields(2, 8)

        @JvmField
        val rowRemarkField = OrderFormFields(2, 9)

        @JvmField
        val returnButton = OrderFormFields(2, 10)

        @JvmField
        val customerSelectField = OrderFormFields(2, 11)

        @JvmField
        val searchField = OrderFormFields(2, 12)

        /**
         * Index 13 is the icon-only button from DetailScreen.icon(), distinct from the labelled
         * back buttons at 10 and 24.
         */
        @JvmField
        val backButton = OrderFormFields(2, 13)

        @JvmField
        val contractSignedLabel = OrderFormFields(2, 14)

        @JvmField
        val depositOnlyLabel = OrderFormFields(2, 15)

        @JvmField
        val depositAmountField = OrderFormFields(2, 16)

        @JvmField
        val orderRemarkField = OrderFormFields(2, 17)

        @JvmField
        val stockOutNotice = OrderFormFields(2, 18)

        /**
         * Index 19 draws the icon-only button from ComposeTypography.icon(), sized with 14f.
         */
        @JvmField
        val salesAssistantField = OrderFormFields(2, 19)

        @JvmField
        val orderDetailPanel = OrderFormFields(2, 20)

        @JvmField
        val orderInputPanel = OrderFormFields(2, 21)

        @JvmField
        val optionalSection = OrderFormFields(2, 22)

        @JvmField
        val cancelOrderButton = OrderFormFields(2, 23)

        /**
         * Same output as returnButton at index 10, kept as a separate instance.
         */
        @JvmField
        val returnButtonAfterCancel = OrderFormFields(2, 24)

        @JvmField
        val cancelReasonField = OrderFormFields(2, 25)

        @JvmField
        val supplementContractButton = OrderFormFields(2, 26)

        @JvmField
        val contractAmountField = OrderFormFields(2, 27)

        @JvmField
        val downPaymentField = OrderFormFields(2, 28)

        /**
         * Index 29 has no branch of its own and is served by the else branch of invoke.
         */
        @JvmField
        val tailPaymentField = OrderFormFields(2, 29)
    }
}
