/*
 * Draws an icon paired with a text label in one of three layouts picked by index, as a
 * two-argument function object. Its invoke casts the first argument to a Composer and passes it to
 * drawContent with a block whose when on index builds the layout: 0 stacks the icon over the label
 * in a centered full-width column, 1 gives a compact single-line row tinted with
 * AppColors.highlight, and any other value gives a larger single-line row in Color.f. Icon, label
 * and index are fixed at construction, so an instance always draws the same variant.
 */
package app.dashboard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.community.AppThemeLocals
import app.ui.helpers.AppColors
import kotlin.jvm.internal.Lambda
import app.aftersale.ui.f
import evlato.x

/**
 * The 2 passed to Lambda is the arity and matches the two parameters of invoke.
 */
internal class IconLabelContent(
        private val icon: ImageVector,
        private val label: String,
        private val index: Int,
    ) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

        /**
         * p1 must be a Composer; anything else makes the cast throw ClassCastException before
         * anything is drawn.
         */
        override operator fun invoke(p1: Any?, p2: Any?) = app.customer.form.drawContent(p1 as androidx.compose.runtime.Composer) {
            // Only 0 and 1 are special-cased; any other index, e.g. 2 or -1, falls to the else
            // branch.
            when (index) {
                0 ->
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = AppThemeLocals.LocalAppTheme.current.a,
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // This label has no maxLines or overflow limit, unlike the two row
                        // variants, so long text wraps inside the column.
                        Text(
                            text = label,
                            color = AppThemeLocals.LocalAppTheme.current.q,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.x,
                        )
                    }

                1 ->
                    Row(
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Icon and text share AppColors.highlight here, so this variant is drawn
                        // in a single accent color.
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(10.dp),
                            tint = AppColors.highlight,
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        // maxLines = 1 with Ellipsis cuts a long label to one line ending in an
                        // ellipsis instead of growing the row.
                        Text(
                            text = label,
                            color = AppColors.highlight,
                            fontSize = 10.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }

                else ->
                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Compared with index 1, this row uses a 12dp icon, 12sp text, 4dp spacing
                        // and wider padding.
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = Color.f,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = label,
                            color = Color.f,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
            }
        }
    }
