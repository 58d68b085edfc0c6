// Joins the R8 name app.delegate.O_2: retrofit2.Response, whose a/b members are joined where they are read.
package app.delegate

typealias O_2<T> = retrofit2.Response<T>
