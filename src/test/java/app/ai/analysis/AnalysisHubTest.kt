package app.ai.analysis

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth2.TokenStore
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.token
import app.ui.closeComposeActivities
import app.ui.startAndSignIn
import app.location.UserSession
import com.brisatra.app.BuildConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import com.brisatra.app.data.remote.api.AiAnalysisApi
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.compose.runtime.currentComposer
import stubs.backend.Backend
import stubs.backend.str

/** The AI hub's tabs against the backend stand-in, from the start or on the hub page. */
@RunWith(RobolectricTestRunner::class)
class AnalysisHubTest {
    companion object {
        // The app's own graph (the sales' own analyses, from the start) calls BuildConfig.BASE_URL.
        private val backend = Backend(java.net.URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() {
        closeComposeActivities()
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
        // Each case counts its own calls: the stand-in finishes the analyses that a case queues, with intent levels and scores.
        for (table in listOf("calls", "ai_call_analyses").map(backend.store::table)) table.all().forEach { table.delete(it.get("id").asInt) }
    }

    /** From the start, a sales user's tab 我的分析 (the first commit's AnalysisResultsContent and its row cards) lists the finished analyses of their calls; a tap opens one. */
    @Test
    fun salesSeesTheirOwnAnalysesAndOpensOne() {
        val call = backend.store.table("calls").insert(JsonObject().apply {
            addProperty("sales_id", backend.userId("sales"))
            addProperty("customer_name", "孙女士")
            // Older than the calls tab's 7 days and the overview's 14, so that the other cases count only their own calls.
            addProperty("start_time", AiAnalysisViewModel.daysAgo(30) + " 15:00:00")
        }).get("id").asInt
        backend.store.table("ai_call_analyses").insert(JsonObject().apply {
            addProperty("call_log_id", call)
            addProperty("status", "done")
            addProperty("intent_level", 4)
            addProperty("summary", "想把阳台换成断桥铝推拉窗")
            addProperty("finished_at", AiAnalysisViewModel.daysAgo(30) + "T15:10:00")
        })
        val (_, nav, screen) = startAndSignIn("sales")
        waitUntil({ "the home page: ${screen.texts()}" }) { nav.currentDestination?.route.let { it == "dashboard" || it == "identity_picker" } }
        nav.navigate("ai-analysis")
        waitUntil({ "the hub's tabs: ${screen.texts()}" }) { "我的分析" in screen.texts() }
        screen.tap("我的分析")
        waitUntil({ "the own analyses: ${screen.laidOutTexts()}" }) {
            screen.laidOutTexts().containsAll(listOf("孙女士", "想把阳台换成断桥铝推拉窗"))
        }
        // The count is the list's total (other cases of this class add analysed calls of the same sales user).
        assert(screen.texts().any { Regex("主管分析完成后会出现在这里（共 [1-9][0-9]* 条）").matches(it) }) { screen.texts() }
        screen.tap("孙女士")
        fun detail() = runCatching { ComposeNodes.dialogTexts() }.getOrDefault(emptyList())
        waitUntil({ "the analysis over the tabs: ${detail()}" }) { detail().containsAll(listOf("通话分析详情", "沟通摘要")) }
    }

    /**
     * From the start, a manager's tab 通话 (the first commit's CallRecordsContent, its rows CallRowItem): 未分析 filters the
     * list, the sales menu narrows it, 分析本页待分析 queues the page's calls without an analysis, which finish (the manager gets
     * ai_analysis), a failed analysis is retried, a finished one opens and its 分享 copies the analysis's share link.
     */
    @Test
    @Config(qualifiers = "h900dp")
    fun managerFiltersQueuesRetriesAndOpensCalls() {
        val sales = backend.userId("sales")
        val ids = listOf("周先生", "吴女士", "冯女士").map { name ->
            backend.store.table("calls").insert(JsonObject().apply {
                addProperty("sales_id", sales)
                addProperty("customer_name", name)
                addProperty("start_time", AiAnalysisViewModel.daysAgo(1) + " 10:00:00")
            }).get("id").asInt
        }
        val analyses = backend.store.table("ai_call_analyses")
        analyses.insert(JsonObject().apply { addProperty("call_log_id", ids[0]); addProperty("status", "done"); addProperty("summary", "询问断桥铝价格") })
        val failed = analyses.insert(JsonObject().apply { addProperty("call_log_id", ids[2]); addProperty("status", "failed") }).get("id").asInt
        val (_, nav, screen) = startAndSignIn("sales_manager")
        waitUntil({ "the home page: ${screen.texts()}" }) { nav.currentDestination?.route.let { it == "dashboard" || it == "identity_picker" } }
        nav.navigate("ai-analysis")
        waitUntil({ "the hub's tabs: ${screen.texts()}" }) { "通话" in screen.texts() }
        screen.tap("通话")
        waitUntil({ "the calls: ${screen.laidOutTexts()}" }) { screen.laidOutTexts().containsAll(listOf("周先生", "吴女士", "冯女士", "分析失败 · 点击重试")) }

        screen.tap("未分析")
        waitUntil({ "the calls without analysis: ${screen.laidOutTexts()}" }) { screen.laidOutTexts().let { "吴女士" in it && "周先生" !in it && "冯女士" !in it } }
        screen.tap("未分析")
        waitUntil({ "all calls again: ${screen.laidOutTexts()}" }) { "周先生" in screen.laidOutTexts() }
        // The sales menu's items (AiSalesPickerContent kind 1) narrow the calls to one sales person.
        val name = backend.users.first { it.str("username") == "sales" }!!.str("real_name")!!
        screen.tap("全部销售")
        waitUntil({ "$name in the menu: ${screen.texts()}" }) { runCatching { ComposeNodes.tapOnTop(name) }.isSuccess }
        waitUntil({ "$name's calls: ${screen.laidOutTexts()}" }) { name in screen.texts() && "周先生" in screen.laidOutTexts() }

        screen.tap("分析本页待分析")
        fun status(call: Int) = analyses.first { it.get("call_log_id").asInt == call }?.get("status")?.asString
        // The hub's snackbar (the first commit's ReportActionButtons kind 1) says so.
        waitUntil({ "the snackbar: ${screen.texts()}" }) { "已加入分析队列（1 条），完成后会收到通知" in screen.texts() }
        // The hub reads the calls again shortly after: the queued call's analysis is finished, rated by its length (a call of no
        // seconds: 敷衍), and the manager who queued it is told.
        waitUntil({ "finished: ${ids.map(::status)}" }) { status(ids[1]) == "done" }
        waitUntil({ "the finished row: ${screen.laidOutTexts()}" }) { "敷衍" in screen.laidOutTexts() }
        assertEquals("询问断桥铝价格", analyses.first { it.get("call_log_id").asInt == ids[0] }!!.str("summary"))
        assert(backend.store.table("notifications").find { it.str("type") == "ai_analysis" }
            .any { it.get("user_id").asInt == backend.userId("sales_manager") && it.str("body") == "吴女士的通话分析已完成" })

        // The failed row's own button (the row card around it is clickable too).
        screen.nodes().last { SemanticsActions.OnClick in it.config && it.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "分析失败 · 点击重试" } == true } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil({ "retried: ${analyses.get(failed)}" }) { analyses.get(failed)!!.get("status").asString == "done" }

        screen.tap("周先生")
        fun detail() = runCatching { ComposeNodes.dialogTexts() }.getOrDefault(emptyList())
        waitUntil({ "the analysis over the tabs: ${detail()}" }) { detail().containsAll(listOf("通话分析详情", "询问断桥铝价格")) }
        // 分享: the analysis's share link is copied.
        ComposeNodes.tapInDialog("分享")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)!!
        waitUntil { clipboard.primaryClip != null }
        assert(clipboard.primaryClip!!.getItemAt(0).text.startsWith("https://app.example/share/call-analysis/"))
    }

