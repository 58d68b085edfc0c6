/*
 * Holds an after-sale ticket's result and a boolean flag as state flows, and starts loading a
 * ticket in viewModelScope. LoadTicketDetail receives this view model and writes both states
 * through the internal accessors.
 */
package app.aftersale.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.NoneResult
import com.brisatra.app.data.remote.api.AfterSaleApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AfterSaleViewModel2(val api: AfterSaleApi) : ViewModel() {

    /**
     * Starts as NoneResult until a load writes a value.
     */
    private val _result = MutableStateFlow<Any?>(NoneResult)
    val result: MutableStateFlow<Any?> = _result

    private val _flag = MutableStateFlow(false)
    val flag: MutableStateFlow<Boolean> = _flag

    // The names LoadTicketDetail and UrgeTicket write the two states under.
    internal val mutableResult: MutableStateFlow<Any?> get() = _result
    internal val mutableFlag: MutableStateFlow<Boolean> get() = _flag


    fun load(ticketId: Int) {
        viewModelScope.launch { LoadTicketDetail(this@AfterSaleViewModel2, ticketId)() }
    }

}
