// Joins the R8 name g0.W_2, the padding that a Scaffold hands its content (the account page's body reads it).
package g0

typealias W_2 = androidx.compose.foundation.layout.PaddingValues
