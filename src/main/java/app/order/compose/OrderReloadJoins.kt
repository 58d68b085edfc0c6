// Joins: the order list's reload (app.dashboard2.EventCollector kind 6) is its refresh.
package app.order.compose

fun OrderListViewModel.reload() = refreshOrders()