    /**
     * From the start, a manager's tab 客群报告 (GroupReportScreen): 开始客群汇总 makes a report for the period, the history shows it,
     * it opens over the tabs with its intent split (the first commit's ScreenSectionLambda kind 1), and it is deleted.
     */
    @Test
    fun groupReportIsMadeOpenedAndDeleted() {
        val call = backend.store.table("calls").insert(JsonObject().apply {
            addProperty("sales_id", backend.userId("sales"))
            addProperty("customer_id", 7)
            addProperty("start_time", AiAnalysisViewModel.today() + " 09:00:00")
        }).get("id").asInt
        backend.store.table("ai_call_analyses").insert(JsonObject().apply {
            addProperty("call_log_id", call)
            addProperty("status", "done")
            addProperty("intent_level", 4)
        })
        // A call dialled from the dial pad has no customer: the app posts customer_id -1, which counts as none.
        backend.store.table("calls").insert(JsonObject().apply {
            addProperty("sales_id", backend.userId("sales"))
            addProperty("customer_id", -1)
            addProperty("start_time", AiAnalysisViewModel.today() + " 09:30:00")
        })
        val (_, nav, screen) = startAndSignIn("sales_manager")
        waitUntil({ "the home page: ${screen.texts()}" }) { nav.currentDestination?.route.let { it == "dashboard" || it == "identity_picker" } }
        nav.navigate("ai-analysis")
        waitUntil({ "the hub's tabs: ${screen.texts()}" }) { "客群报告" in screen.texts() }
        screen.tap("客群报告")
        screen.tap("开始客群汇总")
        waitUntil({ "the history: ${screen.texts()}" }) { "历史报告 1 份" in screen.texts() }
        val reports = backend.store.table("ai_group_reports")
        // The row shows the report's period, status and summary (not the row object printed).
        val (start, end) = AiAnalysisViewModel.presetRange("week")
        assert(screen.texts().containsAll(listOf("$start ~ $end", "done", "客户 1", "通话 2", reports.first { it.str("period_start") == start }!!.str("summary")))) { screen.texts() }

        screen.tap("$start ~ $end")
        fun detail() = runCatching { ComposeNodes.dialogTexts() }.getOrDefault(emptyList())
        waitUntil({ "the report over the tabs: ${detail()}" }) { "分享" in detail() }
        // The intent split: the period's one analysed call is of high intent, and the average is its level.
        assert(detail().containsAll(listOf("意向分布", "1", "高意向", "中意向", "低意向", "平均意向 4.0"))) { detail() }
        // 分享: the report's share link is copied.
        ComposeNodes.tapInDialog("分享")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)!!
        waitUntil { clipboard.primaryClip != null }
        assert(clipboard.primaryClip!!.getItemAt(0).text.startsWith("https://app.example/share/group-report/"))
        ComposeNodes.tapInDialog("关闭")
        waitUntil({ "the report closed: ${detail()}" }) { detail().isEmpty() }

