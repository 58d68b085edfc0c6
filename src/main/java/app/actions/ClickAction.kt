package app.actions

import androidx.lifecycle.viewModelScope
import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui.restorePhoto
import com.brisatra.app.data.remote.api.DeletedPhotoDto
import kotlinx.coroutines.launch

/**
 * A click that acts on [target] with [arg] by [kind], as the recycle bin (app.ui.sales.renderRecycleBinSheet) builds it:
 * kind 6 restores the deleted photo [arg] of the construction record [target] (as app.surveyor.ActionInvoker kind 6 does).
 */
class ClickAction(val target: Any?, val kind: Int, val arg: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 6) {
            val photoId = (arg as DeletedPhotoDto).id
            val vm = target as FeedbackViewModel
            vm.viewModelScope.launch { vm.restorePhoto(photoId) }
        }
    }
}
