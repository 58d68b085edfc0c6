// Joins the R8 name K6.u_2 (a part of a multipart request: the recording's file, kind and record) to okhttp3.
package K6

typealias u_2 = okhttp3.MultipartBody.Part

/** The R8 name K6.r_2: okhttp3's HttpUrl, whose URL string UriMapper reads as i. */
typealias r_2 = okhttp3.HttpUrl

val r_2.i: String get() = toString()
