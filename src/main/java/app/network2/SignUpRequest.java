/*
 * Runs a two-step sign-in on the shared Volley queue. First comes a POST to the sign-on login with
 * every credential in the query string; then, only if the server grants a token, a GET of the
 * student with that token. The loading dialog is shown before the first request and dismissed by
 * each listener that ends the chain. Both requests use the base retry policy and are tagged with
 * the caller's from value rather than their paths.
 */
package app.network2;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dornerio.tbapp.models.auth.TrueCallerProfileModel;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.events.EventGsonToken;

import java.util.HashMap;
import java.util.Map;

import app.prefs.AppPrefs;
import app.progress.LoadingDialog;
import de.greenrobot.event.EventBus;
import instances.GSONInstance;

/**
 * Signs in with a token from another provider (Google, Facebook or Truecaller): the server's sign-on
 * login answers with the app's token, which is saved and posted (EventGsonToken); then the student
 * is fetched and posted (EventGsonStudent), which the sign-in screen waits for.
 */
public class SignUpRequest extends BaseApi {
    private static final String LOGIN_PATH = "/signon/login";
    private static final String STUDENT_PATH = "/students/me";

    private final Activity activity;

    public SignUpRequest(Activity activity) {
        this.activity = activity;
    }

    /** The sign-on and the student are asked under api/v2, as StudentAuthApi names them. */
    @Override
    protected String getApiRoot() {
        // Overrides the base root, so both paths above resolve under api/v2 rather than api/v1.
        return "api/v2";
    }

    public void loginWithSocialToken(String from, String medium, String token, String referrer, LoadingDialog progressDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("medium", medium);
        params.put("token", token);
        login(from, params, referrer, progressDialog);
    }

    public void loginWithTrueCaller(String from, String referrer, TrueCallerProfileModel profile, LoadingDialog progressDialog) {
        HashMap<String, String> params = new HashMap<>();
        params.put("medium", "truecaller");
        params.put("payload", profile.getPayload());
        params.put("signature", profile.getSignature());
        params.put("signatureAlgorithm", profile.getSignatureAlgorithm());
        params.put("mobile", profile.getPhoneNumber());
        login(from, params, referrer, progressDialog);
    }

    /**
     * The shared fields are added to the caller's map; getUrlWithParams drops null values, so a
     * null referrer simply leaves refLink out of the address.
     */
    private void login(final String from, HashMap<String, String> params, String referrer, final LoadingDialog progressDialog) {
        params.put("refLink", referrer);
        params.put("aaid", AppPrefs.getAaid());
        params.put("client", "android");
        if (progressDialog != null) progressDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, getUrlWithParams(LOGIN_PATH, params),
                body -> {
                    EventGsonToken token = GSONInstance.getInstance().fromJson(body, EventGsonToken.class);
                    // Only a reply with success true and token data counts; saving the token
                    // before posting lets listeners and the student request read it.
                    if (token != null && token.success && token.data != null) {
                        AppPrefs.saveServerToken(token.data.token, token.data.tokenExpiry);
                        EventBus.getDefault().post(token);
                        fetchStudent(from, progressDialog);
                    } else {
                        // A refused reply still reaches the bus so the screen can react, while an
                        // unreadable (null) reply only closes the dialog.
                        if (progressDialog != null) progressDialog.dismiss();
                        if (token != null) EventBus.getDefault().post(token);
                    }
                },
                error -> {
                    if (progressDialog != null) progressDialog.dismiss();
                    handleErrorResponse(activity, LOGIN_PATH, error, true);
                });
        request.setRetryPolicy(retryPolicy);
        // Tagged with from, so cancelling by the screen's tag also stops this chain's pending
        // requests.
        RequestQueue.INSTANCE.add(request, from);
    }

    private void fetchStudent(String from, final LoadingDialog progressDialog) {
        StringRequest request = new StringRequest(Request.Method.GET, getUrlWithParams(STUDENT_PATH, new HashMap<>()),
                body -> {
                    // The dialog closes first, whatever the answer holds.
                    if (progressDialog != null) progressDialog.dismiss();
                    EventGsonStudent student = GSONInstance.getInstance().fromJson(body, EventGsonStudent.class);
                    if (student != null) {
                        // The student record is given the token just saved, so listeners receive
                        // it alongside the profile.
                        if (student.data != null) student.data.tbToken = AppPrefs.getServerToken();
                        EventBus.getDefault().post(student);
                    }
                },
                error -> {
                    if (progressDialog != null) progressDialog.dismiss();
                    handleErrorResponse(activity, STUDENT_PATH, error, true);
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Only the Authorization header is sent here, unlike the set of headers
                // ClassRequest sends.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppPrefs.getServerToken());
                return headers;
            }
        };
        request.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(request, from);
    }
}
