// Joins the made-up name app.followup.ui.ComposableLambdaFactory to the composable lambda of I0.r_2.
package app.followup.ui

object ComposableLambdaFactory {
    @JvmStatic fun rememberLambda(composer: androidx.compose.runtime.Composer, key: Int, block: Any): ComposableLambda = I0.r_2.b(composer, key, block)

    @JvmStatic fun create(composer: androidx.compose.runtime.Composer, key: Int, block: Any): ComposableLambda = I0.r_2.b(composer, key, block)
}
