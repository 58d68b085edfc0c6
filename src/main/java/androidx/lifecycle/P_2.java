// Joins the R8 name androidx.lifecycle.P_2 to the lifecycle functions that the code calls.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlinx.coroutines.CoroutineScope;

public final class P_2 {
    private P_2() {
    }

    /** viewModelScope */
    public static CoroutineScope l(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** createSavedStateHandle() */
    public static SavedStateHandle e(CreationExtras extras) {
        return SavedStateHandleSupport.createSavedStateHandle(extras);
    }
}
