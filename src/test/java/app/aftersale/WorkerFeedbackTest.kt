/*
 * Tests the worker's install-task record against a Backend bound to BuildConfig.BASE_URL's port,
 * which both the Retrofits built here and the app started by startAndSignIn reach. Some tests
 * mount FeedbackScreen alone over a FeedbackViewModel built here, and some start the app and open
 * the record from the worker's task list. Others drive InstallFeedbackViewModel, DraftSyncWorker
 * or uploadPending directly. Each test gets its own in-memory Room database for drafts, while the
 * backend's tables persist from test to test.
 */
package app.aftersale

import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import androidx.work.WorkerFactory
import app.customer.OrderDraftRepository
import app.aftersale.ui.FeedbackScreens
import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui.InstallFeedbackViewModel
import app.auth2.TokenStore
import app.camera.SuccessResult
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.closeComposeActivities
import app.ui.composeActivity
import app.ui.signedIn
import com.brisatra.app.data.local.AppDatabase
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.InstallApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.TaskExceptionApi
import com.brisatra.app.data.remote.api.WorkerSheetDto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import app.location.UserSession
import app.ui.startAndSignIn
import app.ui.workerParameters
import app.ui.ComposeNodes.Companion.tapInDialog
import com.brisatra.app.BuildConfig
import com.brisatra.app.worker.DraftSyncWorker
import java.io.File
import java.util.concurrent.Executors
import java.net.URI
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** The worker's install task against the backend stand-in: its record page (route worker_feedback/{id}) and the start of the install. */
@RunWith(RobolectricTestRunner::class)
class WorkerFeedbackTest {
    companion object {
        /**
         * Bound to the port of BuildConfig.BASE_URL, so the app's own network graph, used by
         * openRecordOf, reaches this backend too.
         */
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val installs = backend.store.table("install_tasks")
    /**
     * Built per test instance, in memory; close() shuts it after each test, so pending drafts
     * never carry over.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()

    @After
    fun close() {
        db.close()
        // Also closes the compose activities that the tests left open.
        closeComposeActivities()
    }

    private fun worker(): Retrofit {
        val store = TokenStore(app)
        // Clears any stored token so that signedIn logs the worker in afresh.
        runBlocking { store.clear() }
        return backend.signedIn(store, "worker")
    }

    /** A task dispatched to the worker, its pre-install photo taken. */
    private fun task(): Int = installs.insert(JsonObject().apply {
        addProperty("worker_id", backend.users.first { it.str("username") == "worker" }!!.int("id"))
        addProperty("status", "待安装"); addProperty("customer_name", "陈女士"); addProperty("address", "幸福路1号")
        add("feedback_photos", JsonArray().apply { add(JsonObject().apply { addProperty("stage", "pre"); addProperty("url", "/files/a.jpg") }) })
    }).int("id")!!

    /** Signs the worker in from the start and opens the record of [customer]'s task from his task list. */
    private fun openRecordOf(customer: String) = run {
        // Clears the token and UserSession first, so the app starts at its login instead of
        // reusing the previous session.
        runBlocking { TokenStore(app).clear() }
        UserSession.clear()
        // The also block returns startAndSignIn's triple unchanged, so callers can destructure the
        // activity, nav controller and screen.
        startAndSignIn("worker").also { (_, _, screen) ->
            waitUntil { customer in screen.texts() }
            screen.tap(customer)
            waitUntil { "施工记录 · 去填写/修改" in screen.texts() }
            screen.tap("施工记录 · 去填写/修改")
        }
    }

    /** Route worker_feedback/{id} of task [id] over [vm]. */
    private fun openRecord(id: Int, vm: FeedbackViewModel) = ComposeNodes(composeActivity {
        val nav = rememberNavController()
        // The start destination fills in the id, so the route pattern below matches it and the
        // entry's id argument parses back to that id.
        NavHost(nav, startDestination = "worker_feedback/$id") {
            composable("worker_feedback/{id}") { entry ->
                FeedbackScreens.FeedbackScreen(nav, entry.arguments?.getString("id")!!.toInt(), vm, currentComposer, 8)
            }
        }
    })

    /**
     * One pass over the record: delete and restore the pre photo, confirm two checks, save a note,
     * and send an unfinished item. Each step waits on the backend or the view model before the
     * next.
     */
    @Test
    fun theRecordShowsThePhasesDeletesAndRestoresAPhotoAndSavesChecksNoteAndUnfinishedItem() {
        val id = task()
        val r = worker()
        val vm = FeedbackViewModel(r.create(InstallApi::class.java), r.create(FileApi::class.java), db.feedbackDraftDao, app)
        val screen = openRecord(id, vm)
        waitUntil { "安装前 1/1" in screen.texts() }
        assertTrue("安装后 0/1" in screen.texts())

        screen.tap("安装前 1/1")
        screen.tap("删除")
        // The deleted photo stays in feedback_photos with deleted_at set, and the stage count
        // falls to 0/1.
        waitUntil { installs.get(id)!!.getAsJsonArray("feedback_photos")[0].asJsonObject.str("deleted_at") != null }
        waitUntil { "安装前 0/1" in screen.texts() }
        screen.tap("最近删除")
        // The recently-deleted list must have loaded into vm.files before 恢复 can be tapped in the
        // dialog.
        waitUntil { vm.files.value.isNotEmpty() }
        ComposeNodes.tapInDialog("恢复")
        waitUntil { "安装前 1/1" in screen.texts() }

        screen.tap("安装后 0/1")
        screen.tap("玻璃无破损无划痕")
        // Waits until the sheet holds one confirmed check, so the second tap starts from the saved
        // first one.
        waitUntil { ((vm.sheet.value as? SuccessResult<*>)?.data as? WorkerSheetDto)?.feedback?.accept_checks?.count { it.confirmed == true } == 1 }
        screen.tap("五金开关顺畅")
        // The two confirmed checks are stored in tap order as ["glass", "hardware"].
        waitUntil { installs.get(id)!!.getAsJsonArray("accept_checks")?.map { it.asString } == listOf("glass", "hardware") }
        screen.type("补充说明", "窗框已固定")
        // The note is stored under feedback_notes._note.
        waitUntil { installs.get(id)!!.getAsJsonObject("feedback_notes")?.str("_note") == "窗框已固定" }

        screen.tap("未完工")
        screen.type("未完工事项", "纱窗缺货")
        screen.tap("发给后勤")
        // The sent item is listed with the status 待处理.
        waitUntil { screen.texts().containsAll(listOf("纱窗缺货", "待处理")) }
    }

    /**
     * The task is deleted after the record has loaded, so saving the note fails on the server and
     * the screen says it is not synced.
     */
    @Test
    fun aNoteTheServerRefusesSaysItIsNotSynced() {
        val id = task()
        val r = worker()
        val vm = FeedbackViewModel(r.create(InstallApi::class.java), r.create(FileApi::class.java), db.feedbackDraftDao, app)
        val screen = openRecord(id, vm)
        waitUntil { "安装后 0/1" in screen.texts() }
        screen.tap("安装后 0/1")
        installs.delete(id)
        screen.type("补充说明", "窗框已固定")
        waitUntil { "未同步，联网后重试" in screen.texts() }
    }

    /**
     * The task starts with three of four checks, so the first completion is refused. After the
     * fourth check the task moves to 待验收 and its order to stage 待反馈.
     */
    @Test
    fun theWorkerCompletesHisInstallFromHisTaskListOnceAllFourChecksAreConfirmed() {
        val orders = backend.store.table("orders")
        val orderId = orders.insert(JsonObject().apply { addProperty("current_stage", "安装中"); addProperty("order_status", "安装中") }).int("id")!!
        val id = installs.insert(JsonObject().apply {
            addProperty("order_id", orderId); addProperty("worker_id", backend.users.first { it.str("username") == "worker" }!!.int("id"))
            addProperty("status", "进行中"); addProperty("customer_name", "林女士"); addProperty("scheduled_time", "${LocalDate.now()} 09:00:00")
            add("accept_checks", JsonArray().apply { listOf("frame", "glass", "hardware").forEach { add(it) } })
            add("feedback_photos", JsonArray().apply { add(JsonObject().apply { addProperty("stage", "pre"); addProperty("url", "/files/a.jpg") }) })
        }).int("id")!!
        val (activity, nav, screen) = openRecordOf("林女士")
        // The route compared is the pattern worker_feedback/{id}, not the filled-in path.
        waitUntil { nav.currentDestination?.route == "worker_feedback/{id}" && "安装后 0/1" in screen.texts() }
        // Three checks of four: the server refuses and the task stays in progress.
        screen.tap("提交完工")
        tapInDialog("确认提交")
        waitUntil { "四项验收全部确认后才能提交完工" in screen.texts() }
        // The refusal leaves the task status unchanged.
        assertEquals("进行中", installs.get(id)!!.str("status"))

        screen.tap("安装后 0/1")
        screen.tap("打胶均匀、现场已清洁")
        // The fourth check must reach the backend before 提交完工 is tapped again.
        waitUntil { installs.get(id)!!.getAsJsonArray("accept_checks").size() == 4 }
        screen.tap("提交完工")
        tapInDialog("确认提交")
        waitUntil { installs.get(id)!!.str("status") == "待验收" }
        // Its order is installed and waits for the customer's feedback.
        waitUntil { orders.get(orderId)!!.str("current_stage") == "待反馈" }
        activity.finish()
    }

    @Test
    fun theWorkerSavesAPhotosNoteFromHisTaskList() {
        val id = task()
        // Status 进行中 and a time today put the task into today's list, so it can be opened from
        // there.
        installs.update(id, JsonObject().apply { addProperty("status", "进行中"); addProperty("scheduled_time", "${LocalDate.now()} 10:00:00") })
        val (activity, _, screen) = openRecordOf("陈女士")
        waitUntil { "安装前 1/1" in screen.texts() }
        screen.tap("安装前 1/1")
        screen.type("照片备注", "左侧窗框")
        screen.tap("保存照片备注")
        waitUntil { "备注已保存" in screen.texts() }
        // The note is stored on the photo itself, index 0 of feedback_photos.
        assertEquals("左侧窗框", installs.get(id)!!.getAsJsonArray("feedback_photos")[0].asJsonObject.str("note"))
        activity.finish()
    }

    @Test
    fun theWorkerStartsTheInstallOfHisTask() {
        val id = task()
        val r = worker()
        // Driven without a screen: selectFeedback loads the drafts, and startInstall runs only
        // after they have loaded.
        val vm = InstallFeedbackViewModel(r.create(InstallApi::class.java), db.feedbackDraftDao, r.create(TaskExceptionApi::class.java))
        vm.selectFeedback(id)
        waitUntil { vm.mutableDrafts.value is SuccessResult<*> }
        vm.startInstall()
        waitUntil { vm.mutableError.value != null }
        // mutableError carries the confirmation message on success as well; the backend status is
        // checked too.
        assertEquals("已开始安装", vm.mutableError.value)
        assertEquals("进行中", installs.get(id)!!.str("status"))
    }

    @Test
    fun theDraftSyncKeepsAQueuedPhotoUntilTheServerRegistersIt() {
        val id = task()
        val r = worker()
        val photo = File(app.cacheDir, "doing_1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Queues the photo's path as a pending file of stage doing, stored as a JSON array string.
        runBlocking { db.feedbackDraftDao.updatePendingFiles(id, "doing", JsonArray().apply { add(photo.path) }.toString()) }
        val executor = Executors.newSingleThreadExecutor()
        // The worker runs with a single-thread executor, which is shut down at the end.
        val params = workerParameters(executor, WorkerFactory.getDefaultWorkerFactory())
        val sync = DraftSyncWorker(app, params, OrderDraftRepository(db.orderDao, r.create(OrderApi::class.java)), db.feedbackDraftDao,
            r.create(InstallApi::class.java), r.create(FileApi::class.java))
        // The task is taken off the worker: the photo uploads but its registration is refused.
        val workerId = installs.get(id)!!.int("worker_id")
        // worker_id 0 takes the task off the worker, so the upload succeeds but the photo's
        // registration is refused.
        installs.update(id, JsonObject().apply { addProperty("worker_id", 0) })
        runBlocking { sync.doWork() }
        // After the refused registration the local file is kept, and the task still has only its
        // pre photo.
        assertTrue(photo.exists())
        assertEquals(1, installs.get(id)!!.getAsJsonArray("feedback_photos").size())

        installs.update(id, JsonObject().apply { addProperty("worker_id", workerId) })
        // With the worker restored, the second run registers the photo at index 1 with stage
        // doing, deletes the local file and leaves no draft with pending files.
        runBlocking { sync.doWork() }
        assertEquals("doing", installs.get(id)!!.getAsJsonArray("feedback_photos")[1].asJsonObject.str("stage"))
        assertFalse(photo.exists())
        assertEquals(emptyList<Any>(), runBlocking { db.feedbackDraftDao.getAllWithPendingFiles() })
        executor.shutdown()
    }

    @Test
    fun aQueuedPhotoStaysQueuedWhenTheServerRefusesToRegisterIt() {
        val id = task()
        val r = worker()
        val vm = FeedbackViewModel(r.create(InstallApi::class.java), r.create(FileApi::class.java), db.feedbackDraftDao, app)
        // installId is set directly instead of through a screen, because uploadPending works on
        // it.
        vm.installId = id
        val photo = File(app.cacheDir, "doing_2.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        runBlocking { db.feedbackDraftDao.updatePendingFiles(id, "doing", JsonArray().apply { add(photo.path) }.toString()) }
        // The task is taken off the worker, so the server refuses to register the upload.
        installs.update(id, JsonObject().apply { addProperty("worker_id", 0) })
        runBlocking { vm.uploadPending("doing") }
        assertTrue(photo.exists())
        // The pending list parsed back from the draft still holds just the photo's path.
        assertEquals(listOf(photo.path), FeedbackViewModel.parsePendingFiles(runBlocking { db.feedbackDraftDao.getDraft(id, "doing") }!!.pendingFiles))
    }
}
