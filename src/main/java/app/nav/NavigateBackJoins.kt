package app.nav

/** Back to the previous page. */
fun NavigationController.navigateBack(): Boolean = popBackStack()
