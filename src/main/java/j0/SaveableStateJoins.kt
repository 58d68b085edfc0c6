// Joins the R8 names j0.M_2 (the saveable-state holder of a lazy layout), j0.L_2.c (its save) and j0.K_2 (its restore) that ReportUiHelpers.ProvideLocalContent uses.
package j0

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.SaverScope

/** A registry over the outer one: values it cannot hold go no further than the outer registry allows. */
class M_2(wrappedRegistry: SaveableStateRegistry?, restored: Map<String, List<Any?>>?) :
    SaveableStateRegistry by SaveableStateRegistry(restored, { wrappedRegistry?.canBeSaved(it) ?: true })

object L_2 {
    /** The saved values of the holder, or null when there are none. */
    @JvmField
    val c: SaverScope.(M_2) -> Any? = { holder -> holder.performSave().ifEmpty { null } }
}

/** Restores a holder from its saved map, over [registry]; [kind] is the R8 merge index. */
class K_2(private val registry: SaveableStateRegistry?, private val kind: Int) : (Any) -> M_2? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(saved: Any): M_2? = M_2(registry, saved as Map<String, List<Any?>>)
}
