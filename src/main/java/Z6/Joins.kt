// Joins the R8 name Z6.h to okio's Buffer.UnsafeCursor.
package Z6

typealias h = okio.Buffer.UnsafeCursor
