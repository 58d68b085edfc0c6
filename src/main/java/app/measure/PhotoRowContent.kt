/*
 * Builds the contents of a lazy list as a function object over LazyListScope. It emits one entry
 * per element of items, each drawn by a PhotoGridItem that shares the list, photoUrls and the
 * upload, remove and add states. When showAdd is true, it appends one extra trailing entry built
 * by OrderFormContent from uploadState and onRetry.
 */
package app.measure

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.sales.OrderFormContent
import app.measure.UiActionLambda

class PhotoRowContent(private val items: ArrayList<Any?>, private val showAdd: Boolean, private val onPhotoClick: PhotoClickHandler, private val photoUrls: ArrayList<Any?>, private val isUploading: MutableState<Boolean>, private val onRemove: MutableState<Any?>, private val onAdd: MutableState<Any?>, private val uploadState: MutableState<Any?>, private val onRetry: MutableState<Any?>) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // The size is read on each invoke, so recomposition with a changed list yields a matching
        // entry count.
        val count = items.size
        // Content type of each photo entry, taken from the default null content type
        val contentType = UiActionLambda(items, 18, MeasureLambdas.nullContentType)
        // One PhotoGridItem instance receives the index of each entry and serves every photo row.
        val photoItem = PhotoGridItem(items, showAdd, onPhotoClick, photoUrls, isUploading, onRemove, onAdd)
        // Wrapping the item as a composable lambda lets it be passed where items expects
        // composable content, hence the cast below.
        val lambda = composableLambdaInstance(-632812321, true, photoItem)
        // A null key makes Compose key entries by position, so removing a photo shifts remembered
        // state onto the following entries.
        scope.items(count, null, contentType, lambda as @Composable LazyItemScope.(Int) -> Unit)
        // The trailing entry is added after the photo entries, so it always renders last.
        if (showAdd) {
            val third = OrderFormContent(2, uploadState, onRetry)
            scope.item(content = composableLambdaInstance(1267096000, true, third) as @Composable LazyItemScope.() -> Unit)
        }
    }
}
