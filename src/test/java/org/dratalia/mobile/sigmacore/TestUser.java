/*
 * Supplies a fixed token and user id to the library as the host's user; the NIA, document, email
 * and name are always null.
 */
package org.dratalia.mobile.sigmacore;

import org.dratalia.mobile.sigmacore.integration.externalization.IUserDataProvider;

/**
 * The host's user as a test gives it.
 */
public class TestUser implements IUserDataProvider {
    /**
     * Both values are set once in the constructor and returned unchanged.
     */
    private final String token;
    private final String userId;

    public TestUser(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getNia() {
        return null;
    }

    @Override
    public String getUserDocument() {
        return null;
    }

    @Override
    public String getUserEmail() {
        return null;
    }

    @Override
    public String getUserName() {
        return null;
    }
}
