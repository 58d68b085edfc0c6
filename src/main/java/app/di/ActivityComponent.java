package app.di;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity part of the DI graph (Hilt's ActivityC). An activity whose generatedComponent()
 * returns it lets hiltViewModel() and HiltViewModelFactory build the screens' ViewModels: the keys
 * are ProviderHolder's ViewModel classes, and each ViewModel component is a ProviderHolder with the
 * ViewModel's saved-state handle.
 */
public final class ActivityComponent implements GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

  public final RetainedComponent retainedComponent;

  public ActivityComponent(RetainedComponent retainedComponent) {
    this.retainedComponent = retainedComponent;
  }

  /** The component for an activity of this application, under the application's graph. */
  public static ActivityComponent of(Activity activity) {
    AppComponent component = (AppComponent) ((GeneratedComponentManagerHolder) activity.getApplication()).generatedComponent();
    return new ActivityComponent(new RetainedComponent(component));
  }

  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    Map<Class<?>, Boolean> keys = new HashMap<>();
    for (Class<?> viewModel : ProviderHolder.VIEW_MODELS) {
      keys.put(viewModel, true);
    }
    return keys;
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilder() {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        savedStateHandle = handle;
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
      }

      @Override
      public ViewModelComponent build() {
        return new ProviderHolder(retainedComponent.component, retainedComponent, savedStateHandle);
      }
    };
  }
}
