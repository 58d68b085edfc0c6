// Joins the R8 name i1.i_2 to androidx.compose.ui.node.ComposeUiNode.Companion (the node's constructor and setters).
package i1;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("rawtypes")
public final class i_2 {
    private i_2() {
    }

    /**
     * b builds a node. d, e and f each take a node and one value: its composition locals, its
     * measure policy or its key hash.
     */
    public static final Function0 b = ComposeUiNode.Companion.getConstructor();
    public static final Function2 d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 f = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
