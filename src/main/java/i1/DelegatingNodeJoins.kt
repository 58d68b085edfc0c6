@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins the R8 names i1.m_2 (DelegatingNode) and i1.G_2 (the node-walk helpers of DelegatableNode.kt) for the copied focus helpers.
package i1

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.requireLayoutNode

typealias m_2 = androidx.compose.ui.node.DelegatingNode

object G_2 {
    /** addLayoutNodeChildren: pushes the head node of each child layout node, last child first. */
    @JvmStatic
    fun b(stack: MutableVector<Modifier.Node>, node: Modifier.Node) {
        node.requireLayoutNode()._children.forEachReversed { stack.add(it.nodes.head) }
    }

    /** pop: the last node of the stack, or null when there is none. */
    @JvmStatic
    fun e(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
}
