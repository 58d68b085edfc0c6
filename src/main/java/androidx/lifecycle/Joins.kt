// Joins the R8 names androidx.lifecycle.W_2 (ViewModel) and t_2 (LifecycleOwner).
package androidx.lifecycle

typealias W_2 = ViewModel
typealias t_2 = LifecycleOwner

/** LifecycleOwner.getLifecycle and Lifecycle.addObserver under their R8 names. */
fun LifecycleOwner.g(): Lifecycle = lifecycle
fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
