package app.feedback.sync

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.finance.FinanceHomeViewModel
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.disabledInDialog
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.typeInDialog
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.retrofit
import app.ui.startAndSignIn
import app.ui.token
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.FinanceApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.PaymentApi
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str
import java.net.URI

/** From the start, as the finance user: finance_home (SheetUiHelpers.protectedScreen), its tabs, the 审批 tab's audit centre (AuditPage) and the reviews its rows open. */
@RunWith(RobolectricTestRunner::class)
class FinanceHomeScreenTest {
    companion object {
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() {
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
    }

    /** Taps [label] in the dialog on top (the first commit's FormFieldLambda dismiss buttons): the dialog closes. */
    private fun dismissDialog(label: String) {
        tapInDialog(label)
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
    }

    /** Taps the audit centre's [tab], then its row [row]. */
    private fun ComposeNodes.openAuditRow(tab: String, row: String) {
        waitUntil { tab in texts() }
        tap(tab)
        waitUntil { row in texts() }
        tap(row)
    }

    /** Opens [row] under [tab] and approves it on its review page (finance_review), which shows [amount]. */
    private fun ComposeNodes.approveReview(nav: NavHostController, tab: String, row: String, amount: String) {
        openAuditRow(tab, row)
        waitUntil { nav.currentDestination?.route == "finance_review/{type}/{id}" && amount in texts() }
        tap("通过")
        tapInDialog("确认通过")
    }

    private fun loginAsFinance(): Pair<NavHostController, ComposeNodes> {
        val (_, nav, screen) = startAndSignIn("finance")
        waitUntil { nav.currentDestination?.route == "finance_home" }
        return nav to screen
    }

    @Test
    fun theAuditCentreApprovesAndRejectsPaymentsAndRejectsAnOrderWithAReason() {
        val paymentId = backend.store.table("payments").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("order_id", 1); addProperty("customer_name", "刘先生"); addProperty("amount", 500.0)
            addProperty("payment_type", "final"); addProperty("payment_type_label", "尾款"); addProperty("status", "pending"); addProperty("status_label", "待审核")
        }).int("id")!!
        val rejectedId = backend.store.table("payments").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("order_id", 1); addProperty("customer_name", "吴先生"); addProperty("amount", 300.0)
            addProperty("payment_type", "final"); addProperty("payment_type_label", "尾款"); addProperty("status", "pending")
        }).int("id")!!
        val orderId = backend.store.table("orders").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("customer_name", "周女士"); addProperty("contract_amount", 8000.0); addProperty("finance_review_status", "pending")
        }).int("id")!!
        val (nav, screen) = loginAsFinance()
        waitUntil { screen.texts().containsAll(listOf("审批", "查询", "我的")) }
        // The 审批 tab's badge (FinanceRenderers kind 7) shows the overview's todo count.
        val home = ViewModelProvider(nav.currentBackStackEntry!!)[FinanceHomeViewModel::class.java]
        waitUntil { home.todoCountState.value >= 2 && home.todoCountState.value.toString() in screen.texts() }

        screen.tap("审批")
        waitUntil { "刘先生 · 尾款" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("审批中心", "共 3 条待办", "收款 2", "订单 1", "已审记录")))
        // 收款审核: the first commit's payment card; 通过 asks first, then the payment is approved and the page goes back.
        screen.tap("刘先生 · 尾款")
        waitUntil { "✓ 通过 ¥500.00" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("尾款 · 待审核", "¥500.00", "刘先生", "#1")))
        screen.tap("✓ 通过 ¥500.00")
        dismissDialog("再想想")
        assertEquals("pending", backend.store.table("payments").get(paymentId)!!.str("status"))
        screen.tap("✓ 通过 ¥500.00")
        tapInDialog("确认通过")
        waitUntil { backend.store.table("payments").get(paymentId)!!.str("status") == "approved" }
        waitUntil { nav.currentDestination?.route == "finance_home" }
        // 工作台: the overview's recent audits and receivables in the first commit's card bodies (FinanceCardContent).
        screen.tap("工作台")
        waitUntil { "收款审核通过 · 刘先生 ¥500.00" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("最近审核", "应收账款", "周女士")))
        screen.tap("审批")
        // A payment rejected with its reason.
        waitUntil { "吴先生 · 尾款" in screen.texts() }
        screen.tap("吴先生 · 尾款")
        waitUntil { "✓ 通过 ¥300.00" in screen.texts() }
        screen.tap("✕ 驳回")
        // An empty reason is refused: 确认驳回 stays off until one is typed.
        assertTrue(disabledInDialog("确认驳回"))
        typeInDialog("金额不符")
        tapInDialog("确认驳回")
        waitUntil { backend.store.table("payments").get(rejectedId)!!.str("status") == "rejected" }
        assertEquals("金额不符", backend.store.table("payments").get(rejectedId)!!.str("reject_reason"))
        waitUntil { nav.currentDestination?.route == "finance_home" }

        // 订单审核: the reject's reason reaches the backend, under the name the order page reads (rejected_reason).
        screen.openAuditRow("订单 1", "周女士 · 报单审核")
        waitUntil { nav.currentDestination?.route == "finance_review/{type}/{id}" && "¥8,000.00" in screen.texts() }
        screen.tap("通过")
        dismissDialog("再想想")
        screen.tap("✕ 驳回")
        dismissDialog("取消")
        assertEquals("pending", backend.store.table("orders").get(orderId)!!.str("finance_review_status"))
        screen.tap("✕ 驳回")
        typeInDialog("价格有误")
        tapInDialog("确认驳回")
        waitUntil { backend.store.table("orders").get(orderId)!!.str("finance_review_status") == "rejected" }
        assertEquals("价格有误", backend.store.table("orders").get(orderId)!!.str("rejected_reason"))
        waitUntil { nav.currentDestination?.route == "finance_home" }
    }

    @Test
    fun afterARejectionThenAnApprovalEachRecentAuditOnTheWorkbenchShowsItsOwnMark() {
        // The payment approved second is stored first: it leads the recent audits even when both are reviewed in one second.
        listOf("郑五收" to 8000.0, "林二驳" to 1000.0).forEach { (name, amount) ->
            backend.store.table("payments").insert(JsonObject().apply {
                addProperty("tenant_id", 1); addProperty("order_id", 1); addProperty("customer_name", name); addProperty("amount", amount)
                addProperty("payment_type", "final"); addProperty("payment_type_label", "尾款"); addProperty("status", "pending")
            })
        }
        val (nav, screen) = loginAsFinance()
        waitUntil { "审批" in screen.texts() }
        // 审批, the payment's row, its action and the dialog's confirmation, then back on 工作台 with the action's row.
        fun review(row: String, action: String, reason: String?, confirm: String, recent: String) {
            screen.tap("审批")
            waitUntil { row in screen.texts() }
            screen.tap(row)
            waitUntil { action in screen.texts() }
            screen.tap(action)
            reason?.let { typeInDialog(it) }
            tapInDialog(confirm)
            waitUntil { nav.currentDestination?.route == "finance_home" }
            screen.tap("工作台")
            waitUntil { recent in screen.texts() }
        }
        review("林二驳 · 尾款", "✕ 驳回", "金额不符", "确认驳回", "收款审核驳回 · 林二驳 ¥1,000.00")
        review("郑五收 · 尾款", "✓ 通过 ¥8,000.00", null, "确认通过", "收款审核通过 · 郑五收 ¥8,000.00")
        // A row's mark (FlagContent) is the first after its title.
        fun mark(title: String) = screen.texts().let { it.drop(it.indexOf(title)).first { text -> text == "✓" || text == "✕" } }
        assertEquals(listOf("✓", "✕"), listOf(mark("收款审核通过 · 郑五收 ¥8,000.00"), mark("收款审核驳回 · 林二驳 ¥1,000.00")))
    }

    @Test
    fun aQuickOrdersPaymentIsApprovedIntoTheReviewedRecordsAndTheIncomeAndItsReportPassesTheOrder() {
        val customer = backend.store.table("customers").insert(JsonObject().apply { addProperty("tenant_id", 1); addProperty("name", "钱先生") }).int("id")!!
        // The quick order's calls (QuickOrderCoroutine), as sales: the order, then its contract amount and its deposit.
        val sales = backend.retrofit(backend.token("sales"))
        val orderId = runBlocking { sales.create(OrderApi::class.java).create(mapOf("customer_id" to "$customer", "total_amount" to "20000.0")) }.body()!!.data!!.id
        runBlocking { sales.create(PaymentApi::class.java).recordPayments(orderId, mapOf("contract_amount" to "20000.0", "deposit_amount" to "2000.0")) }
        val (nav, screen) = loginAsFinance()
        waitUntil { "审批" in screen.texts() }
        screen.tap("审批")
        // The payment's row and page name its customer, its order's contract amount and its submitter.
        waitUntil { "钱先生 · 定金" in screen.texts() }
        screen.tap("钱先生 · 定金")
        waitUntil { "✓ 通过 ¥2,000.00" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("钱先生", "李销售（销售）", "¥20,000.00")))
        screen.tap("✓ 通过 ¥2,000.00")
        tapInDialog("确认通过")
        waitUntil { nav.currentDestination?.route == "finance_home" }
        // 已审记录 (全部结果, then 已通过): the approved payment.
        waitUntil { screen.texts().let { it.lastIndexOf("钱先生 · 定金") > it.indexOf("已审记录") } }
        screen.tap("已通过")
        waitUntil { screen.texts().let { it.lastIndexOf("钱先生 · 定金") > it.indexOf("已审记录") } }
        // 订单: the order's report passes, and the order goes on to 待下单.
        screen.approveReview(nav, "订单 1", "钱先生 · 报单审核", "¥20,000.00")
        waitUntil { backend.store.table("orders").get(orderId)!!.str("current_stage") == "待下单" }
        // 利润表: the income is the approved payment (the other cases' payments have no date).
        waitUntil { nav.currentDestination?.route == "finance_home" }
        screen.tap("查询")
        waitUntil { "利润表" in screen.texts() }
        screen.tap("利润表")
        waitUntil { "收入（已审收款）" in screen.texts() && "¥2,000.00" in screen.texts() }
    }

    @Test
    fun depositOnlyOrdersDepositsAreCountedAsTheAuditCentreListsThemAndOneApprovedIntoItsOrderAnotherRejected() {
        // As the quick order sends them (QuickOrderCoroutine), as sales: two deposit-only orders, and no payment call.
        val sales = backend.retrofit(backend.token("sales"))
        val (orderId, rejectedOrderId) = listOf("冯先生" to "3000.0", "蒋女士" to "1000.0").map { (name, deposit) ->
            val customer = backend.store.table("customers").insert(JsonObject().apply { addProperty("tenant_id", 1); addProperty("name", name) }).int("id")!!
            runBlocking {
                sales.create(OrderApi::class.java).create(mapOf("customer_id" to "$customer", "total_amount" to "0", "sign_status" to "deposit_only",
                    "deposit_amount" to deposit, "receipt_urls" to "[]"))
            }.body()!!.data!!.id
        }
        val (nav, screen) = loginAsFinance()
        // 工作台's 定金 cell counts them; the 审批 badge is the audit centre's total.
        waitUntil { "定金" in screen.texts() }
        screen.texts().let { assertEquals("2", it[it.indexOf("定金") + 1]) }
        val home = ViewModelProvider(nav.currentBackStackEntry!!)[FinanceHomeViewModel::class.java]
        screen.tap("审批")
        waitUntil { "定金 2" in screen.texts() && "共 ${home.todoCountState.value} 条待办" in screen.texts() }
        // One approved: its amount is its order's 已收.
        screen.openAuditRow("定金 2", "冯先生 · 定金")
        waitUntil { "✓ 通过 ¥3,000.00" in screen.texts() }
        screen.tap("✓ 通过 ¥3,000.00")
        tapInDialog("确认通过")
        val orders = sales.create(OrderApi::class.java)
        waitUntil { runBlocking { orders.getDetail(orderId).body()!!.data!!.paid_amount } == 3000.0 }
        // The other rejected with its reason; the customer's 收款记录 shows each decision.
        waitUntil { nav.currentDestination?.route == "finance_home" }
        screen.openAuditRow("定金 1", "蒋女士 · 定金")
        waitUntil { "✕ 驳回" in screen.texts() }
        screen.tap("✕ 驳回")
        typeInDialog("定金未到账")
        tapInDialog("确认驳回")
        val payments = sales.create(PaymentApi::class.java)
        fun records(order: Int) = runBlocking { payments.getPaymentsByOrder(order).body()!!.data!! }.map { listOf(it.payment_type, it.status_label, it.reject_reason) }
        waitUntil { records(rejectedOrderId) == listOf(listOf("deposit", "已驳回", "定金未到账")) }
        assertEquals(listOf(listOf("deposit", "已通过", null)), records(orderId))
        assertEquals(0.0, runBlocking { orders.getDetail(rejectedOrderId).body()!!.data!!.paid_amount }, 0.0)
    }

    @Test
    fun aSheetOpensFromTheAuditCentreAndItsApprovalAndRejectReachTheBackend() {
        // An order whose report passed (待下单): its approved sheet has its goods bought and stocked.
        val order = backend.store.table("orders").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("order_no", "DD20261216001"); addProperty("contract_amount", 3000.0); addProperty("paid_amount", 1000.0)
            addProperty("finance_review_status", "approved"); addProperty("current_stage", "待下单")
        })
        val taskId = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("order_id", order.int("id")); addProperty("customer_name", "王先生")
            addProperty("series", "断桥铝 70"); addProperty("finance_audit_status", "pending")
        }).int("id")!!
        val rejectedId = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("order_id", order.int("id")); addProperty("customer_name", "赵女士"); addProperty("finance_audit_status", "pending")
        }).int("id")!!
        val (nav, screen) = loginAsFinance()
        waitUntil { "审批" in screen.texts() }
        screen.tap("审批")
        screen.openAuditRow("下单 2", "王先生 · 下单审核")
        // The first commit's SheetAuditCard sections: header with the payment progress, the order's rows.
        waitUntil { nav.currentDestination?.route == "finance_sheet/{id}" && "DD20261216001" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("¥3,000.00", "待收 ¥2,000.00", "窗型系列", "断桥铝 70")))
        screen.tap("通过")
        dismissDialog("再想想")
        screen.tap("通过")
        tapInDialog("确认通过")
        waitUntil { backend.store.table("measure_tasks").get(taskId)!!.str("finance_audit_status") == "approved" }
        assertEquals("陈财务", backend.store.table("measure_tasks").get(taskId)!!.str("finance_auditor"))
        // The approved 下单 dispatches the order's install to the worker; the order waits for it.
        assertEquals("待安装", backend.store.table("orders").get(order.int("id")!!)!!.str("current_stage"))
        val task = backend.store.table("install_tasks").all().single { it.int("order_id") == order.int("id") }
        assertEquals(listOf("已派工", backend.userId("worker")), listOf(task.str("status"), task.int("worker_id")))
        // The other sheet sent back with its reason (the first commit's AuditActionLambda case 0).
        waitUntil { nav.currentDestination?.route == "finance_home" }
        screen.openAuditRow("下单 1", "赵女士 · 下单审核")
        waitUntil { "✕ 驳回退回" in screen.texts() }
        screen.tap("✕ 驳回退回")
        dismissDialog("取消")
        assertEquals("pending", backend.store.table("measure_tasks").get(rejectedId)!!.str("finance_audit_status"))
        screen.tap("✕ 驳回退回")
        typeInDialog("尺寸待复核")
        tapInDialog("确认驳回")
        waitUntil { backend.store.table("measure_tasks").get(rejectedId)!!.str("finance_audit_status") == "rejected" }
        assertEquals("尺寸待复核", backend.store.table("measure_tasks").get(rejectedId)!!.str("return_reason"))
    }

    @Test
    fun aContractAndAChangeAreApprovedFromTheirTabsAndASecondOfEachRejectedWithItsReason() {
        val customer = backend.store.table("customers").insert(JsonObject().apply { addProperty("tenant_id", 1); addProperty("name", "郑先生") }).int("id")!!
        val other = backend.store.table("customers").insert(JsonObject().apply { addProperty("tenant_id", 1); addProperty("name", "韩先生") }).int("id")!!
        // As the app sends them, as sales: an order with its contract's photo, its contract amount, and a change of it.
        val sales = backend.retrofit(backend.token("sales"))
        val orders = sales.create(OrderApi::class.java)
        val (orderId, rejectedId) = runBlocking {
            listOf(customer to "6000.0", other to "4000.0").map { (id, amount) ->
                orders.create(mapOf("customer_id" to "$id", "total_amount" to amount, "contract_photos" to "[\"/uploads/contract.jpg\"]")).body()!!.data!!.id
            }
        }
        runBlocking { sales.create(PaymentApi::class.java).recordPayments(orderId, mapOf("contract_amount" to "6000.0")) }
        val changeId = runBlocking { orders.initiateChange(orderId, mapOf("new_contract_amount" to "6500", "contract_photos" to "[]")).body()!!.data!!.id }
        val (nav, screen) = loginAsFinance()
        waitUntil { "审批" in screen.texts() }
        screen.tap("审批")
        // 合同: a contract rejected with its reason, which its order's page reads (contract_audit_reason), and the order is sent back.
        screen.openAuditRow("合同 2", "韩先生 · 合同审核")
        waitUntil { nav.currentDestination?.route == "finance_review/{type}/{id}" && "✕ 驳回" in screen.texts() }
        screen.tap("✕ 驳回")
        typeInDialog("合同照片不清晰")
        tapInDialog("确认驳回")
        waitUntil { backend.store.table("orders").get(rejectedId)!!.str("contract_audit_status") == "rejected" }
        assertEquals("合同照片不清晰", runBlocking { orders.getDetail(rejectedId).body()!!.data!!.contract_audit_reason })
        assertEquals("已驳回", backend.store.table("orders").get(rejectedId)!!.str("current_stage"))
        waitUntil { nav.currentDestination?.route == "finance_home" }
        // 合同: the row opens the contract review (OpenFinanceReviewAction kind 1), whose approval reaches the contract audit.
        screen.approveReview(nav, "合同 1", "郑先生 · 合同审核", "¥6,000.00")
        waitUntil { backend.store.table("orders").get(orderId)!!.str("contract_audit_status") == "approved" }
        // 变更: the change (SwitchAction kind 22) approved gives its order the new amount.
        waitUntil { nav.currentDestination?.route == "finance_home" }
        // Its row says how the increase is collected.
        screen.tap("变更 1")
        waitUntil { screen.texts().any { "发起 · " in it && it.endsWith(" · 补收款") } }
        screen.openAuditRow("变更 1", "郑先生 · 合同变更")
        waitUntil { "变更差额" in screen.texts() }
        // Its amount, in the card and the footer (CostChangeRow), shows one ¥.
        assertTrue("+¥500.00" in screen.texts() && screen.texts().none { "¥¥" in it })
        screen.tap("通过")
        tapInDialog("确认通过")
        waitUntil { backend.store.table("order_changes").get(changeId)!!.str("status") == "approved" }
        assertEquals(6500.0, backend.store.table("orders").get(orderId)!!.get("contract_amount").asDouble, 0.0)
        // A second change, a decrease, rejected with its reason: the order keeps its amount, the change its label for the order page.
        val rejectedChangeId = runBlocking { orders.initiateChange(orderId, mapOf("new_contract_amount" to "6200", "contract_photos" to "[]")).body()!!.data!!.id }
        waitUntil { nav.currentDestination?.route == "finance_home" }
        // Back to 审批 from 工作台, which loads the lists again.
        screen.tap("工作台")
        waitUntil { "应收账款" in screen.texts() }
        screen.tap("审批")
        screen.openAuditRow("变更 1", "郑先生 · 合同变更")
        waitUntil { "变更差额" in screen.texts() }
        screen.tap("✕ 驳回")
        typeInDialog("新合同未签字")
        tapInDialog("确认驳回")
        waitUntil { backend.store.table("order_changes").get(rejectedChangeId)!!.str("status") == "rejected" }
        val rejected = runBlocking { orders.getChanges(orderId).body()!!.data!! }.first { it.id == rejectedChangeId }
        assertEquals(listOf("已驳回", "新合同未签字", "从尾款中扣减"), listOf(rejected.status_label, rejected.reject_reason, rejected.delta_handling_label))
        assertEquals(6500.0, backend.store.table("orders").get(orderId)!!.get("contract_amount").asDouble, 0.0)
        // With its contract approved, the order's passed report moves it on.
        runBlocking { backend.retrofit(backend.token("finance")).create(FinanceApi::class.java).approveOrder(orderId) }
        assertEquals("待下单", backend.store.table("orders").get(orderId)!!.str("current_stage"))
        // The rejected contract's report decided too, so the other cases' audit counts stay theirs.
        backend.store.table("orders").update(rejectedId, JsonObject().apply { addProperty("finance_review_status", "rejected") })
    }

    @Test
    fun aWorkbenchToDoCellShowsItsCountAndOpensItsList() {
        val orderId = backend.store.table("orders").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("customer_name", "孙女士"); addProperty("contract_amount", 5000.0); addProperty("finance_review_status", "pending")
        }).int("id")!!
        val pending = backend.store.table("orders").find { it.int("tenant_id") == 1 && it.str("finance_review_status") == "pending" }.size
        val (_, screen) = loginAsFinance()
        // 工作台, the first tab: the overview's to-dos in the first commit's cells (TodoSection), 订单 with its count.
        waitUntil { "订单" in screen.texts() }
        screen.texts().let { assertEquals("$pending", it[it.indexOf("订单") + 1]) }
        // Its tap (DispatchingLambda kind 6) opens the 审批 tab on the order list.
        screen.tap("订单")
        waitUntil { "孙女士 · 报单审核" in screen.texts() }
        assertTrue("审批中心" in screen.texts())
        // Decided, so the other cases' audit counts stay theirs.
        backend.store.table("orders").update(orderId, JsonObject().apply { addProperty("finance_review_status", "approved") })
    }

    @Test
    fun theFinanceProfileSwitchesIdentityAndLogsOut() {
        val (nav, screen) = loginAsFinance()
        waitUntil { "我的" in screen.texts() }
        screen.tap("我的")
        waitUntil { "关于财务端" in screen.texts() }
        assertTrue("我的权限" in screen.texts())
        screen.tap("切换身份（当前：财务端）")
        waitUntil { nav.currentDestination?.route == "identity_picker" }
        nav.popBackStack()
        waitUntil { "退出登录" in screen.texts() }
        screen.tap("退出登录")
        // Asked first (退出登录？): 取消 stays, 退出 logs out.
        dismissDialog("取消")
        assertEquals("finance_home", nav.currentDestination?.route)
        screen.tap("退出登录")
        tapInDialog("退出")
        waitUntil { nav.currentDestination?.route == "login" }
        assertTrue(!runBlocking { TokenStore(RuntimeEnvironment.getApplication()).isLoggedIn() })
    }
}
