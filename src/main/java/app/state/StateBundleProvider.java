/*
 * Implementers build the Android Bundle returned by saveState.
 */
package app.state;

import android.os.Bundle;

public interface StateBundleProvider {
    Bundle saveState();
}
