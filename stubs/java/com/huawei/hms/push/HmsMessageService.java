/*
 * Stand-in for Huawei HMS Push Kit (com.huawei.hms:push, Huawei's own repository only).
 * The service HMS delivers pushes and tokens to. There is no HMS on this build's devices, so
 * nothing calls it but the app's own code; the base callbacks do nothing.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
