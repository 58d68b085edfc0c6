package app.nav

/** Routes the order pages open by name. */
object NavRoutes {
    /** The new order report. */
    const val ORDER_START = "order/create"

    /** The seed-data page; no destination is registered for it. */
    const val SEED_DATA = "seed_data"

    /** The detail page of a row of [kind]; an order opens its timeline page. */
    fun detail(kind: String, id: Int): String = "order/$id/timeline"
}
