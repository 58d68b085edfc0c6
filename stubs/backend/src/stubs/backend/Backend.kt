// Stand-in for the app's backend (the real server can't be had): REST under /api/v1/ and Socket.IO push at /ws, on one port.
package stubs.backend

import com.corundumstudio.socketio.AuthorizationResult
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOChannelInitializer
import com.corundumstudio.socketio.SocketIONamespace
import com.corundumstudio.socketio.SocketIOServer
import com.corundumstudio.socketio.scheduler.CancelableScheduler
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelPipeline
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.FullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpHeaderValues
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpUtil
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.QueryStringDecoder
import java.net.ServerSocket

/**
 * The app's server on 127.0.0.1:[port] (0 takes a free one): the app's Retrofit calls go to
 * `http://127.0.0.1:port/api/v1/`, its Socket.IO client to namespace `/ws` on the same port.
 */
class Backend(port: Int = 0, accessTtlMs: Long = 2 * 3600_000L) {
    val port: Int = if (port != 0) port else ServerSocket(0).use { it.localPort }
    val baseUrl: String get() = "http://127.0.0.1:$port/api/v1/"

    val store = MemoryStore().also(::seedTenantSettings)
    val users: Table = store.table("users").also(::seedAccounts)
    val sessions = Sessions(users, accessTtlMs)
    val files = FileStore()
    val router = Router(sessions).apply {
        adminCallRoutes(store.table("calls"), users, files)
        managerReportRoutes(store.table("manager_reports"), store.table("manager_report_recordings"), store.table("manager_report_key_customers"), store.table("manager_report_comments"), users) { user, type, title, body, id -> notify(user, type, title, body, id, "manager_report") }
        dailyReportRoutes(store.table("daily_reports"), store.table("daily_report_comments"), users, store.table("customers"), store.table("calls"), store.table("measure_tasks"))
        managerReportDrillRoutes(store.table("manager_reports"), store.table("orders"), store.table("measure_tasks"), users)
        authRoutes(users, sessions)
        userRoutes(users, store.table("customers"))
        fileRoutes(store.table("files"), files)
        notificationRoutes(store.table("notifications"))
        customerRoutes(store, ::notify)
        followUpRoutes(store)
        buildingRoutes(store.table("community_buildings"))
        customerDetailRoutes(store.table("customers"), store.table("recording_listens"))
        assignLogRoutes(store.table("customers"), store.table("customer_assign_logs"), users, store.table("customer_audit_logs"), ::notify)
        afterSaleRoutes(store.table("after_sale_tickets"), store.table("install_tasks"), store.table("customers"), store.table("orders"), users)
        installRoutes(store.table("install_tasks"), users, store.table("orders"))
        materialRoutes(store.table("materials"), store.table("material_usages"), store.table("task_exceptions"))
        orderRoutes(store.table("orders"), store.table("order_changes"))
        orderListRoutes(store.table("orders"), store.table("customers"), store.table("measure_tasks"), store.table("payments"))
        performanceRoutes(store.table("orders"), store.table("customers"), store.table("performance_targets"), store.table("pk_challenges"), users)
        measureRoutes(store.table("measure_tasks"), users, store.table("customers"), ::notify)
        measureCreateRoutes(store.table("measure_tasks"), store.table("customers"))
        measureDetailRoutes(store.table("measure_tasks"), store.table("measure_rooms"), store.table("measure_holes"), store.table("measure_photos"), store.table("measure_example_photos"))
        orderCreateRoutes(store.table("measure_tasks"), store.table("measure_holes"))
        productRoutes(store.table("product_categories"), store.table("product_models"))
        callRoutes(store.table("calls"), store.table("customers"))
        recordingFollowUpRoutes(store.table("follow_ups"))
        aiAnalysisRoutes(store.table("calls"), store.table("ai_call_analyses"), users, ::notify)
        aiReportRoutes(store.table("calls"), store.table("ai_call_analyses"), store.table("ai_group_reports"), store.table("ai_sales_reports"), users, ::notify)
        dashboardRoutes(store.table("orders"), store.table("customers"), users)
        financeRoutes(store.table("cost_records"), store.table("orders"), store.table("payments"), store.table("order_changes"), store.table("measure_tasks"), store.table("install_tasks"), users, ::notify)
        reimburseRoutes(store.table("cost_records"))
        customerAnalysisRoutes(store.table("customers"), store.table("tag_groups"), store.table("tags"))
        sheetAuditRoutes(store.table("measure_tasks"), store.table("orders"), store.table("install_tasks"), users)
        financeAuditRoutes(store.table("orders"), store.table("order_changes"), store.table("install_tasks"), users)
        workbenchRoutes(store.table("customers"), store.table("follow_ups"), store.table("measure_tasks"))
    }

