/*
 * Draws one of twenty-three fixed pieces of the after-sale work-order screen, picked by caseIndex:
 * text labels and hints for form fields and section titles, one notice line with its own colour,
 * size and modifier, and several ActionButton icons. The companion holds one instance for each
 * caseIndex from 0 to 22, and callers hand these instances to composables as two-argument content.
 * When invoked with a Composer and a change flag, invoke either lets the composer skip the group
 * or emits the single element for its caseIndex. No instance holds any state beyond its caseIndex.
 */
package app.aftersale.ui2

import app.graphics.ColorKt
import app.lambda.Composer
import app.storage.ComposeTypography
import app.aftersale.ui.isSkipping
import app.ui.callanalysis.DetailScreen
import app.ui.chart.BarChartComposables
import app.ui.community.ActionButton
import app.ui.community.TextComposable
import app.ui.content.ModifierCompanion
import kotlin.jvm.internal.Lambda

/**
 * 售后工单页面 Text / Icon Composable 无捕获 lambda（文字标签与图标）
 */
class AfterSaleTextLambdas(
    arity: Int,
    val caseIndex: Int
) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    /**
     * p1 must be the Composer and p2 a Number, or the casts throw. Every companion instance passes
     * arity 2 to Lambda, which matches this two-parameter invoke.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The group is skipped only when p2 and 11 equals 2 and isSkipping() is true. For p2 = 2
        // or p2 = 6 the masked value is 2, so skipping is allowed. For p2 = 3 it is 3, so the
        // element is drawn again. Otherwise the when chooses by caseIndex, and every value above
        // 21 reaches the final ActionButton.
        with(composer) { if (((p2 as Number).toInt() and 11) == 2 && this.isSkipping()) this.skipToGroupEnd() else when (caseIndex) {
            // Case 0 shows "报售后" (report after-sale), with every style argument left at zero or
            // null. Case 21 draws the same label under another companion name.
            0 -> TextComposable.Text(
                text = "报售后",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 1 labels the after-sale choice that has no order, "无订单售后". It is the
            // counterpart of the deal-order label in case 16 and goes with the notice in case 2.
            1 -> TextComposable.Text(
                text = "无订单售后",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 2 is the only text in this class with a modifier and a colour. It uses
            // ColorKt.noticeTextColor at size 12. The text says a no-order request is not linked
            // to a closed deal order, and that logistics registers and dispatches it after
            // submission. Its changed and defaultMask values differ from those of the plain
            // labels.
            2 -> TextComposable.Text(
                text = "无订单售后：不关联成交订单，提交后由后勤登记派工。",
                modifier = androidx.compose.foundation.layout.a_2.k(ModifierCompanion.INSTANCE, 10),
                color = ColorKt.noticeTextColor,
                fontSize = ComposeTypography.size(12),
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 3510,
                mask = 0,
                defaultMask = 131056,
            )
            // Cases 3, 5 and 6 are labels for required fields. The asterisk is part of the text
            // itself, because style is left null. Case 3 labels the problem description.
            3 -> TextComposable.Text(
                text = "问题描述 *",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 4 gives example wording for the problem description: a bedroom sliding-window
            // pulley that makes noise and needs an on-site repair. The companion field
            // slidingWindowHint selects this case.
            4 -> TextComposable.Text(
                text = "如：卧室推拉窗滑轮异响，需上门检修",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 5 labels the customer name field, which its asterisk marks as required.
            5 -> TextComposable.Text(
                text = "客户姓名 *",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 6 labels the contact phone field, which is also marked as required.
            6 -> TextComposable.Text(
                text = "联系电话 *",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 7 reads "师傅联系用", which says the number is used by the technician for contact.
            7 -> TextComposable.Text(
                text = "师傅联系用",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 8 labels the community name. The "可选" (optional) mark is part of the text.
            8 -> TextComposable.Text(
                text = "小区名称（可选）",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 9 labels the optional detailed address and names building, unit and door number
            // as its parts.
            9 -> TextComposable.Text(
                text = "详细地址：楼栋 / 单元 / 门牌号（可选）",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 10 is a back button built from BarChartComposables.backIcon() with the text
            // "返回". Cases 18 and 20 pass the same arguments, and each is reached through its own
            // companion name.
            10 -> ActionButton(
                icon = BarChartComposables.backIcon(),
                text = "返回",
                modifier = null,
                containerColor = 0L,
                composer = composer,
                changed = 48,
                mask = 12,
            )
            // Case 11 labels the option of choosing an existing customer from the system. Case 12
            // is the other option.
            11 -> TextComposable.Text(
                text = "选择系统客户",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 12 labels manual entry of a new customer, the counterpart of case 11.
            12 -> TextComposable.Text(
                text = "手动录入新客户",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 13 labels the customer search.
            13 -> TextComposable.Text(
                text = "搜索客户",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 14 names three search terms in its text: name, phone and community.
            14 -> TextComposable.Text(
                text = "姓名 / 电话 / 小区",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 15, reached through defaultPlaceholder, is an ActionButton with no text whose
            // icon comes from DetailScreen.title().
            15 -> ActionButton(
                icon = DetailScreen.title(),
                text = null,
                modifier = null,
                containerColor = 0L,
                composer = composer,
                changed = 48,
                mask = 12,
            )
            // Case 16 labels the after-sale path that is tied to a closed deal order.
            16 -> TextComposable.Text(
                text = "成交订单售后",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 17 is the work-order detail title.
            17 -> TextComposable.Text(
                text = "工单详情",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 18 repeats the back button of case 10 and is reached through
            // backButtonWorkOrder.
            18 -> ActionButton(
                icon = BarChartComposables.backIcon(),
                text = "返回",
                modifier = null,
                containerColor = 0L,
                composer = composer,
                changed = 48,
                mask = 12,
            )
            // Case 19 is the after-sale work-order title.
            19 -> TextComposable.Text(
                text = "售后工单",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            // Case 20 is the third copy of the back button, reached through backButtonAfterSale.
            20 -> ActionButton(
                icon = BarChartComposables.backIcon(),
                text = "返回",
                modifier = null,
                containerColor = 0L,
                composer = composer,
                changed = 48,
                mask = 12,
            )
            // Case 21 repeats the label of case 0. The else branch after it catches caseIndex 22
            // and any larger value, and draws an ActionButton with no text whose icon comes from
            // ComposeTypography.style().
            21 -> TextComposable.Text(
                text = "报售后",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            else -> ActionButton(
                icon = ComposeTypography.style(),
                text = null,
                modifier = null,
                containerColor = 0L,
                composer = composer,
                changed = 48,
                mask = 12,
            )
        } }
        // Both the skip path and every branch reach this line, so a normal return is always Unit.
        return Unit
    }

    /**
     * Each field is created once when the companion is initialised. The first argument is the
     * arity 2, and the second selects the branch in invoke.
     */
    companion object {
        val afterSaleLabel = AfterSaleTextLambdas(2, 0)
        val noOrderAfterSaleLabel = AfterSaleTextLambdas(2, 1)
        val noOrderAfterSaleNotice = AfterSaleTextLambdas(2, 2)
        val problemDescriptionLabel = AfterSaleTextLambdas(2, 3)
        val slidingWindowHint = AfterSaleTextLambdas(2, 4)
        val customerNameLabel = AfterSaleTextLambdas(2, 5)
        val phoneLabel = AfterSaleTextLambdas(2, 6)
        val technicianContactLabel = AfterSaleTextLambdas(2, 7)
        val communityNameLabel = AfterSaleTextLambdas(2, 8)
        val detailedAddressLabel = AfterSaleTextLambdas(2, 9)
        val backButton = AfterSaleTextLambdas(2, 10)
        val selectCustomerLabel = AfterSaleTextLambdas(2, 11)
        val manualCustomerLabel = AfterSaleTextLambdas(2, 12)
        val searchCustomerLabel = AfterSaleTextLambdas(2, 13)
        val customerSearchHint = AfterSaleTextLambdas(2, 14)
        /**
         * defaultPlaceholder selects case 15, the button that has only an icon.
         */
        val defaultPlaceholder = AfterSaleTextLambdas(2, 15)
        val dealOrderAfterSaleLabel = AfterSaleTextLambdas(2, 16)
        val workOrderDetailLabel = AfterSaleTextLambdas(2, 17)
        val backButtonWorkOrder = AfterSaleTextLambdas(2, 18)
        val afterSaleWorkOrderLabel = AfterSaleTextLambdas(2, 19)
        val backButtonAfterSale = AfterSaleTextLambdas(2, 20)
        val afterSaleLabelAlt = AfterSaleTextLambdas(2, 21)
        /**
         * afterSaleLabelLast uses caseIndex 22, which has no branch of its own, so it draws the
         * else ActionButton.
         */
        val afterSaleLabelLast = AfterSaleTextLambdas(2, 22)
    }
}
