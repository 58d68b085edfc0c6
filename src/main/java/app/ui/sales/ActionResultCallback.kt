/*
 * Turns the outcome of a customer action into user feedback. Kinds 0 to 2 cast the value to a
 * Result and toast a success or failure message, and kind 3 restores a navigation controller from
 * a saved Bundle and returns it. Every other kind opens a DrawingDto's file in an external viewer,
 * and only kind 3 returns something other than Unit.
 */
package app.ui.sales

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.callrecord.ChartComposables
import app.callrecord.createNavController
import com.brisatra.app.data.remote.api.DrawingDto

class ActionResultCallback(
    private val kind: Int,
    private val context: Context
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A value that is not a Result throws ClassCastException here; success and failure
                // are checked separately, so exactly one toast appears per call.
                val result = value as Result<*>
                if (result.isSuccess) {
                    Toast.makeText(context, "批量分配成功", Toast.LENGTH_SHORT).show()
                }
                val err = result.exceptionOrNull()
                if (err != null) {
                    Toast.makeText(context, "分配失败：${err.message}", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val result = value as Result<*>
                if (result.isSuccess) {
                    Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show()
                }
                val err = result.exceptionOrNull()
                if (err != null) {
                    Toast.makeText(context, "删除失败：${err.message}", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val result = value as Result<*>
                if (result.isSuccess) {
                    Toast.makeText(context, "已退回公海", Toast.LENGTH_SHORT).show()
                }
                val err = result.exceptionOrNull()
                if (err != null) {
                    Toast.makeText(context, "操作失败：${err.message}", Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                // Rebuilds a navigation controller from its saved state
                val bundle = value as Bundle?
                val navController = ChartComposables.createNavController(context)
                navController.restoreState(bundle)
                return navController
            }
            else -> {
                val drawing = value as DrawingDto
                // Strips one trailing slash and then a trailing /api/v1, so the base is the server
                // root: if BASE_URL is B plus "/api/v1/", base is B.
                val base = com.brisatra.app.BuildConfig.BASE_URL.removeSuffix("/").removeSuffix("/api/v1")
                // Absolute URLs are kept as they are; "/api/v1/files/x" and "/files/x" both become
                // B plus "/files/x", and "files/x" gets a slash inserted to give the same result.
                val url = if (drawing.url.startsWith("http://") || drawing.url.startsWith("https://")) {
                    drawing.url
                } else if (drawing.url.startsWith("/api/v1/")) {
                    "$base${drawing.url.removePrefix("/api/v1")}"
                } else if (drawing.url.startsWith("/")) {
                    "$base${drawing.url}"
                } else {
                    "$base/${drawing.url}"
                }
                try {
                    // Throws when no installed app handles the URI, and the catch turns that into
                    // a toast instead of a crash.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    Toast.makeText(context, "没有可打开该文件的应用", Toast.LENGTH_SHORT).show()
                }
            }
        }
        return Unit
    }
}
