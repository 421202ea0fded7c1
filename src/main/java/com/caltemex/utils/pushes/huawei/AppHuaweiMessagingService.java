/*
 * Forwards Huawei push messages to the shared NotificationServiceUtils handler and only logs new
 * tokens. The wrapper service creates it with new and passes itself in, so messages are forwarded
 * with the wrapped service's application context rather than one from this object.
 */
package com.caltemex.utils.pushes.huawei;

import android.content.Context;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.pushes.global.NotificationServiceUtils;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

public class AppHuaweiMessagingService extends HmsMessageService {

    public static final String TAG = "AppHuaweiMessagingService";

    private final HmsMessageService hmsService;

    public AppHuaweiMessagingService(HmsMessageService hmsService){
        this.hmsService = hmsService;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        NotificationServiceUtils.getInstance().onHmsMessageReceived(hmsService.getApplicationContext(), remoteMessage);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token is only logged here; nothing is registered with it.
        AppLog.d(getClass().getSimpleName(), "FIREBASE_TOKEN: onTokenRefresh: " + s);
    }

    public void showNotification(Context context, PushNotification pushNotification) { NotificationServiceUtils.getInstance().showNotification(context, pushNotification); }
}
