// Joins the made-up names app.ui.node.UiApplier and UiNodeOps to the layout node's applier and its constructor and setters.
package app.ui.node

typealias UiApplier = i1.o0_2

object UiNodeOps {
    @JvmField val CONSTRUCTOR: () -> Any? = i1.i_2.b as () -> Any?
    @JvmField val SET_MEASURE_POLICY: Function2<*, *, *> = i1.i_2.e
    @JvmField val SET_LOCALS: Function2<*, *, *> = i1.i_2.d
    @JvmField val SET_KEY_HASH: Function2<*, *, *> = i1.i_2.f
}
