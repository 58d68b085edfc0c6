// Joins: the made-up name app.sales.ui.SalesTextHelpers of an R8 outline that MeasureCardLambda's hint row calls between
// its icon and its text: a Spacer [width] dp wide beside the icon, and the text's size, [size] sp, packed.
package app.sales.ui

import A0.q_2
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SalesTextHelpers {
    @JvmStatic fun spacerFontSize(modifier: Modifier, width: Float, composer: q_2, size: Int): Long {
        app.ui.layout.ComposeSpacer.spacer(composer, modifier.width(width.dp))
        return T3.u_2.K(size)
    }
}
