/*
 * Base repository that gets the secured MessageDiffusionAPI and a Context from the
 * MessageDiffusion component when it is constructed. Subclasses use them through the two getters.
 */
package net.cyritro.dynmessagediffusion.base;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Named;

import net.cyritro.dynmessagediffusion.MessageDiffusion;
import net.cyritro.dynmessagediffusion.network.api.MessageDiffusionAPI;

public class MsgDiffBaseRepository {

    @Inject @Named("ApiServicesMsgDiffSecured")
    MessageDiffusionAPI messageApi;

    @Inject
    Context context;

    public MsgDiffBaseRepository() {
        // If the component does not exist yet, nothing is injected and both getters return null.
        // Create repositories only after MsgDiffBaseActivity.onCreate has run.
        if (MessageDiffusion.getMessageDiffusionComponent() != null) {
            MessageDiffusion.getMessageDiffusionComponent().injectDeps(this);
        }
    }

    public MessageDiffusionAPI getMessageDiffusionAPINetwork() {
        return messageApi;
    }

    public Context getContext() {
        return context;
    }
}
