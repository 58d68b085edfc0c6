/*
 * Composable callback that draws a Material 3 Scaffold. The top bar comes from TopBarContent,
 * built with the view model and navigator, and the container uses the Background colour. The body
 * comes from ScaffoldBodyContent, which receives all nine state holders plus the navigator, host,
 * view model, context and theme. invoke either skips the group or runs the stored content lambda
 * on the composer it was handed.
 */
package app.aftersale.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavController
import app.ui.scaffold.ScaffoldBodyContent
import app.ui.topbar.TopBarContent
import kotlin.jvm.internal.Lambda

class AppScaffoldContent(
    val titleState: MutableState<String>,
    val subtitleState: MutableState<String>,
    val bodyState: MutableState<String>,
    val footerState: MutableState<Boolean>,
    val badgeState: MutableState<Int>,
    val contentState: MutableState<Any>,
    val scrollState: MutableState<Any>,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<Boolean>,
    val navigator: NavController,
    val host: ScreenHost,
    val viewModel: TicketViewModel,
    val context: Context,
    val theme: ThemeColors
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // When the flags masked with 0xb equal 2 and the composer reports skipping, nothing is
        // redrawn and the previous output stays; every other case composes the body.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // the composable body runs on the caller's composer
            (content as (Composer, Int) -> Unit).invoke(p1, 0)
        }
    }

    /**
     * This is a field set at construction, and the constructor properties are vals, so the
     * Scaffold slots always see the same holders; invoke casts it so it can run on the given
     * composer with a zero flags argument.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        Scaffold(
            topBar = composableLambda(
                currentComposer,
                -1519559672,
                true,
                TopBarContent(viewModel, 4, navigator)
            ) as @Composable () -> Unit,
            containerColor = AppColors.Background,
            content = composableLambda(
                currentComposer,
                -1994557869,
                true,
                ScaffoldBodyContent(
                    titleState,
                    subtitleState,
                    bodyState,
                    footerState,
                    badgeState,
                    contentState,
                    scrollState,
                    loadingState,
                    errorState,
                    navigator,
                    host,
                    viewModel,
                    context,
                    theme
                )
            ) as @Composable (PaddingValues) -> Unit
        )
    }
}
