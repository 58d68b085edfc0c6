package app.order.compose

/** The order list's scope; value is the `scope` query value, member adds member_id. */
enum class SalesRoleOption(val value: String, val label: String) {
    OWN("mine", "我的"),
    VIEWABLE("viewable", "全部可见"),
    MEMBER("member", "指定成员");

    companion object {
        /** ApplyFilterAction's name for the own scope. */
        @JvmField val MINE = OWN
    }
}
