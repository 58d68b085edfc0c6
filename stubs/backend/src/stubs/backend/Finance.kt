// Stand-in for the app's backend (the real server can't be had): the finance cost endpoints (FinanceCostApi) and an order's payments (PaymentApi).
package stubs.backend

import com.google.gson.JsonObject

/** Whether the caller may see costs: the admin, or a user granted view_cost. */
private fun canViewCost(user: JsonObject): Boolean =
    user.str("role") == "admin" || user.getAsJsonObject("permissions")?.get("view_cost")?.asBoolean == true

/** A payment of the order awaiting audit, with its receipts (a JSON array) when given. */
fun Table.recordPayment(order: JsonObject, type: String, label: String, amount: Double, remark: String?, receipts: String?): JsonObject =
    insert(JsonObject().apply {
        addProperty("order_id", order.int("id"))
        addProperty("customer_id", order.int("customer_id"))
        addProperty("tenant_id", order.int("tenant_id"))
        addProperty("payment_type", type)
        addProperty("payment_type_label", label)
        addProperty("amount", amount)
        addProperty("status", "pending")
        addProperty("status_label", "待审核")
        addProperty("version", 1)
        addProperty("remark", remark)
        addProperty("submitted_at", now())
        receipts?.let { add("receipt_urls", com.google.gson.JsonParser.parseString(it)) }
    })

/**
 * Cost records of the tenant: {amount, cost_date yyyy-MM-dd, top_category, sub_category, store, supplier, brand}.
 * cost/stats sums those within start_date..end_date, by top category and by the group_by dimension (month: the date's yyyy-MM).
 */
