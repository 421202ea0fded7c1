/*
 * Builds the app's object graph from a NetworkModule and a ContextAppModule and fills the fields
 * of each class listed in AppComponent. build checks that both modules were given, then the
 * constructor runs initialize once, which turns each module method into a provider stored in a
 * field. Each injectDeps call hands its argument to a private inject method, which takes values
 * from those providers and passes them to that type's MembersInjector. The first get on a provider
 * creates the value, and later gets return the same one, so every injected class shares one
 * context, one secured client and one instance of each API.
 */
package com.caltemex.di.components;

import android.content.Context;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.base.repository.BaseRepository_MembersInjector;
import com.caltemex.di.modules.ContextAppModule;
import com.caltemex.di.modules.ContextAppModule_ProvideContextFactory;
import com.caltemex.di.modules.NetworkModule;
import com.caltemex.di.modules.NetworkModule_ProvideNotSecuredAppCrueApiFactory;
import com.caltemex.di.modules.NetworkModule_ProvideNotSecuredClientFactory;
import com.caltemex.di.modules.NetworkModule_ProvideSecuredAppCrueApiFactory;
import com.caltemex.di.modules.NetworkModule_ProvideSecuredClientFactory;
import com.caltemex.di.modules.NetworkModule_ProvideYoutubeApiFactory;
import com.caltemex.features.base.FeaturesDataProvider;
import com.caltemex.features.base.FeaturesDataProvider_MembersInjector;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment_MembersInjector;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository_MembersInjector;
import com.caltemex.network.api.AppCrueInterface;
import com.caltemex.network.api.youtube.YoutubeApiInterface;
import com.caltemex.network.interceptors.ResponseInterceptor;
import com.caltemex.network.interceptors.ResponseInterceptor_MembersInjector;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.network.managers.RequestManager_MembersInjector;
import com.caltemex.utils.pushes.twinpush.SetPropertiesThread;
import com.caltemex.utils.pushes.twinpush.SetPropertiesThread_MembersInjector;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Every binding is @Singleton, so each provider is wrapped in DoubleCheck and made once per
 * component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Client used only to build the not-secured API.
   */
  private Provider<OkHttpClient> provideNotSecuredClientProvider;

  private Provider<AppCrueInterface> provideNotSecuredAppCrueApiProvider;

  /**
   * Shared secured client: the secured API and the YouTube API are built on it, and
   * FeaturesDataProvider receives it directly.
   */
  private Provider<OkHttpClient> provideSecuredClientProvider;

  private Provider<AppCrueInterface> provideSecuredAppCrueApiProvider;

  private Provider<Context> provideContextProvider;

  private Provider<YoutubeApiInterface> provideYoutubeApiProvider;

  /**
   * Reached only through Builder.build, which has already checked that neither module is null.
   */
  private DaggerAppComponent(NetworkModule networkModuleParam,
      ContextAppModule contextAppModuleParam) {
    initialize(networkModuleParam, contextAppModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final NetworkModule networkModuleParam,
      final ContextAppModule contextAppModuleParam) {
    // A provider must be assigned before any factory that takes it is created: the next line
    // passes provideNotSecuredClientProvider, which would still be null if these two lines were
    // swapped.
    this.provideNotSecuredClientProvider = DoubleCheck.provider(NetworkModule_ProvideNotSecuredClientFactory.create(networkModuleParam));
    this.provideNotSecuredAppCrueApiProvider = DoubleCheck.provider(NetworkModule_ProvideNotSecuredAppCrueApiFactory.create(networkModuleParam, provideNotSecuredClientProvider));
    this.provideSecuredClientProvider = DoubleCheck.provider(NetworkModule_ProvideSecuredClientFactory.create(networkModuleParam));
    this.provideSecuredAppCrueApiProvider = DoubleCheck.provider(NetworkModule_ProvideSecuredAppCrueApiFactory.create(networkModuleParam, provideSecuredClientProvider));
    this.provideContextProvider = DoubleCheck.provider(ContextAppModule_ProvideContextFactory.create(contextAppModuleParam));
    // Built on the secured client, so the YouTube API and the secured API share one OkHttpClient.
    this.provideYoutubeApiProvider = DoubleCheck.provider(NetworkModule_ProvideYoutubeApiFactory.create(networkModuleParam, provideSecuredClientProvider));
  }

  /**
   * Java picks the injectDeps overload by the static type of the argument, so a YoutubeRepository
   * passed through a BaseRepository-typed variable comes here and gets only the three base fields,
   * not its YouTube API.
   */
  @Override
  public void injectDeps(BaseRepository repository) {
    injectBaseRepository(repository);
  }

  @Override
  public void injectDeps(YoutubeRepository repository) {
    injectYoutubeRepository(repository);
  }

  @Override
  public void injectDeps(RequestManager requestManager) {
    injectRequestManager(requestManager);
  }

  @Override
  public void injectDeps(ResponseInterceptor responseInterceptor) {
    injectResponseInterceptor(responseInterceptor);
  }

  @Override
  public void injectDeps(PromotionsWidgetFragment fragment) {
    injectPromotionsWidgetFragment(fragment);
  }

  @Override
  public void injectDeps(FeaturesDataProvider featuresDataProvider) {
    injectFeaturesDataProvider(featuresDataProvider);
  }

  @Override
  public void injectDeps(TwinPushUtils twinPushUtils) {
    injectTwinPushUtils(twinPushUtils);
  }

  @Override
  public void injectDeps(SetPropertiesThread setPropertiesThread) {
    injectSetPropertiesThread(setPropertiesThread);
  }

  private BaseRepository injectBaseRepository(BaseRepository instance) {
    // Each get builds its value on the first call only; later injections receive the same API and
    // context objects.
    BaseRepository_MembersInjector.injectUnsecuredApi(instance, provideNotSecuredAppCrueApiProvider.get());
    BaseRepository_MembersInjector.injectSecuredApi(instance, provideSecuredAppCrueApiProvider.get());
    BaseRepository_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  /**
   * BaseRepository's injector accepts this instance, so YoutubeRepository is a BaseRepository; it
   * gets the same three base fields plus the YouTube API.
   */
  private YoutubeRepository injectYoutubeRepository(YoutubeRepository instance) {
    BaseRepository_MembersInjector.injectUnsecuredApi(instance, provideNotSecuredAppCrueApiProvider.get());
    BaseRepository_MembersInjector.injectSecuredApi(instance, provideSecuredAppCrueApiProvider.get());
    BaseRepository_MembersInjector.injectContext(instance, provideContextProvider.get());
    YoutubeRepository_MembersInjector.injectApi(instance, provideYoutubeApiProvider.get());
    return instance;
  }

  private RequestManager injectRequestManager(RequestManager instance) {
    RequestManager_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  private ResponseInterceptor injectResponseInterceptor(ResponseInterceptor instance) {
    ResponseInterceptor_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  private PromotionsWidgetFragment injectPromotionsWidgetFragment(PromotionsWidgetFragment instance) {
    PromotionsWidgetFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  private FeaturesDataProvider injectFeaturesDataProvider(FeaturesDataProvider instance) {
    // Receives the same OkHttpClient instance that backs the secured API and the YouTube API.
    FeaturesDataProvider_MembersInjector.injectSecuredHttpClient(instance, provideSecuredClientProvider.get());
    return instance;
  }

  private TwinPushUtils injectTwinPushUtils(TwinPushUtils instance) {
    TwinPushUtils_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  private SetPropertiesThread injectSetPropertiesThread(SetPropertiesThread instance) {
    SetPropertiesThread_MembersInjector.injectContext(instance, provideContextProvider.get());
    return instance;
  }

  /**
   * Collects the two module instances; each setter rejects null at once and returns the builder so
   * calls can be chained.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private ContextAppModule contextAppModule;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder contextAppModule(ContextAppModule contextAppModule) {
      this.contextAppModule = Preconditions.checkNotNull(contextAppModule);
      return this;
    }

    /**
     * Both modules take constructor arguments, so both must be set.
     */
    public AppComponent build() {
      // Each check throws if that module was never set, naming the missing module class.
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(contextAppModule, ContextAppModule.class);
      return new DaggerAppComponent(networkModule, contextAppModule);
    }
  }
}
