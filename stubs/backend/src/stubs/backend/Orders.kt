// Stand-in for the app's backend (the real server can't be had): the orders/ endpoints the order pages read (OrderApi: tracking, detail, timeline, changes and the change request, feedback and its submit, cancel, the report's submit for review, the edited contract's save).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** The order statuses (the order list's) that share their name with a tracking stage. */
private val stageStatuses = setOf("待下单", "待安装", "安装中", "已完成")

/**
 * Moves order [id] on to [stage], one of the tracking's stages (its current_stage, and its order_status where that has the
 * same name): the timeline's last node is completed and a node of the stage is started.
 */
fun moveStage(orders: Table, id: Int, stage: String) {
    val timeline = orders.get(id)?.get("timeline") as? JsonArray ?: JsonArray()
    val time = now()
    timeline.lastOrNull()?.asJsonObject?.apply { addProperty("status", "completed"); addProperty("completed_at", time) }
    timeline.add(JsonObject().apply {
        addProperty("id", timeline.size() + 1); addProperty("node_name", stage); addProperty("node_order", timeline.size() + 1)
        addProperty("status", "in_progress"); addProperty("started_at", time)
    })
    orders.update(id, JsonObject().apply {
        addProperty("current_stage", stage)
        if (stage in stageStatuses) addProperty("order_status", stage)
        add("timeline", timeline)
    })
}

/** The report goes to the finance review (订单) and its contract, photographed and not yet approved, to the contract audit (合同): the order waits (待审核). */
fun submitForReview(orders: Table, id: Int) {
    val row = orders.get(id) ?: return
    orders.update(id, JsonObject().apply {
        addProperty("report_status", "待审核"); addProperty("finance_review_status", "pending"); addProperty("submitted_at", now())
        if ((row.get("contract_photos") as? JsonArray)?.isEmpty == false && row.str("contract_audit_status") != "approved") addProperty("contract_audit_status", "pending")
    })
    moveStage(orders, id, "待审核")
}

/**
 * The order after a finance decision: a rejected report or contract sends it back (已驳回); an approved report with no contract
 * waiting passes (待下单); with its order sheet approved (下单) too, the back office, which no screen of the app runs, buys
 * (备货中) and stocks its goods (待安装), and the order's install is dispatched to the worker (dispatchInstall).
 */
fun reviewStage(orders: Table, id: Int, installs: Table, users: Table) {
    val row = orders.get(id) ?: return
    val stage = row.str("current_stage")
    if (row.str("finance_review_status") == "rejected" || row.str("contract_audit_status") == "rejected") {
        if (stage != "已驳回") moveStage(orders, id, "已驳回")
        return
    }
    if (row.str("finance_review_status") != "approved" || row.str("contract_audit_status") == "pending") return
    if (stage in setOf(null, "待审核", "已驳回")) moveStage(orders, id, "待下单")
    if (row.str("sheet_audit_status") == "approved" && orders.get(id)!!.str("current_stage") == "待下单") {
        moveStage(orders, id, "备货中")
        moveStage(orders, id, "待安装")
        dispatchInstall(installs, users, orders.get(id)!!)
    }
}

/**
 * Orders as OrderDto rows; a sales user sees his own (sales_id), other roles every order.
 * The tracking row of an order is its current_stage (default its order_status) with the order's
 * customer and amounts.
 */
