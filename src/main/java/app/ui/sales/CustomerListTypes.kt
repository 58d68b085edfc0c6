package app.ui.sales

import com.brisatra.app.data.local.entity.CustomerEntity
import java.util.Comparator

/** Sort orders of the customer list: the server's sort column and direction, and the local comparator by position. */
enum class CustomerSortOrder(val label: String, val sortBy: String, val sortDir: String) {
    CREATED_DESC("最新创建", "created_at", "DESC"),
    CREATED_ASC("最早创建", "created_at", "ASC"),
    FOLLOW_DESC("最近跟进", "last_follow_at", "DESC"),
    FOLLOW_ASC("最久未跟进", "last_follow_at", "ASC"),
}

/** Status filter of the customer list, sent as the `view` query value (the dashboard's `view=` link). */
enum class ActionHandler(val key: String, val label: String) {
    ALL("all", "全部"),
    OVERDUE("week7", "未及时跟进"),
}

/** Whose customers the list shows, sent as the `scope` query value. */
enum class CustomerViewMode(val key: String, val label: String) {
    VIEWABLE("viewable", "可见客户"),
    MINE("mine", "我的客户"),
    MEMBER("member", "指定成员"),
}

/** The dashboard statistic a `customers?stat=` link filters by; its range goes to the matching date fields. */
enum class CustomerStat(val key: String) {
    TOTAL("total"),
    NEW("new"),
    FOLLOWED("followed"),
    ASSIGNED("assigned"),
}

/**
 * [delegate] first, then last_follow_at: kinds 0 and 1 ascending, 2 descending. These are the
 * customer kinds of OrderingComparator, which stays out of the build for its Compose-node kinds.
 */
class ChainedCustomerComparator(private val delegate: Comparator<Any>, private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val result = delegate.compare(a, b)
        if (result != 0) return result
        val first = (a as CustomerEntity).last_follow_at
        val second = (b as CustomerEntity).last_follow_at
        return if (kind == 2) compareValues(second, first) else compareValues(first, second)
    }
}

/** The data range of the list and the dashboards' links, by ordinal: viewable, mine, one member (SPECIFIC in the dashboards). */
enum class SalesScope(val label: String) {
    VIEWABLE("可见数据"),
    MINE("我的数据"),
    MEMBER("指定成员");

    companion object {
        val SPECIFIC = MEMBER
    }
}
