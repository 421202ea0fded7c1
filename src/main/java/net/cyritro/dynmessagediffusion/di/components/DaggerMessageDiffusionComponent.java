/*
 * Dependency graph for the message-diffusion feature. Building it requires a network module and a
 * context module; the view-model and repository modules are created with defaults when absent.
 * initialize turns each module's provider into a field, wrapping most in DoubleCheck so each
 * yields one shared instance per component. The injectDeps overloads then fill fields on objects
 * created elsewhere: the activity gets the view-model factory, the view-model gets the repository
 * factory, both factories get class-keyed provider maps, and the base repository gets the API and
 * a Context. Injection can only happen after build has returned.
 */
package net.cyritro.dynmessagediffusion.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import net.cyritro.dynmessagediffusion.base.MsgDiffBaseRepository;
import net.cyritro.dynmessagediffusion.base.MsgDiffBaseRepository_MembersInjector;
import net.cyritro.dynmessagediffusion.di.factories.MsgDiffRepositoryFactory;
import net.cyritro.dynmessagediffusion.di.factories.MsgDiffRepositoryFactory_MembersInjector;
import net.cyritro.dynmessagediffusion.di.factories.MsgDiffViewModelFactory;
import net.cyritro.dynmessagediffusion.di.factories.MsgDiffViewModelFactory_MembersInjector;
import net.cyritro.dynmessagediffusion.di.modules.ContextAppModule;
import net.cyritro.dynmessagediffusion.di.modules.ContextAppModule_ProvidesContextFactory;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffNetworkModule;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffNetworkModule_ProvidesRetrofitAPIMsgDiffFactory;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffRepositoryModule;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffRepositoryModule_ProvideEventsRepoFactory;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffRepositoryModule_ProvidesRepositoryFactoryFactory;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffViewModelModule;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffViewModelModule_ProvideMessageDiffusionViewModelFactory;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffViewModelModule_ProvidesFactoryVMFactory;
import net.cyritro.dynmessagediffusion.network.api.MessageDiffusionAPI;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.repository.MessageDiffusionRepository;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.view.MessageDiffusionActivity;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.view.MessageDiffusionActivity_MembersInjector;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.viewmodel.MessageDiffusionViewModel;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.viewmodel.MessageDiffusionViewModel_MembersInjector;

public final class DaggerMessageDiffusionComponent implements MessageDiffusionComponent {
  /**
   * Unlike the other providers this one is not wrapped in DoubleCheck, so no caching is added
   * here.
   */
  private Provider<ViewModel> viewModelProvider;

  private Provider<MessageDiffusionRepository> eventsRepositoryProvider;

  private Provider<MsgDiffViewModelFactory> viewModelFactoryProvider;

  private Provider<MsgDiffRepositoryFactory> repositoryFactoryProvider;

  private Provider<MessageDiffusionAPI> messageDiffusionApiProvider;

  private Provider<Context> providesContextProvider;

