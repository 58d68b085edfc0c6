/*
 * Supplies product menu content chosen by caseIndex. Cases 0, 1 and 2 run the same layout steps
 * with 12f, then hand products to FileUtilsKt.ItemList with a SelectionStateUpdater whose own
 * index is 2, 3 or 4. Case 2 also requires products to be an ArrayList. Every other caseIndex
 * emits one entry built from UploadKeyRegistry.entry59 and wired to a ResetFormAction, then one
 * entry per ProductModelDto, rendered by ProductModelRenderer and wired to a ProductPickAction. In
 * every branch onSelect and onDismiss are only passed along into the actions and are not called
 * here.
 */
package app.finance

import app.camera.FileUtilsKt
import app.measure.ProductModelRenderer
import app.measure.ResetFormAction
import app.measure.UploadKeyRegistry
import app.product.ProductPickAction
import com.brisatra.app.data.remote.api.ProductModelDto

/**
 * Because the Function3 is typed, invoke receives the scope, the composer and the int directly,
 * with no casts.
 */
class ProductMenuContent(
    val products: List<ProductModelDto>,
    val onSelect: A0.f0_2,
    val onDismiss: A0.f0_2,
    val caseIndex: Int
) : Function3<g0.v, A0.q_2, Int, Unit> {
    override fun invoke(cardScope: g0.v, composer: A0.q_2, intValue: Int) {
        when (caseIndex) {
            0 -> {
                // The mask 0x51 keeps bits 0, 4 and 6, and the result equals 16 only when bit 4 is
                // set and the other two are clear. For example, 18 gives 16 while 17 gives 17. In
                // the matching case, if composer.G() is true, composer.T() is called in place of
                // all of the content.
                if ((intValue and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val paddedModifier: N0.p_2 = androidx.compose.foundation.layout.a_2.k(N0.m_2.b, 12f)
                    composer.Z(733328855)
                    // Unlike the login prompt, measurePolicy comes from g0.q_2.c with N0.b_2.c and
                    // false, and Z is given 733328855 before it.
                    val measurePolicy: g1.H_2 = g0.q_2.c(N0.b_2.c, false, composer)
                    composer.Z(-1323940314)
                    val compoundKey = composer.P
                    val localMap: A0.r0_2 = composer.p()
                    val factory: i1.n_2 = i1.i_2.b
                    val skippableContent: I0.m_2 = g1.W_2.i(paddedModifier)
                    // A composer.a that is not an i1.o0_2 leads to A0.s_2.H() and a thrown
                    // NullPointerException, so the steps below never run for such a composer.
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(factory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setCompoundHash: i1.h = i1.i_2.f
                    // An O of true forces A0.m_2.i. Otherwise it runs only when O() differs from
                    // compoundKey.
                    if (composer.O || composer.O() != compoundKey) {
                        A0.m_2.i(compoundKey, composer, compoundKey, setCompoundHash)
                    }
                    // Here skippableContent is invoked directly with 0, and Z(2058660585) follows
                    // it. In the login prompt that constant is passed along to A0.m_2.j instead.
                    skippableContent.invoke(A0.M0_2(composer), composer, 0)
                    composer.Z(2058660585)
                    // ItemList receives products both as its list and inside
                    // SelectionStateUpdater. The updater index, 2 here and 3 and 4 in the next two
                    // branches, is the only difference between the updaters these branches build.
                    FileUtilsKt.ItemList(products, null, 64,
                        SelectionStateUpdater(products, onSelect, onDismiss, 2),
                        composer, 392, 2)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            1 -> {
                if ((intValue and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val paddedModifier: N0.p_2 = androidx.compose.foundation.layout.a_2.k(N0.m_2.b, 12f)
                    composer.Z(733328855)
                    val measurePolicy: g1.H_2 = g0.q_2.c(N0.b_2.c, false, composer)
                    composer.Z(-1323940314)
                    val compoundKey = composer.P
                    val localMap: A0.r0_2 = composer.p()
                    val factory: i1.n_2 = i1.i_2.b
                    val skippableContent: I0.m_2 = g1.W_2.i(paddedModifier)
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(factory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setCompoundHash: i1.h = i1.i_2.f
                    if (composer.O || composer.O() != compoundKey) {
                        A0.m_2.i(compoundKey, composer, compoundKey, setCompoundHash)
                    }
                    skippableContent.invoke(A0.M0_2(composer), composer, 0)
                    composer.Z(2058660585)
                    FileUtilsKt.ItemList(products, null, 64,
                        SelectionStateUpdater(products, onSelect, onDismiss, 3),
                        composer, 392, 2)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            2 -> {
                if ((intValue and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val paddedModifier: N0.p_2 = androidx.compose.foundation.layout.a_2.k(N0.m_2.b, 12f)
                    composer.Z(733328855)
                    val measurePolicy: g1.H_2 = g0.q_2.c(N0.b_2.c, false, composer)
                    composer.Z(-1323940314)
                    val compoundKey = composer.P
                    val localMap: A0.r0_2 = composer.p()
                    val factory: i1.n_2 = i1.i_2.b
                    val skippableContent: I0.m_2 = g1.W_2.i(paddedModifier)
                    if (composer.a !is i1.o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(factory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setCompoundHash: i1.h = i1.i_2.f
                    if (composer.O || composer.O() != compoundKey) {
                        A0.m_2.i(compoundKey, composer, compoundKey, setCompoundHash)
                    }
                    skippableContent.invoke(A0.M0_2(composer), composer, 0)
                    composer.Z(2058660585)
                    // this variant expects the captured list to be an ArrayList
                    val productArrayList = products as ArrayList<*>
                    FileUtilsKt.ItemList(products, null, 64,
                        SelectionStateUpdater(productArrayList, onSelect, onDismiss, 4),
                        composer, 392, 2)
                    a0.c_2.v(composer, false, true, false, false)
                }
            }
            else -> {
                if ((intValue and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    // This branch skips the layout setup used by the other cases and emits its
                    // entries straight through x0.v1_2.e.
                    val content: I0.m_2 = UploadKeyRegistry.entry59
                    composer.Z(1131223506)
                    // composer.O() is compared by identity with the A0.l_2.a marker. Only on a
                    // match is a new ResetFormAction(9, ...) created and handed to composer.l0;
                    // otherwise whatever O() returned is used as the click action. Z(1131223506)
                    // runs before this step and t(false) after it.
                    var resetAction = composer.O()
                    val empty: A0.a0_2 = A0.l_2.a
                    if (resetAction === empty) {
                        resetAction = ResetFormAction(9, onSelect, onDismiss)
                        composer.l0(resetAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = resetAction as () -> Unit
                    composer.t(false)
                    x0.v1_2.e(content, onClick, null, null, null, false, null, null, null, composer, 54, 508)
                    // Entries follow list order, one per model. An empty products list leaves only
                    // the reset entry.
                    for (model in products) {
                        val productContent: I0.m_2 = I0.r_2.b(composer, -1796133842,
                            ProductModelRenderer(model, 0))
                        composer.Z(-414106695)
                        // A new ProductPickAction(model, onSelect, onDismiss, 15) replaces the
                        // stored one whenever composer.g(model) reports true or O() returned the
                        // marker. In any other case the previously stored action is used.
                        val modelChanged = composer.g(model)
                        var pickAction = composer.O()
                        if (modelChanged || pickAction === empty) {
                            pickAction = ProductPickAction(model, onSelect, onDismiss, 15)
                            composer.l0(pickAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val productOnClick = pickAction as () -> Unit
                        composer.t(false)
                        // Apart from the content and the click action, the flag 6 here against 54
                        // for the reset entry is the only argument that differs between the two
                        // x0.v1_2.e calls.
                        x0.v1_2.e(productContent, productOnClick, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                }
            }
        }
    }
}
