package calls

/** 通话类型筛选：query 为 GET calls 的 call_type（全部时不传） */
enum class CallFilter(val label: String, val query: String?) {
    ALL("全部", null),
    OUTGOING("呼出", "outgoing"),
    INCOMING("呼入", "incoming"),
    MISSED("未接", "missed")
}
