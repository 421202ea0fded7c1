/*
 * Binds the MessageDiffusionRepository into a map keyed by MessageDiffusionViewModel's class,
 * which MsgDiffRepositoryFactory reads. It also binds that factory itself as a singleton.
 */
package net.cyritro.dynmessagediffusion.di.modules;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import javax.inject.Singleton;

import net.cyritro.dynmessagediffusion.di.factories.MsgDiffRepositoryFactory;
import net.cyritro.dynmessagediffusion.di.scopes.MsgDiffViewModelKey;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.repository.MessageDiffusionRepository;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.viewmodel.MessageDiffusionViewModel;

@Module
public class MsgDiffRepositoryModule {

    @Provides
    @IntoMap
    @Singleton
    @MsgDiffViewModelKey(MessageDiffusionViewModel.class)
    MessageDiffusionRepository provideRepository() {
        return MessageDiffusionRepository.newInstance();
    }

    @Singleton
    @Provides
    MsgDiffRepositoryFactory provideRepositoryFactory() {
        // The constructor injects itself from the shared component when one exists, so no
        // arguments are passed here.
        return new MsgDiffRepositoryFactory();
    }
}
