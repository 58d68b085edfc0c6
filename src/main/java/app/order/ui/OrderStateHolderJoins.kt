// Joins: the order jobs' name for the order-create view model.
package app.order.ui

typealias OrderStateHolder = OrderDraftViewModel
