// Joins the order list's item selector that CustomerAnalysisLambda variant 6 (the order list's member picker) reads, in
// no file: its member rows have no content type.
package app.order.compose

object OrderIdSelector {
    val itemContentType: (Any?) -> Any? = { null }
}
