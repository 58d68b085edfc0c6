// The R8 action N0.l_2 as the construction record's body calls it: kind 9 deletes a record photo by its id (the first commit's deleteFeedbackPhoto).
package N0

import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui.deleteFeedbackPhoto
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class l_2(private val kind: Int, private val capture: Any?) : Function1<Int, Unit> {
    override fun invoke(photoId: Int) {
        when (kind) {
            9 -> (capture as FeedbackViewModel).let { vm -> vm.viewModelScope.launch { vm.deleteFeedbackPhoto(photoId) } }
        }
    }
}
