/*
 * Creates ViewModels for a ViewModelProvider by looking up the requested class in a provider map
 * that the shared component injects in the constructor.
 */
package net.cyritro.dynmessagediffusion.di.factories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import net.cyritro.dynmessagediffusion.MessageDiffusion;

@Singleton
public class MsgDiffViewModelFactory implements ViewModelProvider.Factory {

    @Inject
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders;

    public MsgDiffViewModelFactory() {
        if (MessageDiffusion.getMessageDiffusionComponent() != null)
            MessageDiffusion
                    .getMessageDiffusionComponent()
                    .injectDeps(this);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> type) {
        try {
            // The cast is unchecked. An unmapped class makes get() return null and the chained
            // call throw, which is caught and rethrown carrying only the message.
            return (T) viewModelProviders.get(type).get();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
