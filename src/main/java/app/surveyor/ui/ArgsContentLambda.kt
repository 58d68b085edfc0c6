/*
 * Stores the arguments of one WorkbenchLabel call so Compose can run it again; invoking it repeats
 * the call with the stored text, enabled flag and defaults.
 */
package app.surveyor.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

public class ArgsContentLambda(
    public val text: String,
    public val changed: Int,
    public val defaults: Int,
    public val enabled: Boolean,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, force: Int) {
        // OR-ing 1 sets the lowest changed bit, which forces the repeated WorkbenchLabel call to
        // recompose.
        WorkbenchLabel(this.text, this.enabled, composer, updateChangedFlags(this.changed or 1), this.defaults)
    }
}
