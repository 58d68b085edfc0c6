/*
 * Draws one photo thumbnail (modifier size 64) from a URL list with a small delete button
 * overlaid. Branch 0 serves AfterSaleViewModel's attachments and any other branch serves its
 * items. Tapping the image runs StateListUpdateLambda on listState, and tapping the button runs
 * RemoveUrlAction with the same url and branch.
 */
package app.aftersale.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import app.camera.resolveImageUrl
import app.ui.community.Z1_2

class DeletablePhotoItem(
    private val branch: Int,
    private val photoUrls: List<String>,
    private val listState: MutableState<*>,
    private val viewModel: AfterSaleViewModel
) {

    @Composable
    operator fun invoke(item: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // An index outside photoUrls throws IndexOutOfBoundsException.
        val url = photoUrls[index]
        Box(contentAlignment = N0.b_2.c) {
            var imgModifier = C.o_2.P(
                androidx.compose.foundation.layout.c_2.m(Modifier, 64),
                n0.e_2.b(8)
            )
            // Branch 0 passes type 1 to the tap handler, and every other branch passes 3.
            val type = if (branch == 0) 1 else 3
            imgModifier = androidx.compose.foundation.a_2.e(
                imgModifier,
                false,
                remember(index) { StateListUpdateLambda(index, listState, type) },
                7
            )
            S6.d_2.a(
                resolveImageUrl(url),
                null,
                imgModifier,
                g1.i_2.a
            )
            // The delete button's click removes this url from the list that branch selects.
            Z1_2.a(
                q5.c_2.F(),
                "删除",
                androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.e(
                        C.o_2.P(
                            androidx.compose.foundation.layout.c_2.m(
                                androidx.compose.foundation.layout.b_2.a.a(Modifier, N0.b_2.w),
                                20
                            ),
                            n0.e_2.a()
                        ),
                        false,
                        RemoveUrlAction(viewModel, url, branch),
                        7
                    ),
                    2
                ),
                T0.r_2.f
            )
        }
    }
}
