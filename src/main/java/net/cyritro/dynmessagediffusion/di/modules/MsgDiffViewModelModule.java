/*
 * Binds a new MessageDiffusionViewModel into the ViewModel map under its own class key. It also
 * binds one MsgDiffViewModelFactory per component, which reads that map.
 */
package net.cyritro.dynmessagediffusion.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

import net.cyritro.dynmessagediffusion.di.factories.MsgDiffViewModelFactory;
import net.cyritro.dynmessagediffusion.di.scopes.MsgDiffViewModelKey;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.viewmodel.MessageDiffusionViewModel;

@Module
public class MsgDiffViewModelModule {

    @Provides
    @IntoMap
    @MsgDiffViewModelKey(MessageDiffusionViewModel.class)
    ViewModel provideViewModel() {
        // Unscoped, so each screen's ViewModelStore gets its own instance.
        return new MessageDiffusionViewModel();
    }

    @Singleton
    @Provides
    MsgDiffViewModelFactory provideViewModelFactory() {
        // Takes no arguments because the factory pulls its map from the shared component in its
        // constructor.
        return new MsgDiffViewModelFactory();
    }
}
