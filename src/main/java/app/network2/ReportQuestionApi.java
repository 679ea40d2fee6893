/*
 * Files a report about a question by sending its id, language, test context and the chosen report
 * types to /questions/report, with the reasons and value folded into pipe-joined parameters. On
 * success the parsed reply's data string is passed to the callback. On failure the shared error
 * handler runs first, so the API name it returns can be handed to callback.onError.
 */
package app.network2;

import android.content.Context;

import app.prefs.AppPrefs;

import com.dornerio.tbapp.models.events.EventGsonReportQuestion;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportQuestionApi extends BaseApi {

    public void reportQuestion(final Context context, final String qid, final String lang,
                               ArrayList<String> listOfTypes, String value, final ResponseCallback<String> callback,
                               String testId, String moduleType) {
        // Builds two parallel pipe-separated lists in which each type is paired with a copy of the
        // same value. For example, types [spam, wrong] with value "x" give type "spam|wrong" and
        // value "x|x". The separator is skipped after the last item, and an empty list yields two
        // empty strings.
        StringBuilder type = new StringBuilder();
        StringBuilder val = new StringBuilder();
        for (int i = 0; i < listOfTypes.size(); i++) {
            type.append(listOfTypes.get(i));
            val.append(value);
            if (i != listOfTypes.size() - 1) {
                type.append("|");
                val.append("|");
            }
        }
        final String path = "/questions/report";
        String url = getUrlWithParams(path, new HashMap<String, String>() {
            {
                put("qid", qid);
                put("type", type.toString());
                put("value", val.toString());
                put("lang", lang);
                put("testId", testId);
                put("moduleId", testId);
                put("moduleType", moduleType);
                // isInDarkMode is "true" whenever AppPrefs.getTheme() returns anything other than
                // 0.
                put("isInDarkMode", String.valueOf((AppPrefs.getTheme() != 0)));
            }
        });

        ClassRequest kotlinRequest = new ClassRequest<>(1, url, EventGsonReportQuestion.class
                , new com.android.volley.Response.Listener<EventGsonReportQuestion>() {
            @Override
            public void onResponse(EventGsonReportQuestion eventGsonReportQuestion) {
                callback.onSuccess(eventGsonReportQuestion.data);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorApiName = handleErrorResponse(context, path, error, false);
                callback.onError(getErrorMessage(error), errorApiName);
            }
        });
        kotlinRequest.setRetryPolicy(retryPolicy);
        NetworkQueue.INSTANCE.addRequest(kotlinRequest, path);
    }

}
