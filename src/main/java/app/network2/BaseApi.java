package app.network2;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.dornerio.tbapp.network.BaseRepository;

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

    /** The address of an API path with the given query parameters. */
    protected String getUrlWithParams(String path, Map<String, String> params) {
        String base = BaseRepository.BASE_URL;
        Uri.Builder builder = Uri.parse(base.substring(0, base.length() - 1) + path).buildUpon();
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
}
