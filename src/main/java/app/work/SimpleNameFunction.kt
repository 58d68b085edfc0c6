package app.work

/** Maps a constraint controller to the simple name of its class. */
class SimpleNameFunction : Function1<Y3.d_2, String> {
    override fun invoke(controller: Y3.d_2): String {
        return controller.javaClass.simpleName
    }

    /**
     * Shared instance; the function holds no state, so one serves every caller.
     */
    companion object {
        @JvmField
        val instance = SimpleNameFunction()
    }
}
