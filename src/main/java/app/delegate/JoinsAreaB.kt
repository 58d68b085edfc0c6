// Joins the R8 name app.delegate.O_2 to Retrofit's Response.
package app.delegate

typealias O_2<T> = retrofit2.Response<T>
