package com.caltemex.features.webview.fragments.interfaces;

/**
 * Result of checking the session token before a web page that needs it is loaded.
 */
public interface OnRenewTokenListener {

    /**
     * The token is still valid or was renewed: the page can be loaded.
     */
    void onTokenIsValid();

    /**
     * The token could not be renewed.
     */
    void onTokenError(String exception);

    /**
     * A renewal is under way: the screen shows its reloading panel.
     */
    void showReloadingPannel();
}
