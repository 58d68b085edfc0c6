// Joins: the made-up name of the list state that admin.ui.CollectUiStateEffect watches.
package container

typealias StateContainer = androidx.compose.foundation.lazy.LazyListState
