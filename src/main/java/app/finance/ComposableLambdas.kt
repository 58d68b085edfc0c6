/*
 * Holds button labels and empty-state bodies as composable lambdas in top-level vals, so each one
 * is built once when the file's class loads and the same instance is passed on every
 * recomposition. The RowScope lambdas fill button or link slots with a Text. The ColumnScope
 * lambdas fill card slots with an EmptyNotice or InfoRows. The private vals are reached from
 * outside only through the two objects at the end, which copy the references, so a holder field
 * and its source val are one and the same object.
 */
package app.finance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** 按钮文字与空状态卡片内容的 lambda 常量化，避免每次重组新建 lambda。 */
private val CancelTextButton: @Composable RowScope.() -> Unit = { Text("取消", color = Color(AuditPalette.colorTextSecondary.toULong())) }

/**
 * ThinkAgainLink and ThinkAgainAlt draw the same text in the same colour but are separate
 * instances. Compose compares lambda arguments by identity, so passing one where the other was
 * passed before counts as a changed argument.
 */
private val ThinkAgainLink: @Composable RowScope.() -> Unit = { Text("再想想", color = Color(AuditPalette.colorTextSecondary.toULong())) }

private val ThinkAgainAlt: @Composable RowScope.() -> Unit = { Text("再想想", color = Color(AuditPalette.colorTextSecondary.toULong())) }

/**
 * A Text with no colour argument falls back to the surrounding content colour, such as the colour
 * of the button whose slot it fills.
 */
private val ConfirmPassAlt: @Composable RowScope.() -> Unit =
    { Text("确认通过") }

private val ConfirmRejectAlt: @Composable RowScope.() -> Unit =
    { Text("确认驳回") }

private val CancelLinkButton: @Composable RowScope.() -> Unit =
    { Text("取消", color = Color(AuditPalette.colorTextSecondary.toULong())) }

private val CancelOutlinedButton: @Composable RowScope.() -> Unit =
    { Text("取消", color = Color(AuditPalette.colorTextSecondary.toULong())) }

private val CancelDialogButton: @Composable RowScope.() -> Unit =
    { Text("取消", color = Color(AuditPalette.colorTextSecondary.toULong())) }

/**
 * The palette value is converted to ULong and handed to Color's ULong constructor, which reads it
 * as Compose's packed colour encoding as is. AuditPalette must therefore hold values already in
 * that form.
 */
private val ReturnLinkButton: @Composable RowScope.() -> Unit =
    { Text("‹ 返回", color = Color(AuditPalette.colorTextSecondary.toULong()), fontSize = 14.sp) }

private val RejectOutlinedAlt: @Composable RowScope.() -> Unit = { Text("✕ 驳回") }

/**
 * The ColumnScope receiver lets these be passed only where a Column-scoped slot is expected, such
 * as a card body.
 */
private val NoReceivableCard: @Composable ColumnScope.() -> Unit = {
    EmptyNotice(message = "暂无待收尾款")
}

private val ReceivedClearedCard: @Composable ColumnScope.() -> Unit = {
    EmptyNotice(message = "应收已清零")
}

private val NoQueryEntryCard: @Composable ColumnScope.() -> Unit = {
    EmptyNotice(message = "暂无可用查询入口，请联系管理员授权")
}

private val RetryTextButton: @Composable RowScope.() -> Unit = { Text("点击重试", color = Color(AuditPalette.colorPrimary.toULong())) }

private val ContractClearedLambda: @Composable ColumnScope.() -> Unit = {
    EmptyNotice(message = "合同审批已清空")
}

private val ChangeClearedLambda: @Composable ColumnScope.() -> Unit = {
    EmptyNotice(message = "变更审批已清空")
}

private val OrderClearedLambda: @Composable ColumnScope.() -> Unit = {
    EmptyNotice(message = "订单审批已清空")
}

private val ApprovedRecordsEmptyLambda: @Composable ColumnScope.() -> Unit =
    { EmptyNotice(message = "该时间段暂无已审记录") }

private val ExpenseEmptyLambda: @Composable ColumnScope.() -> Unit = { EmptyNotice(message = "该时间段暂无费用数据") }

private val ProfitEmptyLambda: @Composable ColumnScope.() -> Unit = { EmptyNotice(message = "该时间段暂无利润数据") }

private val BackLinkButton: @Composable RowScope.() -> Unit =
    { Text("‹ 返回", color = Color(AuditPalette.colorTextSecondary.toULong()), fontSize = 14.sp) }

private val RejectOutlinedButton: @Composable RowScope.() -> Unit = { Text("✕ 驳回") }

private val ConfirmPassButton: @Composable RowScope.() -> Unit =
    { Text("确认通过") }

private val ConfirmRejectButton: @Composable RowScope.() -> Unit =
    { Text("确认驳回") }

/**
 * The nested Column keeps both InfoRows together as one child of the caller's column. Any spacing
 * the caller arranges between its children falls around the pair, not between the two rows.
 */
