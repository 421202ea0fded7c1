package org.dratalia.mobile.sigmacore.rest.v2;

import java.util.Map;

/**
 * Version 2 of the REST layer.
 */
public final class RestController {

    private RestController() {
    }

    /**
     * Gives the parameters that go with every version 2 request.
     */
    public interface RestParamProvider {
        Map<String, String> getDefaults();
    }
}
