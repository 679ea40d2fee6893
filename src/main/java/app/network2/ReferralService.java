package app.network2;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;

/**
 * Sends the install referrer of a new install to the student's record, with the referral id
 * when one is known.
 */
public class ReferralService extends BaseApi {
    private static final String TAG = "ReferralService";

    public void submitReferral(final Context context, String referralId, String installReferrer) {
        final String path = "/students/me/partial";
        HashMap<String, String> params = new HashMap<>();
        params.put("refLink", referralId);
        params.put("installReferrer", installReferrer);
        String url = getUrlWithParams(path, params);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> Log.d(TAG, "referral submitted"),
                error -> handleErrorResponse(context, path, error, false));
        request.setRetryPolicy(retryPolicy);
        RequestQueue.INSTANCE.add(request, path);
    }
}
