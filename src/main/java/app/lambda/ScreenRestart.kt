package app.lambda

/**
 * What SwitchingLambda captures for a screen's restart (the controller, the view model, the changed flags): the base of its
 * kinds that are moved out, each the restart lambda of one screen's compiled form.
 */
abstract class ScreenRestart(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val changedFlags: Int,
) : Function2<Any?, Any?, Unit>
