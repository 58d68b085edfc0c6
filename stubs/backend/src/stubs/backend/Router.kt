// Stand-in for the app's backend (the real server can't be had): routes /api/v1/ requests to small handlers.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.netty.buffer.Unpooled
import io.netty.handler.codec.http.DefaultFullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpMethod
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory
import io.netty.handler.codec.http.multipart.FileUpload
import io.netty.handler.codec.http.multipart.HttpData
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder

/** Gson as the app reads it: field names as written, nulls kept so that `data: null` is sent. */
val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** A refusal: the reply gets this HTTP status and `{code, message}`, which the app shows. */
class ApiError(val status: Int, override val message: String) : RuntimeException(message)

/** One request under /api/v1/, its path relative to that root (no leading slash). */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    /** Header names in lower case. */
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    /** The values of the route's `{name}` segments. */
    var params: Map<String, String> = emptyMap()
    /** The session of the bearer token; set for every route that needs one. */
    var session: Session? = null

    val user: JsonObject get() = session!!.user

    fun param(name: String): String = params.getValue(name)

    fun intParam(name: String): Int = param(name).toIntOrNull() ?: throw ApiError(400, "参数错误：$name")

    fun query(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }

    fun intQuery(name: String, default: Int): Int = query(name)?.toIntOrNull() ?: default

    /** The JSON body; an empty body reads as `{}`. */
    fun json(): JsonElement =
        if (body.isEmpty()) JsonObject() else runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)) }
            .getOrElse { throw ApiError(400, "请求格式错误") }

    fun jsonObject(): JsonObject = json() as? JsonObject ?: throw ApiError(400, "请求格式错误")

    /** The parts of a multipart body by name; a part without a file name has [Part.filename] null. */
    fun parts(): Map<String, Part> {
        val request = DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.POST, "/", Unpooled.wrappedBuffer(body))
        request.headers().set(HttpHeaderNames.CONTENT_TYPE, headers["content-type"] ?: throw ApiError(400, "请求格式错误"))
        val decoder = runCatching { HttpPostRequestDecoder(DefaultHttpDataFactory(false), request) }.getOrElse { throw ApiError(400, "请求格式错误") }
        try {
            return decoder.bodyHttpDatas.filterIsInstance<HttpData>().associate { data ->
                val upload = data as? FileUpload
                data.name to Part(upload?.filename, upload?.contentType, data.get())
            }
        } finally {
            decoder.destroy()
        }
    }

    fun bearer(): String? = headers["authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
}

class Part(val filename: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
}

/** What a handler hands back: the status and the JSON that is sent. */
class Reply(val status: Int, val body: JsonElement)

/** Handlers return the envelope's `data` (a JsonElement, or any object Gson writes) or throw [ApiError]. */
typealias Handler = (Call) -> Any?

class Route(val method: String, pattern: String, val auth: Boolean, val handler: Handler) {
    val segments = pattern.trim('/').split('/')

    fun match(method: String, parts: List<String>): Map<String, String>? {
        if (method != this.method || parts.size != segments.size) return null
        val params = HashMap<String, String>()
        for ((i, seg) in segments.withIndex()) {
            if (seg.startsWith("{")) params[seg.trim('{', '}')] = parts[i]
            else if (seg != parts[i]) return null
        }
        return params
    }

    /** Literal segments outrank `{name}` ones, from the left: `customers/by-phone` before `customers/{id}`. */
    val rank: String get() = segments.joinToString("") { if (it.startsWith("{")) "0" else "1" }
}

/** Routes keyed by method and path pattern; each area adds its handlers with [get], [post] and the others. */
class Router(private val sessions: Sessions) {
    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, auth: Boolean = true, handler: Handler) {
        routes += Route(method, pattern, auth, handler)
    }

    fun get(pattern: String, auth: Boolean = true, handler: Handler) = add("GET", pattern, auth, handler)
    fun post(pattern: String, auth: Boolean = true, handler: Handler) = add("POST", pattern, auth, handler)
    fun put(pattern: String, auth: Boolean = true, handler: Handler) = add("PUT", pattern, auth, handler)
    fun patch(pattern: String, auth: Boolean = true, handler: Handler) = add("PATCH", pattern, auth, handler)
    fun delete(pattern: String, auth: Boolean = true, handler: Handler) = add("DELETE", pattern, auth, handler)

    fun handle(call: Call): Reply {
        val parts = call.path.trim('/').split('/')
        val found = routes.mapNotNull { r -> r.match(call.method, parts)?.let { r to it } }.maxByOrNull { it.first.rank }
            ?: return error(404, "接口不存在：${call.method} ${call.path}")
        val (route, params) = found
        call.params = params
        return try {
            if (route.auth) call.session = sessions.authenticate(call.bearer())
            val data = route.handler(call)
            Reply(200, envelope(0, "success", data))
        } catch (e: ApiError) {
            error(e.status, e.message)
        } catch (e: Exception) {
            error(500, "服务器错误：${e.message}")
        }
    }

    private fun error(status: Int, message: String) = Reply(status, envelope(status, message, null))

    private fun envelope(code: Int, message: String, data: Any?): JsonObject = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("data", data as? JsonElement ?: data?.let { gson.toJsonTree(it) } ?: JsonNull.INSTANCE)
    }
}
