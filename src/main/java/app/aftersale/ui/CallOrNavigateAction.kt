/*
 * Turns one install task into a no-argument click handler that either opens the phone dialer for
 * the customer or passes the task's address and coordinates to BorderBuilder.openMapNavigation.
 * Which one it does is fixed by the constructor's argument order.
 */
package app.aftersale.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.brisatra.app.data.remote.api.InstallTaskDto

class CallOrNavigateAction private constructor(
    private val branch: Int,
    private val context: Context,
    private val dto: InstallTaskDto
) : () -> Unit {

    /**
     * Context-first order selects branch 1, which navigates; dto-first order selects branch 0,
     * which dials.
     */
    constructor(context: Context, dto: InstallTaskDto) : this(1, context, dto)
    constructor(dto: InstallTaskDto, context: Context) : this(0, context, dto)

    override fun invoke() {
        when (branch) {
            0 -> {
                val ctx = context
                val task = dto
                val phone = task.customer_phone
                // A null or blank phone only shows a short toast (duration 0 is LENGTH_SHORT) and
                // starts nothing.
                if (phone.isNullOrBlank()) {
                    Toast.makeText(ctx, "\u5ba2\u6237\u672a\u7559\u7535\u8bdd", 0).show()
                } else {
                    // Any exception from startActivity, such as no app handling the dial intent,
                    // becomes a toast instead of a crash.
                    try {
                        ctx.startActivity(
                            Intent("android.intent.action.DIAL", Uri.parse("tel:$phone"))
                        )
                    } catch (e: Exception) {
                        Toast.makeText(ctx, "\u65e0\u6cd5\u6253\u5f00\u62e8\u53f7\u76d8", 0).show()
                    }
                }
            }
            else -> {
                val task = dto
                val address = task.address
                val lat = task.latitude
                val lng = task.longitude
                // The label prefers a non-blank address and otherwise uses customer_name, so an
                // address of "  " falls back to the name.
                val name = task.address?.takeIf { it.isNotBlank() } ?: task.customer_name
                BorderBuilder.openMapNavigation(context, address, lat, lng, name)
            }
        }
    }
}
