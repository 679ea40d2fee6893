/*
 * Drives sign-in through Google, Facebook and Truecaller, sends each resulting credential to the
 * server with SignUpRequest, and routes the user onward once a student profile comes back. Student
 * and token replies arrive through EventBus, which is registered only between onStart and onStop.
 * onStudentLoaded saves the student and then either calls navigateNext directly or, when account
 * blocking is enabled, asks the SignUpViewModel for block details. Those details come back through
 * observeResults and decide between the account-block flow and navigateNext. Subclasses supply
 * navigateNext and can use the shared input validators and field-background helpers.
 */
package app.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.dornerio.tbapp.analytics.analytics_events.attributes.SignUpErrorAttributes;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.RemoteConfigHelper;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.models.auth.TrueCallerProfileModel;
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.events.EventGsonToken;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.network.RequestResult;
import com.dornerio.tbapp.network.NetworkUtils;
import com.dornerio.tbapp.resource_module.R;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import app.progress.LoadingDialog;
import app.ui.util.DimensionUtils;
import json.JsonSerializer;

import app.ui.util.ToastUtils;

import events.SignUpErrorEvent;
import events.SignUpInitiatedEvent;

import java.io.IOException;

import app.prefs.AppPrefs;

import app.network2.SignUpRequest;

import app.login2.LoginModule;

import de.greenrobot.event.EventBus;
import eventbus.AppEvent;

import signup.viewmodel.SignUpViewModel;

public abstract class BaseLoginActivity extends BaseActivity {
    /**
     * Updated from each successful EventGsonToken, so it reflects the latest token reply.
     */
    protected Boolean isSignUp = false;
    protected void onAfterLogin() {}

    protected String getAnalyticsSource(){
        return "";
    }

    private LoadingDialog progressDialog;
    private CallbackManager callbackManager;

    /**
     * Called once a student is loaded and no block state applies, either directly from
     * onStudentLoaded or after the block-details lookup.
     */
    public abstract void navigateNext();

    /**
     * Set in onStudentLoaded before the block-details request is made, so handleSuccessResult can
     * pass it on when the user turns out not to be blocked.
     */
    private Student currentStudent;

    /**
     * Reset in onCreate and set to true only when a successful student event arrives.
     */
    private boolean studentLoaded = false;
    /**
     * Null means no Google account has been chosen yet, so requestGoogleSignIn opens the account
     * picker instead of fetching a token.
     */
    String accountName;
    private SignUpViewModel viewModel;

    /**
     * Takes the raw RequestResult from the LiveData observer and passes it on unchanged.
     */
    private void handleResult(RequestResult result) {
        dispatchResult(result);
    }
    /**
     * Only Success results cause any action; Loading and Error fall through with no effect here.
     */
    private void dispatchResult(RequestResult<Object> result) {
        if (result instanceof RequestResult.Loading) {

        } else if (result instanceof RequestResult.Success) {
            handleSuccessResult((RequestResult.Success) result);

        } else if (result instanceof RequestResult.Error) {

        }
    }

    /**
     * Limits the picker to Google accounts and uses request code 1000, which onActivityResult
     * matches to read the chosen name. Devices without the picker activity get a toast instead of
     * a crash.
     */
    private void pickGoogleAccount() {
        Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"},
                false, null, null, null, null);
        intent.putExtra("overrideTheme", 1);
        intent.putExtra("overrideCustomTheme", 0);

