package net.cyritro.dyndirectory;

import net.cyritro.dyndirectory.utils.DirStringResources;
import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;

/**
 * The component interface with dependency injection useful objects
 */
public interface DirInterface  extends BaseCompInterface{
    /**
     * Client handed to the directory when the host configures it; a null value blocks launching
     * the search screen.
     */
    OkHttpClient getOkHttp();
    DirStringResources getStrings();
}
