// SwitchLambda1's kind 2 (app/ui/sales/SwitchLambda1.kt, out of the build), moved here unchanged; the kind calls it.
package app.dashboard2

import androidx.lifecycle.a
import androidx.lifecycle.g
import androidx.lifecycle.t_2
import app.lambda.EffectScope
import app.dashboard2.FirstLoadFlag as MutableState

/** The workbench's DisposableEffect: refreshes on each resume once the first load is done (ResumeObserver kind 0). */
fun observeDashboardResume(o: Any?, first: Any?, second: Any?, third: Any?): Any {
                o as EffectScope
                val viewModel = second as DashboardViewModel
                val state = third as MutableState
                val observer = ResumeObserver(viewModel, state, 0)
                val owner = first as t_2
                owner.g().a(observer)
                // The disposable is built from the same owner and observer that were just
                // registered, so disposal can refer to exactly that pairing.
                return ResumeObserverDisposable(owner, observer, 0)
}

/** The effect's result: disposing it takes the observer off the owner's lifecycle (kind 0, the only one built). */
class ResumeObserverDisposable(private val owner: t_2, private val observer: androidx.lifecycle.LifecycleObserver, private val kind: Int) :
    androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}
