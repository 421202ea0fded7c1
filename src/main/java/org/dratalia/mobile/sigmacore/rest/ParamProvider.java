package org.dratalia.mobile.sigmacore.rest;

import java.util.Map;

/**
 * Gives the query parameters that go with every request to the sigma server.
 */
public interface ParamProvider {
    Map<String, String> getDefaults();
}
