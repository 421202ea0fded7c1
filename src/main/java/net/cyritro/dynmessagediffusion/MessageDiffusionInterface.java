/*
 * Host contract: configure accepts only this type and reads the OkHttpClient from getOkHttp.
 */
package net.cyritro.dynmessagediffusion;

import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;

public interface MessageDiffusionInterface extends BaseCompInterface {

    OkHttpClient getOkHttp();
}
