/*
 * Suspend block for a coroutine launch that loads items with isSuperAdmin set to false and stores
 * the list in the result state.
 */
package app.customer.form

class LoadItemsCoroutine(
    val repository: app.customer.StageRepository,
    val onResult: androidx.compose.runtime.MutableState<kotlin.collections.List<kotlin.Any?>>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val userItems = repository.loadItems(isSuperAdmin = false)
        onResult.value = userItems
    }
}
