/*
 * Wraps a measure task and a context as a no-argument callback, and kind picks the action. Kind 0
 * dials the customer with toasts for a missing phone or a failed start, kind 1 opens navigation to
 * the task's address, and any other kind dials silently.
 */
package app.surveyor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.maps.openNavigation
import com.brisatra.app.data.remote.api.MeasureTaskDto

internal class MeasureTaskCallback(
    private val ctx: Context,
    private val t: MeasureTaskDto,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * This shorter constructor swaps the argument order and fixes kind at 0, the dial action.
     */
    constructor(t: MeasureTaskDto, ctx: Context) : this(ctx, t, 0)

    override fun invoke(): Any? {
        when (kind) {
            0 -> Unit.also {
                val phone = t.customer_phone
                if (!phone.isNullOrBlank()) {
                    try {
                        ctx.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                    } catch (_: Exception) {
                        Toast.makeText(ctx, "无法打开拨号盘", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(ctx, "客户未留电话", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                // Only the address and customer name are passed; both middle arguments are null.
                openNavigation(ctx, t.address, null, null, t.customer_name)
                Unit
            }
            else -> {
                val phone = t.customer_phone
                // A blank phone does nothing here, and with no catch, a failure to start the
                // dialer reaches the caller.
                if (!phone.isNullOrBlank()) {
                    ctx.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                }
                Unit
            }
        }.let { return it }
    }
}
