package app.network2;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import com.dornerio.tbapp.network.BaseRepository;
import com.dornerio.tbapp.network.ServerAddress;

import java.util.Map;

import app.ui.util.ToastUtils;

/**
 * What the Volley APIs share: the server's address, the retry policy of their requests and the
 * handling of a failed call.
 */
public class BaseApi {
    private static final String TAG = "BaseApi";

    protected final RetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 0,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    /** The tag of this API's requests, so they can be cancelled together. */
    protected final String requestTag = getClass().getSimpleName();

    /** The versioned root of this API's paths, as the Retrofit services name the same calls. */
    protected String getApiRoot() {
        return "api/v1";
    }

    /** The address of an API path (under the versioned root) with the given query parameters. */
    protected String getUrlWithParams(String path, Map<String, String> params) {
        String base = ServerAddress.of(BaseRepository.BASE_URL);
        Uri.Builder builder = Uri.parse(base + getApiRoot() + path).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Logs a failed call and, when asked, tells the user; returns the API path that failed.
     */
    protected String handleErrorResponse(Context context, String path, VolleyError error, boolean showToast) {
        int status = error.networkResponse != null ? error.networkResponse.statusCode : 0;
        Log.e(TAG, path + " failed (" + status + "): " + error.getMessage());
        if (showToast && context != null) {
            ToastUtils.showToast(context, "Something went wrong. Please try again.");
        }
        return path;
    }

    /** The address of an API path with no query parameters. */
    protected String getUrl(String path) {
        return buildUrl(path);
    }

    /**
     * What to tell the user about a failed call: the server's own message when its answer carries
     * one, "No internet connection" when the server could not be reached, else a general message.
     */
    protected String getErrorMessage(VolleyError error) {
        String message = "Something went wrong. Please try again.";
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                JSONObject body = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                message = body.optString("message", message);
            } catch (Exception ignored) {
            }
        } else if (getErrorCode(error) == 1) {
            message = "No internet connection";
        }
        return message;
    }

    protected String buildUrl(String path) {
        return getUrlWithParams(path, new HashMap<>());
    }

    protected String buildUrl(String path, Map<String, String> params) {
        return getUrlWithParams(path, params);
    }

    protected String buildBaseUrl(String path) {
        return buildUrl(path);
    }

    protected String buildQueryUrl(String path, Map<String, String> params) {
        return getUrlWithParams(path, params);
    }

    protected String buildCourseUrl(String path, Map<String, String> params) {
        return getUrlWithParams(path, params);
    }

    protected String buildSignedParamUrl(String path, Map<String, String> params) {
        return getUrlWithParams(path, params);
    }

    protected String buildSignedUrl(String path, Map<String, String> params) {
        return getUrlWithParams(path, params);
    }

    /**
     * 1 when the device could not reach the server, 2 when the call timed out, 0 for an answer
     * the server refused.
     */
    protected int getErrorCode(VolleyError error) {
        if (error instanceof NoConnectionError) {
            return 1;
        }
        if (error instanceof TimeoutError) {
            return 2;
        }
        return 0;
    }

    /**
     * Logs a failed call and, when asked, shows the user its message: the server's own when its
     * answer carries one. Returns that message.
     */
    protected String handleError(Context context, String path, VolleyError error, boolean showToast) {
        return handleError(context, path, error, showToast, false);
    }

    /** Like handleError; report also sends the failure to Crashlytics. */
    protected String handleError(Context context, String path, VolleyError error, boolean showToast, boolean report) {
        String message = getErrorMessage(error);
        handleErrorResponse(null, path, error, false);
        if (report) {
            reportError(context, path, error, false);
        }
        if (showToast && context != null) {
            ToastUtils.showToast(context, message);
        }
        return message;
    }

    protected String handleCourseError(Context context, String path, VolleyError error, boolean showToast, boolean report) {
        return handleError(context, path, error, showToast, report);
    }

    /** Sends a failed call to Crashlytics, and handles it as handleError does. */
    protected void reportError(Context context, String path, VolleyError error, boolean showToast) {
        FirebaseCrashlytics.getInstance().recordException(new Exception(path + " failed", error));
        if (showToast) {
            handleError(context, path, error, true, false);
        }
    }

    /**
     * A successful answer is posted on the event bus as an EventSuccess of the given type; a
     * refused one shows the server's message. Returns whether it succeeded.
     */
    protected boolean validateResponse(Context context, EventSuccessSimpleGson response, EventSuccess.TYPE type) {
        if (response != null && response.success) {
            EventBus.getDefault().post(new EventSuccess(type));
            return true;
        }
        if (context != null && response != null && response.message != null && !response.message.isEmpty()) {
            ToastUtils.showToast(context, response.message);
        }
        return false;
    }
}
