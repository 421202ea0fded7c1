package libconnect.internal.impl;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LoginParameters;
import net.cyritro.libuniversiaconnect.ServicesCallbacks;
import net.cyritro.libuniversiaconnect.UserInfoResponse;

/**
 * The login service under the names LibConnect's executor calls; the calls are those of
 * LoginRepository.
 */
public class AuthService extends LoginRepository {

    /**
     * The second argument goes where the repository takes its token, as LibConnect passes it.
     */
    public void login(LoginParameters loginParams, String token, String universityId, ServicesCallbacks.Login callback) {
        loginWithCredentials(loginParams, token, universityId, callback);
    }

    public void loginWithExternalToken(LoginParameters loginParams, ServicesCallbacks.Login callback) {
        loginWithExtTokens(loginParams, callback);
    }

    /**
     * @return the user info of the last successful request, or null
     */
    public UserInfoResponse getUserInfo() {
        return getLastUserInfo();
    }

    public void requestUserInfo(LibConnect.Data data, String accessToken, ServicesCallbacks.UserInfo callback) {
        fetchUserInfo(data, accessToken, callback);
    }
}
