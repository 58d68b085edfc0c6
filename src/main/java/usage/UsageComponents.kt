package usage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.aftersale.ui.MaterialFormContent
import app.aftersale.ui.MaterialUsageViewModel
import app.aftersale.ui.PickedMaterial
import app.aftersale.ui.searchMaterials

/** The material registration as the worker's task pages open it over themselves. */
object UsageComponents {
    /**
     * The first commit's form MaterialFormContent with its states: the stock options (loaded at once, searched as the
     * worker types), the picked materials, the remark and the submit state; [onBack] closes it.
     */
    @Composable
    fun usageItem(bizType: String, bizId: Int, viewModel: MaterialUsageViewModel, onBack: () -> Unit) {
        val options = viewModel.materialOptions.collectAsState()
        val optionsLoading = viewModel.optionsLoading.collectAsState()
        val selected = remember { mutableStateOf(listOf<PickedMaterial>()) }
        val remark = remember { mutableStateOf("") }
        val submitting = remember { mutableStateOf(false) }
        val query = remember { mutableStateOf("") }
        LaunchedEffect(bizType, bizId) { viewModel.searchMaterials("") }
        MaterialFormContent(options, selected, remark, submitting, optionsLoading, query, viewModel, bizType, bizId, onBack)
    }
}
