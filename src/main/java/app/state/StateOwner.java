/*
 * Extends LifecycleOwner with getStore, which exposes an androidx SavedStateRegistry.
 */
package app.state;

import androidx.lifecycle.LifecycleOwner;

public interface StateOwner extends LifecycleOwner {
    androidx.savedstate.SavedStateRegistry getStore();
}
