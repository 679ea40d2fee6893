/*
 * Builds the GET request for one quiz's solutions and reports the outcome through a
 * ResponseCallback. The quiz id goes into the path and the other DailyQuizSolutionArgs fields
 * become query parameters. A success hands on only the response's data part, which may be null. A
 * failure first goes to the inherited handleErrorResponse and then to the callback.
 */
package com.dornerio.tbapp.android.dailyquiz.solution;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;

import app.network2.BaseApi;
import app.network2.ClassRequest;
import app.network2.NetworkQueue;
import app.network2.ResponseCallback;

/**
 * Loads an attempted quiz's questions with their solutions (guessed path).
 */
public class DailyQuizSolutionApi extends BaseApi {

    /** The Volley error reaches the callback through onError(Object). */
    public void getSolutions(final Context context, final DailyQuizSolutionArgs args,
                             final ResponseCallback<DailyQuizSolutionResponse.Data> callback) {
        // The same path string builds the URL, goes to the error handling and is used when queuing
        // the request.
        final String path = "/quizzes/" + args.quizId + "/solutions";
        String url = getUrlWithParams(path, new HashMap<String, String>() {
            {
                put("language", args.language);
                put("courseId", args.courseId);
                put("lessonId", args.lessonId);
                put("parentId", args.parentId);
                put("parentType", args.parentType);
            }
        });
        // In Volley, method 0 is GET.
        ClassRequest<DailyQuizSolutionResponse> request = new ClassRequest<>(0, url, DailyQuizSolutionResponse.class,
                new Response.Listener<DailyQuizSolutionResponse>() {
                    @Override
                    public void onResponse(DailyQuizSolutionResponse response) {
                        callback.onSuccess(response.data);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleErrorResponse(context, path, error, false);
                callback.onError(error);
            }
        });
        request.setRetryPolicy(retryPolicy);
        NetworkQueue.INSTANCE.addRequest(request, path);
    }
}
