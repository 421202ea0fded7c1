package org.dratalia.mobile.sigmacore.integration;

/**
 * A module with the resources the host shows for it: name, icon, banner and colour.
 */
public interface DecoratedModule extends Module {
    int getModuleName();

    int getModuleIcon();

    int getBannerImage();

    int getColor();
}
