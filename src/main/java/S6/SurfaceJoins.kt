// Joins the R8 outline S6.d_2.g (the screen's background surface) to a material3 Surface.
package S6

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The page surface in the app's background colour, filling the screen. */
@Composable
fun d_2.g(content: @Composable () -> Unit) {
    Surface(Modifier.fillMaxSize(), color = Color(app.aftersale.ui.ColorTokens.Background.toULong())) { content() }
}
