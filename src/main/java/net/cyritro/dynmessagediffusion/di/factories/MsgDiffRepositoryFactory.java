/*
 * Resolves a repository for a given ViewModel class from a provider map that the shared component
 * fills in at construction. Each call asks the matching provider again.
 */
package net.cyritro.dynmessagediffusion.di.factories;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import net.cyritro.dynmessagediffusion.MessageDiffusion;
import net.cyritro.dynmessagediffusion.ui.activities.mvvm.repository.MessageDiffusionRepository;

public class MsgDiffRepositoryFactory {

    @Inject
    Map<Class<? extends ViewModel>, Provider<MessageDiffusionRepository>> repositories;

    public MsgDiffRepositoryFactory() {
        if (MessageDiffusion.getMessageDiffusionComponent() != null)
            MessageDiffusion.getMessageDiffusionComponent()
                .injectDeps(this);
    }

    public MessageDiffusionRepository getRepository(Class<? extends ViewModel> repositoryClass) {
        // A class with no map entry yields null from the map, and the chained get() then throws
        // NullPointerException.
        return this.repositories.get(repositoryClass).get();
    }
}