fun Router.financeRoutes(costRecords: Table, orders: Table, payments: Table, changes: Table, tasks: Table, installs: Table, users: Table, notify: Notify) {
    get("cost/stats") { call ->
        if (!canViewCost(call.user)) throw ApiError(403, "无「成本利润查看」权限")
        val start = call.query("start_date") ?: ""
        val end = call.query("end_date") ?: "9999"
        val groupBy = call.query("group_by") ?: "sub_category"
        val rows = costRecords.find {
            it.int("tenant_id") == call.user.int("tenant_id") && it.str("cost_date").orEmpty().let { d -> d >= start && d.take(10) <= end }
        }
        fun amount(row: JsonObject) = row.get("amount")?.asDouble ?: 0.0
        fun groups(key: (JsonObject) -> String) = rows.groupBy(key).map { (label, group) ->
            JsonObject().apply {
                addProperty("label", label)
                addProperty("amount", group.sumOf(::amount))
                addProperty("count", group.size)
            }
        }.sortedByDescending { it.get("amount").asDouble }
        JsonObject().apply {
            addProperty("total_amount", rows.sumOf(::amount))
            addProperty("total_count", rows.size)
            add("by_top", groups { it.str("top_category") ?: "未分类" }.onEach { it.add("top", it.get("label")) }.toJsonArray())
            addProperty("group_by", groupBy)
            add("groups", groups { if (groupBy == "month") it.str("cost_date").orEmpty().take(7) else it.str(groupBy) ?: "未分类" }.toJsonArray())
        }
    }

    /**
     * Each order created within the dates: its contract amount less its cost records (top_category 售后 counts as after-sale),
     * margin in percent of the contract; sort created_desc, profit_desc or profit_asc (by net profit).
     */
    get("cost/order-profit") { call ->
        if (!canViewCost(call.user)) throw ApiError(403, "无「成本利润查看」权限")
        val start = call.query("start_date") ?: ""
        val end = call.query("end_date") ?: "9999"
        val tenant = call.user.int("tenant_id")
        val costs = costRecords.find { it.int("tenant_id") == tenant && it.int("order_id") != null }.groupBy { it.int("order_id") }
        val rows = orders.find { it.int("tenant_id") == tenant && it.str("created_at").orEmpty().let { d -> d >= start && d.take(10) <= end } }.map { order ->
            val own = costs[order.int("id")].orEmpty()
            fun sum(top: String? = null, not: String? = null) =
                own.filter { (top == null || it.str("top_category") == top) && (not == null || it.str("top_category") != not) }.sumOf { it.num("amount") }
            val contract = order.num("contract_amount")
            val totalCost = sum(not = "售后")
            val aftersale = sum(top = "售后")
            JsonObject().apply {
                addProperty("id", order.int("id"))
                for (key in listOf("customer_name", "community", "sales_name", "store_name")) addProperty(key, order.str(key))
                addProperty("order_status", order.str("order_status"))
                addProperty("contract_amount", contract)
                addProperty("paid_amount", order.num("paid_amount"))
                addProperty("material_cost", sum(top = "材料"))
                addProperty("install_cost", sum(top = "安装"))
                addProperty("total_cost", totalCost)
                addProperty("profit", contract - totalCost)
                addProperty("aftersale_cost", aftersale)
                addProperty("net_profit", contract - totalCost - aftersale)
                addProperty("margin", if (contract > 0) (contract - totalCost - aftersale) * 100 / contract else null)
                addProperty("created_at", order.str("created_at"))
            }
        }.let { list ->
            when (call.query("sort")) {
                "profit_desc" -> list.sortedByDescending { it.get("net_profit").asDouble }
                "profit_asc" -> list.sortedBy { it.get("net_profit").asDouble }
                else -> list.sortedByDescending { it.get("created_at")?.takeUnless { v -> v.isJsonNull }?.asString.orEmpty() }
            }
        }
        val paged = page(rows, call.intQuery("page", 1), call.intQuery("pageSize", 20))
        paged.add("summary", JsonObject().apply {
            addProperty("order_count", rows.size)
            addProperty("contract_total", rows.sumOf { it.get("contract_amount").asDouble })
            addProperty("cost_total", rows.sumOf { it.get("total_cost").asDouble + it.get("aftersale_cost").asDouble })
            addProperty("profit_total", rows.sumOf { it.get("profit").asDouble })
            addProperty("net_profit_total", rows.sumOf { it.get("net_profit").asDouble })
            addProperty("negative_count", rows.count { it.get("net_profit").asDouble < 0 })
        })
        paged
    }

    /** The order's payments, oldest first. */
    get("payments/orders/{orderId}") { call ->
        val orderId = call.intParam("orderId")
        payments.find { it.int("tenant_id") == call.user.int("tenant_id") && it.int("order_id") == orderId }.toJsonArray()
    }

    /**
     * The customer's payment summary: the given order (orderId) or the customer's latest, its contract amount (the total until one
     * is recorded), each kind's amount from its payments that are not rejected (a deposit order's own deposit before any; the final
     * payment the order's own, which a signed contract or an approved change sets), what is
     * approved as paid, the rest still owed, and the order's payments oldest first; hasOrder false when the customer has none.
     */
    get("payments/customers/{customerId}/summary") { call ->
        val customerId = call.intParam("customerId")
        val tenant = call.user.int("tenant_id")
        val orderId = call.query("orderId")?.toIntOrNull()
        val order = orders.find { it.int("tenant_id") == tenant && it.int("customer_id") == customerId && (orderId == null || it.int("id") == orderId) }
            .maxByOrNull { it.int("id")!! } ?: return@get JsonObject().apply { addProperty("hasOrder", false) }
        val own = payments.find { it.int("tenant_id") == tenant && it.int("order_id") == order.int("id") }
        fun recorded(type: String) = own.filter { it.str("payment_type") == type && it.str("status") != "rejected" }.sumOf { it.get("amount").asDouble }
        val contract = order.double("contract_amount") ?: order.num("total_amount")
        val paid = own.filter { it.str("status") == "approved" }.sumOf { it.get("amount").asDouble }
        JsonObject().apply {
            addProperty("hasOrder", true)
            addProperty("orderId", order.int("id"))
            addProperty("signStatus", order.str("sign_status"))
            addProperty("reportStatus", order.str("report_status"))
            addProperty("contractAmount", contract)
            addProperty("depositAmount", recorded("deposit").takeIf { it > 0.0 } ?: order.num("deposit_amount"))
            addProperty("firstPaymentAmount", recorded("first_payment"))
            addProperty("finalPaymentAmount", order.double("final_payment_amount") ?: recorded("final_payment"))
            addProperty("paidAmount", paid)
            addProperty("remainingAmount", maxOf(contract - paid, 0.0))
            addProperty("allCollected", contract > 0.0 && paid >= contract)
            add("payments", own.toJsonArray())
        }
    }

    /** The caller's tenant's order. */
    fun ownOrder(call: Call, orderId: Int) = orders.get(orderId)?.takeIf { it.int("tenant_id") == call.user.int("tenant_id") } ?: throw ApiError(404, "订单不存在")

    /** The payment with its order's customer, salesperson and amounts (the audit rows' joined fields) where it has none of its own. */
    fun withOrder(payment: JsonObject): JsonObject = payment.apply {
        val order = payment.int("order_id")?.let(orders::get) ?: return@apply
        for ((key, from) in listOf("customer_name" to "customer_name", "customer_phone" to "customer_phone", "sales_name" to "sales_name",
                "sign_status" to "sign_status", "contract_amount" to "contract_amount", "order_total" to "total_amount"))
            if (!has(key)) order.get(from)?.let { add(key, it) }
        if (!has("contract_unsigned")) addProperty("contract_unsigned", order.str("sign_status") == "deposit_only")
    }

    /** The body's [key] as an amount above 0, else the [error] refused. */
    fun JsonObject.amountOf(key: String, error: String) = str(key)?.toDoubleOrNull()?.takeIf { it > 0.0 } ?: throw ApiError(400, error)

    /** The body's [key], a JSON array sent as text, with at least one entry, else the [error] refused. */
    fun JsonObject.photosOf(key: String, error: String) =
        str(key)?.let { com.google.gson.JsonParser.parseString(it).asJsonArray }?.takeIf { !it.isEmpty } ?: throw ApiError(400, error)

    /**
     * 录入款项 of a new order (the quick order): its contract amount with its first and final payments, and a payment awaiting audit for each amount received
     * (定金, 首付款; 尾款 too once payment_all_collected); the receipts go with the payment of receipt_type ("all": each).
     */
    post("payments/orders/{orderId}/record") { call ->
        val orderId = call.intParam("orderId")
        val order = ownOrder(call, orderId)
        val body = call.jsonObject()
        fun amount(key: String) = body.str(key)?.toDoubleOrNull() ?: 0.0
        val contract = amount("contract_amount")
        if (contract <= 0.0) throw ApiError(400, "请填写有效的签约金额")
        orders.update(orderId, JsonObject().apply {
            addProperty("contract_amount", contract)
            listOf("first_payment_amount", "final_payment_amount").forEach { key -> addProperty(key, amount(key)) }
        })
        val kinds = listOf("deposit" to "定金", "first_payment" to "首付款") +
            if (body.str("payment_all_collected") == "true") listOf("final_payment" to "尾款") else emptyList()
        val receiptType = body.str("receipt_type")
        kinds.filter { (type, _) -> amount("${type}_amount") > 0.0 }.map { (type, label) ->
            payments.recordPayment(order, type, label, amount("${type}_amount"), body.str("remark"),
                body.str("receipt_urls")?.takeIf { receiptType == type || receiptType == "all" })
        }.toJsonArray()
    }

    /**
     * 提交审核 of a payment: the order's unpaid or rejected payment of that type goes back to audit with its receipts, paid_at
     * and remark (a new payment awaiting audit when there is none).
     */
    post("payments/orders/{orderId}/submit") { call ->
        val orderId = call.intParam("orderId")
        val order = ownOrder(call, orderId)
        val body = call.jsonObject()
        val amount = body.amountOf("amount", "请填写有效金额")
        val receipts = body.photosOf("receipt_urls", "请先上传收款凭证照片")
        val type = body.str("payment_type").orEmpty()
        val open = payments.find { it.int("order_id") == orderId && it.str("payment_type") == type && it.str("status") in setOf("unpaid", "rejected") }
            .maxByOrNull { it.int("id")!! } ?: payments.recordPayment(order, type, type, amount, null, null)
        payments.update(open.int("id")!!, JsonObject().apply {
            addProperty("amount", amount)
            addProperty("status", "pending")
            addProperty("status_label", "待审核")
            add("receipt_urls", receipts)
            addProperty("paid_at", body.str("paid_at"))
            addProperty("submitted_at", now())
            addProperty("remark", body.str("remark"))
            addProperty("version", (open.int("version") ?: 0) + 1)
        })
    }

    /** 进度款 of an order: an amount above 0 (and a remark) recorded as a progress payment awaiting audit. */
    post("payments/orders/{orderId}/progress") { call ->
        val body = call.jsonObject()
        payments.recordPayment(ownOrder(call, call.intParam("orderId")), "progress_payment", "进度款", body.amountOf("amount", "请填写有效金额"), body.str("remark"), null)
    }

    /**
     * 补签合同 of a deposit order: its contract amount, first and final payments and photos (configuration too), signed and waiting
     * for review and for the contract audit again; a first payment, when given, is recorded awaiting audit with the receipts (payment_receipts).
     */
    post("orders/{id}/sign-contract") { call ->
        val orderId = call.intParam("id")
        val order = ownOrder(call, orderId)
        val body = call.jsonObject()
        val contract = body.amountOf("contract_amount", "请填写有效的签约金额")
        val photos = body.photosOf("contract_photos", "请上传合同照片")
        orders.update(orderId, JsonObject().apply {
            addProperty("contract_amount", contract)
            addProperty("total_amount", contract)
            addProperty("sign_status", "signed")
            listOf("first_payment_amount", "final_payment_amount").forEach { key -> body.str(key)?.toDoubleOrNull()?.let { addProperty(key, it) } }
            add("contract_photos", photos)
            body.str("config_photos")?.let { add("config_photos", com.google.gson.JsonParser.parseString(it)) }
        })
        submitForReview(orders, orderId)
        body.str("first_payment_amount")?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let {
            payments.recordPayment(order, "first_payment", "首付款", it, null, body.str("payment_receipts"))
        }
        orders.get(orderId)
    }

    /**
     * Moves a pending payment to approved (its amount added to its order's paid_amount) or rejected (a reason required), which the
     * order's sales person is told; the auditor needs audit_finance or a finance role.
     */
    fun review(call: Call, status: String, label: String, reason: String?) {
        val user = call.user
        val auditor = user.str("role") in setOf("admin", "deputy_admin", "finance") ||
            user.getAsJsonObject("permissions")?.get("audit_finance")?.asBoolean == true
        if (!auditor) throw ApiError(403, "无审核权限")
        val id = call.intParam("id")
        val payment = payments.get(id)?.takeIf { it.int("tenant_id") == user.int("tenant_id") } ?: throw ApiError(404, "记录不存在")
        if (payment.str("status") != "pending") throw ApiError(400, "该记录已审核")
        payments.update(id, JsonObject().apply {
            addProperty("status", status)
            addProperty("status_label", label)
            addProperty("reviewed_at", now())
            addProperty("reject_reason", reason)
            addProperty("reviewer_name", user.str("real_name"))
            addProperty("version", (payment.int("version") ?: 0) + 1)
        })
        val orderId = payment.int("order_id")!!
        if (status == "approved") orders.get(orderId)?.let { order ->
            val paid = order.num("paid_amount")
            orders.update(orderId, JsonObject().apply { addProperty("paid_amount", paid + payment.get("amount").asDouble) })
        }
        orders.get(orderId)?.int("sales_id")?.let { sales ->
            notify(sales, "order_update", "收款审核$label", "订单 #$orderId 的${payment.str("payment_type_label")}$label${reason?.let { "：$it" }.orEmpty()}", orderId, "order")
        }
    }

    post("payments/audit/{id}/approve") { call -> review(call, "approved", "已通过", null); null }

    post("payments/audit/{id}/reject") { call ->
        val reason = call.jsonObject().str("reject_reason")?.trim()
        if (reason.isNullOrEmpty()) throw ApiError(400, "请填写驳回原因")
        review(call, "rejected", "已驳回", reason)
        null
    }

    /** 财务审单: the order's finance review moves from pending to approved, or to rejected with the reason. */
    fun financeReview(call: Call, approved: Boolean) {
        val user = call.user
        if (user.str("role") !in setOf("admin", "deputy_admin", "finance") && user.getAsJsonObject("permissions")?.get("audit_finance")?.asBoolean != true)
            throw ApiError(403, "无审核权限")
        val id = call.intParam("id")
        val order = ownOrder(call, id)
        if (order.str("finance_review_status") in setOf("approved", "rejected")) throw ApiError(400, "该订单已审核")
        val reason = if (approved) null else call.jsonObject().str("reason")?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "请填写驳回原因")
        orders.update(id, JsonObject().apply {
            addProperty("finance_review_status", if (approved) "approved" else "rejected")
            addProperty("report_status", if (approved) "已通过" else "已驳回")
            addProperty("rejected_reason", reason)
            addProperty("finance_reviewed_at", now())
        })
        reviewStage(orders, id, installs, users)
        val label = if (approved) "已通过" else "已驳回"
        order.int("sales_id")?.let { sales -> notify(sales, "order_update", "订单审核$label", "订单 #$id 的报单$label${reason?.let { "：$it" }.orEmpty()}", id, "order") }
    }

    post("finance/review/{id}/approve") { call -> financeReview(call, true); null }

    post("finance/review/{id}/reject") { call -> financeReview(call, false); null }

    /**
     * 财务概览: collection totals over the tenant's orders (approved payments count as collected), the orders with a balance
     * (largest first) and the pending counts of each kind that the audit centre lists (a deposit order's deposits apart from the
     * other payments, contracts, changes, order sheets, reports) and of the reimbursements; a finance viewer only.
     */
    get("finance/overview") { call ->
        val user = call.user
        if (user.str("role") !in setOf("admin", "deputy_admin", "finance", "sales_manager") &&
            user.getAsJsonObject("permissions")?.let { p -> listOf("view_finance", "audit_finance").any { p.get(it)?.asBoolean == true } } != true)
            throw ApiError(403, "无财务查看权限")
        val tenant = user.int("tenant_id")
        val tenantPayments = payments.find { it.int("tenant_id") == tenant }
        val collected = tenantPayments.filter { it.str("status") == "approved" }.groupBy { it.int("order_id") }.mapValues { (_, list) -> list.sumOf { it.num("amount") } }
        val tenantOrders = orders.find { it.int("tenant_id") == tenant }
        val receivables = tenantOrders.map { order ->
            val contract = order.num("contract_amount")
            val paid = collected[order.int("id")] ?: 0.0
            JsonObject().apply {
                addProperty("id", order.int("id"))
                addProperty("customer_name", order.str("customer_name"))
                addProperty("contract_amount", contract)
                addProperty("paid_amount", paid)
                addProperty("balance", contract - paid)
                addProperty("order_status", order.str("order_status"))
                addProperty("sales_name", order.str("sales_name"))
            }
        }.filter { it.get("balance").asDouble > 0 }.sortedByDescending { it.get("balance").asDouble }
        val totalContract = tenantOrders.sumOf { it.num("contract_amount") }
        val totalCollected = collected.values.sum()
        val (deposits, pending) = tenantPayments.filter { it.str("status") == "pending" }
            .partition { it.str("payment_type") == "deposit" && withOrder(it).get("contract_unsigned")?.asBoolean == true }
        val reimburse = costRecords.find { it.int("tenant_id") == tenant && it.int("need_reimburse") == 1 && it.str("reimbursed_at") == null }
        fun item(rows: List<JsonObject>) = JsonObject().apply { addProperty("count", rows.size); addProperty("amount", rows.sumOf { it.num("amount") }) }
        JsonObject().apply {
            add("todo", JsonObject().apply {
                add("depositPending", item(deposits))
                add("paymentPending", item(pending))
                addProperty("contractPending", tenantOrders.count { it.str("contract_audit_status") == "pending" })
                addProperty("changePending", changes.find { it.int("tenant_id") == tenant && it.str("status") == "pending" }.size)
                addProperty("orderPending", tenantOrders.count { it.str("finance_review_status") == "pending" })
                addProperty("sheetPending", tasks.find { it.int("tenant_id") == tenant && it.str("finance_audit_status") == "pending" }.size)
                add("reimbursePending", item(reimburse))
            })
            add("funds", JsonObject().apply {
                addProperty("totalContract", totalContract)
                addProperty("totalCollected", totalCollected)
                addProperty("totalRemaining", totalContract - totalCollected)
                addProperty("collectionRate", if (totalContract > 0) (totalCollected * 100 / totalContract).toInt() else 0)
            })
            add("receivables", receivables.toJsonArray())
            // The latest payment audits, newest first.
            add("recentAudits", tenantPayments.filter { it.str("reviewed_at") != null }.sortedByDescending { it.str("reviewed_at") }.map { p ->
                JsonObject().apply {
                    addProperty("action", if (p.str("status") == "approved") "收款审核通过" else "收款审核驳回")
                    addProperty("entity_type", "payment"); addProperty("entity_id", p.int("id"))
                    addProperty("user_name", p.str("reviewer_name")); addProperty("created_at", p.str("reviewed_at"))
                    addProperty("detail", (withOrder(p).str("customer_name") ?: "") + " ¥" + String.format("%,.2f", p.num("amount")))
                }
            }.toJsonArray())
        }
    }

    /** Payments awaiting audit, or with status=approved|rejected the audited ones; paid (else submitted) within the dates; paged. */
    get("payments/audit/pending") { call ->
        // auditing: the app's word for the pending ones (AuditLoadContinuation)
        val status = (call.query("status") ?: "pending").let { if (it == "auditing") "pending" else it }
        val start = call.query("start_date") ?: ""
        val end = call.query("end_date") ?: "9999"
        val rows = payments.find {
            it.int("tenant_id") == call.user.int("tenant_id") && it.str("status") == status &&
                (it.str("paid_at") ?: it.str("submitted_at")).orEmpty().let { d -> d >= start && d.take(10) <= end }
        }
        page(rows.map(::withOrder), call.intQuery("page", 1), call.intQuery("pageSize", 20))
    }
}