private val AboutFinanceCard: @Composable ColumnScope.() -> Unit = {
    Column {
        InfoRow("关于财务端", "v1.0 · 审批审核与账本查看")
        InfoRow("数据口径", "与 PC 财务中心同源同口径")
    }
}

private val SwitchIdentityButton: @Composable RowScope.() -> Unit =
    { Text("切换身份（当前：财务端）", color = Color(AuditPalette.colorPrimary.toULong()), fontSize = 13.5.sp) }

/**
 * Unlike the other coloured labels here, this one takes colorSurfaceVariant rather than a text or
 * primary colour.
 */
private val LogoutButton: @Composable RowScope.() -> Unit =
    { Text("退出登录", color = Color(AuditPalette.colorSurfaceVariant.toULong()), fontSize = 13.5.sp) }

private val ExitButton: @Composable RowScope.() -> Unit = { Text("退出") }

private val BackLinkSecond: @Composable RowScope.() -> Unit =
    { Text("‹ 返回", color = Color(AuditPalette.colorTextSecondary.toULong()), fontSize = 14.sp) }

private val BackLinkDefault: @Composable RowScope.() -> Unit =
    { Text("‹ 返回", color = Color(AuditPalette.colorTextSecondary.toULong()), fontSize = 14.sp) }

/** The receivables ledger's (app.ui.sales.renderReceivables) cards before a load and when nothing is owed, under the names it reads. */
object FinanceSingletons {
    /**
     * This is the same instance as ComposableLambdas.NoReceivableCard, so both names compare equal
     * by identity.
     */
    val emptyContent = NoReceivableCard
    val noReceivablesContent = ReceivedClearedCard
}

/**
 * The file's lambdas as the Java holders (ComposeLambdaCacheA..L) read them, static fields of ComposableLambdas. Three are
 * read under other names: ThinkAgainButton (ThinkAgainAlt), CancelTextAlt (CancelDialogButton) and ExpenseInfoCard
 * (RetryTextButton), the file's only lambdas that no holder names.
 */
object ComposableLambdas {
    @JvmField val CancelTextButton = app.finance.CancelTextButton
    @JvmField val ThinkAgainLink = app.finance.ThinkAgainLink
    @JvmField val ThinkAgainButton = ThinkAgainAlt
    @JvmField val ConfirmPassAlt = app.finance.ConfirmPassAlt
    @JvmField val ConfirmRejectAlt = app.finance.ConfirmRejectAlt
    @JvmField val CancelLinkButton = app.finance.CancelLinkButton
    @JvmField val CancelOutlinedButton = app.finance.CancelOutlinedButton
    @JvmField val CancelTextAlt = CancelDialogButton
    @JvmField val ReturnLinkButton = app.finance.ReturnLinkButton
    @JvmField val RejectOutlinedAlt = app.finance.RejectOutlinedAlt
    @JvmField val NoReceivableCard = app.finance.NoReceivableCard
    @JvmField val ReceivedClearedCard = app.finance.ReceivedClearedCard
    @JvmField val NoQueryEntryCard = app.finance.NoQueryEntryCard
    /**
     * This field is a RowScope retry label drawn in colorPrimary. It fits a Row-scoped button
     * slot, not a ColumnScope card body.
     */
    @JvmField val ExpenseInfoCard = RetryTextButton
    @JvmField val ContractClearedLambda = app.finance.ContractClearedLambda
    @JvmField val ChangeClearedLambda = app.finance.ChangeClearedLambda
    @JvmField val OrderClearedLambda = app.finance.OrderClearedLambda
    @JvmField val ApprovedRecordsEmptyLambda = app.finance.ApprovedRecordsEmptyLambda
    @JvmField val ExpenseEmptyLambda = app.finance.ExpenseEmptyLambda
    @JvmField val ProfitEmptyLambda = app.finance.ProfitEmptyLambda
    @JvmField val BackLinkButton = app.finance.BackLinkButton
    @JvmField val RejectOutlinedButton = app.finance.RejectOutlinedButton
    @JvmField val ConfirmPassButton = app.finance.ConfirmPassButton
    @JvmField val ConfirmRejectButton = app.finance.ConfirmRejectButton
    @JvmField val AboutFinanceCard = app.finance.AboutFinanceCard
    @JvmField val SwitchIdentityButton = app.finance.SwitchIdentityButton
    @JvmField val LogoutButton = app.finance.LogoutButton
    @JvmField val ExitButton = app.finance.ExitButton
    @JvmField val BackLinkSecond = app.finance.BackLinkSecond
    /**
     * BackLinkButton, ReturnLinkButton, BackLinkSecond and BackLinkDefault draw the identical back
     * label. They remain four distinct instances, so restyling the label means editing each one.
     */
    @JvmField val BackLinkDefault = app.finance.BackLinkDefault
}
