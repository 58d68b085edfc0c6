// The device's side of the start command (README "Starting the program"): the system's pickers and camera, which answer
// what the app starts for a result with a small file made here, the permission dialog, answered 允许, the device's position,
// and the phone, whose calls CallRecordService listens to.
package com.brisatra.run

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

private val pickerActions = setOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_PICK_IMAGES)
private val cameraActions = setOf(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE)
private var made = 0
private var answered: ShadowActivity.PermissionsRequest? = null
private val locationProviders = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

/**
 * Answers each picker and camera that [activity] has started for a result, as the device's would: a picker hands
 * back a file made here (a small PNG, or a small file of the asked type: a video, a PDF), the camera writes one
 * into the request's EXTRA_OUTPUT. Other requests are left unanswered, as a missing app would leave them.
 */
internal fun answerPickers(activity: Activity) {
    val shadow = shadowOf(activity)
    generateSequence { shadow.nextStartedActivityForResult }.map { it.intent }.forEach { intent ->
        val type = (intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.singleOrNull() ?: intent.type).orEmpty()
        val asked = if (intent.action == MediaStore.ACTION_VIDEO_CAPTURE) "video/mp4" else type
        when (intent.action) {
            in cameraActions -> {
                activity.contentResolver.openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!)!!
                    .use { it.write(smallFile(asked).readBytes()) }
                shadow.receiveResult(intent, Activity.RESULT_OK, Intent())
            }
            in pickerActions -> shadow.receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(smallFile(asked))))
        }
    }
}

/**
 * Answers what [activity] asks of the device besides pickers: its permission request, if one is not yet answered, as the
 * user's 允许 on the system's dialog (the permissions granted, the result delivered to the activity, so its launcher's
 * callback runs); a location update that the app has asked for with a new fix at the device's place ([placeDevice]).
 */
internal fun answerRequests(activity: Activity) {
    shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }?.let { request ->
        answered = request
        val asked = request.requestedPermissions
        shadowOf(activity.application).grantPermissions(*asked)
        activity.onRequestPermissionsResult(request.requestCode, asked, IntArray(asked.size) { PackageManager.PERMISSION_GRANTED })
    }
    val locations = shadowOf(activity.application.getSystemService(LocationManager::class.java))
    locationProviders.filter { locations.getLocationUpdateListeners(it).isNotEmpty() }.forEach { locations.simulateLocation(fix(it)) }
}

/** The device's position: its GPS and network on, each with a last known fix at 上海 人民广场 (31.2304° N, 121.4737° E, WGS-84). */
internal fun placeDevice() {
    val locations = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
    locationProviders.forEach { locations.setProviderEnabled(it, true); locations.simulateLocation(fix(it)) }
}

private fun fix(provider: String) = Location(provider).apply {
    latitude = 31.2304; longitude = 121.4737; accuracy = 10f
    time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
}

/** A new file in the device's DCIM: a 16×16 PNG for a picture or any type, else a few bytes named for the type (picked.mp4, picked.pdf). */
private fun smallFile(type: String): File {
    val kind = type.substringAfter('/', "").takeUnless { type.startsWith("image/") || it.isEmpty() || it == "*" }
    val file = File(Environment.getExternalStorageDirectory(), "DCIM/picked-${++made}.${kind ?: "png"}").apply { parentFile!!.mkdirs() }
    if (kind != null) file.writeBytes(ByteArray(64) { it.toByte() })
    else file.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(70, 130, 180)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/**
 * A call with [number], as the phone makes or takes one: its call screen covers the app (paused and stopped), the phone goes off hook,
 * the phone's recorder writes Recordings/Call/NUMBER_TIME.m4a (where CallRecordingScanner looks), and the phone goes back to
 * idle; the app comes back to the front once CallRecordService, if the app started it, has stopped (the recording found and
 * handed on), at most 20 s later. [services] runs the started services and names those running.
 */
internal fun call(app: ActivityController<out Activity>, number: String, services: () -> Collection<String>) {
    val looper = shadowOf(Looper.getMainLooper())
    val telephony = shadowOf(app.get().getSystemService(TelephonyManager::class.java))
    app.pause().stop()
    telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, number)
    looper.idle()
    val time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
    File(Environment.getExternalStorageDirectory(), "Recordings/Call/${number}_$time.m4a").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64) { it.toByte() }) }
    telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, number)
    val end = System.currentTimeMillis() + 20_000
    while (services().any { it.endsWith(".CallRecordService") } && System.currentTimeMillis() < end) {
        Thread.sleep(100)
        looper.idleFor(Duration.ofMillis(100))
    }
    app.restart().resume()
}
