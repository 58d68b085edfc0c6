// Joins the R8 outline q5.c_2.x (the ViewModel factory for an owner, as hiltViewModel() makes it) to the application's graph.
package q5

import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ai.analysis.AiAnalysisViewModel
import app.auth2.TokenStore
import app.di.AppComponent
import com.brisatra.app.data.remote.api.AiAnalysisApi
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The factory for [owner]'s ViewModels: AiAnalysisViewModel is built from the application's graph (as ProviderFactory
 * case 5 does); any other class goes to the owner's own default factory.
 */
@Suppress("UNUSED_PARAMETER")
fun c_2.x(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory {
    val fallback = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory()
    return object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            if (modelClass != AiAnalysisViewModel::class.java) return fallback.create(modelClass, extras)
            val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
            val graph = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
            return modelClass.cast(AiAnalysisViewModel(graph.aiAnalysisApiProvider.get() as AiAnalysisApi, graph.userPrefsProvider.get() as TokenStore))!!
        }
    }
}
