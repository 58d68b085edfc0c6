package app.measure

import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.camera.CameraScreen
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.signedIn
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.ProductApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** 拍照 on the task page: the camera page opens, the shutter's picture comes back and is uploaded into the slot. */
@RunWith(RobolectricTestRunner::class)
class MeasureSlotCameraTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun aPhotoTakenOnTheCameraPageLandsInTheSlot() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val store = TokenStore(app)
        val retrofit = backend.signedIn(store, "surveyor")
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!
        val taskId = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", surveyor.int("tenant_id")); addProperty("surveyor_id", surveyor.int("id"))
            addProperty("status", "进行中"); addProperty("customer_name", "王先生")
        }).int("id")!!
        val vm = MeasureUploadViewModel(
            retrofit.create(MeasureApi::class.java), retrofit.create(UserApi::class.java), retrofit.create(ProductApi::class.java),
            retrofit.create(FileApi::class.java), retrofit.create(BuildingApi::class.java), store,
        )
        val activity = composeActivity {
            val nav = rememberNavController()
            NavHost(nav, "measure/{id}") {
                composable("measure/{id}") { MeasureTaskScreen(nav, taskId, vm) }
                composable("camera/capture/{key}") { entry -> CameraScreen(nav, entry.arguments?.getString("key") ?: "default") }
            }
        }
        val screen = ComposeNodes(activity)
        waitUntil { "王先生" in screen.texts() }

        screen.tap("拍照")
        // The shutter: the one clickable node that shows neither text nor an icon's description.
        fun SemanticsNode.bare(): Boolean = SemanticsProperties.Text !in config && SemanticsProperties.ContentDescription !in config && children.all { it.bare() }
        waitUntil { screen.nodes().any { SemanticsActions.OnClick in it.config && it.bare() && it.config[SemanticsActions.OnClick].action != null } }
        idle()
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.bare() }.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil { backend.store.table("measure_photos").all().isNotEmpty() }
        val photo = backend.store.table("measure_photos").all().single()
        assertEquals(listOf(taskId.toString(), "env_outdoor", "site"), listOf(photo.str("task_id"), photo.str("slot"), photo.str("type")))
        waitUntil { "外部环境（1）" in screen.texts() }
    }
}
