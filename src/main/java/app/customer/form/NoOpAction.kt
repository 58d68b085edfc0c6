/*
 * A shared function value that does nothing when called.
 */
package app.customer.form

val NOOP: () -> Unit = { }
