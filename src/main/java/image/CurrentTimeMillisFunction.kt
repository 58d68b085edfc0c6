/*
 * Exposes the wall clock as a function object returning System.currentTimeMillis().
 */
package image

private object CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
