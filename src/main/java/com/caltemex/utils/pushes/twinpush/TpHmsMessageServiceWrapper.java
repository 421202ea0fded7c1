/*
 * Does for Huawei push what the Firebase wrapper does for Firebase. Each incoming message and new
 * token goes either to the TwinPush SDK's HMS service (the superclass) or to
 * AppHuaweiMessagingService, depending on the hasTwinpush flag read from the app config at call
 * time. The Huawei service is built with this wrapper as its context source and is also used to
 * draw the notifications the SDK displays.
 */
package com.caltemex.utils.pushes.twinpush;

import android.content.Context;

import com.huawei.hms.push.RemoteMessage;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.pushes.huawei.AppHuaweiMessagingService;
import com.twincoders.twinpush.sdk.notifications.PushNotification;
import com.twincoders.twinpush.sdk.services.TpHmsMessageService;

public class TpHmsMessageServiceWrapper extends TpHmsMessageService {

    public static final String TAG = "TpHmsMessageServiceWrapper";
    /**
     * Created lazily in onMessageReceived or onNewToken; displayNotification uses it without a
     * null check, so one of those must have run first.
     */
    private AppHuaweiMessagingService huaweiMessagingService;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (huaweiMessagingService == null) {
            huaweiMessagingService = new AppHuaweiMessagingService(this);
        }
        AppLog.d(TAG, "onMessageReceived: " + message);

        // A missing data model or config routes to TwinPush, a null or false flag routes to the
        // Huawei service, and only a true flag routes to TwinPush.
        if (AppInfoDataModel.getInstance() != null && AppInfoDataModel.getInstance().getAppConfig() != null) {
            if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
                super.onMessageReceived(message);
            } else {
                huaweiMessagingService.onMessageReceived(message);
            }
        } else {
            super.onMessageReceived(message);
        }
    }

    // Is called whenever a new token is generated
    @Override
    public void onNewToken(String token) {
        AppLog.d(TAG, "TpHmsMessageServiceWrapper: onNewToken: " + token);
        if (huaweiMessagingService == null) {
            huaweiMessagingService = new AppHuaweiMessagingService(this);
        }
        if (AppInfoDataModel.getInstance() != null && AppInfoDataModel.getInstance().getAppConfig() != null) {
            if (AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush() != null && AppInfoDataModel.getInstance().getAppConfig().getHasTwinpush()) {
                super.onNewToken(token);
            } else {
                // On this path the token is only logged by AppHuaweiMessagingService.
                huaweiMessagingService.onNewToken(token);
            }
        } else {
            super.onNewToken(token);
        }
    }

    @Override
    public void displayNotification(Context context, PushNotification pushNotification) {
        huaweiMessagingService.showNotification(context, pushNotification);
    }
}
