/*
 * Supplies one of two injected AuthApi instances, chosen by environment, and exposes the injected
 * Context; subclasses reach both through getApi and getContext.
 */
package libconnect.internal.impl;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Named;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LibConnectConfigData;

public class LoginApiProvider {

    @Inject
    @Named("ApiServicesLoginNotSecured")
    public AuthApi notSecuredApi;

    @Inject
    @Named("ApiServicesLoginSecured")
    public AuthApi securedApi;

    @Inject
    public Context context;

    /**
     * The three injected fields are filled here by the login component's inject call, not by
     * whoever constructs the object.
     */
    public LoginApiProvider() {
        LibConnect libConnect = LibConnect.getInstance(context);
        LoginComponent loginComponent = libConnect.getLoginComponent();
        loginComponent.inject(this);
    }

    public AuthApi getApi() {
        // The environment is read again on every call. DEV gets the instance named
        // ApiServicesLoginSecured; any other value gets the not-secured one.
        if(LibConnect.getInstance(context).getDataInterface().getEnvironment() == LibConnectConfigData.Environment.DEV){
            return securedApi;
        }else{
            return notSecuredApi;
        }
    }

    public Context getContext() {
        return context;
    }
}
