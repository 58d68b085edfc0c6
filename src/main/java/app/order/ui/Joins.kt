// Joins the made-up holder app.ui.evlato.ClipModifiers, where OrderActionContent keeps its Filled.Call icon once
// built. Kept beside its caller: the folder app/ui/evlato is out of the build as a whole (pom.xml).
package app.ui.evlato

object ClipModifiers {
    @JvmField var c: androidx.compose.ui.graphics.vector.ImageVector? = null
}
