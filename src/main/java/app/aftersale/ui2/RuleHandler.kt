package app.aftersale.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.AfterSaleApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The after-sale ticket list of route "after-sale" (the graph builds it by id 4 with the
 * after-sale API): tickets by status.
 */
class RuleHandler(val api: AfterSaleApi) : ViewModel() {

    /** NoneResult while loading, then SuccessResult(list of tickets) or ErrorResult. */
    val result = MutableStateFlow<Any?>(NoneResult)

    /** The status filter; null is every status. */
    val status = MutableStateFlow<String?>(null)


    fun load() {
        viewModelScope.launch {
            result.value = NoneResult
            result.value = try {
                val response = api.getList(status = status.value)
                val page = response.body()?.data
                if (response.isSuccessful && page != null) SuccessResult(page.data) else ErrorResult("加载失败：${response.code()}")
            } catch (e: Exception) {
                ErrorResult("网络错误：${e.message}")
            }
        }
    }
}
