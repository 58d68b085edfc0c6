/*
 * Keeps a local customer table in step with server-side filtered pages, and wraps the other
 * customer and sales endpoints as Result values. getList turns a CustomerQuery into string
 * parameters through buildQueryParams, maps each returned DTO with toEntity, and writes the batch
 * in one database transaction. observeCustomers reads back from that same DAO, while the other
 * calls go straight to the APIs and leave the database alone. Each suspend method catches
 * Exception and returns it as Result.failure, and most error text comes from messageOrDefault.
 */
package app.customer

import androidx.room.withTransaction
import app.db.tasks.FollowUpDao
import app.db.tasks.RequestBundle
import app.flow.ActionFlow
import app.text.MessageFormatter
import com.brisatra.app.data.local.AppDatabase
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.AssignResultDto
import com.brisatra.app.data.remote.api.BatchActionRequest
import com.brisatra.app.data.remote.api.BatchAssignRequest
import com.brisatra.app.data.remote.api.BatchAssignResultDto
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.UserApi
import com.brisatra.app.data.repository.CustomerQuery

/**
 * 客户仓储
 *
 * - 列表：后端按视图过滤，本地仅保留当前筛选返回的数据。
 * - 分页：仅使用 page/pageSize 参数。
 */
class CustomerRepository(
    private val api: CustomerApi,
    private val userApi: UserApi,
    private val db: AppDatabase,
    private val customerDao: RequestBundle,
    followUpDao: FollowUpDao
) {


    /**
     * Reads from the DAO that getList writes, so its rows follow whichever filtered pages were
     * last loaded. Page 1 of any query replaces them.
     */
    fun observeCustomers(): ActionFlow {
        return customerDao.getAll()
    }

    /**
     * 拉取客户列表（服务端过滤 + 服务端分页）
     * @return Triple(本页条数, 总数, pool_count)
     */
    suspend fun getList(query: CustomerQuery): Result<Triple<Int, Int, Int?>> {
        return try {
            val queryParams = buildQueryParams(query)
            val response = api.getList(queryParams)
            val body = response.body()
            // Success needs both a 2xx status and a non-null data block. A 2xx reply without data
            // counts as a failure whose message carries the status code.
            if (response.isSuccessful && body?.data != null) {
                val pageData = body?.data
                val dtoList = pageData?.data ?: emptyList()
                // If the server omits total, the size of this page is used instead. For example,
                // 15 rows and no total gives a total of 15.
                val total = pageData?.total ?: dtoList.size
                val poolCount = pageData?.pool_count

                val entityList = dtoList.map { toEntity(it) }

                // Delete and upsert run in one transaction, so readers of the table do not see it
                // emptied between the two steps. Later pages only upsert, which adds their rows to
                // those kept from page 1.
                db.withTransaction {
                    // 第一页时清空本地缓存
                    if (query.page <= 1) {
                        customerDao.deleteAllInternal()
                    }
                    customerDao.upsertAllInternal(entityList)
                }

                // Example: page 1 returns 20 of 57 rows. The cache is cleared, 20 rows are stored,
                // and the result is Triple(20, 57, poolCount).
                Result.success(Triple(entityList.size, total, poolCount))
            } else {
                Result.failure(Exception("加载失败：${response.code()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取销售列表
     */
    suspend fun getSalesList(): Result<List<Any>> =
        try {
            val response = userApi.getSalesList()
            if (response.isSuccessful) {
                // A 2xx reply with no body or no data gives an empty list, not a failure.
                Result.success(response.body()?.data ?: emptyList())
            } else {
                Result.failure(Exception("获取销售列表失败(${response.code()})"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun assignCustomer(customerId: Int, targetUserId: Int, remark: String?): Result<AssignResultDto> =
        try {
            val params = mutableMapOf<String, String>("targetUserId" to targetUserId.toString())
            // The remark is sent only when it has non-whitespace text. A null or blank remark
            // leaves the key out.
            if (!remark.isNullOrBlank()) params["remark"] = remark
            val response = api.assignCustomer(customerId, params)
            // Unlike batchDelete, a 2xx reply still fails here when data is missing, because the
            // caller gets the assignment result back.
            if (response.isSuccessful && response.body()?.data != null) {
                Result.success(response.body()!!.data!!)
            } else {
                Result.failure(Exception(messageOrDefault(response.code(), response.body()?.message)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun batchAssign(customerIds: List<Int>, targetUserId: Int, remark: String?): Result<BatchAssignResultDto> =
        try {
            // The remark goes into the request body as given, even when it is null or blank.
            val response = api.batchAssign(BatchAssignRequest(customerIds, targetUserId, remark))
            if (response.isSuccessful && response.body()?.data != null) {
                Result.success(response.body()!!.data!!)
            } else {
                Result.failure(Exception(messageOrDefault(response.code(), response.body()?.message)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    /** 批量删除客户 */
    suspend fun batchDelete(ids: List<Int>): Result<Unit> =
        try {
            val response = api.batchOperate(BatchActionRequest("delete", ids))
            // Only the status is checked. On success the body is not read.
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(messageOrDefault(response.code(), response.body()?.message)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    /** 批量归入公海 */
    suspend fun batchAssignToPool(ids: List<Int>, poolId: Int? = null): Result<Unit> =
        try {
            val params = mutableMapOf<String, Any>()
            // Without a poolId, the request carries an empty params map rather than a pool_id key.
            if (poolId != null) params["pool_id"] = poolId
            val response = api.batchOperate(BatchActionRequest("assign-pool", ids, params))
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(messageOrDefault(response.code(), response.body()?.message)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    /** 获取分配日志列表 */
    suspend fun getAssignLogs(
        page: Int = 1,
        pageSize: Int = 20,
        customerId: Int? = null,
        operatorId: Int? = null,
        startTime: String? = null,
        endTime: String? = null
    ): Result<Pair<List<Any>?, Int>> =
        try {
            // page and pageSize are always sent. Each optional filter is added only when it is
            // non-null.
            val params = mutableMapOf<String, String>("page" to page.toString(), "pageSize" to pageSize.toString())
            if (customerId != null) params["customerId"] = customerId.toString()
            if (operatorId != null) params["operatorId"] = operatorId.toString()
            if (startTime != null) params["startTime"] = startTime
            if (endTime != null) params["endTime"] = endTime
            val response = api.getAssignLogs(params)
            val body = response.body()
            if (response.isSuccessful && body?.data != null) {
                val pageData = body.data!!
                // The list part may be null and is passed through unchanged. The total comes from
                // the page block.
                Result.success(Pair(pageData.data, pageData.total))
            } else {
                Result.failure(Exception(messageOrDefault(response.code(), body?.message)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    /** 获取某客户的分配记录 */
    suspend fun getAssignLogsByCustomer(customerId: Int): Result<List<Any>> =
        try {
            val response = api.getAssignLogsByCustomer(customerId)
            val body = response.body()
            // Only the status decides success. A 2xx reply with no data gives an empty list.
            if (response.isSuccessful) {
                Result.success(body?.data ?: emptyList())
            } else {
                Result.failure(Exception(messageOrDefault(response.code(), body?.message)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * The helpers below are stateless and use only their arguments, so they can run without a
     * repository instance.
     */
    companion object {

        /**
         * The six core keys (page, pageSize, view, scope, sort, order) are always present. Filters
         * are added only when non-null, under snake_case keys, and keyword only when not blank.
         * Example: page 2, pageSize 20, stage set, keyword of spaces gives the six core keys plus
         * stage, with no keyword.
         */
        internal fun buildQueryParams(query: CustomerQuery): MutableMap<String, String> = mutableMapOf<String, String>().apply {
            put("page", query.page.toString())
            put("pageSize", query.pageSize.toString())
            put("view", query.view)
            put("scope", query.scope)
            put("sort", query.sort)
            put("order", query.order)
            query.memberId?.let { put("member_id", it.toString()) }
            query.stage?.let { put("stage", it) }
            query.source?.let { put("source", it) }
            query.intentLevel?.let { put("intent_level", it) }
            query.startDate?.let { put("start_date", it) }
            query.endDate?.let { put("end_date", it) }
            query.acquireStart?.let { put("acquire_start", it) }
            query.acquireEnd?.let { put("acquire_end", it) }
            query.createdStart?.let { put("created_start", it) }
            query.createdEnd?.let { put("created_end", it) }
            query.followStart?.let { put("follow_start", it) }
            query.followEnd?.let { put("follow_end", it) }
            query.assignedStart?.let { put("assigned_start", it) }
            query.assignedEnd?.let { put("assigned_end", it) }
            query.enteredStage?.let { put("entered_stage", it) }
            query.enteredStart?.let { put("entered_start", it) }
            query.enteredEnd?.let { put("entered_end", it) }
            if (query.keyword.isNotBlank()) put("keyword", query.keyword)
        }

        /**
         * A server message with visible text is returned unchanged. Otherwise the text is built by
         * MessageFormatter from the HTTP code and the surrounding fragments.
         */
        internal fun messageOrDefault(code: Int, message: String?): String =
            if (message.isNullOrBlank()) MessageFormatter.format(code, "请求失败(", ")") else message

        /** DTO 转 Entity */
        internal fun toEntity(dto: CustomerDto): CustomerEntity = CustomerEntity(
            id = dto.id, name = dto.name, phone = dto.phone, source = dto.source,
            stage = dto.stage, owner_id = dto.owner_id, follow_count = dto.follow_count,
            community = dto.community, address = dto.address,
            created_at = dto.created_at, updated_at = dto.updated_at ?: dto.created_at,
            last_follow_at = dto.last_follow_at,
            intent_level = dto.intent_level,
            // The list reply carries no tenant, and the local table is read without one.
            tenant_id = 0
        )
    }
}
