package com.caltemex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import campus.backend.BackendServer;

import com.caltemex.di.factories.RepositoryFactoryEvolution;
import com.caltemex.features.social.mvvm.fragments.youtube.mvvm.repository.YoutubeRepository;
import com.caltemex.global.datamodels.AppInfoDataModel;
import com.caltemex.global.datamodels.UserInfoDataModel;
import com.caltemex.utils.secure.ciphers.AppCrueCryptedPrefs;
import com.caltemex.utils.secure.ciphers.FakeAndroidKeyStore;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

import libconnect.internal.impl.ApiClient;
import libconnect.internal.impl.NetworkManager;

import net.cyritro.libuniversiaconnect.LibConnect;

import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.tui.TuiAuthInitialization;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import sun.misc.Unsafe;

/**
 * Plays the device's part for the app under Robolectric: starts the backend stand-in on this
 * machine (the campus.baseUrl setting points the app at it, campus.youtubeUrl its YouTube Data API
 * calls, campus.twitterUrl its Twitter timelines, campus.s3Url its S3 uploads), starts an
 * activity, runs the main
 * looper while the app's background work (its HTTP calls) finishes, and starts the activities the
 * app asks for, as the system would: the one left behind is paused and stopped, and comes back to
 * the front when the one over it finishes.
 */
public final class StartDriver {

    private static final Duration STEP = Duration.ofMillis(100);

    private static int port;
    private BackendServer server;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private final Set<ActivityController<? extends Activity>> ended = new HashSet<>();
    /** The intents the app started for other apps (a browser, the share sheet, the calendar, another app's screen), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Starts the backend with a data folder, on the port of the first start in this JVM (the app
     * reads its address once per process, as on a device where it never changes).
     */
    public void startBackend(Path dataFolder) throws Exception {
        server = BackendServer.start(dataFolder, port);
        port = server.port();
        System.setProperty("campus.baseUrl", server.baseUrl());
        System.setProperty("campus.youtubeUrl", server.baseUrl() + "/");
        System.setProperty("campus.twitterUrl", server.baseUrl() + "/");
        System.setProperty("campus.s3Url", server.baseUrl() + "/s3");
    }

    /**
     * A copy of a data folder (in a new temporary folder, removed when the JVM ends) where one
     * top-level key of one JSON file holds another value, e.g. a university without TwinPush.
     */
    public static Path dataWith(Path folder, String file, String key, JsonElement value) throws Exception {
        return dataWith(folder, file, json -> json.getAsJsonObject().add(key, value));
    }

    /** A copy of a data folder where one JSON file is changed as given. */
    public static Path dataWith(Path folder, String file, Consumer<JsonElement> change) throws Exception {
        Path copy = Files.createTempDirectory("campus-data");
        try (Stream<Path> paths = Files.walk(folder)) {
            for (Path source : (Iterable<Path>) paths::iterator) {
                Path target = copy.resolve(folder.relativize(source).toString());
                if (Files.isDirectory(source)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(source, target);
                }
                target.toFile().deleteOnExit();
            }
        }
        Path json = copy.resolve(file);
        JsonElement content = JsonParser.parseString(Files.readString(json));
        change.accept(content);
        Files.writeString(json, content.toString());
        return copy;
    }

    /**
     * The address the app is given when no backend runs: the port of the first start, now closed
     * (or any free port when no backend was ever started).
     */
    public void pointAtClosedPort() throws Exception {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        System.setProperty("campus.baseUrl", "http://127.0.0.1:" + port);
        System.setProperty("campus.youtubeUrl", "http://127.0.0.1:" + port + "/");
        System.setProperty("campus.twitterUrl", "http://127.0.0.1:" + port + "/");
        System.setProperty("campus.s3Url", "http://127.0.0.1:" + port + "/s3");
    }

    /**
     * The device is on a network, as this context sees it (Robolectric's start with none).
     */
    public static void connectNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Signs a user in at the backend, as the login screen would, and returns the session token.
     */
    public String signIn(String user, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("user", user);
        body.addProperty("password", password);
        body.addProperty("deviceId", "test-device");
        return post("/api/v7/tokens", body).get("accessToken").getAsString();
    }

