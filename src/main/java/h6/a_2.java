package h6;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

/** A ViewModel component of the DI graph, as Hilt's ViewModelComponentBuilder builds it. */
public interface a_2 extends ViewModelComponent, GeneratedComponent {
}
