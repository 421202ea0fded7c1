package net.cyritro.libuniversiaconnect;

/**
 * Callbacks of the component's services.
 */
public interface ServicesCallbacks {

    interface Login {
        /** @param accessToken backend token of the new session */
        void onSuccess(String accessToken);

        /** Code -1 means no HTTP answer. */
        void onFailed(String error, Integer errorCode);

        /** The service answered with an error body. */
        void onApiError(LoginApiError apiError);
    }

    interface UserInfo {
        void onSuccess(UserInfoResponse userInfoResponse);

        /** Code -1 means no HTTP answer. */
        void onError(String error, Integer errorCode);
    }

    interface Logout {
        /** Any HTTP answer, with its code. */
        void onSuccess(Integer code);

        void onFailed(String error);
    }
}
