/*
 * Turns a measure task into outside actions: the system dialer for the customer's phone, and map
 * navigation using the task's address, coordinates and customer name.
 */
package app.measure

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import navigation.openMapNavigation

fun dialCustomerPhone(task: MeasureTaskDetailDto, context: Context) {
    val customerPhone = task.customer_phone
    if (customerPhone != null && !customerPhone.isBlank()) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. Any failure to start it
            // is caught and shown as a toast.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$customerPhone")))
        } catch (e: Exception) {
            Toast.makeText(context, "无法打开拨号盘", Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(context, "客户未留电话", Toast.LENGTH_SHORT).show()
    }
}

fun openTaskNavigation(context: Context, task: MeasureTaskDetailDto) {
    openMapNavigation(context, task.address, task.latitude, task.longitude, task.customer_name)
}
