// Joins the R8 name K6.p_2 to okhttp3.Headers, with its construction from alternating names and values.
package K6

import okhttp3.Headers

typealias p_2 = Headers

fun p_2(namesAndValues: Array<out String>): Headers = Headers.headersOf(*namesAndValues)
