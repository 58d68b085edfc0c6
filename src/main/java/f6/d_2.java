package f6;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/** The ViewModel component's entry point that HiltViewModelFactory reads the ViewModel providers from. */
public interface d_2 extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
