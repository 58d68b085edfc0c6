package app.customer

import com.brisatra.app.data.remote.api.StageApi
import com.brisatra.app.data.remote.api.StageDto

/**
 * 客户阶段仓储：GET stages，成功后缓存。
 */
class StageRepository(private val api: StageApi) {

    @Volatile private var cached: List<StageDto>? = null

    /** 最近一次拉取失败的原因；成功后清空 */
    @Volatile var lastError: String? = null
        private set

    /** The stages, hidden ones (visible = 0) only when includeDisabled; empty when the request fails. */
    suspend fun getStages(includeDisabled: Boolean = false): List<StageDto> {
        val all = cached ?: try {
            val response = api.getStages()
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                lastError = "阶段请求失败 HTTP ${response.code()}"
                return emptyList()
            }
            body.data.orEmpty().also { cached = it; lastError = null }
        } catch (e: Exception) {
            lastError = e.message ?: e.javaClass.simpleName
            return emptyList()
        }
        return if (includeDisabled) all else all.filter { it.visible != 0 }
    }

    /** The names the stage lists' loaders use; a super admin sees the hidden stages too. */
    suspend fun loadStages(includeDisabled: Boolean) = getStages(includeDisabled)

    suspend fun loadItems(isSuperAdmin: Boolean) = getStages(includeDisabled = isSuperAdmin)
}
