/*
 * Drives the surveyor's measure task through MeasureUploadViewModel and MeasureTaskScreen against
 * one Backend. Each case seeds rows straight into the Backend's tables. It then acts in one of two
 * ways: by invoking the action objects (MeasureActionHandler, SaveFieldAction) directly, or by
 * tapping and typing on the composed page. Finally it checks the rows the Backend holds.
 * surveyorTaskPage is the shared setup: it signs the surveyor in, inserts a task with the given
 * fields, builds the view model over Retrofit APIs and composes the task route. Loading is
 * asynchronous, so the cases poll view-model state or screen texts with waitUntil instead of
 * asserting at once.
 */
package app.measure

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.ComposeNodes
import app.ui.composeActivity
import org.robolectric.Shadows.shadowOf
import app.auth2.TokenStore
import app.camera.SuccessResult
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.closeComposeActivities
import app.ui.retrofit
import app.ui.signedIn
import app.ui.token
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import com.brisatra.app.data.remote.api.ProductApi
import com.brisatra.app.data.remote.api.SalesReturnBody
import com.brisatra.app.data.remote.api.UserApi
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
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** The task page's actions: 开始量房, then 提交, refused while a hole has no actual photo and accepted once it has one; 户型 saved. */
@RunWith(RobolectricTestRunner::class)
class MeasureTaskActionsTest {
    companion object {
        /**
         * One Backend serves every case in the class and is stopped once after the last. Tasks and
         * rows from earlier cases stay in its tables, so each case looks its rows up only by the
         * ids it inserted itself.
         */
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    // A page left composing keeps a frame scheduled across cases, and the next case's load then never starts.
    @After
    fun close() = closeComposeActivities()

    @Test
    fun startsThenSubmitsOnceEveryHoleHasItsActualPhotoAndSavesTheLayout() {
        // signedIn takes this store and the user name and gives back the Retrofit that every API
        // of the view model below is created from.
        val store = TokenStore(RuntimeEnvironment.getApplication())
        val retrofit = backend.signedIn(store, "surveyor")
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!
        val tasks = backend.store.table("measure_tasks")
        // The task is seeded as the surveyor's own in the surveyor's tenant, at 待量房, with
        // located_at filled in on the row itself.
        val taskId = tasks.insert(JsonObject().apply {
            addProperty("tenant_id", surveyor.int("tenant_id"))
            addProperty("surveyor_id", surveyor.int("id"))
            addProperty("status", "待量房")
            addProperty("located_at", "2026-12-16 09:00:00")
        }).int("id")!!
        // The single hole W1 starts with no photo bound to it; its hole_no is what the refusal
        // message names further down.
        val holeId = backend.store.table("measure_holes").insert(JsonObject().apply { addProperty("task_id", taskId); addProperty("hole_no", "W1") }).int("id")!!
        // This env_outdoor photo belongs to the task but has no hole_id, so it does not count as
        // W1's photo. It is one of the two photos the later reload waits for.
        backend.store.table("measure_photos").insert(JsonObject().apply { addProperty("task_id", taskId); addProperty("url", "/uploads/env.jpg"); addProperty("slot", "env_outdoor") })
        val vm = MeasureUploadViewModel(
            retrofit.create(MeasureApi::class.java), retrofit.create(UserApi::class.java), retrofit.create(ProductApi::class.java),
            retrofit.create(FileApi::class.java), retrofit.create(BuildingApi::class.java), store,
        )
        // Gives null while measureTaskFlow holds anything other than a SuccessResult, so a wait on
        // status() keeps polling through loading instead of failing.
        fun status() = ((vm.measureTaskFlow.value as? SuccessResult<*>)?.data as MeasureTaskDetailDto?)?.status

        // The first load has to finish before the start action runs; waiting for 待量房 makes sure
        // the detail is in the flow.
        vm.loadProduct(taskId)
        waitUntil { status() == "待量房" }
        // Mode 0 is the start action. The status read from the flow turning 进行中 shows the detail
        // was refreshed after the start.
        MeasureActionHandler(vm, taskId, 0)()
        waitUntil { status() == "进行中" }

        // Mode 1 submits. W1 still has no photo with slot actual, so the submit is refused.
        // errorState is read at once with no wait, so the refusal is set within the call itself,
        // and the row keeps 进行中.
        MeasureActionHandler(vm, taskId, 1)()
        assertTrue(vm.errorState.value!!.startsWith("W1还没有上传洞口实际照片"))
        assertEquals("进行中", tasks.get(taskId)!!.str("status"))

        // The actual photo points at W1 through hole_id. It is inserted into the Backend only, so
        // the detail is reloaded and waited on until it lists both photos, the env_outdoor one and
        // this one, before submitting again.
        backend.store.table("measure_photos").insert(JsonObject().apply {
            addProperty("task_id", taskId); addProperty("hole_id", holeId); addProperty("url", "/uploads/w1.jpg"); addProperty("slot", "actual")
        })
        vm.loadProduct(taskId)
        waitUntil { ((vm.measureTaskFlow.value as SuccessResult<*>).data as MeasureTaskDetailDto).photos.size == 2 }
        MeasureActionHandler(vm, taskId, 1)()
        // The accepted submit reports its success text through errorState as well, and the row
        // moves to 已完成.
        waitUntil { vm.errorState.value == "量尺结果已提交" }
        assertEquals("已完成", tasks.get(taskId)!!.str("status"))

        // 户型, saved from its dialog (SaveFieldAction mode 0), which it closes.
        val dialogOpen = mutableStateOf(true)
        // The action object is invoked with the text to store. dialogOpen starts true, so finding
        // it false afterwards shows the action itself closed the dialog.
        SaveFieldAction(vm, taskId, dialogOpen, 0)("三室两厅")
        waitUntil { vm.errorState.value == "户型已保存" }
        // A single assert compares both results together: the layout column and the dialog flag
        // turned into a string.
        assertEquals(listOf("三室两厅", "false"), listOf(tasks.get(taskId)!!.str("layout"), dialogOpen.value.toString()))
    }

    /** 安装事项 on the task page being measured (the first commit's installOptionsSection): a choice saved into the order sheet. */
    @Test
    fun anInstallChoiceIsSavedIntoTheOrderSheet() {
        val tasks = backend.store.table("measure_tasks")
        // The page loads the task on its own. 0/12 is a count that moves to 1/12 once one choice
        // is saved, and it is waited for before tapping.
        val (taskId, _, screen) = surveyorTaskPage("status" to "进行中")
        waitUntil { "0/12" in screen.texts() }
        // Tapping the choice only selects it; the save happens on a separate control that carries
        // no label.
        screen.tap("需吊装")
        // bare() holds for a node with no Text and no ContentDescription anywhere under it. The
        // first clickable bare node is the unlabeled control, and invoking its OnClick directly
        // saves the choice, as the toast then shows.
        fun SemanticsNode.bare(): Boolean = SemanticsProperties.Text !in config && SemanticsProperties.ContentDescription !in config && children.all { it.bare() }
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.bare() }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { ShadowToast.getTextOfLatestToast() == "安装事项已保存" }
        // order_sheet is a nested JSON object inside the task row; the selected choice lands there
        // as crane set to yes.
        assertEquals("yes", tasks.get(taskId)!!.getAsJsonObject("order_sheet").str("crane"))
        waitUntil { "1/12" in screen.texts() }
    }

