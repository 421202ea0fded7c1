/*
 * Request body for the notification-targets POST, carrying only the token handed to BaseRequest.
 */
package net.cyritro.dynmessagediffusion.network.requests;

import com.caltemex.network.requests.BaseRequest;

public class NotificationTargetsRequest extends BaseRequest {

    public NotificationTargetsRequest(String lastToken) {
        super(lastToken);
    }
}
