/*
 * Builds the symposium dependency graph from four modules and injects its objects into activities,
 * fragments and repositories. initialize creates one SwitchingProvider per binding, and each
 * provider's id selects, in get(), which module method to call. The API, Context and view-model
 * factory providers are wrapped in DoubleCheck, so each object is made once per component. The
 * three view-model providers build a new view-model, from a fresh repository request, on each
 * get(). The factory receives the class-to-provider map, so a screen's factory.create reaches back
 * into those providers.
 */
package net.cyritro.dynsymposium.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import net.cyritro.dynsymposium.base.SymBaseRepository;
import net.cyritro.dynsymposium.base.SymBaseRepository_MembersInjector;
import net.cyritro.dynsymposium.di.factories.SymViewModelFactory;
import net.cyritro.dynsymposium.di.modules.ContextAppModule;
import net.cyritro.dynsymposium.di.modules.SymposiumNetworkModule;
import net.cyritro.dynsymposium.di.modules.SymposiumNetworkModule_ProvideSymposiumApiFactory;
import net.cyritro.dynsymposium.di.modules.SymposiumRepositoryModule;
import net.cyritro.dynsymposium.di.modules.SymposiumViewModelModule;
import net.cyritro.dynsymposium.network.api.SymposiumAPI;
import net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view.SymAttendanceActivity;
import net.cyritro.dynsymposium.ui.activities.attendance.mvvm.view.SymAttendanceActivity_MembersInjector;
import net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view.SymEventDetailsActivity;
import net.cyritro.dynsymposium.ui.activities.eventDetails.mvvm.view.SymEventDetailsActivity_MembersInjector;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity_MembersInjector;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.viewmodel.SymEventsViewModel;
import net.cyritro.dynsymposium.ui.activities.programme.mvvm.view.SymProgrammeActivity;
import net.cyritro.dynsymposium.ui.activities.speaker.mvvm.view.SymSpeakerActivity;
import net.cyritro.dynsymposium.ui.activities.webview.SymWebviewBaseActivity;
import net.cyritro.dynsymposium.ui.fragments.attendanceEvent.mvvm.view.SymAttendanceEventFragment;
import net.cyritro.dynsymposium.ui.fragments.attendanceRegistration.mvvm.view.SymAttendanceRegistrationFragment;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view.SymAttendancesListFragment;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.view.SymAttendancesListFragment_MembersInjector;
import net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.viewmodel.SymAttendancesListViewModel;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.view.SymEventsListFragment;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.view.SymEventsListFragment_MembersInjector;
import net.cyritro.dynsymposium.ui.fragments.events.mvvm.viewmodel.SymEventsListViewModel;
import net.cyritro.dynsymposium.ui.fragments.introduction.mvvm.view.SymIntroductionFragment;

/**
 * The component as Dagger generates it (fastInit form: one SwitchingProvider per binding). The API,
 * the Context and the view-model factory are singletons of the component; the view-models are new
 * on each request.
 */
public final class DaggerSymposiumComponent implements SymposiumComponent {
  /**
   * Module instances the SwitchingProviders call into; they are fixed at construction and read
   * only when a provider's get() runs.
   */
  private final SymposiumNetworkModule symposiumNetworkModule;

  private final SymposiumViewModelModule symposiumViewModelModule;

  private final SymposiumRepositoryModule symposiumRepositoryModule;

  private final ContextAppModule contextAppModule;

  /**
   * Assigned once in initialize; SwitchingProvider ids 0 to 5 map to these six fields in
   * declaration order.
   */
  private Provider<SymposiumAPI> provideSymposiumApiProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ViewModel> provideEventsViewModelProvider;

  private Provider<ViewModel> provideEventsListViewModelProvider;

  private Provider<ViewModel> provideAttendancesListViewModelProvider;

  private Provider<SymViewModelFactory> symViewModelFactoryProvider;

