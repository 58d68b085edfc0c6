/*
 * Runs one action on an after-sale ticket, chosen by kind: kinds 1 and 3 open the phone dialer,
 * and kind 0, kind 2 and every other value open a map. The secondary constructor only swaps the
 * order of the first two arguments.
 */
package app.aftersale.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.map.BorderBuilder
import com.brisatra.app.data.remote.api.AfterSaleTicketDto

class TicketActionLambda(
    private val context: Context,
    private val ticket: AfterSaleTicketDto,
    private val kind: Int,
) : () -> Unit {

    constructor(ticket: AfterSaleTicketDto, context: Context, kind: Int) :
        this(context, ticket, kind)

    override fun invoke() {
        when (kind) {
            0 -> {
                val address = ticket.address
                // The map label is the address unless that is null or blank, and then the customer
                // name is used. For example, an address of "  " gives the customer name as the
                // label, but the raw "  " is still passed as the address.
                val label = ticket.address?.takeIf { !it.isBlank() }
                    ?: ticket.customer_name
                BorderBuilder.openMap(context, address, null, null, label)
            }
            // Kinds 1 and 3 both dial, and both tell the user when no app can handle the dial
            // intent.
            1 -> {
                val phone = ticket.customer_phone
                // A null or blank phone number shows a toast and starts no intent.
                if (!phone.isNullOrBlank()) {
                    try {
                        // ACTION_DIAL only fills in the number in the dialer; it places no call
                        // and needs no call permission.
                        context.startActivity(
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")),
                        )
                    } catch (_: Exception) {
                        Toast.makeText(context, "无法打开拨号盘", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, "客户未留电话", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val address = ticket.address
                val label = ticket.address?.takeIf { !it.isBlank() }
                    ?: ticket.customer_name
                BorderBuilder.openMap(context, address, null, null, label)
            }
            3 -> {
                val phone = ticket.customer_phone
                if (!phone.isNullOrBlank()) {
                    try {
                        context.startActivity(
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")),
                        )
                    } catch (_: Exception) {
                        Toast.makeText(context, "无法打开拨号盘", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, "客户未留电话", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val address = ticket.address
                val label = ticket.address?.takeIf { !it.isBlank() }
                    ?: ticket.customer_name
                BorderBuilder.openMap(context, address, null, null, label)
            }
        }
    }
}
