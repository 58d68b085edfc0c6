package app.state;

import androidx.lifecycle.t_2;

/**
 * Combines t_2 with access to a StateRegistry through getStore.
 */
public interface StateOwner extends t_2 {
    StateRegistry getStore();
}
