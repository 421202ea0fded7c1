package org.dratalia.mobile.sigmacore.integration.externalization;

/**
 * The host app's signed-in user, as the sigma modules need it.
 */
public interface IUserDataProvider {
    String getToken();

    String getUserId();

    String getNia();

    String getUserDocument();

    String getUserEmail();

    String getUserName();
}
