package net.cyritro.libuniversiaconnect;

import net.cyritro.libuniversiacore.AppCrueCompInterface;

/**
 * Configurator of the component: configure takes the app's data provider, init starts the network
 * pool and reports through the result interface.
 */
public interface ConfigurationInterface extends AppCrueCompInterface {

    void init(InitializationResultInterface preConfigurationResult);

    interface InitializationResultInterface {

        void onReady();

        void onInitError(String errorMsg);
    }
}
