/*
 * Sets a MsgDiffViewModelFactory's ViewModel provider map. injectMembers pulls the map from the
 * stored outer provider and passes it to the static setter, which assigns the field directly.
 */
package net.cyritro.dynmessagediffusion.di.factories;

import androidx.lifecycle.ViewModel;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MsgDiffViewModelFactory_MembersInjector implements MembersInjector<MsgDiffViewModelFactory> {
  /**
   * Outer provider of the map; each injectMembers call asks it for the map again.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersProvider;

  public MsgDiffViewModelFactory_MembersInjector(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersProvider) {
    this.viewModelProvidersProvider = viewModelProvidersProvider;
  }

  public static MembersInjector<MsgDiffViewModelFactory> create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersProvider) {
    return new MsgDiffViewModelFactory_MembersInjector(viewModelProvidersProvider);
  }

  @Override
  public void injectMembers(MsgDiffViewModelFactory instance) {
    injectMMapViewModels(instance, viewModelProvidersProvider.get());
  }

  /**
   * Plain field write with no null check, callable statically without an injector.
   */
  public static void injectMMapViewModels(MsgDiffViewModelFactory instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> mMapViewModels) {
    instance.viewModelProviders = mMapViewModels;
  }
}
