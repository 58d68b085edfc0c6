// Joins the R8 outline a0.c_2.x: what R8 leaves of a call on an interface that no class implements (the caller throws next).
package a0

@Suppress("UNUSED_PARAMETER")
fun c_2.x(value: Any?) {
}