  private DaggerMessageDiffusionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh single-entry map on each call, keyed by MessageDiffusionViewModel.class; a
   * factory looking up any other class finds no entry.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MessageDiffusionViewModel.class, viewModelProvider);
  }

  /**
   * Same key as the view-model map, but the value supplies the repository, which DoubleCheck
   * caches, so every lookup through this map reaches one instance.
   */
  private Map<Class<? extends ViewModel>, Provider<MessageDiffusionRepository>> getMapOfClassOfAndProviderOfMessageDiffusionRepository () {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<MessageDiffusionRepository>>of(MessageDiffusionViewModel.class, eventsRepositoryProvider);
  }

  /**
   * Modules are read from the builder after build has filled in defaults, so none is null here.
   */
  private void initialize(final Builder builder) {
      this.viewModelProvider = MsgDiffViewModelModule_ProvideMessageDiffusionViewModelFactory.create(builder.msgDiffViewModelModule);
      // DoubleCheck makes the first get() create the repository and later calls return that same
      // object.
      this.eventsRepositoryProvider = DoubleCheck.provider(MsgDiffRepositoryModule_ProvideEventsRepoFactory.create(builder.msgDiffRepositoryModule));
      this.viewModelFactoryProvider = DoubleCheck.provider(MsgDiffViewModelModule_ProvidesFactoryVMFactory.create(builder.msgDiffViewModelModule));
      this.repositoryFactoryProvider = DoubleCheck.provider(MsgDiffRepositoryModule_ProvidesRepositoryFactoryFactory.create(builder.msgDiffRepositoryModule));
      this.messageDiffusionApiProvider = DoubleCheck.provider(MsgDiffNetworkModule_ProvidesRetrofitAPIMsgDiffFactory.create(builder.msgDiffNetworkModule));
      this.providesContextProvider = DoubleCheck.provider(ContextAppModule_ProvidesContextFactory.create(builder.contextAppModule));
  }

  /**
   * Fills the factory's map of view-model providers; call before the factory is asked for a
   * view-model.
   */
  @Override
  public void injectDeps(MsgDiffViewModelFactory vmFactory) {
      injectMsgDiffViewModelFactory(vmFactory);
  }

  @Override
  public void injectDeps(MsgDiffRepositoryFactory repoFactory) {
    injectMsgDiffRepositoryFactory(repoFactory);
  }

  @Override
  public void injectDeps(MessageDiffusionActivity activity) {
    injectMessageDiffusionActivity(activity);
  }

  @Override
  public void injectDeps(MessageDiffusionViewModel viewModel) {
    injectMessageDiffusionViewModel(viewModel);
  }

  @Override
  public void injectDeps(MsgDiffBaseRepository baseRepo) {
    injectMsgDiffBaseRepository(baseRepo);
  }

  @CanIgnoreReturnValue
  private MsgDiffViewModelFactory injectMsgDiffViewModelFactory(MsgDiffViewModelFactory instance) {
    // The map is rebuilt for each injected factory, but its provider is the shared field.
    MsgDiffViewModelFactory_MembersInjector.injectMMapViewModels(instance, getMapOfClassOfAndProviderOfViewModel());
    return instance;
  }

  @CanIgnoreReturnValue
  private MsgDiffRepositoryFactory injectMsgDiffRepositoryFactory(MsgDiffRepositoryFactory instance) {
    MsgDiffRepositoryFactory_MembersInjector.injectMMapRepositories(instance, getMapOfClassOfAndProviderOfMessageDiffusionRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private MessageDiffusionActivity injectMessageDiffusionActivity(MessageDiffusionActivity instance) {
    // The activity receives the single cached view-model factory, not the injected map.
    MessageDiffusionActivity_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MessageDiffusionViewModel injectMessageDiffusionViewModel(MessageDiffusionViewModel instance) {
    // Each view-model receives the same cached repository factory.
    MessageDiffusionViewModel_MembersInjector.injectMsgDiffRepositoryFactory(instance, repositoryFactoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MsgDiffBaseRepository injectMsgDiffBaseRepository(MsgDiffBaseRepository instance) {
    // API and Context come from cached providers, so every repository injected by this component
    // shares them.
    MsgDiffBaseRepository_MembersInjector.injectMMessageDiffusionAPI(instance, messageDiffusionApiProvider.get());
    MsgDiffBaseRepository_MembersInjector.injectMContext(instance, providesContextProvider.get());
    return instance;
  }

  /**
   * Collects module instances; each setter rejects null with Preconditions.checkNotNull and
   * returns the builder for chaining.
   */
  public static final class Builder {
    private MsgDiffNetworkModule msgDiffNetworkModule;
    private ContextAppModule contextAppModule;
    private MsgDiffViewModelModule msgDiffViewModelModule;
    private MsgDiffRepositoryModule msgDiffRepositoryModule;

    private Builder() {}

    public Builder msgDiffNetworkModule(MsgDiffNetworkModule msgDiffNetworkModule) {
        this.msgDiffNetworkModule = Preconditions.checkNotNull(msgDiffNetworkModule);
        return this;
    }

    public Builder contextAppModule(ContextAppModule contextAppModule) {
        this.contextAppModule = Preconditions.checkNotNull(contextAppModule);
        return this;
    }

    public Builder msgDiffViewModelModule(MsgDiffViewModelModule msgDiffViewModelModule) {
        this.msgDiffViewModelModule = Preconditions.checkNotNull(msgDiffViewModelModule);
        return this;
    }

    public Builder msgDiffRepositoryModule(MsgDiffRepositoryModule msgDiffRepositoryModule) {
        this.msgDiffRepositoryModule = Preconditions.checkNotNull(msgDiffRepositoryModule);
        return this;
    }

    public MessageDiffusionComponent build() {
        // Throws IllegalStateException when the network or context module was never set, since
        // neither has a default.
        Preconditions.checkBuilderRequirement(msgDiffNetworkModule, MsgDiffNetworkModule.class);
        Preconditions.checkBuilderRequirement(contextAppModule, ContextAppModule.class);
        // Module without constructor arguments, so a default instance can stand in.
        if (msgDiffViewModelModule == null) {
          this.msgDiffViewModelModule = new MsgDiffViewModelModule();
        }
        if (msgDiffRepositoryModule == null) {
          this.msgDiffRepositoryModule = new MsgDiffRepositoryModule();
        }
        // The component keeps the builder's modules, so reusing this builder for a second build
        // shares the same module objects.
        return new DaggerMessageDiffusionComponent(this);
      }
  }
}
