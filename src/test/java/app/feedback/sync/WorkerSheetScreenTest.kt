/*
 * Drives the worker's install work-order screens against one stub backend shared by every test in
 * the class, stopped once after the last. Each test clears the token store, signs in as "worker",
 * inserts its install task straight into the backend's tables and builds the view models by hand
 * over Retrofit services and an in-memory Room database. It then hosts the screen in a Compose
 * activity, taps through it, and asserts both the laid-out texts and the rows the backend stored.
 * The first test routes through a NavHost to feedbackDetail. The other two open an already started
 * task through openInProgressOrder.
 */
package app.feedback.sync

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui.InstallFeedbackViewModel
import app.auth2.TokenStore
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.signedIn
import com.brisatra.app.data.local.AppDatabase
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.InstallApi
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import app.ui.closeComposeActivities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.int
import app.aftersale.ui.MaterialUsageViewModel
import app.aftersale.ui.UploadHelper
import com.brisatra.app.data.remote.api.MaterialUsageApi
import com.brisatra.app.data.remote.api.TaskExceptionApi
import stubs.backend.str
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString

/** Route worker_task/{id} (SheetUiHelpers.feedbackDetail): the worker opens his dispatched work order and starts the install. */
@RunWith(RobolectricTestRunner::class)
class WorkerSheetScreenTest {
    companion object {
        /**
         * Started once for the class, so rows inserted by one test stay visible to the next.
         */
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    /**
     * Closes the activities opened by composeActivity after each test; each test closes its own
     * Room database at its end.
     */
    @After
    fun close() = closeComposeActivities()

    @Test
    fun theWorkerOpensHisWorkOrderAndStartsTheInstall() {
        val store = TokenStore(RuntimeEnvironment.getApplication())
        // Clears any token left from an earlier test before signing in again.
        runBlocking { store.clear() }
        val r = backend.signedIn(store, "worker")
        // The task's worker_id must be this user's id, so the task counts as dispatched to the
        // signed-in worker.
        val workerId = backend.users.first { it.str("username") == "worker" }!!.int("id")!!
        val installs = backend.store.table("install_tasks")
        // The order starts at 待安装 in both stage fields; starting the install moves both to 安装中, as
        // asserted below.
        val orderId = backend.store.table("orders").insert(JsonObject().apply { addProperty("current_stage", "待安装"); addProperty("order_status", "待安装") }).int("id")!!
        val id = installs.insert(JsonObject().apply {
            addProperty("order_id", orderId); addProperty("worker_id", workerId); addProperty("status", "已派工"); addProperty("customer_name", "陈女士")
            addProperty("customer_phone", "13900000002"); addProperty("address", "幸福路1号")
            // One hole, W1, measuring 1500.0 by 1200.0; the screen shows it as "1500 × 1200",
            // without decimals.
            add("holes", JsonArray().apply { add(JsonObject().apply { addProperty("id", 1); addProperty("hole_no", "W1"); addProperty("width", 1500.0); addProperty("height", 1200.0) }) })
        }).int("id")!!
        // An in-memory database holds the feedback drafts, so no draft carries over between tests.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val installApi = r.create(InstallApi::class.java)
        val sheetVm = InstallFeedbackViewModel(installApi, db.feedbackDraftDao, r.create(TaskExceptionApi::class.java))
        val feedbackVm = FeedbackViewModel(installApi, r.create(FileApi::class.java), db.feedbackDraftDao, RuntimeEnvironment.getApplication())
        lateinit var nav: NavHostController
        val screen = ComposeNodes(composeActivity {
            nav = rememberNavController()
            // The start destination is the route filled with the new task's id; the composable
            // parses it back into an Int for feedbackDetail.
            NavHost(nav, startDestination = "worker_task/$id") {
                composable("worker_task/{id}") { entry ->
                    SheetUiHelpers.feedbackDetail(nav, entry.arguments?.getString("id")!!.toInt(), sheetVm, feedbackVm, currentComposer, 0)
                }
            }
        })

        // Waiting for the customer's name shows that the task has loaded before its texts are
        // read.
        waitUntil { "陈女士" in screen.laidOutTexts() }
        val texts = screen.laidOutTexts()
        // The texts are passed as the message, so a failure lists what was actually laid out.
        assertTrue(texts.toString(), texts.containsAll(listOf("赵师傅", "W1", "1500 × 1200", "开始安装")))
        screen.tap("开始安装")
        waitUntil { "施工记录 · 去填写/修改" in screen.laidOutTexts() }
        // Tapping 开始安装 changes the stored task from 已派工 to 进行中.
        assertEquals("进行中", installs.get(id)!!.str("status"))
        // The record card: each phase by its label with its done/total.
        assertTrue(screen.laidOutTexts().toString(), screen.laidOutTexts().containsAll(listOf("安装前 0/1", "安装中 0/1", "安装后 0/1")))
        // Its order is being installed: sales can file an after-sale ticket on it.
        assertEquals(listOf("安装中", "安装中"), backend.store.table("orders").get(orderId)!!.let { listOf(it.str("current_stage"), it.str("order_status")) })
        db.close()
    }

    @Test
    fun theWorkerRegistersMaterialsOnHisWorkOrder() {
        // The task is already 进行中, so its material and exception actions are offered.
        val (id, screen, db) = openInProgressOrder("刘先生")
        waitUntil { "刘先生" in screen.laidOutTexts() }
        screen.tap("登记用料")
        waitUntil { "发泡胶" in screen.laidOutTexts() }
        screen.tap("发泡胶")
        screen.tap("提交")
        waitUntil { "刘先生" in screen.laidOutTexts() }
        // single() expects exactly one usage row in the shared backend, so no other test in the
        // class may register materials.
        val stored = backend.store.table("material_usages").all().single()
        // Picking 发泡胶 once and submitting stores it against this install task with quantity 1.0.
        assertEquals(listOf("install", id, "发泡胶", 1.0), listOf(stored.str("biz_type"), stored.int("biz_id"), stored.str("material_name"), stored.get("quantity").asDouble))
        db.close()
    }

    @Test
    fun theWorkerReportsAnExceptionOnHisWorkOrder() {
        val (id, screen, db) = openInProgressOrder("孙女士")
        waitUntil { "孙女士" in screen.laidOutTexts() }
        screen.tap("异常报备")
        waitUntil { "提交报备" in screen.laidOutTexts() }
        screen.tap("提交报备")
        val exceptions = backend.store.table("task_exceptions")
        // Checked right after the tap: a blank description sends nothing to the backend.
        assertTrue("a blank description is refused", exceptions.all().isEmpty())
        // Types the description through the first node that accepts SetText, which is the report's
        // text field.
        screen.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("窗框变形"))
        screen.tap("提交报备")
        waitUntil { "孙女士" in screen.laidOutTexts() }
        val stored = exceptions.all().single()
        // A new exception is stored with status 待处理 and is then listed on the work order under
        // 异常报备记录.
        assertEquals(listOf("install", id, "窗框变形", "待处理"), listOf(stored.str("biz_type"), stored.int("biz_id"), stored.str("description"), stored.str("status")))
        waitUntil { screen.laidOutTexts().containsAll(listOf("异常报备记录", "窗框变形")) }
        db.close()
    }

