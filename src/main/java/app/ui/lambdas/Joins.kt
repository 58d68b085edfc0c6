// Joins the made-up name app.ui.lambdas.ComposeLambdaFactory: a remembered composable lambda (I0.r_2.b).
package app.ui.lambdas

import androidx.compose.runtime.Composer

object ComposeLambdaFactory {
    fun composableLambda(composer: Composer, key: Int, block: Any): I0.m_2 = I0.r_2.b(composer, key, block)
}