fun Router.orderRoutes(orders: Table, changes: Table) {
    fun visible(call: Call, row: JsonObject) = call.user.str("role") != "sales" || row.int("sales_id") == call.user.int("id")

    fun order(call: Call): JsonObject {
        val row = orders.get(call.intParam("id"))
        if (row == null || !visible(call, row)) throw ApiError(404, "订单不存在")
        return row
    }

    fun stageOf(row: JsonObject) = row.str("current_stage") ?: row.str("order_status") ?: "待审核"

    get("orders/tracking") { call ->
        val keyword = call.query("keyword")
        val mine = orders.find { visible(call, it) }.filter { row ->
            keyword == null || listOf("customer_name", "customer_phone", "community", "address").any { row.str(it)?.contains(keyword) == true }
        }
        val stage = call.query("stage")
        val rows = mine.filter { stage == null || stageOf(it) == stage }.reversed().map { row ->
            JsonObject().apply {
                addProperty("order_id", row.int("id"))
                listOf("customer_id", "customer_name", "customer_phone", "community", "address", "sales_id", "sales_name",
                    "contract_amount", "total_amount", "paid_amount", "report_status", "order_status", "created_at", "updated_at")
                    .forEach { key -> row.get(key)?.let { add(key, it) } }
                addProperty("current_stage", stageOf(row))
                // Each of the six stages is done once the order has passed it (the order's stages_done, default none).
                val done = row.int("stages_done") ?: 0
                add("stages", JsonObject().apply {
                    listOf("sign", "finance", "purchase", "install", "complete", "feedback").forEachIndexed { i, key ->
                        add(key, JsonObject().apply { addProperty("status", if (i < done) "done" else "todo") })
                    }
                })
                add("after_sale", JsonObject().apply { addProperty("open_count", 0) })
                add("alerts", JsonArray())
            }
        }
        page(rows, call.intQuery("page", 1), call.intQuery("pageSize", 20)).apply {
            add("stage_counts", JsonObject().apply { mine.groupingBy(::stageOf).eachCount().forEach { (k, v) -> addProperty(k, v) } })
        }
    }

    get("orders/{id}") { call -> order(call) }

    get("orders/{id}/timeline") { call -> order(call).get("timeline") ?: JsonArray() }

    get("orders/{id}/changes") { call -> order(call).int("id").let { id -> changes.find { it.int("order_id") == id }.toJsonArray() } }

    // A change of the signed contract amount (reason, new amount, the new contract's photos as a JSON array text, an
    // increase's delta_handling: supplement or to_final) waits for the finance review (order_changes, pending); the order's
    // change_status says so. A decrease comes off the final payment; the row's delta_handling_label names the handling.
    post("orders/{id}/change-request") { call ->
        val row = order(call)
        val body = call.jsonObject()
        val newAmount = body.str("new_contract_amount")?.toDoubleOrNull()?.takeIf { it > 0 } ?: throw ApiError(400, "请填写有效的变更后签约金额")
        if (row.str("order_status") == "已取消") throw ApiError(400, "订单已取消")
        if (changes.first { it.int("order_id") == row.int("id") && it.str("status") == "pending" } != null) throw ApiError(400, "已有待审核的合同变更")
        val oldAmount = row.num("contract_amount")
        val oldFinal = row.num("final_payment_amount")
        val delta = newAmount - oldAmount
        val handling = body.str("delta_handling")
        val change = changes.insert(JsonObject().apply {
            addProperty("tenant_id", call.user.int("tenant_id")); addProperty("order_id", row.int("id"))
            addProperty("customer_id", row.int("customer_id")); addProperty("customer_name", row.str("customer_name"))
            addProperty("reason", body.str("reason")); addProperty("old_contract_amount", oldAmount); addProperty("new_contract_amount", newAmount)
            addProperty("old_final_payment_amount", oldFinal)
            addProperty("new_final_payment_amount", if (delta < 0 || handling == "to_final") oldFinal + delta else oldFinal)
            addProperty("delta_amount", delta); addProperty("delta_handling", handling)
            addProperty("delta_handling_label", if (delta < 0) "从尾款中扣减" else if (handling == "to_final") "加到尾款" else "补收款")
            addProperty("status", "pending"); addProperty("status_label", "待审核"); addProperty("initiator_name", call.user.str("real_name"))
            add("contract_photos", com.google.gson.JsonParser.parseString(body.str("contract_photos") ?: "[]"))
        })
        orders.update(row.int("id")!!, JsonObject().apply { addProperty("change_status", "pending") })
        change
    }

    get("orders/{id}/feedback") { call -> order(call).get("feedback") ?: JsonNull.INSTANCE }

    // The customer's feedback (screenshots, remark) replaces the order's last one and closes the order's loop: an order
    // waiting for it (待反馈) is done, each of its six stages passed.
    post("orders/{id}/feedback") { call ->
        val row = order(call)
        val body = call.jsonObject()
        val screenshots = body.get("screenshots") as? JsonArray
        if (screenshots == null || screenshots.size() == 0) throw ApiError(400, "请至少上传 1 张客户反馈截图")
        val feedback = JsonObject().apply {
            addProperty("id", row.int("id")); addProperty("order_id", row.int("id")); add("screenshots", screenshots)
            body.get("remark")?.let { add("remark", it) }
            addProperty("submitted_by", call.user.int("id")); addProperty("submitted_at", now())
        }
        orders.update(row.int("id")!!, JsonObject().apply {
            add("feedback", feedback)
            if (stageOf(row) == "待反馈") { addProperty("current_stage", "已完成"); addProperty("stages_done", 6) }
        })
        feedback
    }

    // The report is submitted for the finance review (status "submit"): it waits for it (待审核), a contract the audit
    // rejected waits for the audit again (submitForReview); the order comes back.
    put("orders/{id}/report-status") { call ->
        val row = order(call)
        if (call.jsonObject().str("status") != "submit") throw ApiError(400, "未知的报单操作")
        if (row.str("order_status") == "已取消") throw ApiError(400, "订单已取消")
        submitForReview(orders, row.int("id")!!)
        orders.get(row.int("id")!!)
    }

    // The contract edited after a rejection (修改合同重新提交): its amounts, photos (array texts), first and final payments
    // and remark replace the order's; the order comes back.
    put("orders/{id}") { call ->
        val row = order(call)
        val body = call.jsonObject()
        val amount = body.str("contract_amount")?.toDoubleOrNull()?.takeIf { it > 0.0 } ?: throw ApiError(400, "请填写有效的签约金额")
        if (row.str("order_status") == "已取消") throw ApiError(400, "订单已取消")
        orders.update(row.int("id")!!, JsonObject().apply {
            addProperty("contract_amount", amount)
            addProperty("total_amount", body.str("total_amount")?.toDoubleOrNull() ?: amount)
            listOf("contract_photos", "config_photos").forEach { key -> body.str(key)?.let { add(key, com.google.gson.JsonParser.parseString(it)) } }
            listOf("first_payment_amount", "final_payment_amount").forEach { key -> body.str(key)?.toDoubleOrNull()?.let { addProperty(key, it) } }
            body.str("remark")?.let { addProperty("remark", it) }
        })
        orders.get(row.int("id")!!)
    }

    delete("orders/{id}") { call ->
        val row = order(call)
        val reason = call.jsonObject().str("reason")
        if (reason.isNullOrBlank()) throw ApiError(400, "请填写取消原因")
        if (row.str("order_status") == "已取消") throw ApiError(400, "订单已取消")
        val fields = JsonObject().apply {
            addProperty("order_status", "已取消")
            addProperty("cancel_reason", reason)
        }
        orders.update(row.int("id")!!, fields)
        moveStage(orders, row.int("id")!!, "已取消")
        fields
    }
}
