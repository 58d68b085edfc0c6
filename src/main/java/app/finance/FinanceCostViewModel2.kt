/*
 * Keeps status, date-period filter and sort values, starting as NoneResult, DatePeriod.DEFAULT and
 * "created_desc", and hands loading to OrderProfitLoader.
 */
package app.finance

import app.camera.NoneResult
import com.brisatra.app.data.remote.api.FinanceCostApi
import kotlinx.coroutines.launch

class FinanceCostViewModel2(val costApi: FinanceCostApi) : androidx.lifecycle.W_2() {
    val statusState = D6.P_2.b<app.camera.OptionalValue<Any?>>(NoneResult)
    val status = this.statusState
    val filterState = D6.P_2.b(DatePeriod.DEFAULT)
    val filter = this.filterState
    val sortState = D6.P_2.b("created_desc")
    val sort = this.sortState
    fun load() {
        // Each call launches a coroutine with a new OrderProfitLoader built on this view model.
        androidx.lifecycle.P_2.l(this).launch { OrderProfitLoader(this@FinanceCostViewModel2).load() }
    }
}
