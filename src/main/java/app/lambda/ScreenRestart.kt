package app.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * What SwitchingLambda captures for a screen's restart (the controller, the view model, the changed flags): the base of its
 * kinds that are moved out, each the restart lambda of one screen's compiled form.
 */
abstract class ScreenRestart(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val changedFlags: Int,
) : Function2<Any?, Any?, Unit>

/**
 * A screen's compiled form: opens the restart group [key], resolves the screen's view model in it ([resolve]: the given one
 * or the default), draws the screen with that group's composer ([body]) and hands the group [restart], the first commit's
 * SwitchingLambda kind for that screen (moved to this package), as its restart lambda.
 */
@Suppress("UNCHECKED_CAST")
fun <VM : Any> screenInRestartGroup(
    key: Int, composer: Composer, changed: Int, resolve: @Composable () -> VM,
    body: (VM, Composer) -> Unit, restart: (VM) -> ScreenRestart,
) {
    val group = composer.startRestartGroup(key)
    val vm = (resolve as Function2<Composer, Int, VM>).invoke(group, 0)
    body(vm, group)
    group.endRestartGroup()?.updateScope(restart(vm))
}
