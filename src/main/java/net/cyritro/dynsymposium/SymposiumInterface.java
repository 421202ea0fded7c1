package net.cyritro.dynsymposium;

import net.cyritro.dynsymposium.global.config.SymDrawableResources;
import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;

/**
 * Host apps implement this and pass it to configure; all four drawables and the client must be
 * non-null or launch fails.
 */
public interface SymposiumInterface extends BaseCompInterface {

    /**
     * Feed the module with the drawable references it requires
     * @return Module required drawable references
     */
    SymDrawableResources getDrawables();

    /**
     * Feed the module with an external OkHttpClient
     * @return External OkHttpClient
     */
    OkHttpClient getOkHttp();
}
