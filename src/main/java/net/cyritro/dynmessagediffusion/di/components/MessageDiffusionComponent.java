/*
 * Declares the injection entry points for the message-diffusion feature and ties them to four
 * modules under a single Singleton scope. Each injectDeps overload fills the fields of an object
 * the caller already created, such as an activity, a view-model, a factory or a repository, using
 * bindings those modules supply.
 */
package net.cyritro.dynmessagediffusion.di.components;

import dagger.Component;

import javax.inject.Singleton;

import net.cyritro.dynmessagediffusion.base.MsgDiffBaseRepository;
import net.cyritro.dynmessagediffusion.di.factories.MsgDiffRepositoryFactory;
import net.cyritro.dynmessagediffusion.di.factories.MsgDiffViewModelFactory;
import net.cyritro.dynmessagediffusion.di.modules.ContextAppModule;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffNetworkModule;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffRepositoryModule;
import net.cyritro.dynmessagediffusion.di.modules.MsgDiffViewModelModule;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.view.MessageDiffusionActivity;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.viewmodel.MessageDiffusionViewModel;

/**
 * Singleton scope here means scoped bindings live as long as one component instance, not the whole
 * process.
 */
@Component(modules = {
        MsgDiffNetworkModule.class,
        ContextAppModule.class,
        MsgDiffViewModelModule.class,
        MsgDiffRepositoryModule.class
})
@Singleton
public interface MessageDiffusionComponent {

    // Overloads are resolved by static argument type, so a subclass passed as its base type gets
    // only the base type's injection.
    void injectDeps(MsgDiffViewModelFactory vmFactory);

    void injectDeps(MsgDiffRepositoryFactory repoFactory);

    void injectDeps(MessageDiffusionActivity activity);

    void injectDeps(MessageDiffusionViewModel viewModel);

    void injectDeps(MsgDiffBaseRepository baseRepo);

}
