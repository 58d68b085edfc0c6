package app.surveyor

import app.auth2.TokenStore
import app.camera.SuccessResult
import app.location.UserSession
import app.remote.AuthInterceptor
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.retrofit
import app.ui.signedIn
import app.ui.startAndSignIn
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The surveyor's task list (SurveyorTaskViewModel) against the backend stand-in: own tasks in pages of 20; from the start, a
 * status chip (量房中 sent as 进行中) and the search field narrow the list.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyorTaskViewModelTest {
    companion object {
        // The app's own graph calls BuildConfig.BASE_URL.
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val store = TokenStore(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        runBlocking { store.clear() }
        UserSession.clear()
        backend.store.table("measure_tasks").let { tasks -> tasks.all().forEach { tasks.delete(it.int("id")!!) } }
    }

    private fun task(name: String, surveyorId: Int, status: String) =
        backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", 1)
            addProperty("customer_name", name)
            addProperty("status", status)
            addProperty("surveyor_id", surveyorId)
        })

    @Test
    fun pagesTheSurveyorsOwnTasks() {
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!.int("id")!!
        val worker = backend.users.first { it.str("username") == "worker" }!!.int("id")!!
        repeat(22) { task("客户$it", surveyor, "待量房") }
        task("他人客户", worker, "进行中")

        val vm = viewModel()
        fun names() = ((vm.tasks.value as? SuccessResult<*>)?.data as List<*>?)?.map { (it as MeasureTaskDto).customer_name }
        vm.loadTasks()
        waitUntil { names()?.size == 20 }
        vm.loadMore()
        waitUntil { names()?.size == 22 }
        assertEquals(listOf("客户1", "客户0"), names()!!.takeLast(2))
    }

    /** A chip chosen while the first load is still on its way: that load's late answer does not replace the chip's list. */
    @Test
    fun aChipChosenWhileTheListLoadsKeepsItsList() {
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!.int("id")!!
        task("孙先生", surveyor, "进行中")
        task("郑先生", surveyor, "待量房")
        backend.signedIn(store, "surveyor")
        // The load of every status is held until the chip's load has answered.
        val held = CountDownLatch(1)
        val retrofit = backend.retrofit(Interceptor { chain ->
            if (chain.request().url.queryParameter("status") == null) held.await(60, TimeUnit.SECONDS)
            AuthInterceptor(store, 0).intercept(chain)
        })
        val vm = SurveyorTaskViewModel(retrofit.create(MeasureApi::class.java))
        fun names() = ((vm.tasks.value as? SuccessResult<*>)?.data as List<*>?)?.map { (it as MeasureTaskDto).customer_name }
        waitUntil { vm.refreshing.value }
        vm.setStatusFilter("量房中")
        waitUntil { names() == listOf("孙先生") }
        held.countDown()
        waitUntil { (retrofit.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        ComposeNodes.idle()
        assertEquals(listOf("孙先生"), names())
    }

    /** From the start as the surveyor: 任务 on the surveyor's bar, then the 量房中 chip and a search keyword each reload the list. */
    @Test
    fun theChipAndTheSearchFieldNarrowTheListFromTheStart() {
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!.int("id")!!
        task("孙先生", surveyor, "进行中")
        task("钱女士", surveyor, "进行中")
        task("郑先生", surveyor, "待量房")
        val (_, nav, screen) = startAndSignIn("surveyor")
        waitUntil { nav.currentDestination?.route == "surveyor_workbench" }
        screen.tap("任务")
        // The newest first; the list composes the rows that fit.
        waitUntil({ screen.texts() }) { screen.laidOutTexts().containsAll(listOf("郑先生", "钱女士")) }

        screen.tap("量房中")
        waitUntil({ screen.texts() }) { screen.laidOutTexts().let { "孙先生" in it && "郑先生" !in it } }

        screen.type("搜索", "钱")
        waitUntil({ screen.texts() }) { screen.laidOutTexts().let { "钱女士" in it && "孙先生" !in it } }
    }

    private fun viewModel(): SurveyorTaskViewModel {
        val retrofit = backend.signedIn(store, "surveyor")
        return SurveyorTaskViewModel(retrofit.create(MeasureApi::class.java))
    }
}
