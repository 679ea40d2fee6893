/*
 * Wraps the student-account endpoints. Almost every method follows the same steps: build a
 * parameter map, turn it into a URL with a base-class builder, create a typed ClassRequest with
 * success and error listeners, tag it and add it to the shared RequestQueue. Results come back
 * through ResponseCallback, LoadingInterface start/end pairs, EventBus posts and writes to
 * AppPrefs such as the registered exams, the student, the server token and the FCM id. Some calls
 * chain together: changeExamCourse enrolls first and only then queues its own request, and profile
 * updates go through updateProfileWithType into sendPartialProfile. Token refresh runs either
 * blocking or asynchronously; both paths end in onTokenResponse or onTokenRefreshFailed, and each
 * of those reschedules the refresh alarm.
 */
package app.network2;

import android.app.AlarmManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.models.events.EventExamChange;
import com.dornerio.tbapp.models.events.EventGsonConstants;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.events.EventGsonTBPass;
import com.dornerio.tbapp.models.events.EventGsonToken;
import com.dornerio.tbapp.models.events.EventSuccess;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.events.EventTransactionReceiptDetails;
import com.dornerio.tbapp.models.events.EventTransactionsResponse;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.tbapp.volley.TokenRefreshAlarm;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.prefs.AppPrefs;
import tracking.AuthEvent;
import app.ui.util.ToastUtils;
import utils.StringUtils;
import exceptions.StudentDataException;

public class StudentApi extends BaseApi {

	/**
	 * Parameter keys for profile maps. KEY_FCMID and KEY_ANDROID_VERSION are filled in by
	 * updateFcmId, and sendPartialProfile reads KEY_FCMID back out of the same map.
	 */
	public static String KEY_NAME = "name";
	public static String KEY_PIN = "pin";
	public static String KEY_DOB = "dob";
	public static String KEY_CATEGORY = "category";
	public static String KEY_DEGREES = "degrees";
	public static String KEY_TBLANG = "tblang";
	private static String KEY_FCMID = "fcmid";
	private static String KEY_ANDROID_VERSION = "android_version";

	/**
	 * Tells sendPartialProfile which local preference to update after a validated reply. Only
	 * FCMID and LOCATION have a branch there; COINS and NOT_IMPORTANT fall to the default and
	 * change nothing locally.
	 */
	public enum ProfileUpdateType {
		COINS,
		FCMID,
		LOCATION,
		NOT_IMPORTANT
	}

	/**
	 * Retries the refresh in half a day. A null error comes from a timeout or interrupt in the
	 * blocking path, and it skips handleError because there is nothing to report.
	 */
	private void onTokenRefreshFailed(Context context, VolleyError error) {
		TokenRefreshAlarm.scheduleAlarm(context, AlarmManager.INTERVAL_HALF_DAY);
		if(error != null) 
			handleError(context, "", error, false);
	}
	
	/**
	 * The token must be saved before the interval is computed, because getTokenRemainingSeconds
	 * reads the expiry back from AppPrefs. For example, 30 days remaining is 2,592,000,000 ms;
	 * minus 432,000,000 ms for 5 days, that gives 2,160,000,000 ms, so the alarm fires in 25 days.
	 * An unsuccessful reply or an empty token falls back to the half-day retry.
	 */
	private void onTokenResponse(Context context, EventGsonToken response) {
		
		if(response.success && !TextUtils.isEmpty(response.data.token)){
			AppPrefs.saveServerToken(response.data.token, response.data.tokenExpiry);
			// We provide a 5-day buffer till the token expiry.
			final long refreshAlarmInterval = 1000L*AppPrefs.getTokenRemainingSeconds() - TimeUnit.MILLISECONDS.convert(5L, TimeUnit.DAYS);
			TokenRefreshAlarm.scheduleAlarm(context, refreshAlarmInterval);
		} else {
			TokenRefreshAlarm.scheduleAlarm(context, AlarmManager.INTERVAL_HALF_DAY);
		}
	}
	
