/*
 * Callback asked to reload a view; the Boolean flags may be omitted.
 */
package net.cyritro.dynmessagediffusion.utils;

public interface IMsgDiffRefreshListener {

    void onRefreshView(Boolean... errorType);
}
