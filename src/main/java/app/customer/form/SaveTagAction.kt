/*
 * Saves a tag choice for one category and tag slot by launching SetGroupTagsLambda in the view
 * model's scope, then shows a short toast and calls onUpdated.
 */
package app.customer.form

import androidx.lifecycle.viewModelScope
import app.customer.sheets.SetGroupTagsLambda
import kotlinx.coroutines.launch

class SaveTagAction(
    val viewModel: CustomerFollowUpViewModel,
    val categoryId: kotlin.Int,
    val tagIndex: kotlin.Int,
    val context: android.content.Context,
    val onUpdated: () -> Unit,
    val selectedTagId: androidx.compose.runtime.MutableState<kotlin.Int?>
) : () -> Unit {
    override fun invoke() {
        // The selected id is read at click time and handed to the coroutine; it may be null.
        val selectedTagIndex = selectedTagId.value
        viewModel.viewModelScope.launch(
            block = SetGroupTagsLambda(
                viewModel = viewModel,
                categoryId = categoryId,
                tagIndex = tagIndex,
                tagId = selectedTagIndex
            )
        )
        // The toast and onUpdated run right after the launch, without waiting for the coroutine to
        // finish.
        android.widget.Toast.makeText(context, "标签已更新", android.widget.Toast.LENGTH_SHORT).show()
        onUpdated()
    }
}
