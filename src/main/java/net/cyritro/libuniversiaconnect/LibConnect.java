package net.cyritro.libuniversiaconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import libconnect.internal.impl.AuthApi;
import libconnect.internal.impl.AuthService;
import libconnect.internal.impl.DaggerLoginComponent;
import libconnect.internal.impl.LibConnectMembersInjector;
import libconnect.internal.impl.LoginComponent;
import libconnect.internal.impl.NetworkManager;
import libconnect.internal.impl.ServiceFactory;

import java.lang.ref.WeakReference;
import java.net.URL;

import javax.inject.Inject;

import net.cyritro.libuniversiacore.AppCrueCompInterface;
import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * In-house Component for the access to the validation endpoint of the App.
 */
@SuppressWarnings("ALL")
public class LibConnect {

    /********************************
     * Attributes
     ********************************/
    public static LibConnect instance;
    public final String tag = LibConnect.class.getSimpleName();
    public HttpLoggingInterceptor.Level logsLevel = HttpLoggingInterceptor.Level.NONE;
    public AuthService authService;
    public LibConnectDataInterface dataProvider;
    @Inject
    public ServiceFactory serviceFactory;
    public Executor executor;
    public Data data;
    public WeakReference<Context> contextRef;
    public LibConnectConfigData configData;
    public boolean configured = false;
    /**
     * Set only when the network manager reports ready; every Executor call except getUserInfo
     * checks it before using authService.
     */
    public volatile boolean ready = false;
    public ConfigurationInterface configurator = new ConfigurationInterface() {
        @Override
        public AppCrueCompInterface configure(BaseCompInterface dataProviderComp) {
            // Other provider types are ignored and leave the component unconfigured, so a later
            // init reports an error.
            if(dataProviderComp instanceof LibConnectDataInterface) {
                dataProvider = (LibConnectDataInterface) dataProviderComp;
                configData = dataProvider.getData();
                configured = true;
            }
            return this;
        }

        @Override
        public void init(InitializationResultInterface preConfigurationResult) {
            // If configure never accepted a provider, init reports an error.
            if (configured) {
                try {
                    initialize(preConfigurationResult);
                } catch (LoginInitException initEx) {
                    if (logsLevel != HttpLoggingInterceptor.Level.NONE){
                        Log.e(tag, "start: Bad configured");
                    }
                    initEx.printStackTrace();
                    preConfigurationResult.onInitError(initEx.getMessage());
                }
            } else {
                preConfigurationResult.onInitError("Component not configured");
            }
        }

        @Override
        public void launchComponentView() {
            //No actions to do
        }
    };

    public NetworkManager networkManager;
    public LoginComponent loginComponent;

    /********************************
     * Public Methods
     ********************************/

    /**
     * @return Dependency configurator to link in-house dependencies with apps data provider
     */
    public ConfigurationInterface getConfigurator() {
        // Reads from the static instance, so getInstance must have been called first.
        return instance.configurator;
    }

    /**
     * Singleton creator method for login dependencies pool and executor.
     *
     * @param context Context in which this is required
     * @return a initial wired up instance of this component
     */
    public static synchronized LibConnect getInstance(Context context){
        if (instance == null) {
            instance = new LibConnect();
            instance.executor         = new Executor();
            instance.data             = new Data();
        }
        // Held weakly, so the context can be collected and later reads can return null.
        instance.contextRef = new WeakReference<>(context);
        return instance;
    }

    public Data getDataInterface(){
        return instance.data;
    }

    public Executor getExeInterface(){
        return  instance.executor;
    }

    /**
     * @return Already injected application dependencies if exists
     */
    public LoginComponent getLoginComponent(){
        return instance.loginComponent;
    }

    /**
     * @return Already instantiated component network manager
     */
    public NetworkManager getNetworkManager(){
        return instance.networkManager;
    }

    public void setLogsLevel(HttpLoggingInterceptor.Level logsLevel) {
        this.logsLevel = logsLevel;
    }

    public HttpLoggingInterceptor.Level getLogsLevel() {
        return logsLevel;
    }

    //################## INITIALIZE METHODS ###################

