package app.surveyor

import app.auth2.TokenStore
import app.camera.SuccessResult
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.signedIn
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

/** The surveyor's task list (SurveyorTaskViewModel) against the backend stand-in: own tasks in pages of 20, the 量房中 chip sent as 进行中, the keyword. */
@RunWith(RobolectricTestRunner::class)
class SurveyorTaskViewModelTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val store = TokenStore(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = runBlocking { store.clear() }

    @Test
    fun pagesFiltersByStatusAndKeyword() {
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!.int("id")!!
        val worker = backend.users.first { it.str("username") == "worker" }!!.int("id")!!
        fun task(name: String, surveyorId: Int, status: String) =
            backend.store.table("measure_tasks").insert(JsonObject().apply {
                addProperty("tenant_id", 1)
                addProperty("customer_name", name)
                addProperty("status", status)
                addProperty("surveyor_id", surveyorId)
            })
        repeat(22) { task("客户$it", surveyor, "待量房") }
        task("周女士", surveyor, "进行中")
        task("吴先生", surveyor, "进行中")
        task("他人客户", worker, "进行中")

        val vm = viewModel()
        fun names() = ((vm.tasks.value as? SuccessResult<*>)?.data as List<*>?)?.map { (it as MeasureTaskDto).customer_name }
        vm.loadTasks()
        waitUntil { names()?.size == 20 }
        vm.loadMore()
        waitUntil { names()?.size == 24 }
        assertEquals(listOf("客户1", "客户0"), names()!!.takeLast(2))

        vm.setStatusFilter("量房中")
        vm.refresh()
        waitUntil { names() == listOf("吴先生", "周女士") }

        vm.setKeyword("周")
        waitUntil { names() == listOf("周女士") }
    }

    private fun viewModel(): SurveyorTaskViewModel {
        val retrofit = backend.signedIn(store, "surveyor")
        return SurveyorTaskViewModel(retrofit.create(MeasureApi::class.java))
    }
}