        try {
            startActivityForResult(intent, 1000);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.play_services_not_found));
        }

    }

    /**
     * Acts only on BlockedUserDetails. Each flag is a nullable Boolean, so it is null-checked
     * before unboxing. For example, firstTimeBlocked null, selfUnblockWait false and blockedUser
     * true hands the activity and details to the block flow. Only when no flag is true does it
     * navigate and publish currentStudent. Both preference writes run after whichever branch is
     * taken.
     */
    private void handleSuccessResult(RequestResult.Success<Object> result) {
        Object data = result.getData();
        if(data instanceof BlockedUserDetails) {
            BlockedUserDetails blockDetails = (BlockedUserDetails) data;
            if(blockDetails.getData().getLoginState().getFirstTimeBlocked() != null && blockDetails.getData().getLoginState().getFirstTimeBlocked()) {
                LoginModule.INSTANCE.setAccountBlockFlow(new Pair<>(BaseLoginActivity.this, blockDetails));
            } else if(blockDetails.getData().getLoginState().getSelfUnblockWait() != null && blockDetails.getData().getLoginState().getSelfUnblockWait()) {
                LoginModule.INSTANCE.setAccountBlockFlow(new Pair<>(BaseLoginActivity.this, blockDetails));
            } else if(blockDetails.getData().getLoginState().getBlockedUser() != null && blockDetails.getData().getLoginState().getBlockedUser()) {
                LoginModule.INSTANCE.setAccountBlockFlow(new Pair<>(BaseLoginActivity.this, blockDetails));
            } else {
                navigateNext();
                LoginModule.INSTANCE.setStudent(new Pair<>(this, currentStudent));
            }
            AppPrefs.setFirstTimeBlockedUser(true);
            AppPrefs.setNeedToAcknowledge(false);
        }
    }

    private void requestGoogleSignIn() {
        if(accountName == null) {
            pickGoogleAccount();
        } else {
            // The token fetch needs the network, so without it only a toast is shown.
            if (NetworkUtils.isNetworkAvailable(this)) {
                new TokenFetchTask(this, accountName, "oauth2:profile email").execute();
            } else {
                ToastUtils.showToast(this, getString(R.string.please_connect_to_internet));
            }
        }
    }

    /**
     * The isUsable guard skips the request when the SDK cannot be used. The profile result arrives
     * through the callback built in initTrueCaller.
     */
    protected void requestTruecallerProfile() {
        if(TruecallerSDK.getInstance().isUsable()) {
            TruecallerSDK.getInstance().getUserProfile(this);
        }
    }

    protected void launchAccountPicker() {pickGoogleAccount();}

    public void onEvent(AppEvent event) {
    }

    /**
     * Student events that arrive while no server token is stored are ignored.
     */
    public void onEventMainThread(EventGsonStudent student) {
        if (!AppPrefs.getServerToken().isEmpty()) {
            onStudentLoaded(student);
        }
    }

    public void onAuthCleared(){}

