/*
 * Shows the order report form and keeps all of its field state in remembered values, so the state
 * survives recomposition but not leaving the screen. The view model's uiState is mirrored into
 * formState, which drives both the prefill sync and the submit notifier. The customers load once
 * per view model. Photos come from a camera launcher that files each shot under contract or
 * config. Every value is then handed to ReportFormContent, with the screen-line choices provided
 * through LocalScreenLineChoices.
 */
package app.order.ui

import androidx.compose.runtime.CompositionLocalProvider
import com.brisatra.app.data.remote.api.ProductModelDto

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.aftersale.ui.UploadHelper
import app.di.AppComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The order report page (route "order/create"): the states of the first commit's form ReportFormContent, the
 * camera that takes its photos, the customers' first load (LoadCustomersJob) and, once the order is accepted,
 * OrderSubmitNotifier (message, fresh form, back).
 */
@Composable
internal fun PrefillScreen(
    navController: NavController,
    viewModel: OrderDraftViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // The uploader is set only while it is null, so recompositions and later visits reuse the one
    // taken from the application's generated component.
    if (viewModel.photoUploader == null) viewModel.photoUploader =
        ((context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).fileRepositoryProvider.get() as UploadHelper
    // The mirror starts from the current uiState value, so the first frame has data before the
    // collector below delivers anything.
    val formState = remember { mutableStateOf(viewModel.uiState.value) }
    LaunchedEffect(viewModel) { viewModel.uiState.collect { formState.value = it } }
    // Keyed on the view model, so the customer load runs once per view model and not on every
    // recomposition.
    LaunchedEffect(viewModel) { LoadCustomersJob(viewModel).run() }
    val contractStatus = remember { mutableStateOf("signed") }
    val amountText = remember { mutableStateOf("") }
    val depositText = remember { mutableStateOf("") }
    val installmentType = remember { mutableStateOf("全款") }
    // Eight config fields, indexed 0 to 7. They are passed to PrefillConfigSync in the order 0, 2,
    // 3, 4, 5, 1, 6, 7, but to ReportFormContent in the order 0 to 6, then screenEnabled, then 7,
    // so both call sites must change together.
    val config = remember { List(8) { mutableStateOf("") } }
    val screenEnabled = remember { mutableStateOf(false) }
    val screenLines = remember { mutableStateListOf<String>() }
    val contractPhotos = remember { mutableStateListOf<Uri>() }
    val configPhotos = remember { mutableStateListOf<Uri>() }
    val photoTag = remember { mutableStateOf("contract") }
    val pendingPhoto = remember { mutableStateOf<Uri?>(null) }
    val note = remember { mutableStateOf("") }
    val showCustomerPicker = remember { mutableStateOf(false) }
    // TakePicture only reports success. The Uri is read from pendingPhoto, which must be set
    // before the launch. It is cleared whether or not a photo was taken, so a cancelled shot is
    // never added.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val uri = pendingPhoto.value
        // A tag of "config" files the photo under configPhotos. Any other tag, such as the default
        // "contract", files it under contractPhotos.
        if (taken && uri != null) (if (photoTag.value == "config") configPhotos else contractPhotos).add(uri)
        pendingPhoto.value = null
    }
    // The measure task's configuration fills the form once per task (the first commit's PrefillConfigSync); its
    // screen lines go to the form's lines as text.
    val prefillScreens = remember { mutableStateListOf<ScreenItem>() }
    // Kept across recompositions and handed to PrefillConfigSync together with the fields it
    // fills.
    val prefillTaskId = remember { mutableStateOf<Int?>(null) }
    // Restarts whenever the prefill or its loading flag changes. A running pass is cancelled when
    // either key changes.
    LaunchedEffect(formState.value.prefill, formState.value.prefillLoading) {
        PrefillConfigSync(prefillScreens, formState, prefillTaskId, config[0], config[2], config[3], config[4], config[5],
            config[1], config[6], config[7], screenEnabled)(this)
        // An empty result leaves the lines the user already typed untouched.
        if (prefillScreens.isNotEmpty()) {
            screenLines.clear()
            // Each screen becomes one line of three parts joined by spaces, for example label
            // "A1", model "X" and price 120 give "A1 X 120". The trim only strips spaces at the
            // two ends.
            screenLines.addAll(prefillScreens.map { "${it.hole_label} ${it.model_name} ${it.price_per_piece}".trim() })
        }
    }
    // Keyed on success, so the notifier runs on the first composition and again on each change of
    // that flag.
    LaunchedEffect(formState.value.success) { OrderSubmitNotifier(context, viewModel, navController, formState, contractStatus)(this) }
    val amount = amountText.value.toDoubleOrNull()
    val deposit = depositText.value.toDoubleOrNull()
    val amountValid = amount != null && amount > 0.0
    // The deposit is a part of the order's total.
    val depositValid = deposit != null && deposit > 0.0 && (amount == null || deposit <= amount)
    // Holes fall back to an empty list when there is no prefill. Only ProductModelDto entries of
    // screenModels are kept.
    val choices = ScreenLineChoices(
        formState.value.prefill?.holes.orEmpty(), formState.value.screenModels.filterIsInstance<ProductModelDto>(), formState.value.screenCategoryFound
    )
    CompositionLocalProvider(LocalScreenLineChoices provides choices) {
        ReportFormContent(
            viewModel, amountValid, depositValid, screenLines, formState.value.selectedCustomer, formState, false,
            contractPhotos, configPhotos, showCustomerPicker, contractStatus, amountText, depositText, installmentType,
            config[0], config[1], config[2], config[3], config[4], config[5], config[6], screenEnabled, config[7],
            photoTag, pendingPhoto, camera, note,
            amountValid && (contractStatus.value != "deposit_only" || depositValid), context,
        )(PaddingValues())
    }
}
