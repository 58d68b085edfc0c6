package app.customer2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customer.StageRepository
import app.util.MessageFormatter
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.CommunityMatchDto
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.CustomerDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** 新建客户的保存状态 */
sealed class CustomerCreateState {
    object Idle : CustomerCreateState()
    object Loading : CustomerCreateState()
    data class Error(val message: String) : CustomerCreateState()
    data class Success(val customer: CustomerDto) : CustomerCreateState()
}

/** A refused save, as CustomerSaveAction reports it. */
typealias ErrorState = CustomerCreateState.Error

/** The state flow's update in the form the code calls it: expected value (null for any), new value. */
internal fun <T> MutableStateFlow<T>.m(expect: Any?, update: T) {
    if (expect == null || value == expect) value = update
}

/** Stage names for the form's chips (visible stages unless includeDisabled). */
suspend fun StageRepository.fetchStages(includeDisabled: Boolean): List<String> = getStages(includeDisabled).map { it.name }

/** The community name of a match, as the form fills it in. */
val CommunityMatchDto.name: String get() = community

/**
 * 新建客户：校验并提交 POST customers，按地址匹配小区（GET community-buildings?community）。
 */
class CustomerCreateCallbacks(
    val customerApi: CustomerApi,
    val buildingApi: BuildingApi
) : ViewModel() {

    /** 保存状态；校验失败与保存失败都写成 Error */
    val errorFlow = MutableStateFlow<CustomerCreateState>(CustomerCreateState.Idle)
    val uiState: StateFlow<CustomerCreateState> get() = errorFlow

    /** 小区匹配结果；null 表示不显示匹配框 */
    val communityMatches = MutableStateFlow<List<CommunityMatchDto>?>(null)

    /** 小区匹配中 */
    val matchingCommunity = MutableStateFlow(false)

    fun createCustomer(
        name: String, phone: String, wechat: String, detailAddress: String, source: String, stage: String,
        province: String, city: String, district: String, street: String, community: String,
        latitude: Double?, longitude: Double?
    ) {
        CustomerSaveAction(
            this, mutableStateOf(name), mutableStateOf(phone), mutableStateOf(wechat), mutableStateOf(community),
            mutableStateOf(source), mutableStateOf(stage), mutableStateOf(province), mutableStateOf(city),
            mutableStateOf(district), mutableStateOf(street), mutableStateOf(detailAddress),
            mutableStateOf(latitude), mutableStateOf(longitude)
        )()
    }

    /** The address is matched against community names: each community found is listed with its buildings (distance unknown). */
    fun matchCommunities(address: String) {
        matchingCommunity.value = true
        viewModelScope.launch {
            val found = try {
                val resp = buildingApi.listByCommunity(address)
                if (resp.isSuccessful) resp.body()?.data.orEmpty() else emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            communityMatches.value = found.groupBy { it.community }.map { (community, buildings) -> CommunityMatchDto(community, -1, buildings) }
            matchingCommunity.value = false
        }
    }

    fun dismissCommunityMatches() {
        communityMatches.value = null
    }
}

/** Saves the new customer: blank fields are left out, the coordinates go as text. */
class CustomerCreateCoroutine(
    private val viewModel: CustomerCreateCallbacks,
    private val name: String,
    private val phone: String,
    private val community: String,
    private val source: String,
    private val stage: String,
    private val province: String,
    private val city: String,
    private val district: String,
    private val street: String,
    private val detailAddress: String,
    private val wechat: String,
    private val latitude: Double?,
    private val longitude: Double?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.errorFlow.value = CustomerCreateState.Loading
        val body = mapOf(
            "name" to name, "phone" to phone, "wechat" to wechat, "community" to community, "source" to source,
            "stage" to stage, "province" to province, "city" to city, "district" to district, "street" to street,
            "detail_address" to detailAddress, "latitude" to (latitude?.toString() ?: ""), "longitude" to (longitude?.toString() ?: "")
        ).filterValues { it.isNotBlank() }
        viewModel.errorFlow.value = try {
            val resp = viewModel.customerApi.create(body)
            val customer = resp.body()?.data
            if (resp.isSuccessful && customer != null) {
                CustomerCreateState.Success(customer)
            } else {
                CustomerCreateState.Error(MessageFormatter.read(resp.errorBody()).ifBlank { "保存失败(${resp.code()})" })
            }
        } catch (e: Exception) {
            CustomerCreateState.Error(e.message ?: "网络错误")
        }
    }
}
