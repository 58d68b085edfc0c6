/*
 * Packages a customer action as a () -> Unit so it can be passed wherever a plain callback is
 * expected. Index 2 opens the map with the customer's address, coordinates and name; 0, 1 and any
 * other index start a call with id, name and phone.
 */
package app.customer.form

import android.content.Context
import app.ui.callanalysis.DetailScreen
import app.ui.callanalysis.startCall
import com.brisatra.app.data.remote.api.CustomerDto
import maps.openMap

class CustomerActionLambda(
    private val context: Context,
    private val customer: CustomerDto,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // 呼叫
            0 -> DetailScreen.startCall(context, customer.id, customer.name, customer.phone)
            1 -> DetailScreen.startCall(context, customer.id, customer.name, customer.phone)
            // 打开地图
            2 -> openMap(context, customer.address, customer.latitude, customer.longitude, customer.name)
            else -> DetailScreen.startCall(context, customer.id, customer.name, customer.phone)
        }
    }
}
