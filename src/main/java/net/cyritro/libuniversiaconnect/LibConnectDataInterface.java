package net.cyritro.libuniversiaconnect;

import net.cyritro.libuniversiacore.BaseCompInterface;

/**
 * Data provider the app hands to configure; the component reads its configuration from it.
 */
public interface LibConnectDataInterface extends BaseCompInterface {

    LibConnectConfigData getData();
}