  private DaggerSymposiumComponent(SymposiumNetworkModule symposiumNetworkModule,
      SymposiumViewModelModule symposiumViewModelModule,
      SymposiumRepositoryModule symposiumRepositoryModule, ContextAppModule contextAppModule) {
    this.symposiumNetworkModule = symposiumNetworkModule;
    this.symposiumViewModelModule = symposiumViewModelModule;
    this.symposiumRepositoryModule = symposiumRepositoryModule;
    this.contextAppModule = contextAppModule;
    // Runs after the module fields are set; no provider is called here, so the fields are read
    // only on a later get().
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new immutable map on each call, but only case 5 calls it and that provider is cached,
   * so the factory keeps a single map. ImmutableMap.of throws on a duplicate key. The factory
   * looks classes up by exact class.
   */
  private Map<Class<?>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
    return ImmutableMap.<Class<?>, javax.inject.Provider<ViewModel>>of(
        SymEventsViewModel.class, provideEventsViewModelProvider,
        SymEventsListViewModel.class, provideEventsListViewModelProvider,
        SymAttendancesListViewModel.class, provideAttendancesListViewModelProvider);
  }

  private void initialize() {
    // DoubleCheck caches the first get() result, so every repository shares one API object per
    // component.
    this.provideSymposiumApiProvider = DoubleCheck.provider(new SwitchingProvider<SymposiumAPI>(this, 0));
    this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(this, 1));
    // Not wrapped, so each get() builds a new view-model and asks the repository module again.
    this.provideEventsViewModelProvider = new SwitchingProvider<>(this, 2);
    this.provideEventsListViewModelProvider = new SwitchingProvider<>(this, 3);
    this.provideAttendancesListViewModelProvider = new SwitchingProvider<>(this, 4);
    // The cached factory captures the three uncached view-model providers above; these are
    // assigned before any get() can run.
    this.symViewModelFactoryProvider = DoubleCheck.provider(new SwitchingProvider<SymViewModelFactory>(this, 5));
  }

  @Override
  public void injectDeps(SymEventsActivity activity) {
    injectSymEventsActivity(activity);
  }

  @Override
  public void injectDeps(SymEventDetailsActivity activity) {
    injectSymEventDetailsActivity(activity);
  }

  @Override
  public void injectDeps(SymAttendanceActivity activity) {
    injectSymAttendanceActivity(activity);
  }

  /**
   * The programme, speaker and webview activities get nothing from this graph, so their overloads
   * return at once; the same holds for the introduction, attendance-event and registration
   * fragments.
   */
  @Override
  public void injectDeps(SymProgrammeActivity activity) {
  }

  @Override
  public void injectDeps(SymSpeakerActivity activity) {
  }

  @Override
  public void injectDeps(SymWebviewBaseActivity activity) {
  }

  @Override
  public void injectDeps(SymEventsListFragment fragment) {
    injectSymEventsListFragment(fragment);
  }

  @Override
  public void injectDeps(SymAttendancesListFragment fragment) {
    injectSymAttendancesListFragment(fragment);
  }

  @Override
  public void injectDeps(SymIntroductionFragment fragment) {
  }

  @Override
  public void injectDeps(SymAttendanceEventFragment fragment) {
  }

  @Override
  public void injectDeps(SymAttendanceRegistrationFragment fragment) {
  }

  @Override
  public void injectDeps(SymEventsRepository repository) {
    // All three repositories go through one injector via their SymBaseRepository supertype.
    injectSymBaseRepository(repository);
  }

  @Override
  public void injectDeps(SymEventsListRepository repository) {
    injectSymBaseRepository(repository);
  }

  @Override
  public void injectDeps(SymAttendancesListRepository repository) {
    injectSymBaseRepository(repository);
  }

  @CanIgnoreReturnValue
  private SymEventsActivity injectSymEventsActivity(SymEventsActivity instance) {
    // Each of these helpers pulls the cached factory, or the Context, and passes it to the type's
    // members injector; the returned instance allows chaining.
    SymEventsActivity_MembersInjector.injectViewModelFactory(instance, symViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SymEventDetailsActivity injectSymEventDetailsActivity(SymEventDetailsActivity instance) {
    SymEventDetailsActivity_MembersInjector.injectViewModelFactory(instance, symViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SymAttendanceActivity injectSymAttendanceActivity(SymAttendanceActivity instance) {
    // This activity receives the Context only, not the view-model factory.
    SymAttendanceActivity_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SymEventsListFragment injectSymEventsListFragment(SymEventsListFragment instance) {
    SymEventsListFragment_MembersInjector.injectViewModelFactory(instance, symViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SymAttendancesListFragment injectSymAttendancesListFragment(SymAttendancesListFragment instance) {
    SymAttendancesListFragment_MembersInjector.injectViewModelFactory(instance, symViewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SymBaseRepository injectSymBaseRepository(SymBaseRepository instance) {
    // Both values come from DoubleCheck providers, so every injected repository holds the same API
    // and Context objects.
    SymBaseRepository_MembersInjector.injectSymposiumApi(instance, provideSymposiumApiProvider.get());
    SymBaseRepository_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  /**
   * Collects the modules; each setter rejects null at once through checkNotNull.
   */
  public static final class Builder {
    private SymposiumNetworkModule symposiumNetworkModule;

    private SymposiumViewModelModule symposiumViewModelModule;

    private SymposiumRepositoryModule symposiumRepositoryModule;

    private ContextAppModule contextAppModule;

    private Builder() {
    }

    public Builder symposiumNetworkModule(SymposiumNetworkModule symposiumNetworkModule) {
      this.symposiumNetworkModule = Preconditions.checkNotNull(symposiumNetworkModule);
      return this;
    }

    public Builder symposiumViewModelModule(SymposiumViewModelModule symposiumViewModelModule) {
      this.symposiumViewModelModule = Preconditions.checkNotNull(symposiumViewModelModule);
      return this;
    }

    public Builder symposiumRepositoryModule(SymposiumRepositoryModule symposiumRepositoryModule) {
      this.symposiumRepositoryModule = Preconditions.checkNotNull(symposiumRepositoryModule);
      return this;
    }

    public Builder contextAppModule(ContextAppModule contextAppModule) {
      this.contextAppModule = Preconditions.checkNotNull(contextAppModule);
      return this;
    }

    public SymposiumComponent build() {
      // The network and context modules must be set, or checkBuilderRequirement throws
      // IllegalStateException. The view-model and repository modules fall back to new instances
      // built with no arguments.
      Preconditions.checkBuilderRequirement(symposiumNetworkModule, SymposiumNetworkModule.class);
      if (symposiumViewModelModule == null) {
        this.symposiumViewModelModule = new SymposiumViewModelModule();
      }
      if (symposiumRepositoryModule == null) {
        this.symposiumRepositoryModule = new SymposiumRepositoryModule();
      }
      Preconditions.checkBuilderRequirement(contextAppModule, ContextAppModule.class);
      return new DaggerSymposiumComponent(symposiumNetworkModule, symposiumViewModelModule,
          symposiumRepositoryModule, contextAppModule);
    }
  }

  /**
   * One class serves all six bindings: the id chosen in initialize picks the case. The unchecked
   * cast holds only while each id is paired with its type there; a mismatch shows up as a
   * ClassCastException at the caller.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerSymposiumComponent component;

    private final int id;

    SwitchingProvider(DaggerSymposiumComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0:
          // Delegates to the factory's static helper, which null-checks the module's result.
          return (T) SymposiumNetworkModule_ProvideSymposiumApiFactory.provideSymposiumApi(component.symposiumNetworkModule);
        case 1:
          // checkNotNullFromProvides throws NullPointerException when the module returns null, for
          // example a ContextAppModule built with a null Context.
          return (T) Preconditions.checkNotNullFromProvides(component.contextAppModule.provideContext());
        case 2:
          // Asks the repository module for a repository first, then builds the view-model from it.
          return (T) Preconditions.checkNotNullFromProvides(component.symposiumViewModelModule.provideEventsViewModel(
              component.symposiumRepositoryModule.provideEventsRepository()));
        case 3:
          return (T) Preconditions.checkNotNullFromProvides(component.symposiumViewModelModule.provideEventsListViewModel(
              component.symposiumRepositoryModule.provideEventsListRepository()));
        case 4:
          return (T) Preconditions.checkNotNullFromProvides(component.symposiumViewModelModule.provideAttendancesListViewModel(
              component.symposiumRepositoryModule.provideAttendancesListRepository()));
        case 5:
          // Reads the view-model provider fields at this moment, so they must already be assigned,
          // which initialize guarantees.
          return (T) new SymViewModelFactory(component.mapOfClassOfAndProviderOfViewModel());
        default:
          // Unreachable for ids 0 to 5; any other id means initialize and this switch disagree.
          throw new AssertionError(id);
      }
    }
  }
}
