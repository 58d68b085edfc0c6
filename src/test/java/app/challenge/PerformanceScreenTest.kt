package app.challenge

import com.brisatra.app.BuildConfig
import java.net.URI
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import com.google.gson.JsonObject
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.tapOnTop
import app.ui.ComposeNodes.Companion.typeInDialog
import app.ui.startAndSignIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.now
import stubs.backend.str

/** The sales user's pages against the backend stand-in from the program's start: performance (route "performance"), the month's figures, PK challenges answered and sent, targets; 我的 (route "profile"), its profile, password, notification switches, cache, logout and links. */
@RunWith(RobolectricTestRunner::class)
class PerformanceScreenTest {
    companion object {
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun stop() {
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
    }

    @Test
    fun theSalesUserSeesHisMonthAndAcceptsAChallenge() {
        val sales = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        val manager = backend.users.first { it.str("username") == "sales_manager" }!!.int("id")!!
        backend.store.table("orders").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("sales_id", sales); addProperty("contract_amount", 30000.0); addProperty("created_at", now())
        })
        val pk = backend.store.table("pk_challenges").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("challenger_id", manager); addProperty("target_id", sales); addProperty("challenger_name", "王经理")
            addProperty("target_name", "李销售"); addProperty("metric", "amount"); addProperty("period", now().take(7)); addProperty("status", "pending")
        }).int("id")!!
        // From his home (dashboard), the 通话统计 card opens 我的业绩 (route performance).
        val (_, nav, screen) = startAndSignIn("sales")
        waitUntil { "通话统计" in screen.texts() }
        screen.tap("通话统计")
        waitUntil { nav.currentDestination?.route == "performance" && "第 1 名" in screen.texts() && "王经理向你发起挑战" in screen.texts() }
        assertEquals(true, "1 单" in screen.texts())

        screen.tap("接受")
        waitUntil { backend.store.table("pk_challenges").get(pk)!!.str("status") == "accepted" }
    }

    @Test
    fun theManagerChallengesAndChangesPeriodAndScopeAndDeletesATarget() {
        val sales = backend.users.first { it.str("username") == "sales" }!!
        val target = backend.store.table("performance_targets").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("user_id", sales.int("id")); addProperty("user_name", "李销售"); addProperty("user_role", "sales")
            addProperty("period_type", "quarter"); addProperty("period", java.time.LocalDate.now().let { it.withMonth((it.monthValue - 1) / 3 * 3 + 1).withDayOfMonth(1) }.toString())
            addProperty("target_amount", 90000.0)
        }).int("id")!!
        // From his business home, the 通话统计 card opens 我的业绩 (route performance).
        val (_, nav, screen) = startAndSignIn("sales_manager")
        waitUntil { "业务身份" in screen.texts() }
        screen.tap("业务身份")
        waitUntil { "通话统计" in screen.texts() }
        screen.tap("通话统计")
        // The manager starts on the team's figures, the month's history built at the start (LoadPerformanceCoroutine's period task);
        // 我的 (PeriodSelectHandler kind 1, ScopeChangeTask) reloads his own.
        waitUntil { nav.currentDestination?.route == "performance" && "数据范围" in screen.texts() && "团队汇总数据" in screen.texts() }
        waitUntil { java.time.YearMonth.now().minusMonths(1).toString() in screen.texts() }
        // 发起 PK: an opponent picked from the dialog's menu; the stand-in stores the challenge and the page lists it.
        val manager = backend.users.first { it.str("username") == "sales_manager" }!!.int("id")
        screen.tap("发起 PK")
        tapInDialog("请选择挑战对手")
        // The menu lists the candidates once loaded (after the challenges, so those sent before are listed by then).
        waitUntil { runCatching { tapOnTop("李销售") }.isSuccess }
        val sent = screen.texts().count { it == "向李销售发起挑战" }
        fun stored() = backend.store.table("pk_challenges").all().count { it.int("challenger_id") == manager && it.int("target_id") == sales.int("id") }
        val storedBefore = stored()
        tapInDialog("发起挑战")
        waitUntil { stored() > storedBefore }
        waitUntil { screen.texts().count { it == "向李销售发起挑战" } > sent }
        screen.tap("我的")
        waitUntil { "团队汇总数据" !in screen.texts() }
        // 本季度 (PeriodSelectHandler kind 0, PeriodChangeTask) reloads the sections and the history by quarters.
        screen.tap("本季度")
        waitUntil { screen.texts().any { "-Q" in it } }
        // The target list of the quarter (LoadTargetsCoroutine); its row deleted through DeleteTargetCoroutine.
        screen.tap("目标")
        fun dialogNodes(): List<SemanticsNode> {
            fun find(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
            return find(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
        }
        fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
        waitUntil { dialogNodes().flatMap { it.texts() }.let { "本季度 目标" in it && it.any { t -> "李销售" in t } } }
        // The row's delete icon (the dialog's one button without a word), then 删除 in its confirmation.
        dialogNodes().first { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeNodes.idle()
        tapInDialog("删除")
        waitUntil { backend.store.table("performance_targets").get(target) == null }
        // 新增目标: a target of the amount typed is set for the dialog's first sales user (SaveTargetCoroutine).
        tapOnTop("新增目标")
        typeInDialog("目标金额", "120000")
        tapInDialog("确定")
        waitUntil { backend.store.table("performance_targets").all().any { it.get("target_amount")?.asDouble == 120000.0 } }
    }

    @Test
    fun theSalesUserChangesHisPasswordFromHisProfile() {
        val (_, nav, screen) = startAndSignIn("sales")
        waitUntil { "我的" in screen.texts() }
        screen.tap("我的")
        waitUntil { nav.currentDestination?.route == "profile" && "本月业绩" in screen.texts() }
        screen.tap("修改密码")
        // The dialog's three fields, by their labels.
        typeInDialog("原密码", "123456")
        typeInDialog("新密码", "654321")
        typeInDialog("确认新密码", "654321")
        tapInDialog("确定")
        val user = backend.users.first { it.str("username") == "sales" }!!
        waitUntil { backend.users.get(user.int("id")!!)!!.str("password") == "654321" }
        backend.users.update(user.int("id")!!, JsonObject().apply { addProperty("password", "123456") })
    }

    @Test
    fun theSalesUserOpensHisProfileLinks() {
        val sales = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        for ((type, title) in listOf("follow_up_reminder" to "今日跟进提醒", "system" to "系统公告")) backend.store.table("notifications").insert(JsonObject().apply {
            addProperty("user_id", sales); addProperty("type", type); addProperty("title", title); addProperty("read", 0); addProperty("created_at", now())
        })
        val (activity, nav, screen) = startAndSignIn("sales")
        waitUntil { "我的" in screen.texts() }
        screen.tap("我的")
        waitUntil { nav.currentDestination?.route == "profile" && "待办任务" in screen.texts() }
        // 待办任务: the messages on their 待办 category, the notice left out.
        screen.tap("待办任务")
        waitUntil { nav.currentDestination?.route == "pending" && "今日跟进提醒" in screen.texts() }
        assertEquals(false, "系统公告" in screen.texts())
        activity.runOnUiThread { nav.popBackStack() }
        waitUntil { "我的账单" in screen.texts() }
        screen.tap("我的账单")
        waitUntil { nav.currentDestination?.route == "accounts" && "业务身份" in screen.texts() }
        activity.runOnUiThread { nav.popBackStack() }
        waitUntil { "关于" in screen.texts() }
        screen.tap("关于")
        waitUntil { nav.currentDestination?.route == "about" && "版本 v${BuildConfig.VERSION_NAME}" in screen.texts() }
    }

    @Test
    fun theSalesUserEditsHisProfileSwitchesANoticeOffClearsTheCacheAndLogsOut() {
        val (activity, nav, screen) = startAndSignIn("sales")
        waitUntil { "我的" in screen.texts() }
        screen.tap("我的")
        waitUntil { nav.currentDestination?.route == "profile" && "编辑资料" in screen.texts() }
        // 编辑资料: the name is saved through auth/profile and shows on the card.
        val user = backend.users.first { it.str("username") == "sales" }!!
        val name = user.str("real_name")
        screen.tap("编辑资料")
        typeInDialog("姓名", "李小明")
        tapInDialog("保存")
        waitUntil { "李小明" in screen.texts() }
        assertEquals("李小明", backend.users.get(user.int("id")!!)!!.str("real_name"))
        backend.users.update(user.int("id")!!, JsonObject().apply { addProperty("real_name", name) })
        // 订单通知 (the second of 消息通知's four switches) is stored off.
        screen.nodes().filter { SemanticsProperties.ToggleableState in it.config }[1].config[SemanticsActions.OnClick].action!!.invoke()
        ComposeNodes.idle()
        assertEquals(false, activity.getSharedPreferences("notif_prefs", android.content.Context.MODE_PRIVATE).getBoolean("notif_order", true))
        assertEquals("订单通知已关闭", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // 清理缓存 empties the cache folder.
        val cached = java.io.File(activity.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(2048)) }
        screen.tap("清理缓存")
        waitUntil { !cached.exists() && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "缓存已清理" }
        // 退出登录 asks, then the session ends on the login page.
        screen.tap("退出登录")
        tapInDialog("退出")
        waitUntil { nav.currentDestination?.route == "login" }
        assertEquals(false, runBlocking { TokenStore(RuntimeEnvironment.getApplication()).isLoggedIn() })
    }
}