    private val server: SocketIOServer
    private val push: SocketIONamespace

    init {
        val config = Configuration().apply {
            hostname = "127.0.0.1"
            this.port = this@Backend.port
            maxHttpContentLength = 64 * 1024 * 1024
            isHttpCompression = false
            // A fixed port can be bound again right after an earlier run released it.
            socketConfig.isReuseAddress = true
            // The client sends its access token as the query parameter token; the user id goes with the connection.
            setAuthorizationListener { handshake ->
                runCatching { sessions.authenticate(handshake.getSingleUrlParam("token")) }
                    .map { AuthorizationResult(true, mapOf("userId" to it.userId)) }
                    .getOrDefault(AuthorizationResult.FAILED_AUTHORIZATION)
            }
        }
        server = SocketIOServer(config)
        // The server made an initializer of its own, which the one below replaces: stop the timer that it started.
        val own = SocketIOServer::class.java.getDeclaredField("pipelineFactory").apply { isAccessible = true }.get(server)
        (SocketIOChannelInitializer::class.java.getDeclaredField("scheduler").apply { isAccessible = true }.get(own) as CancelableScheduler).shutdown()
        val rest = RestHandler(router, files)
        server.setPipelineFactory(object : SocketIOChannelInitializer() {
            override fun addSocketioHandlers(pipeline: ChannelPipeline) {
                super.addSocketioHandlers(pipeline)
                pipeline.addAfter(HTTP_ENCODER, "backendRest", rest)
            }
        })
        push = server.addNamespace("/ws")
        push.addConnectListener { client -> client.joinRoom("user:${client.get<Int>("userId")}") }
    }

    fun start(): Backend = apply { server.start() }

    fun stop() = server.stop()

    /** Sends [event] (notification, order_update, order_approved, order_rejected, message) to the user's open connections. */
    fun push(userId: Int, event: String, payload: Map<String, Any?>) {
        push.getRoomOperations("user:$userId").sendEvent(event, payload)
    }

    /** Stores a notification for the user, as GET notifications lists it, and pushes it as the event notification. */
    fun notify(userId: Int, type: String, title: String, body: String, targetId: Int? = null, targetType: String? = null): Int {
        val fields = mapOf(
            "user_id" to userId, "type" to type, "title" to title, "body" to body, "read" to 0,
            "target_id" to targetId, "target_type" to targetType,
        )
        val row = store.table("notifications").insert(gson.toJsonTree(fields).asJsonObject)
        push(userId, "notification", fields + mapOf("id" to row.int("id"), "created_at" to row.str("created_at")))
        return row.int("id")!!
    }

    fun userId(username: String): Int = users.first { it.str("username") == username }!!.int("id")!!
}

/** Answers the requests under /api/v1/ and /uploads/, and hands /socket.io/ on to the push server. */
@ChannelHandler.Sharable
private class RestHandler(private val router: Router, private val files: FileStore) : ChannelInboundHandlerAdapter() {
    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        val request = msg as? FullHttpRequest
        val uri = request?.let { QueryStringDecoder(it.uri()) }
        if (request == null || uri!!.path().startsWith("/socket.io")) {
            ctx.fireChannelRead(msg)
            return
        }
        val file = files.get(uri.path())
        val reply = try {
            if (file != null || !uri.path().startsWith("/api/v1/")) null
            else router.handle(Call(
                method = request.method().name(),
                path = uri.path().removePrefix("/api/v1/"),
                query = uri.parameters(),
                headers = request.headers().associate { it.key.lowercase() to it.value },
                body = ByteArray(request.content().readableBytes()).also { request.content().readBytes(it) },
            ))
        } finally {
            request.release()
        }
        val status = reply?.status ?: if (file != null) 200 else 404
        val bytes = file?.bytes ?: gson.toJson(reply?.body ?: gson.toJsonTree(mapOf("code" to 404, "message" to "Not found"))).toByteArray(Charsets.UTF_8)
        val response = DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(status), Unpooled.wrappedBuffer(bytes))
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, file?.contentType ?: "application/json; charset=utf-8")
        response.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, bytes.size)
        val keepAlive = HttpUtil.isKeepAlive(request)
        if (keepAlive) response.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE)
        val written = ctx.writeAndFlush(response)
        if (!keepAlive) written.addListener(ChannelFutureListener.CLOSE)
    }
}