    /** An install task in progress for [customerName], dispatched to the worker, open on his work order (showInstallScreen). */
    private fun openInProgressOrder(customerName: String): Triple<Int, ComposeNodes, AppDatabase> {
        val store = TokenStore(RuntimeEnvironment.getApplication())
        runBlocking { store.clear() }
        val r = backend.signedIn(store, "worker")
        val workerId = backend.users.first { it.str("username") == "worker" }!!.int("id")!!
        val id = backend.store.table("install_tasks").insert(JsonObject().apply {
            // No order_id is set, because these tests only read and write the task itself.
            addProperty("worker_id", workerId); addProperty("status", "进行中"); addProperty("customer_name", "$customerName")
        }).int("id")!!
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val installApi = r.create(InstallApi::class.java)
        val usageVm = MaterialUsageViewModel(r.create(MaterialUsageApi::class.java), r.create(TaskExceptionApi::class.java),
            UploadHelper(r.create(FileApi::class.java), RuntimeEnvironment.getApplication()))
        val screen = ComposeNodes(composeActivity {
            // Hosted without a NavHost, so this screen gets a fresh NavController of its own.
            showInstallScreen(rememberNavController(), id, InstallFeedbackViewModel(installApi, db.feedbackDraftDao, r.create(TaskExceptionApi::class.java)),
                FeedbackViewModel(installApi, r.create(FileApi::class.java), db.feedbackDraftDao, RuntimeEnvironment.getApplication()), usageVm)
        })
        return Triple(id, screen, db)
    }
}
