package com.caltemex.network.requests;

/**
 * Request of the home screen: widgets and secondary options for the user's role.
 */
public class HomeInfoRequest extends BaseRequest {

    public HomeInfoRequest(String accessToken) {
        super(accessToken);
    }
}
