/*
 * Holds the CustomerApi it is given, a map cache and two Compose state holders. They start empty,
 * null or false, and this class never changes them itself.
 */
package app.customer.form

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.RecordingListenListDto

class CustomerViewModel(
    internal val customerApi: CustomerApi
) : ViewModel() {
    // 客户数据缓存
    internal val customerCache = mutableMapOf<Int, Pair<Int, Long>>()

    // 当前查看的客户详情
    val selectedCustomer = mutableStateOf<RecordingListenListDto?>(null)
    val isLoading = mutableStateOf(false)
}