    /**
     * Variables with expected data, after this call. Then network pool will be generated, network services
     * will be executable and DI will be ready with corresponding data.
     *
     * @throws LoginInitException if properties are not initialized, an exception will be thrown with
     * all properties names that needs initialization.
     */
    private void initialize(final ConfigurationInterface.InitializationResultInterface externalInitCallback) throws LoginInitException {
        //Check for populated variables
        boolean someMissingData = instance.data.getAppLocale().isEmpty();
        // Thrown before network init begins; the outer init catch reports it through
        // onInitError.
        if (someMissingData) {
            throw new LoginInitException("Need data, populated via interface?: "
                    + " Locale-> " + instance.configData.getLocale().isEmpty()
                    + " Env-> " + instance.configData.getEnvironment()
                    + " UnivIdName-> "+instance.configData.getUniversityIdName()+" " +
                    "someone was not populated to init Component!!");
        }
        // Init network manager
        Context appContext = instance.contextRef.get();
        // The network manager is shared across calls, so base URL and context are set only on
        // first creation and later changes are ignored.
        if (NetworkManager.instance == null) {
            NetworkManager.instance = new NetworkManager();
            NetworkManager.instance.baseUrl = getInstance(appContext).getDataInterface().getBaseUrl();
            NetworkManager.instance.contextRef = new WeakReference<>(appContext);
        }
        instance.networkManager = NetworkManager.instance;
        instance.networkManager.logLevel = logsLevel;
        // The manager is started only after the missing-data check has passed.
        instance.networkManager.initialize(new ConfigurationInterface.InitializationResultInterface() {
            @Override
            public void onInitError(String errorMsg) {
                if (logsLevel != HttpLoggingInterceptor.Level.NONE){
                    Log.e(tag, "onInitError: " + errorMsg);
                }
                if (externalInitCallback != null) {
                    externalInitCallback.onInitError(errorMsg);
                }
            }

            @Override
            public void onReady() {
                if (logsLevel != HttpLoggingInterceptor.Level.NONE){
                    Log.d(tag, "onReady");
                }
                // Ready is set after dependency injection, so a call sees the injected authService.
                //If ready, dependency injection must be ready too
                instance.initDependencyInjection();
                ready = true;
                if (externalInitCallback != null) {
                    externalInitCallback.onReady();
                }
            }
        });
    }

    /**
     * Builds the login component once and injects its dependencies
     */
    private void initDependencyInjection() {
        if (logsLevel != HttpLoggingInterceptor.Level.NONE){
            Log.d(instance.tag, "initDependencyInjection");
        }
        //App dependencies instantiation
        if (instance != null && instance.loginComponent == null ) {
            instance.loginComponent = new DaggerLoginComponent.Builder()
                    .loginNetworkModule(    new LibConnectNetworkModule(
                            instance.configData.getBaseUrl(), getDataInterface().getSecuredClient(), getNetworkManager().getUnsecuredClient()))
                    .loginContextAppModule( new LibConnectContextAppModule(instance.contextRef.get()))
                    .loginRepositoryModule( new LibConnectRepositoryModule())
                    .build();
            //Inject dependencies
            instance.injectDependencies();
        }
    }

    /**
     * Sets service dependencies
     */
    private void injectDependencies() {
        //Dependencies injection
        LibConnectMembersInjector.injectServiceFactory(this,
                ((DaggerLoginComponent) instance.loginComponent).serviceFactoryProvider.get());
        //Get services here
        if (instance.serviceFactory != null){
            instance.authService = (AuthService) instance.serviceFactory.create(AuthApi.class);
        }
    }

    /********************************
     * Inner Classes
     ********************************/
    //Data provider
    public static class Data {

        public String getAppLocale(){
            return instance.configData.getLocale();
        }

        public String getBaseUrl() {
            return instance.configData.getBaseUrl();
        }

        public OkHttpClient getUnSecuredClient() {
            return instance.networkManager != null ? instance.networkManager.getUnsecuredClient() : null;
        }

        public OkHttpClient getSecuredClient() {
            return instance.networkManager != null ? instance.networkManager.getPinnedClient() : null;
        }

