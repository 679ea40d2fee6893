/*
 * Sets up the whole app process. Before the base context is attached, it wraps that context with a
 * PermissionHelper that is then shared through static fields. onCreate initialises the feature
 * singletons, registering many of them in a tag-keyed pool, and then wires up analytics, Firebase,
 * crash handling and push. The install referrer is read on a single background thread and decoded
 * into a stored referral code on the main thread; it is flagged in AppPrefs only after a
 * successful read, so failures are retried on the next launch. The class also answers host
 * callbacks for navigation, fragments, WorkManager and Coil image loading.
 */
package com.dornerio.tbapp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.zaltetia.BaseObreDexModule;
import app.zaltetia.CustomerGluManager;
import app.zaltetia.Toggleable;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.AnalyticsCallbacks;
import com.dornerio.tbapp.analytics.AnalyticsConfig;
import com.dornerio.tbapp.analytics.RemoteConfigHelper;
import com.dornerio.tbapp.android.DashboardActivity;
import com.dornerio.tbapp.base.AppConfig;
import com.dornerio.tbapp.base.PermissionHelper;
import com.dornerio.tbapp.network.GetMasterclassLessonsUseCase;
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity;
import com.dornerio.tbapp.payment.PaymentModule;
import com.webengage.sdk.android.WebEngage;

import app.ui.util.FragmentNameEnum;
import app.ui.util.LaunchTarget;
import app.ui.util.UtilsModule;

import app.events.BooleanState;
import app.firebase.FirebaseUtil;
import app.login2.LoginModule;
import app.valtara.ActivityNavigator;
import app.valtara.FragmentProvider;
import app.valtara.LegacyModule;
import app.valtara.LoginModuleLauncher;
import app.valtara.ModuleInterceptors;
import app.network.ApiVersionInterceptor;
import app.network2.ReferralService;
import app.network2.RequestQueue;
import app.search.SearchModule;
import app.asmtest.TestModule;
import app.ui.util.ToastUtils;
import app.testseries3.BaseTestSeriesModule;
import app.renritec.LiveQuestionPollingModule;
import app.prefs.AppPrefs;
import app.prefs.PrefsInitializer;
import database.DatabaseModule;
import video.player.VideoModuleState;
import ca.talletra.CAModule;
import velrivio.VelriVio;
import qna.module.QnaModule;
import app.renritec.LiveQuestionPollingModule;
import channels.ChannelRegistry;
import appcontext.AppContextHolder;
import daltevia.DalteViaLauncher;
import passchannel.PassChannelSource;
import dispatch.AnalyticsDispatcher;

import initializers.ComponentInitializer;
import services.ServiceInitializer;
import modules.AppModule;
import android.app.Application;
import coil.ImageLoader;
import coil.ImageLoaderFactory;
import push.CustomPushRenderer;
import com.google.firebase.FirebaseApp;
import androidx.multidex.MultiDex;
import io.reactivex.plugins.RxJavaPlugins;

