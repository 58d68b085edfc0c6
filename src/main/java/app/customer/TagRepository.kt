/*
 * Loads customer level and source tag names from the remote API and caches each list in this
 * repository instance. Both public getters go through one mutex, so their loads never overlap.
 * fetchTagsByType makes two calls: it finds the first tag group whose type matches, then fetches
 * that group's tags. It returns null on failure and an empty list when no group matches, so the
 * getters treat a missing group as a real, cacheable result. lastError is set on failure and
 * cleared by a getter's successful fetch.
 */
package app.customer

import com.brisatra.app.data.remote.api.CustomerApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TagRepository(private val api: CustomerApi) {

    /**
     * Null means no successful load yet; an empty list still counts as cached, so it is not
     * fetched again unless force is true.
     */
    @Volatile private var cachedLevels: List<String>? = null
    @Volatile private var cachedSources: List<String>? = null

    /**
     * Shared by both getters, so a caller that waits here usually finds the cache filled by the
     * earlier caller.
     */
    private val mutex = Mutex()

    /** 最近一次拉取失败的原因，供 UI 展示；成功后清空 */
    @Volatile var lastError: String? = null
        private set

    /** 通过 type 加载标签列表；失败返回 null（区别于"成功但分类下没有标签"） */
    private suspend fun fetchTagsByType(type: String): List<String>? {
        return try {
            val groupsResp = api.getTagGroups()
            if (!groupsResp.isSuccessful) {
                lastError = "标签组请求失败 HTTP ${groupsResp.code()}"
                return null
            }
            val groups = groupsResp.body()?.data.orEmpty()
            val group = groups.firstOrNull { it.type == type }
            // A missing group is reported as an empty list rather than a failure, so it leaves
            // lastError untouched.
            if (group == null) return emptyList()
            val tagsResp = api.getTags(group.id)
            if (!tagsResp.isSuccessful) {
                lastError = "标签请求失败 HTTP ${tagsResp.code()}"
                return null
            }
            val tags = tagsResp.body()?.data.orEmpty()
            tags.map { it.name }
        } catch (e: Exception) {
            // Falls back to a fixed text when the exception carries no message.
            lastError = "${e.javaClass.simpleName}: ${e.message ?: "网络异常"}"
            null
        }
    }

    /** 获取客户等级；force 为 false 且已有缓存时直接返回缓存，拉取失败时返回旧缓存或空列表并保留 [lastError] */
    suspend fun getLevels(force: Boolean = false): List<String> = mutex.withLock {
        if (!force && cachedLevels != null) return@withLock cachedLevels!!
        val fresh = fetchTagsByType("level")
        if (fresh != null) {
            cachedLevels = fresh
            lastError = null
            fresh
        } else {
            // A failed refresh keeps the old list; for example, after three levels loaded, a
            // failed forced reload still returns those three while lastError holds the reason.
            cachedLevels ?: emptyList()
        }
    }

    /** 获取来源渠道，同 [getLevels] */
    suspend fun getSources(force: Boolean = false): List<String> = mutex.withLock {
        if (!force && cachedSources != null) return@withLock cachedSources!!
        val fresh = fetchTagsByType("source")
        if (fresh != null) {
            cachedSources = fresh
            lastError = null
            fresh
        } else {
            cachedSources ?: emptyList()
        }
    }
}
