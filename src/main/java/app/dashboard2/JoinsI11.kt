// Joins (I11): the workbench refresh that push events and the resume observer ask for is its full load.
package app.dashboard2

fun DashboardViewModel.refresh() = load()

/** A pushed message under the field names of the push collector (kind 4); the constructor of the same form stands in app.notification. */
fun MessageItem(id: Int, title: String, content: String, time: String, read: Boolean, category: String?, orderId: Int?, orderType: String?) =
    app.notification.MessageItem(id, title, content, time, read, category, orderId, orderType)
