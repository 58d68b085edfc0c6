package app.ui.callanalysis

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** The AI hub's viewModel(): the [cls] ViewModel in [owner]'s store, made by [factory] on first use. */
@Suppress("UNUSED_PARAMETER")
fun ReportDetailsUi.viewModel(cls: Class<out ViewModel>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, extras: CreationExtras, composer: Composer): ViewModel =
    createViewModel(cls, owner, factory, extras)
