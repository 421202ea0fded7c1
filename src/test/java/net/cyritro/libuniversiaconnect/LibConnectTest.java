/*
 * Runs the connection library against a local HTTP server that serves the files under
 * stubs/backend-data, configured the way the app configures it at start-up. Each test resets the
 * library's three singletons so no configuration or session carries over from another test.
 * Results arrive through callbacks, which the Recorder collects in order, waiting and running the
 * main looper until the first one arrives. The tests cover the normal flow of init, login, user
 * info and logout, a wrong password, calls made before init succeeds, and a configuration with no
 * locale.
 */
package net.cyritro.libuniversiaconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import campus.backend.BackendServer;

import com.caltemex.BuildConfig;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import libconnect.internal.impl.ApiClient;
import libconnect.internal.impl.NetworkManager;

import net.cyritro.libuniversiacore.BaseCompInterface;
import net.cyritro.libuniversiacore.LocaleHelper;

import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * LibConnect configured as AppCrueApplication.initCommsAndDeps / buildConfigData do, against the
 * stand-in backend on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LibConnectTest {

    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick any free port, which is why the base URL is always read back
        // from server.baseUrl().
        server = BackendServer.start(Paths.get("stubs/backend-data"), 0);
        context = RuntimeEnvironment.getApplication();
        // Clearing all three instances is needed because getInstance would otherwise return the
        // component, network layer and client configured by an earlier test.
        LibConnect.instance = null;
        NetworkManager.instance = null;
        ApiClient.instance = null;
    }

    @After
    public void tearDown() {
        // Stops the server even when an assertion fails, so its port and threads do not carry over
        // into the next test.
        server.stop();
    }

    @Test
    public void goodPasswordGivesTokenAndUserInfoAndLogoutEndsTheToken() throws Exception {
        LibConnect connect = LibConnect.getInstance(context);
        Recorder init = initAsTheApp(connect, configData(appLocale()));
        // Init must report ready before any login, since calls made earlier are refused.
        assertEquals("ready", init.first());
        assertTrue(connect.getDataInterface().isConnectionReady());

        Recorder login = new Recorder();
        assertEquals(LibConnect.LoginOperationResult.SUCCESS,
                connect.getExeInterface().doLogin(new LoginParameters("alumno", "alumno123", null, null, null), login));
        String token = (String) login.await();
        assertEquals("success", login.first());

        Recorder info = new Recorder();
        connect.getExeInterface().getUserInfo(token, info);
        UserInfoResponse user = (UserInfoResponse) info.await();
        assertEquals("alumno", user.username);
        assertEquals(token, user.accessToken);
        assertEquals("ESTUDIANTE", user.role);
        assertTrue(user.isLoginPrivacyAccepted());
        // After the fetch, the no-argument getter returns the very object handed to the callback.
        assertSame(user, connect.getExeInterface().getUserInfo());

        Recorder logout = new Recorder();
        connect.getExeInterface().doLogout(token, logout);
        // Logout reports the HTTP status, 200, through its success callback.
        assertEquals(200, logout.await());
        Recorder after = new Recorder();
        connect.getExeInterface().getUserInfo(token, after);
        // The same token now gets a 401, which shows the server ended the session.
        assertEquals(401, after.await());
        assertEquals("error", after.first());
    }

    @Test
    public void wrongPasswordGivesTheApiErrorWithTheServersCode() throws Exception {
        LibConnect connect = LibConnect.getInstance(context);
        initAsTheApp(connect, configData(appLocale()));

        Recorder login = new Recorder();
        connect.getExeInterface().doLogin(new LoginParameters("alumno", "wrong", null, null, null), login);
        // A rejected password arrives through onApiError carrying the server's status code and
        // message, not through onFailed.
        LoginApiError error = (LoginApiError) login.await();
        assertEquals("apiError", login.first());
        assertEquals(401, error.getCode());
        assertEquals("Wrong user or password", error.getMessage());
    }

    @Test
    public void callsBeforeTheComponentIsReadyAreRefused() {
        LibConnect connect = LibConnect.getInstance(context);
        Recorder calls = new Recorder();
        LibConnect.Executor executor = connect.getExeInterface();
        LoginParameters params = new LoginParameters("alumno", "alumno123", null, null, null);
        // Before init each entry point returns NOT_INITIALIZED straight away, and none of them
        // calls back, so calls stays empty here.
        assertEquals(LibConnect.LoginOperationResult.NOT_INITIALIZED, executor.doLogin(params, calls));
        assertEquals(LibConnect.LoginOperationResult.NOT_INITIALIZED, executor.doLoginWithExternalToken(params, calls));
        assertEquals(LibConnect.LoginOperationResult.NOT_INITIALIZED, executor.doLogout("t", calls));
        assertEquals(LibConnect.LoginOperationResult.NOT_INITIALIZED, executor.goExternalLogin(null));
        assertNull(executor.getUserInfo());

        // A provider of another component leaves LibConnect unconfigured: init reports the error.
        ((ConfigurationInterface) connect.getConfigurator().configure(new BaseCompInterface() { })).init(calls);
        // The init result is posted to the main looper, so it only reaches calls after the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LibConnect.LoginOperationResult.NOT_INITIALIZED, executor.doLogin(params, calls));
        // A single initError shows that the refused login added no event of its own.
        assertEquals(List.of("initError"), calls.events);
        assertFalse(connect.getDataInterface().isConnectionReady());
    }

    @Test
    public void missingLocaleIsReportedAndTheNetworkIsNotStarted() {
        LibConnect connect = LibConnect.getInstance(context);
        // An empty locale counts as missing data.
        Recorder init = initAsTheApp(connect, configData(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initError"), init.events);
        assertTrue(((String) init.values.get(0)).startsWith("Need data"));
        // No login component is built, which shows the network was never started.
        assertNull(connect.getLoginComponent());
        assertFalse(connect.getDataInterface().isConnectionReady());
    }

    private String appLocale() {
        // Takes the locale the app would use for its configured client, so the test sends the same
        // value.
        return LocaleHelper.getInstance(context).getLocaleAppConfig("upsa");
    }

    /** buildConfigData of AppCrueApplication, with the stand-in's address. */
    private LibConnectConfigData configData(String locale) {
        // The server URL is passed to the constructor and also set as the base URL afterwards, so
        // both fields point at the local server.
        LibConnectConfigData configData = new LibConnectConfigData(
                LibConnectConfigData.Environment.PRO,
                BuildConfig.ENDEXTLOG,
                server.baseUrl(),
                locale,
                BuildConfig.VERSION_NAME,
                "upsa");
        configData.setBaseUrl(server.baseUrl());
        return configData;
    }

    /** initCommsAndDeps of AppCrueApplication. */
    private Recorder initAsTheApp(LibConnect connect, LibConnectConfigData configData) {
        // Logging is switched off before configuring, in the same order the app follows.
        connect.setLogsLevel(HttpLoggingInterceptor.Level.NONE);
        Recorder init = new Recorder();
        ConfigurationInterface configurator = (ConfigurationInterface) connect.getConfigurator()
                .configure((LibConnectDataInterface) () -> configData);
        configurator.init(init);
        return init;
    }

    /** Records what each callback got, in order. */
    private static class Recorder implements ConfigurationInterface.InitializationResultInterface,
            ServicesCallbacks.Login, ServicesCallbacks.UserInfo, ServicesCallbacks.Logout {
        final List<String> events = new ArrayList<>();
        final List<Object> values = new ArrayList<>();
        /**
         * The latch opens on the first callback only; later callbacks are still recorded but do
         * not change it.
         */
        final CountDownLatch done = new CountDownLatch(1);

        /**
         * Synchronized because callbacks may come from network threads while the test thread reads
         * the lists.
         */
        synchronized void add(String event, Object value) {
            events.add(event);
            values.add(value);
            done.countDown();
        }

        synchronized String first() {
            return events.get(0);
        }

        Object await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            // Waits in 20 ms steps for at most 10 seconds, running the main looper between steps,
            // since callbacks posted there would never run otherwise.
            while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            synchronized (this) {
                // Fails with "no callback" when the 10 seconds pass and nothing was recorded.
                assertFalse("no callback", values.isEmpty());
                return values.get(0);
            }
        }

        @Override public void onReady() { add("ready", null); }
        @Override public void onInitError(String errorMsg) { add("initError", errorMsg); }
        @Override public void onSuccess(String accessToken) { add("success", accessToken); }
        /**
         * For this interface only the error code is kept as the value, and the message is dropped.
         */
        @Override public void onFailed(String error, Integer errorCode) { add("failed", errorCode); }
        @Override public void onApiError(LoginApiError apiError) { add("apiError", apiError); }
        @Override public void onSuccess(UserInfoResponse userInfoResponse) { add("success", userInfoResponse); }
        @Override public void onError(String error, Integer errorCode) { add("error", errorCode); }
        @Override public void onSuccess(Integer code) { add("success", code); }
        @Override public void onFailed(String error) { add("failed", error); }
    }
}