        public String getUniversityId() {
            return instance.configData.getUniversityIdName();
        }

        public LibConnectConfigData.Environment getEnvironment() {
            return instance.configData.getEnvironment();
        }

        /**
         * Configuration model
         */
        public LibConnectConfigData getConfiguration() {
            return instance.configData;
        }

        /**
         * Sets the configuration
         * @param configData
         */
        public void setConfiguration(LibConnectConfigData configData) {
            instance.configData = configData;
        }

        public boolean isConnectionReady() {
            return instance.ready;
        }

    }

    public static class Executor {

        /**
         * Adds university id and app version to the parameters before sending; reports
         * NOT_INITIALIZED when not ready.
         */
        public LoginOperationResult doLogin(LoginParameters loginParams, final ServicesCallbacks.Login loginCallback) {
            if (instance.getLogsLevel() != HttpLoggingInterceptor.Level.NONE){
                Log.d(instance.tag, "doLogin");
            }
            if (instance.ready) {
                loginParams.setUniversityId(instance.data.getUniversityId());
                loginParams.setAppVersion(instance.configData.getAppVersion());
                instance.authService.login(loginParams, instance.data.getAppLocale(), instance.data.getUniversityId(), loginCallback);
                return LoginOperationResult.SUCCESS;
            } else {
                return LoginOperationResult.NOT_INITIALIZED;
            }
        }

        public LoginOperationResult doLoginWithExternalToken(LoginParameters loginParams, final ServicesCallbacks.Login loginCallback) {
            if (instance.getLogsLevel() != HttpLoggingInterceptor.Level.NONE){
                Log.d(instance.tag, "doLoginWithExternalToken");
            }
            if (instance.ready) {
                loginParams.setUniversityId(instance.configData.getUniversityIdName());
                loginParams.setAppVersion(instance.configData.getAppVersion());
                instance.authService.loginWithExternalToken(loginParams, loginCallback);
                return LoginOperationResult.SUCCESS;
            } else {
                return LoginOperationResult.NOT_INITIALIZED;
            }
        }

        public LoginOperationResult doLogout(String loginToken, final ServicesCallbacks.Logout logoutCallback) {
            if (instance.ready) {
                instance.authService.logout(loginToken, logoutCallback);
                return LoginOperationResult.SUCCESS;
            } else {
                return LoginOperationResult.NOT_INITIALIZED;
            }
        }

        public UserInfoResponse getUserInfo() {
            // Returns null before the auth service exists.
            return instance.authService != null ? instance.authService.getUserInfo() : null;
        }

        public void getUserInfo(String tokenCookie, ServicesCallbacks.UserInfo callback){
            // Like the other calls, this one waits for ready; before it, the callback gets the
            // error with code -1.
            if (instance.ready) {
                instance.authService.requestUserInfo(instance.getDataInterface(), tokenCookie, callback);
            } else {
                callback.onError(LoginOperationResult.NOT_INITIALIZED.name(), -1);
            }
        }

        /**
         * Opens base URL plus external login path plus university id, then finishes the activity.
         * FAILED is returned when building the URL or starting the browser fails.
         */
        public LoginOperationResult goExternalLogin(Activity activity){
            if (instance.ready) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    // Plain concatenation with no separators, so any slash has to be included in
                    // the configured parts.
                    URL completLink = new URL(String.format("%s%s%s",
                            instance.configData.getBaseUrl(), instance.configData.getEndExtLog(),
                            instance.configData.getUniversityIdName()));
                    browserIntent.setData(Uri.parse(completLink.toString()));
                    activity.startActivity(browserIntent);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (instance.getLogsLevel() != HttpLoggingInterceptor.Level.NONE){
                        Log.e(instance.tag, "goExternalLogin: " + e.getMessage());
                    }
                    return LoginOperationResult.FAILED;
                }
                return LoginOperationResult.SUCCESS;
            } else {
                return LoginOperationResult.NOT_INITIALIZED;
            }
        }

    }

    //################## INNER CLASSES ###################
    public enum LoginOperationResult {
        SUCCESS, FAILED, NOT_INITIALIZED
    }

}
