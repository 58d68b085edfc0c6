// Joins the made-up runtime names app.lambda.ComposeNodeHelper (the node's key hash) and ComposeContentBlock (the
// updater that a node's materializer takes), as the follow-up rows call them.
package app.lambda

object ComposeNodeHelper {
    fun applyCompositeKeyHash(hash: Int, composer: Composer, key: Int, block: Function2<*, *, *>) = A0.m_2.i(hash, composer, key, block)
}

@Suppress("FunctionName")
fun ComposeContentBlock(composer: Composer): Any = A0.M0_2(composer)
