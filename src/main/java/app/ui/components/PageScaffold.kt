/*
 * Wraps a screen's content in a full-size Material3 Scaffold. Its top app bar stacks the title
 * over an optional smaller subtitle, shows a back arrow only when a back handler is given, and
 * holds the caller's action icons. The Scaffold's inner padding goes straight to [content], which
 * has to apply it to stay clear of the bar.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Column

/** Page with a top bar (title, optional subtitle, back arrow, actions) around [content]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PageScaffold(
    title: String,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(title)
                        // A null subtitle is left out, but an empty string still adds a blank 12sp
                        // line under the title.
                        if (subtitle != null) Text(subtitle, fontSize = 12.sp)
                    }
                },
                navigationIcon = {
                    if (onBack != null) {
                        // Without onBack the navigation slot stays empty, so no arrow shows and
                        // there is nothing to tap.
                        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
                    }
                },
                actions = actions
            )
        },
        content = content
    )
}