import io.intercom.android.sdk.Intercom;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TBApplication extends Application implements
        BooleanState,
        ActivityNavigator,
        Toggleable, androidx.work.Configuration.Provider,
        ImageLoaderFactory {
    public final static String TAG = TBApplication.class.getSimpleName();
    /**
     * Set in onCreate only after initComponents, so getInstance returns null to anything that
     * calls it during component initialisation.
     */
    private static TBApplication instance;
    public static File filesDir;
    /**
     * Stays null when no FirebaseApp exists at the moment onCreate checks.
     */
    static FirebaseRemoteConfig remoteConfig;
    /**
     * Created in attachBaseContext, before onCreate runs, and shared with AppConfig and
     * LegacyModule through their static fields and with callers of getPresenter.
     */
    public static PermissionHelper appInitializer;
    static boolean initialized = false;
    /**
     * Static and boxed, so the opt-in state returned by isActive is shared by every caller in the
     * process and starts out false.
     */
    static Boolean optedIn = false;
    private ArrayList pendingList = new ArrayList();
    /**
     * Initialised modules keyed by the tag or name each one reports; a duplicate key replaces the
     * earlier entry.
     */
    private Map<String, Object> pool = new HashMap<>();
    /**
     * Single-threaded, so install-referrer connections queued here run one at a time and off the
     * main thread.
     */
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    private void onReferrerClient(InstallReferrerClient referrerClient) {
        readInstallReferrer(referrerClient);
    }

    /**
     * The throws clause matches RxJava's Consumer<Throwable>, which lets this method serve as the
     * global error handler. With a handler set, undeliverable errors are printed instead of being
     * rethrown to the thread's uncaught-exception handler.
     */
    private static void logError(Throwable ignored) throws Exception {
        ignored.printStackTrace();
    }

    /**
     * On success the token is saved in AppPrefs and also handed to WebEngage. On failure only an
     * error is logged, and any token stored earlier is left as it is.
     */
    private static void handlePushToken(Task<String> task) {
        if (task.isSuccessful()) {
            String pushToken = task.getResult();
            AppPrefs.setFcmRegisterId(pushToken);
            WebEngage.get().setRegistrationID(pushToken);
        } else {
            Log.e("Firebase Installations", "Unable to send Token to WebEngage");
        }
    }

    private void fetchPushToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(TBApplication::handlePushToken);
    }

    private void registerPushRenderCallback() {
        // A single renderer instance serves both the render callback and the re-render callback.
        CustomPushRenderer customPushRender = new CustomPushRenderer();
        WebEngage.registerCustomPushRerenderCallback(customPushRender);
        WebEngage.registerCustomPushRenderCallback(customPushRender);
    }

    private void deliverReferrer(String referrer) {
        // Posting to the main looper makes the toast in applyReferralCode and the receiver's
        // onReceive run on the main thread, whatever thread the referrer callback arrives on.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CampaignTrackingReceiver rec = new InstallReferrerReceiver();
                // A synthetic INSTALL_REFERRER intent is built and passed straight to the Tag
                // Manager receiver, so the receiver sees the referrer as if the system broadcast
                // had arrived. applyReferralCode runs before the receiver does.
                Intent installIntent = new Intent("com.android.vending.INSTALL_REFERRER");
                installIntent.putExtra("referrer", referrer);
                applyReferralCode(referrer);
                rec.onReceive(getApplicationContext(), installIntent);
            }
        });

    }

    private void startInstallReferrer() {
        // The flag is set only after a referrer was read successfully, so a launch that follows a
        // failed or non-OK connection tries again.
        if (AppPrefs.isCheckInstallReferrer()) {
            return;
        }
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(TBApplication.this)
                .build();
        // The client is built on the calling thread, but its connection is started on the single
        // background thread.
        backgroundExecutor.execute(() -> onReferrerClient(referrerClient));
    }

    private void syncAnalyticsState() {
        // Copies the remote flag into AnalyticsConfig on every launch, so turning the flag off
        // remotely also disables a config that was enabled before.
        if (RemoteConfigHelper.getInstance().isFacebookAnalyticsEnabled()) {
            AnalyticsConfig.INSTANCE.setEnabled(true);
        } else {
            AnalyticsConfig.INSTANCE.setEnabled(false);
        }
    }

    private void syncFeatureFlags() {
        boolean requestCallback = RemoteConfigHelper.getInstance().isRequestACallbackEnabled();
        DalteViaLauncher.INSTANCE.setEnabled(requestCallback);
    }


    public void initCrashHandler() {
        RxJavaPlugins.setErrorHandler(TBApplication::logError);
    }

    public synchronized static TBApplication getInstance() {
        return instance;
    }

    @Override
    public boolean isActive() {
        return optedIn;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The PermissionHelper has to exist before super is called, because the context passed up
        // is its wrapped version. The same instance is then published to the two static holders.
        super.attachBaseContext((appInitializer = new PermissionHelper(base)).wrap(base));
        com.dornerio.tbapp.base.AppConfig.permissionHelper = appInitializer;
        LegacyModule.baseConfig = appInitializer;
        // MultiDex.install needs the attached base context, so it comes after
        // super.attachBaseContext.
        MultiDex.install(this);
    }

    @Override
    public ImageLoader newImageLoader() {
        // Coil obtains its loader from the Application through ImageLoaderFactory. With
        // respectCacheHeaders set to false, responses are cached regardless of the server's cache
        // headers.
        return new ImageLoader.Builder(this)
                .crossfade(true)
                .respectCacheHeaders(false)
                .okHttpClient(new OkHttpClient().newBuilder().build())
                .build();
    }

    @Override
    public Class getActivityClass(LaunchTarget launchTarget) {
        // Only these two launch targets are mapped; any other value yields null, and callers must
        // handle that.
        switch (launchTarget) {
            case OnBoardingActivity:
                return OnboardingActivity.class;
            case DashboardActivity:
                return DashboardActivity.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isEnabled() {
        String packageName = getApplicationInfo().packageName;
        // Always reports enabled.
        return true;
    }

    @Override
    public PermissionHelper getPresenter() {
        return appInitializer;
    }

    @Override
    public void reset() {
        // Resetting only reschedules the network-change work through LoginModuleLauncher.
        LoginModuleLauncher.INSTANCE.scheduleNetworkChangeWork(TBApplication.this);
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // Supplying this through Configuration.Provider lets WorkManager initialise on demand with
        // this default process name and error-only logging.
        return new androidx.work.Configuration.Builder()
                .setDefaultProcessName("com.dornerio.tbapp")
                .setMinimumLoggingLevel(android.util.Log.ERROR)
                .build();
    }

    @Override
    public void setActive(boolean enable) {
        optedIn = enable;
    }

    @Override
    public Fragment createFragment(FragmentNameEnum target, Bundle config) {
        return FragmentProvider.INSTANCE.createFragment(target, config);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Calls wrap again on every configuration change, as attachBaseContext did at startup.
        appInitializer.wrap(this);
    }

    private ArrayList<Interceptor> buildInterceptors() {
        // Interceptors are added in a fixed order: the API-version interceptor first, then the
        // test interceptor only for stored emails ending in the domain checked below, then the
        // module interceptor when one exists. For example, a null email and a null module
        // interceptor give a one-element list.
        ArrayList<Interceptor> list = new ArrayList<>();
        ApiVersionInterceptor interceptor = new ApiVersionInterceptor();
        String currentEmail = AppPrefs.getEmail();
        list.add(interceptor);
        if (currentEmail != null && currentEmail.endsWith("@company.example")) {
            list.add(GetMasterclassLessonsUseCase.INSTANCE.getTestInterceptor());
        }
        Interceptor readWriteInterceptor = createInterceptor();
        if (readWriteInterceptor != null) {
            list.add(readWriteInterceptor);
        }
        return list;
    }

    private GetMasterclassLessonsUseCase createApiClient() {
        // Returns the shared singleton after running init and replacing its interceptors, so each
        // call rebuilds the list from the email stored at that moment.
        GetMasterclassLessonsUseCase client = GetMasterclassLessonsUseCase.INSTANCE;
        client.init(this);
        client.setInterceptors(buildInterceptors());
        return client;
    }

    private void applyReferralCode(String installReferral) {
        // A null or empty referrer returns before anything is decoded or submitted.
        if (TextUtils.isEmpty(installReferral)) {
            return;
        }
        String referrerCode = "";
        try {
            // The whole string is URL-decoded once and then split on ampersands and equals signs.
            // For example, 'key%3DABC%26utm_source%3Dx' decodes to 'key=ABC&utm_source=x', which
            // gives the pairs [key, ABC] and [utm_source, x].
            referrerCode = URLDecoder.decode(installReferral, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            // If decoding fails, the exception goes to Crashlytics and nothing is submitted.
            FirebaseCrashlytics.getInstance().recordException(exception);
            return;
        }
        String earlyRef = referrerCode;
        String[] refJoin = earlyRef.split("&");
        for (String refStr : refJoin) {
            String[] pair = refStr.split("=");
            // Pieces without an equals sign are skipped. A value that itself contains '=' is cut
            // at that sign, because only pair[1] is kept; 'a=b=c' yields 'b'.
            if (pair.length < 2) {
                continue;
            }
            // A match saves the value as the referrer and shows a toast. If the key appears twice,
            // the later value overwrites the earlier one and two toasts are shown.
            if ("testbook_id".compareTo(pair[0]) == 0) {
                AppPrefs.setReferrer(pair[1]);
                ToastUtils.showToast(getApplicationContext(), "Referral code applied: " + pair[1]);
            }
        }
        // The raw, undecoded referrer is submitted whether or not a referral code was found.
        final ReferralService referralService = new ReferralService();
        referralService.submitReferral(getApplicationContext(), "", installReferral);
    }

    private void initComponents() {
        // Preferences are initialised first, because the API client built next reads the stored
        // email from AppPrefs to choose its interceptors.
        PrefsInitializer.INSTANCE.initialize(TBApplication.this);
        GetMasterclassLessonsUseCase apiClient = createApiClient();
        apiClient.init(TBApplication.this);
        // Each module is initialised before it is added to the pool under the key it reports.
        pool.put(apiClient.getKey(), apiClient);
        AnalyticsConfig analytics = AnalyticsConfig.INSTANCE;
        analytics.setApplication(TBApplication.this);
        pool.put(analytics.getKey(), analytics);
        CAModule caModule = CAModule.INSTANCE;
        caModule.initialize(TBApplication.this, "com.dornerio.tbapp.rrbofficeassistant");
        pool.put(caModule.getTag(), caModule);
        RequestQueue queue = RequestQueue.INSTANCE;
        queue.init(TBApplication.this);
        pool.put(queue.getTag(), queue);
        DatabaseModule dm = DatabaseModule.INSTANCE;
        dm.initialize(TBApplication.this);
        pool.put(dm.getTag(), dm);
        ChannelRegistry registry = ChannelRegistry.INSTANCE;
        registry.initialize(TBApplication.this);
        pool.put(registry.getTag(), registry);
        PaymentModule.INSTANCE.setApplication(TBApplication.this);
        LoginModule.INSTANCE.init(TBApplication.this);
        DalteViaLauncher.INSTANCE.initialize(TBApplication.this);
        AppConfig.INSTANCE.initialize(TBApplication.this, "com.dornerio.tbapp.rrbofficeassistant");
        VelriVio.INSTANCE.init(TBApplication.this);
        QnaModule.INSTANCE.init(TBApplication.this);
        LiveQuestionPollingModule.INSTANCE.initialize(TBApplication.this);
        ComponentInitializer.INSTANCE.init(TBApplication.this);
        ServiceInitializer.INSTANCE.init(TBApplication.this);
        // These channel handlers are started only after the core singletons above have been
        // initialised.
        LoginModuleLauncher.INSTANCE.collectLegacyHolderChannel();
        LoginModuleLauncher.INSTANCE.launchLegacyValtaRa();
        LoginModuleLauncher.INSTANCE.handleLoginValtaRa();
        LoginModuleLauncher.INSTANCE.handleMasterclassValtaRa();
        LoginModuleLauncher.INSTANCE.handleOnboardingValtaRa();
        LoginModuleLauncher.INSTANCE.handlePaymentValtaRa();
        LoginModuleLauncher.INSTANCE.handlePrefsValtaRa();
        LoginModuleLauncher.INSTANCE.handleQnaChannel();
        LoginModuleLauncher.INSTANCE.handleReferralChannel();
        LoginModuleLauncher.INSTANCE.handleSavedChannel();
        LoginModuleLauncher.INSTANCE.handleScholarshipChannel();
        LoginModuleLauncher.INSTANCE.dispatchSearchValtaRa();
        LoginModuleLauncher.INSTANCE.collectValtaRa();
        LoginModuleLauncher.INSTANCE.collectStudyChannel();
        LoginModuleLauncher.INSTANCE.handleValtaRa();
        LoginModuleLauncher.INSTANCE.handleTestValtaRa();
        LoginModuleLauncher.INSTANCE.launchUtilsValtaRa();
        LoginModuleLauncher.INSTANCE.launchValtaRa();
        LoginModuleLauncher.INSTANCE.launchBaseDoubtValtaRa();
        LoginModuleLauncher.INSTANCE.collectPassValtaRa();
        LoginModuleLauncher.INSTANCE.collectObreDexValtaRa();
        LoginModuleLauncher.INSTANCE.collectTestSeriesValtaRa();
        LoginModuleLauncher.INSTANCE.collectBaseUiChannel();
        LoginModuleLauncher.INSTANCE.collectCaValtaRa();
        LoginModuleLauncher.INSTANCE.collectDeepLinkChannel();
        LoginModuleLauncher.INSTANCE.collectDoubtChannel();
        LoginModuleLauncher.INSTANCE.collectRalneRaChannel();
        LegacyModule.INSTANCE.initialize(this, "com.dornerio.tbapp.rrbofficeassistant");
        pool.put(LegacyModule.INSTANCE.getModuleName(), LegacyModule.INSTANCE);
        AppModule.INSTANCE.init(this);
        pool.put(AppModule.INSTANCE.getTag(), AppModule.INSTANCE);
        AppContextHolder.INSTANCE.init(TBApplication.this);
        TestModule testModule = TestModule.INSTANCE;
        testModule.init(this);
        pool.put(testModule.getTag(), testModule);
        VideoModuleState videoState = VideoModuleState.INSTANCE;
        videoState.initialize(this);
        pool.put(videoState.getTAG(), videoState);
        UtilsModule utilModule = UtilsModule.INSTANCE;
        utilModule.init(this);
        pool.put(utilModule.getTAG(), utilModule);
        AnalyticsDispatcher analyticsDispatcher = AnalyticsDispatcher.INSTANCE;
        analyticsDispatcher.initialize(this);
        pool.put(analyticsDispatcher.getTag(), analyticsDispatcher);
        BaseTestSeriesModule testSeriesModule = BaseTestSeriesModule.INSTANCE;
        testSeriesModule.init(this);
        pool.put(testSeriesModule.getTAG(), testSeriesModule);
        LiveQuestionPollingModule liveQuestionPollingModule = LiveQuestionPollingModule.INSTANCE;
        liveQuestionPollingModule.initialize(this);
        pool.put(liveQuestionPollingModule.getModuleTag(), liveQuestionPollingModule);
        BaseObreDexModule baseObreDexModule = BaseObreDexModule.INSTANCE;
        baseObreDexModule.initialize(this);
        pool.put(baseObreDexModule.getTAG(), baseObreDexModule);
        PassChannelSource passChannelSource = PassChannelSource.INSTANCE;
        passChannelSource.initialize(this);
        pool.put(passChannelSource.getTag(), passChannelSource);
        SearchModule searchModule = SearchModule.INSTANCE;
        searchModule.initialize(this);
        pool.put(searchModule.getModuleName(), searchModule);
    }

    private void initOptionalModules() {
    }

    private void initIntercom() {
        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
        Intercom.setLogLevel(Log.VERBOSE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
        // Night mode is applied after initComponents, once preferences and modules are in place.
        app.ui.util.ThemeUtils.applyNightMode();
        initOptionalModules();
        // The three analytics providers are registered after initComponents, which has already
        // given AnalyticsConfig the application.
        Analytics.register(Analytics.AnalyticsProvider.WEB_ENGAGE, this);
        Analytics.register(Analytics.AnalyticsProvider.FB, this);
        Analytics.register(Analytics.AnalyticsProvider.FIREBASE, this);

        FirebaseUtil.Companion.setupAuthListeners();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        instance = this;
        AnalyticsCallbacks.appContext = this;
        TBApplication.filesDir = getFilesDir();
        // Remote config is taken only when a FirebaseApp exists; otherwise neither static
        // reference is assigned here.
        if (!FirebaseApp.getApps(TBApplication.this).isEmpty()) {
            TBApplication.remoteConfig = AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance();
        }

        // Installed after module initialisation, so RxJava errors raised before this point do not
        // go through logError.
        initCrashHandler();
        CustomerGluManager.INSTANCE.initSdk(getApplicationContext());
        CustomerGluManager.INSTANCE.registerReceivers(getApplicationContext());

        // Network and notes work is started only in debug or internal builds.
        if (ToastUtils.isDebugOrInternalBuild()) {
            LoginModuleLauncher.INSTANCE.startNetworkAndNotesWork(TBApplication.this);
        }
        startInstallReferrer();
        fetchPushToken();
        // Both syncs read whatever values RemoteConfigHelper holds at startup, and nothing in this
        // class calls them again later.
        syncAnalyticsState();
        syncFeatureFlags();
        initIntercom();
        registerPushRenderCallback();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public Interceptor createInterceptor() {
        // May return null; buildInterceptors skips a null result.
        return ModuleInterceptors.getInterceptor(this);
    }

    /**
     * Runs on the background executor. Every listener outcome ends the connection, but an
     * exception thrown by startConnection itself is swallowed by the outer catch.
     */
    void readInstallReferrer(InstallReferrerClient referrerClient) {
        try {
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int i) {
                    // Only an OK response reads the referrer; every other response code just ends
                    // the connection and leaves the check flag unset.
                    if (i == InstallReferrerClient.InstallReferrerResponse.OK) {
                        // Connection established
                        String installReferral = "";
                        try {
                            installReferral = referrerClient != null ? referrerClient.getInstallReferrer().getInstallReferrer() : "";
                        } catch (RemoteException ignore) {
                            ignore.printStackTrace();
                            // A RemoteException while reading ends the connection and returns
                            // without setting the flag, so the next launch retries.
                            referrerClient.endConnection();
                            return;
                        }
                        deliverReferrer(installReferral);
                        // The flag is set as soon as the referrer is posted to the main thread,
                        // not after it has been applied, so a later failure in applyReferralCode
                        // still counts as checked.
                        AppPrefs.setCheckInstallReferrer(true);
                        referrerClient.endConnection();
                    } else {
                        referrerClient.endConnection();
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Throwable ignore) {
        }
    }
}