public void onEventMainThread(EventGsonToken token) {
    if (token.success) {
        isSignUp = token.data.isSignUp;
    }
}
    /**
     * Registration is paired with the unregister in onStop, so bus events reach the activity only
     * while it is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // The dialog is dismissed while the window still exists.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studentLoaded = false;
        progressDialog = new LoadingDialog(this);
        // The callback manager must exist before the Facebook callback is registered with it and
        // before onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();

        LoginModule.INSTANCE.updateLocale(getBaseContext());
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                if (exception != null) {
                    if(!TextUtils.isEmpty(exception.getMessage())) {}
                }
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The subclass's simple name is sent as the source of the login.
                String className = BaseLoginActivity.this.getClass().getSimpleName();
                new SignUpRequest(BaseLoginActivity.this).loginWithSocialToken(className, "fb", loginResult.getAccessToken().getToken(), AppPrefs.getReferrer(), progressDialog);
            }
        });
        // observeResults reads viewModel, so it has to run after this assignment.
        viewModel = new ViewModelProvider(this).get(SignUpViewModel.class);
        observeResults();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1000) {
            if(resultCode == RESULT_OK) {
                // The chosen name is stored before requestGoogleSignIn, so that call goes to the
                // token fetch rather than reopening the picker.
                accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                Analytics.trackEvent(new SignUpInitiatedEvent(Analytics.getCurrentScreen()
                        ,"","SignUp","Google"), this);
                requestGoogleSignIn();
            } else {
                if(resultCode == RESULT_CANCELED) {
                    ToastUtils.showToast(this, getString(R.string.no_account_selected));
                }
            }
        } else if((requestCode == 1002 || requestCode == 1001) && resultCode == RESULT_OK) {
            requestGoogleSignIn();
        } else {
            if (TruecallerSDK.getInstance().isUsable()) {
                TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
            }
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * An empty id or tbToken returns early, before anything is saved or navigated. The relogin
     * check is true when this is not a relogin, no user id is stored, or the stored id differs
     * from the loaded one. After saving, the relogin flag and session token are cleared. With
     * account blocking toggled on and the blocked fragment enabled, navigation waits for the
     * block-details reply that reaches handleSuccessResult.
     */
    protected void onStudentLoaded(final EventGsonStudent student) {
        if (student.success) {
            studentLoaded = true;
            currentStudent = student.data;
            if (TextUtils.isEmpty(currentStudent._id) ||
                    TextUtils.isEmpty(currentStudent.tbToken))
                return;
            if (!AppPrefs.isRelogin() || AppPrefs.getUserId() == null || AppPrefs.getUserId().compareTo((currentStudent._id)) != 0) {
                AppPrefs.setDeepLinkUrl(AppPrefs.getDeepLinkUrl());
                if (!TextUtils.isEmpty(currentStudent.getCurrentExam())) {
                }
            }
            AppPrefs.saveStudent(currentStudent);
            AppPrefs.setRelogin(false);
            AppPrefs.clearSessionToken();

            if(RemoteConfigHelper.getInstance().isToggleAccountBlock() && AppPrefs.getShowBlockedFragment()) {
                viewModel.getBlockedDetailsOfUser(currentStudent._id);
            } else {
                navigateNext();
                LoginModule.INSTANCE.setStudent(new Pair<>(this, currentStudent));
            }
        } else {
            // A failed student reply shows the server's message and changes no state.
            ToastUtils.showMessage(this, student.message);
        }
    }

    /**
     * Called from TokenFetchTask's background thread, so all UI work is posted to the main thread.
     * Both branches use request code 1001, and a successful return retries the token fetch through
     * onActivityResult.
     */
    public void handleGoogleAuthError(final Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (e instanceof GooglePlayServicesAvailabilityException) {
                    // The Google Play services APK is old, disabled, or not present.
                    // Show a dialog created by Google Play services that allows
                    // the user to update the APK
                    int statusCode = ((GooglePlayServicesAvailabilityException)e)
                            .getConnectionStatusCode();
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode,BaseLoginActivity.this,1001);
                    dialog.show();
                } else if (e instanceof UserRecoverableAuthException) {
                    // Unable to authenticate, such as when the user has not yet granted
                    // the app access to the account, but the user can fix this.
                    // Forward the user to an activity in Google Play services.
                    Intent intent = ((UserRecoverableAuthException)e).getIntent();
                    startActivityForResult(intent,
                            1001);
                }
            }
        });

    }

    /**
     * Runs the blocking GoogleAuthUtil call off the main thread. doInBackground returns an error
     * message for an IOException and null otherwise. The fetched token is kept in the token field
     * for onPostExecute.
     */
    public class TokenFetchTask extends AsyncTask<Void, Void, String> {
        Activity activity;
        LoadingDialog loadingDialog;
        String scope;
        String accountName;
        String token;
        TokenFetchTask(Activity activity, String accountName, String scope) {
            this.activity = activity;
            this.scope = scope;
            this.accountName = accountName;
            token = "";
            loadingDialog = new LoadingDialog(activity);
        }

        @Override
        protected String doInBackground(final Void... params) {
            try {
                token = fetchToken();
            } catch (IOException e) {
                if(!TextUtils.isEmpty(e.getMessage())) {
                    return "Google says : " + e.getMessage();
                } else {
                    return "Something went wrong";
                }
                // The fetchToken() method handles Google-specific exceptions,
                // so this indicates something went wrong at a higher level.
            }
            return null;
        }

        /**
         * A recoverable auth error is handed to handleGoogleAuthError, and any other
         * GoogleAuthException shows a toast; both leave the token null. IOException propagates to
         * doInBackground. The cast relies on the task being built with a BaseLoginActivity, as
         * requestGoogleSignIn does.
         */
        protected String fetchToken() throws IOException {
            String token = null;
            try {

                token = GoogleAuthUtil.getToken(activity, accountName, scope);
            } catch (UserRecoverableAuthException userAuthEx) {
                ((BaseLoginActivity) activity).handleGoogleAuthError(userAuthEx);
            } catch (GoogleAuthException fatalException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(activity, getString(R.string.could_not_fetch_token_is_your_phone_rooted));
                    }
                });
            }
            return token;
        }

        @Override
        protected void onPostExecute(String s) {
            loadingDialog.dismiss();
            if (s != null) {
                ToastUtils.showMessage(BaseLoginActivity.this, getString(R.string.unexpected_err));
            } else {

                if (!TextUtils.isEmpty(token)) {
                    String className = BaseLoginActivity.this.getClass().getSimpleName();
                    // The server call shows the activity's progressDialog; this task's own dialog
                    // was dismissed just above.
                    new SignUpRequest(BaseLoginActivity.this).loginWithSocialToken(className, "gplus", token, AppPrefs.getReferrer(), progressDialog);
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.setMessage(getString(R.string.connecting_to_google));
            loadingDialog.show();
        }
    }

    /**
     * Builds the SDK scope around a callback and initialises the SDK. requestTruecallerProfile
     * depends on this setup having run. A shared profile is sent to the server as payload,
     * signature, algorithm and phone number. A failure is logged and tracked as a sign-up error. A
     * verification-required reply is ignored.
     */
    public void initTrueCaller() {
        final ITrueCallback truecaller = new ITrueCallback() {
            @Override
            public void onSuccessProfileShared(TrueProfile trueProfile) {
                Log.i("truecaller", "profile shared");
                //success callback
                String className = BaseLoginActivity.this.getClass().getSimpleName();
                new SignUpRequest(BaseLoginActivity.this).loginWithTrueCaller(className, AppPrefs.getReferrer(), new TrueCallerProfileModel(trueProfile.payload, trueProfile.signature, trueProfile.signatureAlgorithm, trueProfile.phoneNumber), progressDialog);
            }

            @Override
            public void onFailureProfileShared(TrueError trueError) {
                Log.e("truecaller", JsonSerializer.toJson(trueError));
                Analytics.trackEvent(new SignUpErrorEvent(new SignUpErrorAttributes(BaseLoginActivity.this.getClass().getSimpleName(),"truecaller", "truecaller error",trueError.getErrorType())), BaseLoginActivity.this);
            }

            @Override
            public void onVerificationRequired(TrueError trueError) {
            }
        };
        // The button colours come from app resources; the remaining builder options set the SDK's
        // consent screen and footer.
        TruecallerSdkScope truecallerSdkScope = new TruecallerSdkScope.Builder(this, truecaller)
                .consentMode(128)
                .buttonColor(ContextCompat.getColor(this, R.color.dodger_blue))
                .buttonTextColor(ContextCompat.getColor(this, R.color.white))
                .loginTextPrefix(0)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .privacyPolicyUrl("https://learnhub.example/privacy-policy")
                .termsOfServiceUrl("https://learnhub.example/terms-of-service")
                .consentTitleOption(0)
                .footerType(256)
                .build();
        TruecallerSDK.init(truecallerSdkScope);
    }

    protected boolean isValidEmail(String email) {
        // The whole string must match the platform email pattern, not just a part of it.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    protected boolean isValidPhone(String phone) {
        // Needs exactly ten digits, so "98765" and "98765-43210" both fail.
        return phone.matches("[0-9]+") && phone.length() == 10;
    }

    protected boolean isNumericOrEmpty(String string) {
        // Null or empty counts as valid; otherwise every character must be a digit.
        return (TextUtils.isEmpty(string) || string.matches("[0-9]+"));
    }

    protected boolean isValidNameLength(String name) {
        // Null is rejected; "Al" passes with two characters.
        return name != null && name.length() >= 2;
    }

    protected boolean isValidPasswordLength(String password) {
        // Null is rejected; "abcd" fails and "abcde" passes.
        return password != null && password.length() >= 5;
    }

    protected String getDeviceAccountName() {
        // Only on Lollipop or older does it return the first Google account's name; newer versions
        // and devices without an account get "".
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            return (accounts.length > 0) ? accounts[0].name : "";
        }
        return "";
    }


    protected void showErrorBackground(EditText et) {
        et.setBackground(getResources().getDrawable(R.drawable.bg_tv_error_red));
    }

    protected void resetBackgrounds(EditText... ets) {
        // Every field passed in is reset to the grey background, undoing showErrorBackground.
        for (EditText et : ets)
            et.setBackground(getResources().getDrawable(R.drawable.bg_text_fields_grey));
    }

    public void observeResults() {
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // it is active.
        viewModel.getBlockedDetails().observe(this, this::handleResult);
    }
}
