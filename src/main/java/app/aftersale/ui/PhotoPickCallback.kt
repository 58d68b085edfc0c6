/*
 * Receives picked image URIs and, if at least one was chosen, launches a view-model-scoped
 * coroutine. Branch 0 adds them as attachment photos and any other branch adds them as item
 * photos.
 */
package app.aftersale.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PhotoPickCallback(
    private val viewModel: AfterSaleViewModel,
    private val branch: Int
) : (List<Uri>) -> Unit {

    override fun invoke(result: List<Uri>) {
        val vm = viewModel
        when (branch) {
            0 -> if (result.isNotEmpty()) viewModel.viewModelScope.launch {
                vm.addAttachmentPhotos(result)
            }
            else -> if (result.isNotEmpty()) viewModel.viewModelScope.launch {
                vm.addItemPhotos(result)
            }
        }
    }
}