    /**
     * Posts a JSON body to the backend stand-in and returns its answer, e.g. to read back what the
     * app stored there.
     */
    public JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /**
     * On a device Retrofit hands the app its answers on the main thread (its Android executor); on
     * the JVM it has none and answers on OkHttp's threads. The driver gives Retrofit its Android
     * executor while the app runs, and takes it back in stop() (other tests wait on answers from
     * OkHttp's threads).
     */
    private static void retrofitCallbacksOnMainThread(boolean onMain) throws Exception {
        Field executor = Class.forName("retrofit2.Platform").getDeclaredField("callbackExecutor");
        Object value = null;
        if (onMain) {
            Constructor<?> android = Class.forName("retrofit2.AndroidMainExecutor").getDeclaredConstructor();
            android.setAccessible(true);
            value = android.newInstance();
        }
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(executor), unsafe.staticFieldOffset(executor), value);
    }

    /** The backend goes away (the device loses the server) while the app runs; startBackend brings it back. */
    public void stopBackend() {
        server.stop();
    }

    /**
     * The app ended its process (System.exit, after starting the activity it restarts with): its
     * activities end, and a new process starts (the application created again) with that activity.
     * Any other failure is passed on.
     */
    private Activity restartedProcess(RuntimeException failure) throws Exception {
        if (!ProcessExit.causes(failure)) {
            throw failure;
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        for (ActivityController<? extends Activity> controller : controllers) {
            try {
                end(controller);
            } catch (RuntimeException ignored) {
                // ended with its process
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        newProcess();
        app.onCreate();
        connectNetwork(app);
        return start(activityClass(relaunch.getComponent()), relaunch);
    }

    public void stop() throws Exception {
        ProcessExit.trap(false);
        retrofitCallbacksOnMainThread(false);
        for (ActivityController<? extends Activity> controller : controllers) {
            try {
                end(controller);
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        if (server != null) {
            server.stop();
        }
        CommonsBase.setLoginProvider(null);
        TuiAuthInitialization.finalizeAuthCommons();
        defaultNightMode();
    }

    /**
     * Each Robolectric test makes a new Application, while the app keeps the first one it saw (as a
     * process would); the test's application is made the app's, as if the process had just started.
     */
    public static void newProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's content providers, which the system creates as the process starts (among
        // them Firebase's, which starts the Firebase app of this process)
        FirebaseApp.clearInstancesForTest();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // the device's key store, which the encrypted preferences keep their key in
        FakeAndroidKeyStore.install();
        AppCrueCryptedPrefs.getInstance().init(app);
        setStatic(AppCrueApplication.class, "appInstance", app);
        defaultNightMode();
        setStatic(RepositoryFactoryEvolution.class, "instance", null);
        setStatic(AppInfoDataModel.class, "instance", null);
        setStatic(UserInfoDataModel.class, "instance", null);
        // the modules' secured client, made with the last process's app component
        setStatic(com.caltemex.features.base.FeaturesDataProvider.class, "instance", null);
        // the YouTube repository keeps the YouTube Data API of the process it was made in
        setStatic(YoutubeRepository.class, "instance", null);
        // and so do the symposium module's (the module and its repositories hold its server's API)
        setStatic(net.cyritro.dynsymposium.Symposium.class, "instance", null);
        setStatic(net.cyritro.dynsymposium.ui.activities.events.mvvm.repository.SymEventsRepository.class, "instance", null);
        setStatic(net.cyritro.dynsymposium.ui.fragments.events.mvvm.repository.SymEventsListRepository.class, "instance", null);
        setStatic(net.cyritro.dynsymposium.ui.fragments.attendances.mvvm.repository.SymAttendancesListRepository.class, "instance", null);
        // the sign-in library's connections are made again for this process's backend address
        LibConnect connect = LibConnect.getInstance(app);
        connect.ready = false;
        connect.networkManager = null;
        connect.loginComponent = null;
        connect.authService = null;
        NetworkManager.instance = null;
        ApiClient.instance = null;
        // the Seldatro modules' sign-in (user, token and sessions of the last process)
        CommonsBase.setLoginProvider(null);
        TuiAuthInitialization.finalizeAuthCommons();
        // the attendance module's view models and store, made for the last process's application
        setStatic(ViewModelFactory.class, "mInstance", null);
        // and AndroidX's factory of the activities' AndroidViewModels (LocationViewModel), made with the first application
        setStatic(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
    }

    /**
     * A process starts in the default night mode, with none of the activities of the last one
     * (AppCompat would recreate those still kept in its list when the mode changes).
     */
    private static void defaultNightMode() throws Exception {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Starts an activity as the launcher would and lets the app run until the screen stays the same
     * for a while; returns the activity then in front.
     */
    public Activity launch(Class<? extends Activity> activityClass, Intent intent, Duration settleFor, Duration timeout)
            throws Exception {
        retrofitCallbacksOnMainThread(true);
        ProcessExit.trap(true);
        return follow(start(activityClass, intent), settleFor, timeout);
    }

    /**
     * Lets the app run from the activity in front (e.g. after a click on it) until the screen stays
     * the same for a while, starting the activities it asks for; returns the activity then in front.
     */
    public Activity follow(Activity current, Duration settleFor, Duration timeout) throws Exception {
        long deadline = System.currentTimeMillis() + timeout.toMillis();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            eventBusCallsAsOnAndroid();
            try {
                shadowOf(Looper.getMainLooper()).idleFor(STEP);
            } catch (RuntimeException e) {
                current = restartedProcess(e);
                quietSince = System.currentTimeMillis();
                continue;
            }
            Thread.sleep(30);
            Intent next = nextStarted(current);
            Activity back;
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().startsWith(RuntimeEnvironment.getApplication().getPackageName()))) {
                outside.add(next);
            } else if (next != null) {
                current = start(activityClass(next.getComponent()), next);
                quietSince = System.currentTimeMillis();
            } else if (current.isFinishing() && (back = backTo(current)) != null) {
                current = back;
                quietSince = System.currentTimeMillis();
            } else if (callsRunning()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > settleFor.toMillis()) {
                break;
            }
        }
        draw(current);
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    /**
     * The device draws the screen (Robolectric's default graphics draw nothing): what moves as it
     * is drawn, such as the side menu sliding open or a pager turning to a page, gets to its place.
     */
    private static void draw(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * EventBus calls the public subscriber methods it found by reflection. ART lets reflection call
     * a public method of a class that is not public (the sigma library's view controllers); the JVM
     * does not unless the method is made accessible, so the driver does that for the methods
     * EventBus has found, as the device would let them run.
     */
    @SuppressWarnings("unchecked")
    private static void eventBusCallsAsOnAndroid() throws Exception {
        Field cache = Class.forName("org.greenrobot.eventbus.SubscriberMethodFinder").getDeclaredField("METHOD_CACHE");
        cache.setAccessible(true);
        Field method = Class.forName("org.greenrobot.eventbus.SubscriberMethod").getDeclaredField("method");
        method.setAccessible(true);
        for (List<?> methods : ((java.util.Map<Class<?>, List<?>>) cache.get(null)).values()) {
            for (Object subscriberMethod : methods) {
                ((java.lang.reflect.Method) method.get(subscriberMethod)).setAccessible(true);
            }
        }
    }

    /**
     * Whether the app's HTTP clients (those of the sign-in library, which the app's APIs use too)
     * have calls under way.
     */
    private static boolean callsRunning() {
        NetworkManager manager = NetworkManager.instance;
        if (manager == null) {
            return false;
        }
        for (OkHttpClient client : new OkHttpClient[]{manager.pinnedClient, manager.unsecuredClient}) {
            if (client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private Intent nextStarted(Activity current) {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(ComponentName component) {
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("The app started an activity that is not in the build: " + component, e);
        }
    }

    private Activity start(Class<? extends Activity> activityClass, Intent intent) {
        Intent launch = intent != null ? intent : new Intent();
        launch.setClassName(RuntimeEnvironment.getApplication(), activityClass.getName());
        ActivityController<? extends Activity> previous = front();
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launch).setup();
        connectNetwork(controller.get());
        if (previous != null) {
            previous.stop();
            stopped.add(previous);
        }
        if ((launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // the task is cleared: the activities under the new one finish
            for (ActivityController<? extends Activity> under : controllers) {
                under.get().finish();
            }
        }
        for (ActivityController<? extends Activity> under : controllers) {
            if (under.get().isFinishing()) {
                end(under);
            }
        }
        controllers.add(controller);
        return controller.get();
    }

    /**
     * The system recreates the activity in front, as when the device is turned, and the app runs
     * until it settles; returns the new instance.
     */
    public Activity recreate(Activity activity) throws Exception {
        ActivityController<? extends Activity> controller = front();
        assertEquals(activity, controller.get());
        controller.recreate();
        connectNetwork(controller.get());
        return follow(controller.get(), Duration.ofSeconds(1), Duration.ofSeconds(30));
    }

    /** The activity in front: the last one started that is still running (not stopped or finished). */
    private ActivityController<? extends Activity> front() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = controllers.get(i);
            if (!stopped.contains(controller) && !ended.contains(controller) && !controller.get().isFinishing()) {
                return controller;
            }
        }
        return null;
    }

    /**
     * The activity in front has finished: it ends, and the one under it comes back to the front
     * (restarted and resumed), as Back does on a device. Null when none is under it.
     */
    private Activity backTo(Activity finished) {
        ActivityController<? extends Activity> under = null;
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == finished) {
                end(controller);
            } else if (!ended.contains(controller) && !controller.get().isFinishing()) {
                under = controller;
            }
        }
        if (under == null) {
            return null;
        }
        under.restart().resume();
        stopped.remove(under);
        connectNetwork(under.get());
        return under.get();
    }

    /** Takes an activity through the rest of its lifecycle to destroyed, once. */
    private void end(ActivityController<? extends Activity> controller) {
        if (ended.add(controller)) {
            if (!stopped.contains(controller)) {
                controller.pause().stop();
            }
            controller.destroy();
        }
    }

    /**
     * Taps the view showing this text (or its nearest parent that takes clicks), in the activity or
     * in a dialog shown over it, scrolled into sight; fails when no shown view has the text or it
     * has no area on screen.
     */
    public static void tap(Activity activity, String text) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    roots.add(0, ((DialogFragment) fragment).getDialog().getWindow().getDecorView());
                }
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && over(activity, dialog)) {
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        for (View root : roots) {
            View view = withText(root, text);
            if (view != null) {
                onScreen(view);
            }
            while (view != null && !view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view != null && (view.hasOnClickListeners() || view.isClickable())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("No view to tap shows \"" + text + "\" on " + activity.getClass().getSimpleName()
                + ": " + shownTexts(activity));
    }

    /**
     * Scrolls what holds the view until it is on screen, as the user would; fails when it is not
     * shown or still has no area on screen.
     */
    public static void onScreen(View view) {
        if (view.isShown() && !view.getGlobalVisibleRect(new Rect())) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
        }
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            throw new AssertionError("not on screen: " + view);
        }
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The texts the screen shows: the text views of the activity and of the dialogs shown over it
     * that are on screen (not hidden, not scrolled or paged out of it), in layout order.
     */
    public static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    Dialog dialog = ((DialogFragment) fragment).getDialog();
                    if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                        collect(dialog.getWindow().getDecorView(), texts);
                    }
                }
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && over(activity, dialog) && !shownByFragment(activity, dialog)) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    /** Whether the dialog is shown over this activity (made with its context). */
    private static boolean over(Activity activity, Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    private static boolean shownByFragment(Activity activity, Dialog dialog) {
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() == dialog) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * What System.exit becomes while the app runs under the driver (the JVM goes on): the process
     * of the app ends, which the driver follows with a new one. Java 17 still lets a test set a
     * security manager; this one allows everything else.
     */
    static final class ProcessExit extends SecurityException {
        // kept by the JVM, not by this class: each Robolectric sandbox loads its own copy
        private static final String TRAPPED = "campus.trapExit";

        ProcessExit() {
            super("the app ended its process");
        }

        @SuppressWarnings("removal")
        static synchronized void trap(boolean on) {
            if (on && System.getSecurityManager() == null) {
                System.setSecurityManager(new Trap());
            }
            System.setProperty(TRAPPED, String.valueOf(on));
        }

        static boolean causes(Throwable failure) {
            for (Throwable t = failure; t != null; t = t.getCause()) {
                if (t.getClass().getName().equals(ProcessExit.class.getName())) {
                    return true;
                }
            }
            return false;
        }

        @SuppressWarnings("removal")
        private static final class Trap extends SecurityManager {
            @Override
            public void checkExit(int status) {
                if (Boolean.getBoolean(TRAPPED)) {
                    throw new ProcessExit();
                }
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkPermission(java.security.Permission permission, Object context) {
            }
        }
    }
}
