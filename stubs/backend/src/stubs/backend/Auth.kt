// Stand-in for the app's backend (the real server can't be had): accounts, tokens and the auth/ endpoints.
package stubs.backend

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.LocalDate

/** The message of a token that a later login of the same account on another device replaced; the app's TokenAuthenticator looks for 其他设备登录. */
const val KICKED_MESSAGE = "您的账号已在其他设备登录，请重新登录"

/** One login: its tokens and when they lapse (epoch milliseconds). */
class Session(val userId: Int, val platform: String) {
    var accessToken = ""
    var refreshToken = ""
    var accessExpires = 0L
    var refreshExpires = 0L
    /** Set when a later login of the same account and platform took over. */
    var kicked = false
    /** The account's row as it was when the token was last checked. */
    var user = JsonObject()
}

/** Live logins by token. One account has one login per platform: a new one kicks the older out. */
class Sessions(
    private val users: Table,
    private val accessTtlMs: Long = 2 * 3600_000L,
    private val refreshTtlMs: Long = 7 * 24 * 3600_000L,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    private val byAccess = HashMap<String, Session>()
    private val byRefresh = HashMap<String, Session>()
    private val random = SecureRandom()

    @Synchronized
    fun open(userId: Int, platform: String): Session {
        byAccess.values.filter { it.userId == userId && it.platform == platform }.forEach { it.kicked = true }
        return Session(userId, platform).also { issue(it) }
    }

    /** Trades a refresh token for new tokens of the same login; the old pair stops working. */
    @Synchronized
    fun refresh(refreshToken: String?): Session {
        val session = refreshToken?.let { byRefresh[it] } ?: throw ApiError(401, "登录已失效，请重新登录")
        if (session.kicked) throw ApiError(401, KICKED_MESSAGE)
        if (session.refreshExpires < clock()) throw ApiError(401, "登录已过期，请重新登录")
        byAccess.remove(session.accessToken)
        byRefresh.remove(session.refreshToken)
        issue(session)
        return session.withUser()
    }

    /** The login of a bearer access token, or 401 when it is missing, unknown, expired or kicked out. */
    @Synchronized
    fun authenticate(accessToken: String?): Session {
        if (accessToken == null) throw ApiError(401, "未登录")
        val session = byAccess[accessToken] ?: throw ApiError(401, "登录已失效，请重新登录")
        if (session.kicked) throw ApiError(401, KICKED_MESSAGE)
        if (session.accessExpires < clock()) throw ApiError(401, "登录已过期，请重新登录")
        return session.withUser()
    }

    private fun issue(session: Session) {
        session.accessToken = token()
        session.refreshToken = token()
        session.accessExpires = clock() + accessTtlMs
        session.refreshExpires = clock() + refreshTtlMs
        byAccess[session.accessToken] = session
        byRefresh[session.refreshToken] = session
    }

    private fun Session.withUser(): Session = apply {
        user = users.get(userId) ?: throw ApiError(401, "账号不存在")
    }

    private fun token(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
}

/** The starting accounts, one per role that the app checks; every password is 123456. */
fun seedAccounts(users: Table) {
    val expireAt = LocalDate.now().plusYears(1).toString()
    fun account(username: String, role: String, realName: String, department: String, position: String, permissions: Map<String, Boolean>) {
        users.insert(gson.toJsonTree(mapOf(
            "username" to username, "password" to "123456", "role" to role, "real_name" to realName,
            "tenant_id" to 1, "phone" to "1380000%04d".format(users.all().size + 1), "email" to "$username@example.com",
            "department" to department, "position" to position, "employee_no" to "E%03d".format(users.all().size + 1),
            "private_pool_count" to 0, "status" to 1, "expire_at" to expireAt, "permissions" to permissions,
        )).asJsonObject)
    }
    // admin and sales_manager have both identities (business and finance); finance has the finance one alone.
    account("admin", "admin", "系统管理员", "总经办", "管理员", emptyMap())
    account("sales_manager", "sales_manager", "王经理", "销售部", "销售经理", emptyMap())
    account("sales", "sales", "李销售", "销售部", "销售顾问", emptyMap())
    account("surveyor", "surveyor", "张测量", "测量部", "测量师", emptyMap())
    account("worker", "worker", "赵师傅", "安装部", "安装工", emptyMap())
    account("finance", "finance", "陈财务", "财务部", "会计", mapOf("view_finance" to true, "audit_finance" to true, "view_cost" to true))
}

/** The account as UserProfile reads it: every field but the password. */
fun profileOf(user: JsonObject): JsonObject = user.deepCopy().apply { remove("password") }

private val profileFields = setOf("real_name", "gender", "department", "position", "employee_no", "birthday", "phone", "email", "address", "avatar")

fun Router.authRoutes(users: Table, sessions: Sessions) {
    fun loginResponse(session: Session) = JsonObject().apply {
        addProperty("accessToken", session.accessToken)
        addProperty("refreshToken", session.refreshToken)
        add("user", profileOf(session.user))
    }

    post("auth/login", auth = false) { call ->
        val body = call.jsonObject()
        val username = body.str("username")?.trim()
        val password = body.str("password")
        if (username.isNullOrEmpty() || password.isNullOrEmpty()) throw ApiError(400, "请输入用户名和密码")
        val user = users.first { it.str("username") == username }
        if (user == null || user.str("password") != password) throw ApiError(400, "用户名或密码错误")
        val session = sessions.open(user.int("id")!!, body.str("platform") ?: "mobile")
        loginResponse(sessions.authenticate(session.accessToken))
    }

    post("auth/refresh", auth = false) { call -> loginResponse(sessions.refresh(call.jsonObject().str("refreshToken"))) }

    get("auth/profile") { call -> profileOf(call.user) }

    put("auth/profile") { call ->
        val changes = JsonObject()
        for ((key, value) in call.jsonObject().entrySet()) if (key in profileFields) changes.add(key, value)
        profileOf(users.update(call.session!!.userId, changes)!!)
    }

    put("auth/password") { call ->
        val body = call.jsonObject()
        val old = body.str("old_password") ?: body.str("oldPassword")
        val new = body.str("new_password") ?: body.str("newPassword")
        if (old != call.user.str("password")) throw ApiError(400, "原密码错误")
        if (new.isNullOrBlank()) throw ApiError(400, "请输入新密码")
        users.update(call.session!!.userId, JsonObject().apply { addProperty("password", new) })
        null
    }
}