        // The row's own 删除 button (the row around it is clickable too).
        screen.nodes().last { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null && it.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "删除" } == true } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil({ "deleted: ${screen.texts()}" }) { "$start ~ $end" !in screen.texts() }

        // 刷新 reloads the history: a report that another manager of the tenant made meanwhile shows.
        reports.insert(JsonObject().apply {
            addProperty("tenant_id", backend.store.table("users").get(backend.userId("sales_manager"))!!.get("tenant_id").asInt)
            addProperty("status", "done")
        })
        screen.tap("刷新")
        waitUntil({ "reloaded: ${screen.texts()}" }) { "历史报告 1 份" in screen.texts() }
    }

    /**
     * From the start, a manager's sales reports tab (the first commit's PeriodicSalesReportContent): + 生成报告 opens the
     * sheet, a sales person and a period make a report, the list shows it (ReportItemContent kind 1) and it opens; its ability
     * bars are the average scores out of 5.
     */
    @Test
    fun salesReportIsMadeAndOpened() {
        val call = backend.store.table("calls").insert(JsonObject().apply {
            addProperty("sales_id", backend.userId("sales"))
            addProperty("start_time", AiAnalysisViewModel.presetRange("lastmonth").first + " 10:00:00")
        }).get("id").asInt
        backend.store.table("ai_call_analyses").insert(JsonObject().apply {
            addProperty("call_log_id", call)
            addProperty("status", "done")
            add("ability_scores", com.google.gson.Gson().toJsonTree(listOf(mapOf("dimension" to "需求挖掘", "score" to 2))))
        })
        val (_, nav, screen) = startAndSignIn("sales_manager")
        waitUntil({ "the home page: ${screen.texts()}" }) { nav.currentDestination?.route.let { it == "dashboard" || it == "identity_picker" } }
        nav.navigate("ai-analysis")
        waitUntil({ "the hub's tabs: ${screen.texts()}" }) { "销售报告" in screen.texts() }
        screen.tap("销售报告")
        screen.tap("+ 生成报告")
        // The sheet and the sales menu are windows of their own: each tap waits for its window.
        fun tapWhenShown(text: String) = waitUntil({ "$text shown: ${screen.texts()}" }) { runCatching { ComposeNodes.tapOnTop(text) }.isSuccess }
        tapWhenShown("选择销售")
        tapWhenShown(backend.users.first { it.str("username") == "sales" }!!.str("real_name")!!)
        tapWhenShown("上月")
        tapWhenShown("生成报告")
        val (start, end) = AiAnalysisViewModel.presetRange("lastmonth")
        waitUntil({ "the report's row: ${screen.laidOutTexts()}" }) { screen.laidOutTexts().containsAll(listOf("$start ~ $end", "done")) }
        screen.tap("$start ~ $end")
        fun detail() = runCatching { ComposeNodes.dialogTexts() }.getOrDefault(emptyList())
        waitUntil({ "the report over the tabs: ${detail()}" }) { "销售报告详情" in detail() }
        waitUntil({ "the ability bar: ${ComposeNodes.dialogProgress()}" }) { "需求挖掘" in detail() }
        assertEquals(listOf(0.4f), ComposeNodes.dialogProgress())
    }

    /**
     * From the start, a sales manager's tab 总览 (the first commit's overview list, CustomerAnalysisLambda variant 15, with
     * AiSalesPickerContent's period chips): a period chip loads that period's overview; the sales person chip's menu narrows it to one of them.
     */
    @Test
    fun managerPicksThePeriodAndTheSalesPerson() {
        backend.store.table("calls").insert(JsonObject().apply {
            addProperty("sales_id", backend.userId("sales"))
            addProperty("start_time", AiAnalysisViewModel.daysAgo(40) + " 09:00:00")
        })
        val (_, nav, screen) = startAndSignIn("sales_manager")
        waitUntil({ "the home page: ${screen.texts()}" }) { nav.currentDestination?.route.let { it == "dashboard" || it == "identity_picker" } }
        nav.navigate("ai-analysis")
        // The first tile, RECORDINGS, counts the period's calls.
        fun recordings() = screen.texts().let { it.getOrNull(it.indexOf("RECORDINGS") + 1)?.toIntOrNull() }
        waitUntil({ "the overview: ${screen.texts()}" }) { recordings() != null && "全部销售" in screen.texts() }
        // The hub starts on 全部; 本周 leaves out the call of 40 days ago.
        val all = recordings()!!
        screen.tap("本周")
        waitUntil({ "this week's calls: ${screen.texts()}" }) { (recordings() ?: all) < all }
        val name = backend.users.first { it.str("username") == "sales" }!!.str("real_name")!!
        screen.tap("全部销售")
        waitUntil({ "$name in the menu: ${screen.texts()}" }) { runCatching { ComposeNodes.tapOnTop(name) }.isSuccess }
        waitUntil({ "the chip: ${screen.texts()}" }) { name in screen.texts() }
    }

    /**
     * From the start, a manager's tab 总览 draws the finished analyses' scores and concerns in the first commit's panels: the
     * ability radar (ScreenSectionLambda kind 2; the empty note goes once three dimensions are scored), the top concerns, the
     * leaderboard's score (the mean of the sales person's ability scores) and the live feed's summary and finishing time (hours and
     * minutes); a period chip's overview redraws the radar's action (N0.l_2 kind 23) with the period it compares with.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    fun overviewPanelsShowTheScoresAndConcerns() {
        val call = backend.store.table("calls").insert(JsonObject().apply {
            addProperty("sales_id", backend.userId("sales"))
            addProperty("customer_name", "钱先生")
            addProperty("start_time", AiAnalysisViewModel.today() + " 10:00:00")
        }).get("id").asInt
        val gson = com.google.gson.Gson()
        backend.store.table("ai_call_analyses").insert(JsonObject().apply {
            addProperty("call_log_id", call)
            addProperty("status", "done")
            addProperty("summary", "关心五金件的质保年限")
            addProperty("finished_at", AiAnalysisViewModel.today() + " 09:42:10")
            add("ability_scores", gson.toJsonTree(mapOf("需求挖掘" to 5, "产品讲解" to 4, "异议处理" to 4, "促成签单" to 5).map { (d, s) -> mapOf("dimension" to d, "score" to s) }))
            add("concerns", gson.toJsonTree(listOf("价格", "价格", "安装周期").map { mapOf("category" to it) }))
        })
        val (_, nav, screen) = startAndSignIn("sales_manager")
        waitUntil({ "the home page: ${screen.texts()}" }) { nav.currentDestination?.route.let { it == "dashboard" || it == "identity_picker" } }
        nav.navigate("ai-analysis")
        waitUntil({ "the overview's panels: ${screen.laidOutTexts()}" }) {
            screen.laidOutTexts().containsAll(listOf("价格", "2 次", "安装周期", "1 次", "4.5", "关心五金件的质保年限", "09:42"))
        }
        assert("该时间段暂无能力数据" !in screen.texts()) { screen.texts() }
        // 全部 compares with nothing; 本周 with the as long period before it.
        screen.tap("本周")
        val (start, end) = AiAnalysisViewModel.presetRange("week").toList().map { java.time.LocalDate.parse(it!!) }
        val before = start.minusDays(java.time.temporal.ChronoUnit.DAYS.between(start, end) + 1)
        waitUntil({ "the compared period: ${screen.texts()}" }) { "上周期 $before ~ ${start.minusDays(1)}" in screen.texts() }
    }

    /** The overview's 分析产出趋势 panel draws the period's analysed calls a day as a line chart (DailyCountChartLambda kind 16). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun throughputPanelDrawsTheDailyChart() {
        // Two days with analysed calls: the line runs from one to the other.
        for (day in listOf(AiAnalysisViewModel.daysAgo(1), AiAnalysisViewModel.today())) {
            val call = backend.store.table("calls").insert(JsonObject().apply {
                addProperty("sales_id", backend.userId("sales"))
                addProperty("start_time", "$day 11:00:00")
            }).get("id").asInt
            backend.store.table("ai_call_analyses").insert(JsonObject().apply {
                addProperty("call_log_id", call)
                addProperty("status", "done")
            })
        }
        val vm = AiAnalysisViewModel(
            backend.retrofit(backend.token("sales_manager")).create(AiAnalysisApi::class.java),
            TokenStore(RuntimeEnvironment.getApplication())
        )
        vm.setPreset("d14")
        waitUntil { !vm.state.value.overviewLoading && vm.state.value.overview?.daily.orEmpty().any { it.count > 0 } }
        val activity = composeActivity { OverviewSectionLambda(vm.state.value.overview!!, 4)(Unit, currentComposer, 0) }
        val view = activity.window.decorView
        val picture = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        android.view.PixelCopy.request(activity.window, picture, {}, android.os.Handler(android.os.Looper.getMainLooper()))
        ComposeNodes.idle()
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        // The line and its markers are drawn in the overview's accent colour.
        assert(pixels.count { it == 0xFF00D9A3.toInt() } > 20)
    }
}
