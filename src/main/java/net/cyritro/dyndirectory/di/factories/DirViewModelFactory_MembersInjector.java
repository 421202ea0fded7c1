/*
 * Fills the viewModels field of a DirViewModelFactory from a provider of the
 * class-to-ViewModel-provider map; injectMembers hands the map to the static setter, which can
 * also be called directly.
 */
package net.cyritro.dyndirectory.di.factories;

import androidx.lifecycle.ViewModel;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DirViewModelFactory_MembersInjector implements MembersInjector<DirViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public DirViewModelFactory_MembersInjector(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  public static MembersInjector<DirViewModelFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new DirViewModelFactory_MembersInjector(viewModelsProvider);
  }

  @Override
  public void injectMembers(DirViewModelFactory instance) {
    // The map provider is queried on every injection, so each factory gets whatever map it returns
    // at that moment.
    injectMMapViewModels(instance, viewModelsProvider.get());
  }

  public static void injectMMapViewModels(DirViewModelFactory instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> mMapViewModels) {
    // Writes the package-private field directly, so this class must stay in the same package as
    // DirViewModelFactory.
    instance.viewModels = mMapViewModels;
  }
}
