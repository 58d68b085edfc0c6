// Joins the R8 name c.g_2 to androidx.activity's ActivityResultLauncher (its input is a MIME type, a permission or a list of
// them, hence Any?) and its e0 to launch, as DispatchingLambda kind 20 (a picker for images) calls them.
package c

typealias g_2 = androidx.activity.result.ActivityResultLauncher<Any?>

fun g_2.e0(input: Any?) = launch(input)
