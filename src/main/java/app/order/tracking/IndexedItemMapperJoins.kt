// IndexedItemMapper in the form the AI hub's lists (ReportListBuilder and its kinds in app/ai/analysis/AnalysisLists.kt)
// build it: the rows, the kind, the row's key or content type (a selector that may be null: each row's is then null). The class of that name
// (IndexedItemMapper.kt, out: its list-less form reads lists in no file) maps an index the same way as
// app.ai.analysis.IndexedListMapper, which this hands on to.
package app.order.tracking

fun IndexedItemMapper(items: List<Any?>, kind: Int, transform: ((Any?) -> Any?)?): (Int) -> Any? =
    app.ai.analysis.IndexedListMapper(items, kind, transform ?: { null })
