/*
 * Builds click handlers bound to a context and a text state. Dialing first starts a foreground
 * recording service with the number. It then calls directly or opens the dialer, with a dialer
 * retry and a toast as fallbacks. The date handler writes ISO dates, which it also parses back as
 * the picker's start. DatePickerDialog months are zero-based, so March is 2 there.
 */
package app.ui.compose

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.runtime.MutableState
import com.brisatra.app.service.CallRecordService
import java.time.LocalDate

internal fun dialAction(context: Context, text: MutableState<String>): () -> Unit = {
    if (text.value.isNotBlank()) {
      // ACTION_CALL is used only when CALL_PHONE is granted; otherwise ACTION_DIAL lets the user
      // confirm the call.
      val hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == android.content.pm.PackageManager.PERMISSION_GRANTED
      
      // 启动前台录音服务
      try {
        val svcIntent = android.content.Intent(context, CallRecordService::class.java).apply {
          putExtra("phone_number", text.value)
          // This handler has no customer, so fixed values of -1 and an empty name are sent.
          putExtra("customer_id", -1)
          putExtra("customer_name", "")
          putExtra("call_direction", "outgoing")
        }
        // Any exception from starting the service is ignored, so dialing still goes ahead.
        context.startForegroundService(svcIntent)
      } catch (_: Exception) {}
      
      val intent = android.content.Intent(if (hasPermission) android.content.Intent.ACTION_CALL else android.content.Intent.ACTION_DIAL).apply { data = android.net.Uri.parse("tel:${text.value}") }
      try { context.startActivity(intent) }
      catch (e: Exception) {
        // The retry always uses the dialer; if that also throws, a long toast shows the number.
        try { context.startActivity(android.content.Intent(android.content.Intent.ACTION_DIAL).apply { data = android.net.Uri.parse("tel:${text.value}") }) }
        catch (e2: Exception) { android.widget.Toast.makeText(context, "无法拨号: ${text.value}", android.widget.Toast.LENGTH_LONG).show() }
      }
    } else {
      android.widget.Toast.makeText(context, "请先输入号码", android.widget.Toast.LENGTH_SHORT).show()
    }
}

// Opens a date picker starting at the stored date, or today if it does not parse
internal fun pickDateAction(context: Context, date: MutableState<String>): () -> Unit = {
  val current = runCatching { LocalDate.parse(date.value) }.getOrNull() ?: LocalDate.now()
  DatePickerDialog(
    context,
    { _, year, month, dayOfMonth -> date.value = LocalDate.of(year, month + 1, dayOfMonth).toString() },
    current.year,
    current.monthValue - 1,
    current.dayOfMonth
  ).show()
}
