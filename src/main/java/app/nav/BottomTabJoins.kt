// Written from DispatchingLambda kind 8 (a tab of the bottom bar), in no file: back to the tab's route when it is on the
// back stack (true); false when it is not, and the tab then navigates to it.
package app.nav

fun NavigationController.tryNavigate(route: String): Boolean = popBackStack(route, false)
