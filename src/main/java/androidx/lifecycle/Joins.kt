// Joins the R8 name androidx.lifecycle.W_2 to androidx.lifecycle.ViewModel.
package androidx.lifecycle

typealias W_2 = ViewModel
