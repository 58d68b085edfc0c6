/*
 * Tests the call path from the dial pad to the recording upload under Robolectric. Dialling starts
 * CallRecordService with the number, then fires an ACTION_CALL intent. callWithRecording then
 * moves the shadow TelephonyManager to off-hook, writes a recording file and moves it back to
 * idle. The first test checks that the ended call leaves one PendingUploadStore task and starts
 * UploadRecordingService for its file. The second uses its own Backend and checks that a call tied
 * to a customer posts a notification whose intent opens that customer's summary.
 */
package app.ui.helpers

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.telephony.TelephonyManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.startAndSignIn
import app.ui.token
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.ui.main.MainActivity
import com.brisatra.app.service.CallRecordService
import com.brisatra.app.service.PendingUploadStore
import com.brisatra.app.service.UploadRecordingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URI
import kotlinx.coroutines.runBlocking
import stubs.backend.Backend

/** The dial pad (route "dial"): a typed number, its last digit taken off by the backspace, is dialled after the recording watcher starts; when the call ends its recording is queued for upload. */
@RunWith(RobolectricTestRunner::class)
class DialPadTest {
    @Test
    fun dialStartsTheCallAndQueuesItsRecording() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granted up front so the dial path can reach the call intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val screen = ComposeNodes(composeActivity { showCustomerDetailScreen(rememberNavController()) })
        assert("拨号外呼" in screen.texts())
        "138001380009".forEach { screen.tap(it.toString()) }
        assert("138001380009" in screen.texts())
        // The backspace (an icon, the button after 拨打) takes the last digit off.
        val buttons = screen.nodes().filter { SemanticsActions.OnClick in it.config }
        // The dial button is the clickable whose child carries the 拨打 text; the backspace is found
        // as the next clickable in node order, so this depends on that layout order.
        val dial = buttons.indexOfFirst { button -> button.children.any { "拨打" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } } }
        // The backspace has no text to tap by, so its click action is invoked directly:
        // 138001380009 becomes 13800138000.
        buttons[dial + 1].config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the screen settle so 拨打 reads the shortened number.
        ComposeNodes.idle()
        screen.tap("拨打")

        // Popping the watcher here leaves the upload as the next started service read below.
        val watcher = shadowOf(app).nextStartedService
        assertEquals(CallRecordService::class.java.name, watcher.component!!.className)
        assertEquals("13800138000", watcher.getStringExtra("phone_number"))
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL to "tel:13800138000", call.action to call.dataString)

        callWithRecording(app, watcher, "13800138000")
        // A further service start, the upload, follows once the call has gone idle.
        waitUntil { shadowOf(app).peekNextStartedService() != null }

        // single() fails the test if the call queued no task or more than one.
        val task = PendingUploadStore.tasks.values.single()
        // The task's file sits in a call_records directory, not in Recordings/Call where the
        // recording was written.
        assertEquals(listOf("13800138000", "outgoing", "call_records"), listOf(task.phoneNumber, task.callDirection, File(task.filePath).parentFile!!.name))
        val upload = shadowOf(app).nextStartedService
        assertEquals(UploadRecordingService::class.java.name to task.filePath, upload.component!!.className to upload.getStringExtra("file_path"))
    }

    /** From the start: after a call with a known customer, the call-summary notification opens that customer in the app, whose page asks for the call's 通话小结. */
    @Test
    fun callWithCustomerAsksForItsSummary() {
        // Started and stopped within this test in try/finally, on the BASE_URL port.
        val backend = Backend(URI(BuildConfig.BASE_URL).port).start()
        try {
            val id = runBlocking { backend.retrofit(backend.token("sales")).create(CustomerApi::class.java).create(mapOf("name" to "王先生", "phone" to "13900139000")).body()!!.data.id }
            val (activity, nav, screen) = startAndSignIn("sales")
            // Either destination counts as signed in.
            waitUntil({ "the home page: ${screen.texts()}" }) { nav.currentDestination?.route.let { it == "dashboard" || it == "identity_picker" } }
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // Started by hand with the customer's id and name, which the summary notification text
            // and intent carry.
            val start = Intent(app, CallRecordService::class.java).putExtra("phone_number", "13900139000").putExtra("customer_id", id).putExtra("customer_name", "王先生")
            callWithRecording(app, start, "13900139000")

            val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager)
            // Polls the shadow notification manager until notification 2001 is posted after the
            // call ends.
            waitUntil { notifications.getNotification(2001) != null }
            val summary = notifications.getNotification(2001)
            // The call-state changes follow each other at once, so the text reports 0秒.
            assertEquals("王先生 (13900139000) 通话0秒，点击填写通话小结", shadowOf(summary).contentText)
            val open = shadowOf(summary.contentIntent).savedIntent
            assertEquals(MainActivity::class.java.name to id, open.component!!.className to open.getIntExtra("navigate_to_customer", -1))
            // The tap hands the intent to the running MainActivity: the customer's page, which opens the finished call's summary.
            MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(activity, open)
            waitUntil({ "the customer's summary: ${screen.laidOutTexts()}" }) { "通话小结" in screen.laidOutTexts() }
            assertEquals("customer/{id}" to id, nav.currentDestination!!.route to nav.currentBackStackEntry!!.arguments!!.getInt("id"))
        } finally {
            backend.stop()
        }
    }

    /** Starts the recording watcher as [start] asks; the phone picks up, a recording of [phone] is written, and it hangs up. */
    private fun callWithRecording(app: android.app.Application, start: Intent, phone: String) {
        // Creates the service and delivers start with flags 0 and start id 1, the way a started
        // service receives it.
        Robolectric.buildService(CallRecordService::class.java, start).create().startCommand(0, 1)
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        // Lets the service handle off-hook before the recording file exists.
        ComposeNodes.idle()
        // Named from the phone number under Recordings/Call on external storage; three bytes keep
        // the file from being empty.
        File(Environment.getExternalStorageDirectory(), "Recordings/Call/${phone}_20261216.m4a").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        // Going idle ends the call, after which the service looks for the recording.
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
    }
}
