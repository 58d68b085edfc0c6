package app.customer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.di.AppComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder

private fun graph(context: android.content.Context): AppComponent =
    (context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent

/** The graph's stage repository (ModuleProvider 15), for screens that read stages. */
@Composable
fun rememberStageRepository(): StageRepository {
    val context = LocalContext.current
    return remember { graph(context).stageRepositoryProvider.get() as StageRepository }
}

/** The graph's tag repository (ModuleProvider 17: levels and sources), for the customer forms. */
@Composable
fun rememberTagRepository(): TagRepository {
    val context = LocalContext.current
    return remember { graph(context).customerRepositoryProvider.get() as TagRepository }
}
