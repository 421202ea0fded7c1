/*
 * Sends each entry of a JSON object to the TwinPush SDK as a string-list property, strictly one
 * entry at a time. start() starts this thread, whose run() only logs, and then setProperties()
 * spawns a second worker. That worker parses each value, posts the SDK call to the main looper and
 * waits on the volatile propertySet flag until the main thread has applied it. When every entry is
 * done, the listener gets one success callback chosen by callbackMode, called from the worker
 * thread.
 */
package com.caltemex.utils.pushes.twinpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.caltemex.AppCrueApplication;
import com.caltemex.utils.logs.AppLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SetPropertiesThread extends Thread {

    public static final String TAG = "SetPropertiesThread";

    @Inject
    Context context;
    /**
     * Handshake between threads: setProperty on the main thread sets it true, and the worker waits
     * for true, then resets it to false before the next entry.
     */
    private volatile boolean propertySet = false;

    private final JsonObject properties;
    private List<String> propertyValues;

    private PropertiesListener listener;
    /**
     * Default used by the one-argument constructor.
     */
    private CallbackMode callbackMode = CallbackMode.BACKGROUND;

    public SetPropertiesThread(JsonObject properties) {
        AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        this.properties = properties;
    }

    public SetPropertiesThread(JsonObject properties, CallbackMode callbackMode) {
        AppCrueApplication.getAppInstance().getAppComponent().injectDeps(this);
        this.properties = properties;
        this.callbackMode = callbackMode;
    }

    public void setListener(PropertiesListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppLog.i(TAG, "SetPropertiesThread started and running...");
    }

    @Override
    public synchronized void start() {
        super.start();
        // setProperties only spawns the worker, so start() returns without waiting for any
        // property to be set.
        setProperties();
    }

    public void setProperties() {
        try {
            Type responseModelType= new TypeToken<List<String>>(){}.getType();

            new Thread(() -> {
                for (Map.Entry<String, JsonElement> entry : properties.entrySet()) {
                    try {
                        // A value must be a JSON array of strings: for example "Faculty":
                        // ["Law","Arts"] becomes setProperty("Faculty", [Law, Arts]). A plain
                        // string value throws JsonSyntaxException, and that entry is skipped.
                        propertyValues = new Gson().fromJson(entry.getValue(), responseModelType);
                    } catch (JsonSyntaxException e) {
                        AppLog.e(TAG, "setProperties: " + e.getMessage());
                        propertyValues = null;
                    }
                    if(propertyValues != null) {
                        // Copied because the shared field is overwritten by the next entry,
                        // possibly before the main thread has run the posted call.
                        List<String> finalPropertyValues = new ArrayList<>(propertyValues);
                        new Handler(Looper.getMainLooper()).post(() -> setPropertyEntry(entry, finalPropertyValues));
                        // Wait until the main thread has set this property
                        while (!propertySet) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                AppLog.e(TAG, "setProperties: " + e.getMessage());
                                Thread.currentThread().interrupt();
                            }
                        }
                        // Reset before the next entry so its wait starts fresh.
                        propertySet = false;
                    }
                }
                if(listener != null){
                    if(callbackMode == CallbackMode.MAINTHREAD){
                        listener.onSuccessMainThread();
                    }else{
                        listener.onSuccessBackground();
                    }
                }
            }).start();
        } catch (Exception e) {
            if(listener != null){
                listener.onFailed(e.getMessage());
            }
        }
    }

    private void setPropertyEntry(Map.Entry<String, JsonElement> entry, List<String> propertyValues) {
        setProperty(entry.getKey(), propertyValues);
    }

    /**
     * Runs on the main thread when posted by the worker; setting propertySet last is what releases
     * the waiting worker, so it must stay after the SDK call.
     */
    public void setProperty(String propertyKey, List<String> propertyValues) {
        AppLog.i(TAG, "setProperty " + propertyKey);
        TwinPushUtils.getInstance(context).getTwinPushSDK().setProperty(propertyKey, propertyValues);
        propertySet = true;
    }

    public interface PropertiesListener {
        void onSuccessBackground();
        void onSuccessMainThread();
        void onFailed(String error);
    }

    /**
     * Only picks which success method is called; neither value moves the call onto the main
     * thread, so callers wanting the UI thread must switch themselves, as TwinPushUtils does with
     * runOnUiThread.
     */
    public enum CallbackMode {
        MAINTHREAD,
        BACKGROUND
    }
}
