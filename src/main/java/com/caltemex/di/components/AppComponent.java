package com.caltemex.di.components;

import com.caltemex.base.repository.BaseRepository;
import com.caltemex.di.modules.ContextAppModule;
import com.caltemex.di.modules.NetworkModule;
import com.caltemex.features.base.FeaturesDataProvider;
import com.caltemex.features.promotions.fragments.mvvm.view.PromotionsWidgetFragment;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository;
import com.caltemex.network.interceptors.ResponseInterceptor;
import com.caltemex.network.managers.RequestManager;
import com.caltemex.utils.pushes.twinpush.SetPropertiesThread;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The app's dependencies: the backend and YouTube APIs, the HTTP clients of the sign-in library
 * and the application context, given to the classes that ask for them with injectDeps.
 */
@Singleton
@Component(modules = {
        NetworkModule.class,
        ContextAppModule.class
})
public interface AppComponent {

    void injectDeps(BaseRepository repository);

    void injectDeps(YoutubeRepository repository);

    void injectDeps(RequestManager requestManager);

    void injectDeps(ResponseInterceptor responseInterceptor);

    void injectDeps(PromotionsWidgetFragment fragment);

    void injectDeps(FeaturesDataProvider featuresDataProvider);

    void injectDeps(TwinPushUtils twinPushUtils);

    void injectDeps(SetPropertiesThread setPropertiesThread);
}
