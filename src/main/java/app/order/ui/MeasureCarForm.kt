package app.order.ui

/** The order list's status tabs; the list query maps each to report_status or order_status. */
enum class MeasureCarForm(val label: String) {
    ALL("全部"),
    IN_PROGRESS("进行中"),
    DRAFT("草稿"),
    PENDING("待审核"),
    REJECTED("已驳回"),
    APPROVED("已通过"),
    COMPLETED("已完成"),
    CANCELLED("已取消")
}
