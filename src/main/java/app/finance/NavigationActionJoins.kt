// NavigationAction in the form the task detail's header (app.measure.MeasureDetailLambda) builds it: the target first.
package app.finance

fun NavigationAction(target: C3.G_2, kind: Int) = NavigationAction(kind, target)