    /** 电梯资料 on the task page (the first commit's MeasureSizeContent): 有电梯 shows the tenant's example diagram; a size, saved into the order sheet. */
    @Test
    fun theElevatorAndItsSizesAreSavedIntoTheOrderSheet() {
        val tasks = backend.store.table("measure_tasks")
        // The example diagram is stored per tenant, so it is seeded under the surveyor's tenant_id
        // for the page to find.
        val tenant = backend.users.first { it.str("username") == "surveyor" }!!.int("tenant_id")
        backend.store.table("measure_example_photos").insert(JsonObject().apply { addProperty("tenant_id", tenant); addProperty("elevator_car_diagram", "/uploads/car.jpg") })
        val (taskId, _, screen) = surveyorTaskPage("status" to "进行中")
        waitUntil { "电梯资料" in screen.texts() }
        screen.tap("有电梯")
        // The diagram is found by a content description containing 轿厢内部示意图, and no text may start
        // with the 暂无示意图 placeholder.
        waitUntil { screen.nodes().any { "轿厢内部示意图" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        assertTrue(screen.texts().none { it.startsWith("暂无示意图") })
        // type fills the field labelled 门宽. The Backend keeps the value as a number, so it reads
        // back as the Double 900.0 under elevator_dims.door_width.
        screen.type("门宽", "900")
        screen.tap("保存电梯资料")
        waitUntil { ShadowToast.getTextOfLatestToast() == "电梯资料已保存" }
        val sheet = tasks.get(taskId)!!.getAsJsonObject("order_sheet")
        assertEquals(listOf("yes", 900.0), listOf(sheet.str("elevator"), sheet.getAsJsonObject("elevator_dims").get("door_width").asDouble))
        // The wait covers 电梯照片 showing after the save.
        waitUntil { "电梯照片" in screen.texts() }
    }

    /**
     * 房间与洞口 on the task page being measured: a room renamed from its name (房间名称), a hole's actual size set (编辑), another
     * hole removed (删除); then a photo of 其他照片 given its 备注.
     */
    @Test
    fun aRoomIsRenamedAndAHoleSizedAndAnotherDeletedOnTheTaskPage() {
        // The page is composed before the rooms, holes and photo exist, so loadDetail is called to
        // make it show them. W2 appearing marks that reload as done.
        val (taskId, vm, screen) = surveyorTaskPage("status" to "进行中")
        val rooms = backend.store.table("measure_rooms")
        val holes = backend.store.table("measure_holes")
        val roomId = rooms.insert(JsonObject().apply { addProperty("task_id", taskId); addProperty("name", "主卧") }).int("id")!!
        val sized = holes.insert(JsonObject().apply { addProperty("task_id", taskId); addProperty("room_id", roomId); addProperty("hole_no", "W1") }).int("id")!!
        val gone = holes.insert(JsonObject().apply { addProperty("task_id", taskId); addProperty("room_id", roomId); addProperty("hole_no", "W2") }).int("id")!!
        // An other-slot photo with no hole; it is the only photo of this task, so it is the one
        // later given its 备注.
        val other = backend.store.table("measure_photos").insert(JsonObject().apply { addProperty("task_id", taskId); addProperty("url", "/uploads/o.jpg"); addProperty("slot", "other") }).int("id")!!
        vm.loadDetail(taskId)
        waitUntil { "W2" in screen.texts() }
        // Tapping the room's name opens its rename dialog. typeInDialog is given only the text
        // here, while the hole dialog below names each field by its label.
        screen.tap("主卧")
        ComposeNodes.typeInDialog("次卧")
        ComposeNodes.tapInDialog("保存")
        waitUntil { "次卧" in screen.texts() }
        assertEquals("次卧", rooms.get(roomId)!!.str("name"))

        // A hole's row, clickable itself (it opens the hole), holds its buttons.
        fun tapOnRow(hole: String, text: String) = screen.nodes().first { SemanticsActions.OnClick in it.config && it.shows(hole) }.children
            .first { SemanticsActions.OnClick in it.config && it.shows(text) }.config[SemanticsActions.OnClick].action!!.invoke()
        // tapOnRow first takes the first clickable node that shows the hole number anywhere under
        // it, which is the row. It then takes that row's clickable child showing the button text,
        // so W1's 编辑 is never confused with W2's.
        tapOnRow("W1", "编辑")
        // idle lets the dialog compose before its fields are typed into.
        ComposeNodes.idle()
        ComposeNodes.typeInDialog("宽(mm)", "1200")
        ComposeNodes.typeInDialog("高(mm)", "1500")
        ComposeNodes.tapInDialog("保存")
        // The row shows the size as width × height; the Backend stores both as numbers, read back
        // as Doubles.
        waitUntil { "1200 × 1500" in screen.texts() }
        assertEquals(listOf(1200.0, 1500.0), holes.get(sized)!!.let { listOf(it.get("width").asDouble, it.get("height").asDouble) })

        tapOnRow("W2", "删除")
        waitUntil { "W2" !in screen.texts() }
        // The deleted hole's row is gone, so get returns null. single() also proves exactly one
        // hole of this task is left, and that it is W1.
        assertEquals(listOf(null, "W1"), listOf(holes.get(gone), holes.find { it.int("task_id") == taskId }.single().str("hole_no")))

        // 备注 is found by its text and opens the annotation dialog for the task's only photo.
        screen.tap("备注")
        ComposeNodes.typeInDialog("窗台裂缝")
        ComposeNodes.tapInDialog("保存")
        waitUntil { "窗台裂缝" in screen.texts() }
        assertEquals("窗台裂缝", backend.store.table("measure_photos").get(other)!!.str("annotation"))
    }

    /** Two rooms of one name (卧室): tapping the second opens that room, and it alone is renamed. */
    @Test
    fun theSecondOfTwoRoomsOfOneNameIsTheOneRenamed() {
        val (taskId, vm, screen) = surveyorTaskPage("status" to "进行中")
        val rooms = backend.store.table("measure_rooms")
        // Both rooms carry the same name; destructuring gives their ids in the order they were
        // inserted.
        val (first, second) = List(2) { rooms.insert(JsonObject().apply { addProperty("task_id", taskId); addProperty("name", "卧室") }).int("id")!! }
        vm.loadDetail(taskId)
        waitUntil { screen.texts().count { it == "卧室" } == 2 }
        // last picks the later clickable node showing 卧室. The assertion below proves it is the
        // second room, and that the first keeps its name.
        screen.nodes().last { SemanticsActions.OnClick in it.config && it.shows("卧室") }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeNodes.idle()
        ComposeNodes.typeInDialog("次卧")
        ComposeNodes.tapInDialog("保存")
        waitUntil { "次卧" in screen.texts() }
        assertEquals(listOf("卧室", "次卧"), listOf(rooms.get(first)!!.str("name"), rooms.get(second)!!.str("name")))
    }

    /**
     * Matches whole strings only, on the node's own Text or on any descendant's, so 卧室 never
     * matches a node showing 次卧.
     */
    private fun SemanticsNode.shows(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows(text) }

    /** 退回 from the order page (the API's salesReturnOrderSheet, as SubmitSalesReturn sends it): the task page shows that the sheet came back, with why. */
    @Test
    fun aSheetTheSalesSendBackShowsItsReasonOnTheTaskPage() {
        // The customer name on screen is what marks the page as loaded before the return is sent.
        val (taskId, vm, screen) = surveyorTaskPage("status" to "已完成", "customer_name" to "钱先生")
        waitUntil { "钱先生" in screen.texts() }
        // A separate Retrofit carrying the sales user's token sends the return, as the sales side
        // would. The surveyor's view model is then reloaded to pick the change up.
        val sales = backend.retrofit(backend.token("sales")).create(MeasureApi::class.java)
        assertTrue(runBlocking { sales.salesReturnOrderSheet(taskId, SalesReturnBody("窗型与图纸不符")) }.isSuccessful)
        vm.loadProduct(taskId)
        // The reason appears after the 退回原因： prefix, and a separate line states that the sheet was
        // returned.
        waitUntil { "退回原因：窗型与图纸不符" in screen.texts() }
        assertTrue("量尺单被销售退回" in screen.texts())
    }

    /**
     * 到场定位 on the task page: with the location permission the current position is saved as the task's arrival, and the
     * buildings near it are matched (none yet); a building added there is matched, and picking it saves it as the address.
     */
    @Test
    fun arrivalLocationMarksTheTaskLocatedAndPicksABuildingAddedNearIt() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's shadows grant both location permissions, enable GPS and give it a last
        // known fix at latitude 30.2, longitude 120.2, timed now.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.2; longitude = 120.2; time = System.currentTimeMillis()
        })
        val tasks = backend.store.table("measure_tasks")
        // The task has no located_at, so the page starts showing 未定位, in community 翠苑.
        val (taskId, vm, screen) = surveyorTaskPage("status" to "待量房", "customer_name" to "赵先生", "community" to "翠苑")
        waitUntil { "未定位" in screen.texts() }
        screen.tap("到场定位")
        // 重新定位 replaces 到场定位 once a position has been saved; the row's located_at is then filled.
        waitUntil { "重新定位" in screen.texts() }
        assertEquals(listOf(true, true), listOf("已定位" in screen.texts(), tasks.get(taskId)!!.str("located_at") != null))

