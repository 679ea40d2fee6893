/*
 * Calls the referral endpoints of the student API through Volley requests queued on NetworkQueue
 * under their path. The two readers of /students/me/referrals differ in how they deliver results:
 * loadReferrals drives a LoadingInterface and broadcasts on the default EventBus, while
 * fetchReferrals hands the raw response to a ResponseCallback. redeemReferralCode sends a code and
 * uses a TextView as a busy indicator. Each request uses the inherited retryPolicy and routes
 * failures through handleErrorResponse.
 */
package app.network2;

import android.content.Context;
import android.widget.TextView;

import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.resource_module.R;

import app.ui.util.ToastUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class ReferralApi extends BaseApi {

    /**
     * The loading indicator is started before the request is queued and is ended in both
     * callbacks, so a started load is closed whether the server answers or the request fails.
     */
    public void loadReferrals(final Context context, final LoadingInterface loadingInterface) {
        final String path = "/students/me/referrals";
        final String url = getUrl(path);
        loadingInterface.startLoading(context.getString(R.string.loading));
        // The method code 0 is Volley's GET, and the response body is parsed into
        // EventGsonReferralsResponse.
        Request request = new ClassRequest<>(0,
                url, EventGsonReferralsResponse.class, new com.android.volley.Response.Listener<EventGsonReferralsResponse>() {
            @Override
            public void onResponse(EventGsonReferralsResponse eventGsonReferralsResponse) {
                loadingInterface.endLoading();
                // A parsed reply can still report failure. Subscribers then get the same
                // CANNOT_GET_REFERRALS event as on a network error, and the server message is
                // shown as a toast. On success only the data payload is posted, so subscribers
                // listen for its type rather than for the wrapper.
                if (eventGsonReferralsResponse.success) {
                    EventBus.getDefault().post(eventGsonReferralsResponse.data);
                } else {
                    ToastUtils.showToast(context, eventGsonReferralsResponse.message);
                    EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.CANNOT_GET_REFERRALS));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new EventSuccess(EventSuccess.TYPE.CANNOT_GET_REFERRALS));
                loadingInterface.endLoading();
                handleErrorResponse(context, path, error, true);
            }
        });
        request.setRetryPolicy(retryPolicy);
        NetworkQueue.INSTANCE.addRequest(request, path);
    }

    /**
     * Unlike loadReferrals, nothing is posted or shown here. The whole response, including one
     * whose success flag is false, goes to callback.onSuccess, so the caller must check success
     * itself. On a transport error the callback gets the error message and an empty API name
     * before the shared error handling runs.
     */
    public void fetchReferrals(final Context context, final ResponseCallback<EventGsonReferralsResponse> callback) {
        final String path = "/students/me/referrals";
        final String url = getUrl(path);
        Request request = new ClassRequest<>(0,
                url, EventGsonReferralsResponse.class, new com.android.volley.Response.Listener<EventGsonReferralsResponse>() {
            @Override
            public void onResponse(EventGsonReferralsResponse eventGsonReferralsResponse) {
                callback.onSuccess(eventGsonReferralsResponse);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(getErrorMessage(error), "");
                handleErrorResponse(context, path, error, true);
            }
        });
        request.setRetryPolicy(retryPolicy);
        NetworkQueue.INSTANCE.addRequest(request, path);
    }

    /**
     * The label is disabled while the code is submitted. Both the success and the error path
     * restore its text and clickability and call the callback. On error the API name passed is "".
     */
    public void redeemReferralCode(String refLink, final Context context, final TextView successMessage, final ResponseCallback<EventSuccessSimpleGson> callback) {
        // The code is handed to getUrlWithParams under the key refLink, and the request is sent
        // with method code 1, Volley's POST.
        HashMap<String, String> context1 = new HashMap<>();
        context1.put("refLink", refLink);
        final String path = "/students/me/partial";
        String url = getUrlWithParams(path, context1);
        successMessage.setText(context.getString(R.string.referral_submitting_code));
        successMessage.setClickable(false);
        Request request = new ClassRequest<>(
                1, url, EventSuccessSimpleGson.class, new com.android.volley.Response.Listener<EventSuccessSimpleGson>() {
            @Override
            public void onResponse(EventSuccessSimpleGson response) {
                successMessage.setText(context.getResources().getString(R.string.referral_redeem));
                successMessage.setClickable(true);

                callback.onSuccess(response);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                successMessage.setText(context.getResources().getString(R.string.referral_redeem));
                successMessage.setClickable(true);
                callback.onError(getErrorMessage(error), "");
                handleErrorResponse(context, path, error, true);

            }
        });
        request.setRetryPolicy(retryPolicy);

        NetworkQueue.INSTANCE.addRequest(request, path);
    }

}
