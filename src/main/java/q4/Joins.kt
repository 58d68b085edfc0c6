// Joins the R8 name q4.l_2 (the options of a Coil request, which UriMapper's mappers take) to coil.request.Options.
package q4

typealias l_2 = coil.request.Options

/** The request's context. */
val l_2.a: android.content.Context get() = context