        // An empty list means the nearby search ran and matched no building. null is what
        // documentState goes back to after a building is picked.
        waitUntil { vm.documentState.value == emptyList<Any?>() }
        // The dialog for the empty result lets a building be added by name.
        ComposeNodes.typeInDialog("5号楼")
        ComposeNodes.tapInDialog("添加楼栋")
        waitUntil { vm.documentState.value?.size == 1 }
        val building = backend.store.table("community_buildings").find { it.str("building") == "5号楼" }.single()
        // The added building takes the task's community and the same latitude as the task's saved
        // position.
        assertEquals(listOf("翠苑", tasks.get(taskId)!!.str("latitude")), listOf(building.str("community"), building.str("latitude")))
        // The match is listed as community and building together. Picking it stores the building
        // name as the task's detail_address.
        ComposeNodes.tapInDialog("翠苑 5号楼")
        waitUntil { tasks.get(taskId)!!.str("detail_address") == "5号楼" }
        // The toast naming the building and the cleared documentState together show the picker has
        // closed.
        waitUntil { ShadowToast.getTextOfLatestToast() == "已确认：5号楼" && vm.documentState.value == null }
    }

    /** A task of the surveyor with [fields], on its page as the route draws it: its id, the page's view model and the screen. */
    private fun surveyorTaskPage(vararg fields: Pair<String, String>): Triple<Int, MeasureUploadViewModel, ComposeNodes> {
        // Each call signs the surveyor in again on a fresh TokenStore.
        val store = TokenStore(RuntimeEnvironment.getApplication())
        val retrofit = backend.signedIn(store, "surveyor")
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!
        // The given fields are added as string properties after tenant_id and surveyor_id. This
        // lets a case set status, customer_name or community.
        val taskId = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", surveyor.int("tenant_id")); addProperty("surveyor_id", surveyor.int("id"))
            fields.forEach { (key, value) -> addProperty(key, value) }
        }).int("id")!!
        val vm = MeasureUploadViewModel(
            retrofit.create(MeasureApi::class.java), retrofit.create(UserApi::class.java), retrofit.create(ProductApi::class.java),
            retrofit.create(FileApi::class.java), retrofit.create(BuildingApi::class.java), store,
        )
        // MeasureTaskScreen gets a real NavController from the NavHost, while taskId is passed
        // straight in rather than read from the route's arguments.
        val screen = ComposeNodes(composeActivity {
            val nav = rememberNavController()
            NavHost(nav, "measure/{id}") { composable("measure/{id}") { MeasureTaskScreen(nav, taskId, vm) } }
        })
        return Triple(taskId, vm, screen)
    }
}
