// Joins the R8 names of retrofit2.Response and okhttp3.Response members that this package's loaders call.
package app.aftersale.ui

/** body() */
val <T> retrofit2.Response<T>.b: T? get() = body()

/** raw() */
val retrofit2.Response<*>.a: okhttp3.Response get() = raw()

/** isSuccessful */
fun okhttp3.Response.i(): Boolean = isSuccessful

/** code */
val okhttp3.Response.x: Int get() = code

/** The file repository under the name the material form uses. */
typealias PhotoUploader = UploadHelper

/** A row of the task's material registrations (GET material-usage). */
typealias HoleMaterialUsageDto = com.brisatra.app.data.remote.api.MaterialUsageDto