	/**
	 * Courses are sent comma-joined, so ["a","b"] becomes courses=a,b.
	 */
	public void deactivateCourses(final Context context, final Collection<String> courses, final ResponseCallback<EventSuccessSimpleGson> callback) {
		HashMap<String, String> params = new HashMap<>();
		params.put("courses", TextUtils.join(",",courses));
		String actionPath = "/students/me/enrollments/deactivate";
		String targetUrl = buildSignedUrl(actionPath, params);
		Request<EventSuccessSimpleGson> request =
				new ClassRequest<>(Request.Method.POST, targetUrl, EventSuccessSimpleGson.class, new Response.Listener<EventSuccessSimpleGson>() {

					@Override
					public void onResponse(EventSuccessSimpleGson response) {
						if(response.success) {
							ArrayList<String> alreadyRegistered = AppPrefs.getRegisteredExams();
							// Removes every occurrence of each deactivated course from the locally
							// kept list. Local state only changes after the server confirms.
							alreadyRegistered.removeAll(courses);
							AppPrefs.setRegisteredExams(alreadyRegistered);
							callback.onSuccess(response);
						}
						else
							callback.onFailure(0, "");
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						String msg = handleError(context, actionPath, error, true);
						callback.onFailure(getErrorCode(error), msg);
					}
				});

		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);
	}

	/**
	 * Fire-and-forget: both listeners are empty, so neither the result nor an error reaches the
	 * caller, the UI or AppPrefs.
	 */
	public void updateCurrentCourse(final Context context, final String course) {
		HashMap<String, String> params = new HashMap<>();
		params.put("course", course);
		String actionPath = "/students/me/currentcourse";
		String targetUrl = buildSignedUrl(actionPath, params);
		Request<EventSuccessSimpleGson> request =
				new ClassRequest<>(Request.Method.POST, targetUrl, EventSuccessSimpleGson.class, new Response.Listener<EventSuccessSimpleGson>() {

					@Override
					public void onResponse(EventSuccessSimpleGson response) {
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});

		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);
	}
	
	/**
	 * The loading indicator starts here and is ended on each path that follows: enrollment
	 * failure, the current-course reply, or a current-course transport error.
	 */
	public void changeExamCourse(final Context context, final String course, final ArrayList<String> enrollments, final LoadingInterface loading) {
		loading.startLoading(context.getString(R.string.profile_updating_examds));
		final StudentApi thisApi = this;
		HashMap<String, String> params = new HashMap<>();
		params.put("courses", TextUtils.join(",",enrollments));
		params.put("course", course);
		String actionPath = "/students/me/currentcourse";
		String targetUrl = buildSignedUrl(actionPath, params);
		// Built now but only queued from the enrollment success callback below. If enrollment
		// fails, this request is never sent.
		final Request<EventSuccessSimpleGson> request =
				new ClassRequest<>(Request.Method.POST, targetUrl, EventSuccessSimpleGson.class, new Response.Listener<EventSuccessSimpleGson>() {

					@Override
					public void onResponse(EventSuccessSimpleGson response) {
						loading.endLoading();
						// Success is broadcast as an EventExamChange for the new course. A
						// server-side failure only shows a toast and posts nothing.
						if(response.success) {
							EventBus.getDefault().post(new EventExamChange(course));
						} else
							ToastUtils.showToast(context, context.getString(R.string.profile_could_not_register));
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						loading.endLoading();
						thisApi.handleError(context, actionPath, error, true);
					}
				});

		request.setTag(requestTag);
		// The current course is only switched once the enrollment succeeded.
		enrollCourses(context, enrollments, new ResponseCallback<EventSuccessSimpleGson>() {

			@Override
			public void onSuccess(EventSuccessSimpleGson response) {
				RequestQueue.INSTANCE.add(request, actionPath);
			}

			@Override
			public void onFailure(int volleyErrorCode, String string) {
				loading.endLoading();
				ToastUtils.showToast(context, string);
			}

		});
	}
	
	/**
	 * The version code is turned into a string by concatenation. The FCMID type makes
	 * sendPartialProfile store both the id and the version locally once the server accepts them.
	 */
	public void updateFcmId(final Context context, String fcmId, LoadingInterface loading) {
		final HashMap<String, String> params = new HashMap<>();
		params.put(KEY_FCMID, fcmId);
		params.put(KEY_ANDROID_VERSION,""+utils.DeviceUtils.getVersionCode(context));
		updateProfileWithType(context, params, ProfileUpdateType.FCMID, loading);
	}

	/**
	 * Sends the opt-in with a PUT to /students/me. The local flag is only written after a
	 * successful reply; otherwise a toast is shown.
	 */
	public void updateWeldeZo(final Context context, final Boolean optIn) {
		HashMap<String, String> params = new HashMap<>();
		params.put("globalWeldeZo", String.valueOf(optIn));
		String actionPath = "/students/me";
		String targetUrl = buildSignedUrl(actionPath, params);
		Request<EventSuccessSimpleGson> request =
				new ClassRequest<>(Request.Method.PUT, targetUrl, EventSuccessSimpleGson.class, new Response.Listener<EventSuccessSimpleGson>() {

					@Override
					public void onResponse(EventSuccessSimpleGson response) {
						if (response.success) {
							AppPrefs.setGlobalWeldeZo(optIn);
						} else
							ToastUtils.showToast(context, context.getString(R.string.whatsapp_optin_could_not_register));
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						handleError(context, actionPath, error, false);
					}
				});

		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);
	}

	public void updateProfile(Context context, HashMap<String, String> params, LoadingInterface loading) {
		updateProfileWithType(context, params, ProfileUpdateType.NOT_IMPORTANT, loading);
	}
	
	/**
	 * The loading indicator is optional, and the inner callback does nothing but end it. Callers
	 * learn the outcome only through the side effects of sendPartialProfile.
	 */
	public void updateProfileWithType(final Context context, final HashMap<String, String> params, final ProfileUpdateType type, final LoadingInterface loading) {
		if(loading != null) loading.startLoading(context.getString(R.string.profile_updating_profile));
		sendPartialProfile(context, params, type, new ResponseCallback<EventSuccessSimpleGson>() {

			@Override
			public void onSuccess(EventSuccessSimpleGson response) {
				if(loading != null) loading.endLoading();
			}

			@Override
			public void onFailure(int volleyErrorCode, String string) {
				if(loading != null) loading.endLoading();
			}
		});
	}
	
	public void sendPartialProfile(final Context context, final HashMap<String, String> params, final ProfileUpdateType type, final ResponseCallback<EventSuccessSimpleGson> callback) {
		String actionPath = "/students/me/partial";
		String targetUrl = buildSignedUrl(actionPath, params);
		Request<EventSuccessSimpleGson> request =
				new ClassRequest<>(Request.Method.POST, targetUrl, EventSuccessSimpleGson.class, new Response.Listener<EventSuccessSimpleGson>() {

					@Override
					public void onResponse(EventSuccessSimpleGson response) {
						// validateResponse decides whether the reply counts as success. Local
						// preferences are updated before callback.onSuccess, so the callback
						// already sees the new values.
						if(validateResponse(context, response, EventSuccess.TYPE.PROFILE_UPDATED)) {
							switch(type){
							case FCMID:
								AppPrefs.setFcmRegisterId(params.get(KEY_FCMID));
								AppPrefs.setAppVersion(utils.DeviceUtils.getVersionCode(context));
								break;
							case LOCATION:
								AppPrefs.setHasLocation(true);
								break;
							default:
								break;
							}
							callback.onSuccess(response);
						} else
							callback.onFailure(0,"");
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						String msg = handleError(context, actionPath, error, true);
						callback.onFailure(getErrorCode(error), msg);
					}
				});

		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);
	}
	
	/**
	 * OTP takes priority over template. For example, with OTP "" and template "t", template=t is
	 * sent. If both are empty, a toast is shown, loading ends and no request is made.
	 */
	public void verifyMobileOtp(final Context context, final String OTP, String template, String src, final LoadingInterface loading) {
		loading.startLoading(context.getString(R.string.profile_verifying));
		HashMap<String, String> params = new HashMap<>();
		if(!TextUtils.isEmpty(OTP)) {
			params.put("otp", OTP);
		} else if(!TextUtils.isEmpty(template)) {
			params.put("template", template);
		} else {
			ToastUtils.showToast(context, context.getString(R.string.profile_otp_not_found));
			loading.endLoading();
			return;
		}
		params.put("src", src);
		String actionPath = "/students/me/mobile/confirm";
		String targetUrl = buildSignedUrl(actionPath, params);
		final StudentApi thisApi = this;
		Request<EventSuccessSimpleGson> request =
				new ClassRequest<>(Request.Method.POST, targetUrl, EventSuccessSimpleGson.class, new Response.Listener<EventSuccessSimpleGson>() {

					@Override
					public void onResponse(EventSuccessSimpleGson response) {
						loading.endLoading();
						// The result is judged only by validateResponse with the SIGNUPVERIFY
						// type; nothing is returned to the caller.
						thisApi.validateResponse(context, response, EventSuccess.TYPE.SIGNUPVERIFY);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						loading.endLoading();
						thisApi.handleError(context, actionPath, error, false);
					}
				});

		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);
	}
	
	public void fetchConstants(final Context context, final ResponseCallback<EventGsonConstants> callback) {
		HashMap<String, String> params = new HashMap<>();
		params.put("fields", "casteCategories,academicDegrees");
		String actionPath = "/students/constants";
		String targetUrl = buildSignedUrl(actionPath, params);
		Request<EventGsonConstants> request =
				new ClassRequest<>(Request.Method.GET, targetUrl, EventGsonConstants.class, new Response.Listener<EventGsonConstants>() {

					@Override
					public void onResponse(EventGsonConstants response) {
						// A null parsed reply returns early, so the callback is never called and
						// no event is posted in that case.
						if(response == null) return;
						if(response.success) {
							callback.onSuccess(response);
						} else
							callback.onFailure(0,"");
						// Posted after the callback for both successful and unsuccessful replies.
						EventBus.getDefault().post(response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						String msg = handleError(context, actionPath, error, true);
						callback.onFailure(getErrorCode(error), msg);
					}
				});

		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);
	}

	/**
	 * Wraps fetchStudent with a loading indicator. The inner callback only ends loading, so
	 * results reach the rest of the app through AppPrefs and the EventBus post made in
	 * fetchStudent.
	 */
	public void fetchStudentDetails(final String loggedInFromPage, final Context context, final LoadingInterface loading, final long tokenExpiry, final String[] params) {
		
		loading.startLoading(StringUtils.getString(context, R.string.profile_getting_details));
		
		fetchStudent(loggedInFromPage, context, new ResponseCallback<Student>() {

			@Override
			public void onSuccess(Student response) {
				loading.endLoading();
			}

			@Override
			public void onFailure(int volleyErrorCode, String string) {
				loading.endLoading();
			}
		}, tokenExpiry, params);
	}

	/**
	 * Uses the plain buildUrl rather than a signed builder. When non-null, params must hold at
	 * least five entries: index 0 chooses the analytics event, and indexes 2 and 4 are passed into
	 * AuthEvent.
	 */
	public void fetchStudent(final String loggedInFromPage, final Context context, final ResponseCallback<Student> callback, final long tokenExpiry, final String[] params) {

		String actionPath = "/students/me";
		String url = buildUrl(actionPath);

		Log.d("request", url);

		Request<EventGsonStudent> request =
				new ClassRequest<>(Request.Method.GET, url, EventGsonStudent.class, new Response.Listener<EventGsonStudent>() {

					@Override
					public void onResponse(EventGsonStudent response) {
						if(response == null) return;
						if(response.success) {
							// The saved token and the caller's expiry are copied into the student
							// before it is stored, so the persisted Student carries the current
							// credentials.
							response.data.tbToken = AppPrefs.getServerToken();
							response.data.tokenExpiry = tokenExpiry;
							if (params != null) {
								if (!response.data._id.isEmpty() && !response.data.tbToken.isEmpty()) {
									// Exactly "signIn" maps to the sign-in event; any other value
									// is tracked as a sign-up.
									Analytics.EventName eventName = params[0].equals("signIn") ? Analytics.EventName.EVENT_SIGN_IN : Analytics.EventName.EVENT_SIGN_UP;
									Analytics.trackEvent(new AuthEvent(eventName, params[2], response.data._id, params[4]), context);
								} else {
									// An empty id or token skips analytics and records a
									// StudentDataException in Crashlytics instead. The student is
									// still saved and delivered below.
									FirebaseCrashlytics.getInstance().recordException(new StudentDataException(response));
								}
							}
							// Order is save, then post, then callback, so subscribers and the
							// callback can read the stored student from AppPrefs.
							AppPrefs.saveStudent(response.data);
							EventBus.getDefault().post(response);
							callback.onSuccess(response.data);
						} else
							callback.onFailure(0, "");
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						String msg = handleError(context, actionPath, error, true);
						callback.onFailure(getErrorCode(error), msg);
					}
				});

		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);
	}

	public void fetchTbPass(final Context context, final ResponseCallback<EventGsonTBPass> callback){
        String actionPath = "/students/me/tbpass";
        String url = buildUrl(actionPath);

        Request<EventGsonTBPass> request =
                new ClassRequest<>(Request.Method.GET, url, EventGsonTBPass.class, new Response.Listener<EventGsonTBPass>() {
                    @Override
                    public void onResponse(EventGsonTBPass response) {
                        // Unlike fetchConstants, the event is posted only on success, after the
                        // callback.
                        if(response.success) {
                            callback.onSuccess(response);
                            EventBus.getDefault().post(response);
                        } else
                            callback.onFailure(0, "");
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
						String msg = handleError(context, actionPath, error, true);
						callback.onFailure(getErrorCode(error), msg);
                    }
                });

        request.setTag(requestTag);
        RequestQueue.INSTANCE.add(request, actionPath);
	}
	
	/**
	 * Subscribers receive response.data itself, not the wrapper. An unsuccessful or empty reply
	 * only ends loading, and the loading text is a fixed literal, not a string resource.
	 */
	public void fetchTransactions(final Context context, final LoadingInterface loading) {
		if(loading != null) loading.startLoading("Getting details... ");

		String actionPath = "/students/me/transactions";
		String url = buildUrl(actionPath);

		Request<EventTransactionsResponse> request =
				new ClassRequest<>(Request.Method.GET, url, EventTransactionsResponse.class, new Response.Listener<EventTransactionsResponse>() {
					@Override
					public void onResponse(EventTransactionsResponse response) {
						if(loading != null) loading.endLoading();
						if(response !=null && response.success) {
							if(response.data != null)
								EventBus.getDefault().post(response.data);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if(loading != null) loading.endLoading();
						handleError(context, actionPath, error, true);
					}
				});

		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);
	}
	
	/**
	 * The transaction id goes through buildSignedParamUrl. Results are delivered the same way as
	 * in fetchTransactions, posting only the non-null data.
	 */
	public void fetchPaymentLog(final Context context, String txnId, final LoadingInterface loading) {
		if(loading != null) loading.startLoading(context.getString(R.string.profile_getting_details));
		HashMap<String, String> params = new HashMap<>();
		params.put("txn_id", txnId);
		String actionPath = "/payment/log";
		String url = buildSignedParamUrl(actionPath, params);
		Request<EventTransactionReceiptDetails> request =
				new ClassRequest<>(Request.Method.GET, url, EventTransactionReceiptDetails.class, new Response.Listener<EventTransactionReceiptDetails>() {
					@Override
					public void onResponse(EventTransactionReceiptDetails response) {
						if(loading != null) loading.endLoading();
						if(response !=null && response.success) {
							if(response.data != null)
								EventBus.getDefault().post(response.data);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if(loading != null) loading.endLoading();
						handleError(context, actionPath, error, true);
					}
				});

		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);
	}
	
	public void refreshSignonToken(final Context context, boolean synchronous) {
		HashMap<String, String> params = new HashMap<>();
		params.put("secret", "YOUR_SIGNON_SECRET");
		String actionPath = "/signon/token";
		String targetUrl = buildSignedUrl(actionPath, params);
		
		// Volley delivers responses on the main thread, so the blocking path should run off the UI
		// thread; on the UI thread it would stall for up to the full 60-second wait.
		if(synchronous) {
			// Blocks the calling thread until the token arrives or the timeout expires.
			RequestFuture<EventGsonToken> future = RequestFuture.newFuture();
			Request<EventGsonToken> request =	new ClassRequest<>(Request.Method.POST, targetUrl, EventGsonToken.class, future, future);
			RequestQueue.INSTANCE.add(request, actionPath);

			try {
				EventGsonToken response = future.get(60, TimeUnit.SECONDS);
				onTokenResponse(context, response);
		    } catch (InterruptedException | TimeoutException e) {
		        onTokenRefreshFailed(context, null);
		    } catch (ExecutionException e) {
		        // The future wraps the request failure, so the cause is the error passed to the
		        // listener.
		        onTokenRefreshFailed(context, (VolleyError) e.getCause());
		    }
		}
		
		else {
			// This asynchronous request is never given requestTag, so cancelling by this object's
			// tag does not stop it.
			Request<EventGsonToken> request =	new ClassRequest<>(Request.Method.POST, targetUrl, EventGsonToken.class, new Response.Listener<EventGsonToken>() {
	
					@Override
					public void onResponse(EventGsonToken response) {
						onTokenResponse(context, response);
					}
				}, new Response.ErrorListener() {
	
					@Override
					public void onErrorResponse(VolleyError error) {
						onTokenRefreshFailed(context, error);
					}
				});
			RequestQueue.INSTANCE.add(request, actionPath);		
		}
	}
	
	/**
	 * The courses are comma-joined into one parameter. On success, each course not already in the
	 * local list is appended: existing ["a"] enrolled with ["a","b"] becomes ["a","b"], with no
	 * duplicate added.
	 */
	public void enrollCourses(final Context context, final Collection<String> courses, final ResponseCallback<EventSuccessSimpleGson> callback) {
		HashMap<String, String> params = new HashMap<>();
		params.put("courses", TextUtils.join(",",courses));
		String actionPath = "/students/me/enroll";
		String targetUrl = buildSignedUrl(actionPath, params);
		Request<EventSuccessSimpleGson> request = new ClassRequest<>(Request.Method.POST, targetUrl, EventSuccessSimpleGson.class, 
				new Response.Listener<EventSuccessSimpleGson>() {

					@Override
					public void onResponse(EventSuccessSimpleGson response) {
						if(response.success) {
							ArrayList<String> alreadyRegistered = AppPrefs.getRegisteredExams();
							for(String course : courses)
								if(!alreadyRegistered.contains(course))
									alreadyRegistered.add(course);
							AppPrefs.setRegisteredExams(alreadyRegistered);
							callback.onSuccess(response);
						}
						else
							callback.onFailure(0,"");
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						String msg = handleError(context, actionPath, error, true);
						callback.onFailure(getErrorCode(error), msg);
					}

				});
		request.setTag(requestTag);
		RequestQueue.INSTANCE.add(request, actionPath);
	}

	/**
	 * Forgets the signed-in student's data kept on the device (on logout): the saved student, their
	 * pass and the passes kept for the pass sheet.
	 */
	public void clearData(final Context context) {
		AppPrefs.saveStudent(null);
		AppPrefs.saveTbPass(null);
		AppPrefs.clearTestPasses();
		AppPrefs.clearCoursePasses();
	}
}
