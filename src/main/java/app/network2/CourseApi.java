/*
 * Requests a course's products from the server and hands the parsed result to two places: the
 * caller's ResponseCallback and the default EventBus. fetchQuizzes and fetchCategories each build
 * a parameter map and pass it to the private fetchCourseProducts. That method adds a fixed flag,
 * builds the course URL and queues a GET whose listeners call the callback and then post the
 * response. fetchStudentCourseProducts follows the same pattern for one student's products, but it
 * uses a signed-parameter URL and the MyTests types. The targetId field is sent with both course
 * fetches whenever it is non-empty.
 */
package app.network2;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornerio.tbapp.models.events.EventGsonMyTests;
import com.dornerio.tbapp.models.events.EventGsonTests;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Tests;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import app.ui.util.ToastUtils;

public class CourseApi extends BaseApi {
	
	/**
	 * Optional target filter; fetchQuizzes and fetchCategories only add it to the request when
	 * TextUtils.isEmpty reports it non-empty, so null and "" both mean no filter.
	 */
	private String targetId;

	/**
	 * Shared by fetchQuizzes and fetchCategories. The caller's map is changed in place: the flag
	 * below is added to it before the URL is built.
	 */
	private void fetchCourseProducts(final Context context, final String courseId,
								HashMap<String, String> params, final ResponseCallback<Tests> callback) {

		params.put("mobileHack", "true");

		final String actionPath = "/courses/" + courseId + "/products";
		String url = buildCourseUrl(actionPath, params);

		Request<EventGsonTests> request =
				new ClassRequest<>(Request.Method.GET, url, EventGsonTests.class, new Response.Listener<EventGsonTests>() {

					@Override
					public void onResponse(EventGsonTests response) {
						// A reply the server marks unsuccessful still reaches the callback, as
						// onFailure with code 0 and the server's message, after the message is
						// toasted.
						if(response.success) {
							callback.onSuccess(response.data);
						} else {
							ToastUtils.showToast(context, response.message);
							callback.onFailure(0,response.message);
						}
						// Posted after the callback on both the success and failure branches, so
						// subscribers see every parsed reply, not only successful ones.
						EventBus.getDefault().post(response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a transport error, the message comes from handleCourseError.
						// Subscribers receive an EventGsonTests built from that message, and the
						// callback gets the code that getErrorCode extracts from the error.
						String msg = handleCourseError(context, actionPath, error, true, false);
						callback.onFailure(getErrorCode(error), msg);
						EventBus.getDefault().post(new EventGsonTests(msg));
					}
				});
		// Tagging lets every request from this API object be cancelled together through Volley's
		// tag-based cancel.
		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);

	}

	/**
	 * Builds its own map, sending the same flag plus medium=mobile. The URL comes from
	 * buildSignedParamUrl rather than buildCourseUrl.
	 */
	public void fetchStudentCourseProducts(final Context context, final String courseId, String studentId,
								final ResponseCallback<MyTests> callback) {

		HashMap<String, String> params = new HashMap<>();
		params.put("mobileHack", "true");
		params.put("medium", "mobile");

		final String actionPath = "/courses/" + courseId + "/students/" + studentId + "/products";
		String url = buildSignedParamUrl(actionPath, params);

		Request<EventGsonMyTests> request
				= new ClassRequest<>(Request.Method.GET, url, EventGsonMyTests.class, new Response.Listener<EventGsonMyTests>() {
			@Override
			public void onResponse(EventGsonMyTests response) {
				if (response.success) {
					callback.onSuccess(response.data);
				} else {
					// Here the callback runs before the toast, the reverse of the order in
					// fetchCourseProducts.
					callback.onFailure(0,response.message);
					ToastUtils.showToast(context, response.message);
				}
				EventBus.getDefault().post(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				String msg = handleCourseError(context, actionPath, error, true, false);
				callback.onFailure(getErrorCode(error), msg);
				EventBus.getDefault().post(new EventGsonMyTests(msg));
			}
		});
		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);

	}

	public void fetchQuizzes(final Context context, String category, String courseId,
							 final ResponseCallback<Tests> callback) {

		HashMap<String, String> params = new HashMap<>();
		params.put("fields", "categories,quizzes");
		// A null or empty category leaves specific_quiz_id out, which asks for no particular quiz.
		if(!TextUtils.isEmpty(category)) {
			params.put("specific_quiz_id", category);
		}
		if (!TextUtils.isEmpty(targetId)) {
			params.put("targetId", targetId);
		}
		// The projection is sent as a literal JSON string parameter.
		params.put("__projection","{ \"quizzes\" : 1}");

		fetchCourseProducts(context, courseId, params, callback);
	}

	/**
	 * Sends the same fields and optional targetId as fetchQuizzes, but without a quiz id or
	 * projection.
	 */
	public void fetchCategories(final Context context, final String courseId,
								final ResponseCallback<Tests> callback) {
		HashMap<String, String> params = new HashMap<>();

		params.put("fields", "categories,quizzes");
		if (!TextUtils.isEmpty(targetId)) {
			params.put("targetId", targetId);
		}

		fetchCourseProducts(context, courseId, params, callback);
	}
}
