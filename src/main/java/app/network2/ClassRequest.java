/*
 * Wraps a Volley request in three steps. The address gains the student's language at construction,
 * each send carries session headers read from preferences at that moment, and the JSON answer is
 * parsed on Volley's worker thread before the listener receives it on delivery.
 */
package app.network2;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import android.net.Uri;

import app.prefs.AppPrefs;
import app.valtara.AppContextProvider;
import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.network.GetMasterclassLessonsUseCase;
import instances.SharedServiceHolder;

/**
 * A Volley request of the signed-in student whose JSON answer is read into an object of the given
 * class. Like the program's other requests (ApiVersionInterceptor), it carries the student's
 * language (the "language" parameter), token and client headers.
 */
public class ClassRequest<T> extends Request<T> {
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public ClassRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The language is added before Volley stores the address, so a student who changes
        // language later does not alter requests already built.
        super(method, withLanguage(url), errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    private static String withLanguage(String url) {
        Student student = AppContextProvider.user();
        // With no signed-in student or no language set, the address is sent as given.
        if (student == null || student.tblang == null) return url;
        return Uri.parse(url).buildUpon().appendQueryParameter("language", student.tblang).build().toString();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        // Headers are built at send time, so a token saved after construction is still used.
        headers.put("Authorization", "Bearer " + AppPrefs.getServerToken());
        headers.put("X-Tb-Client", "tbapp," + DateUtils3.versionCode(AppContextProvider.appContext()));
        headers.put("ssid", AppPrefs.getCurrentSessionToken());
        headers.put("X-Tb-App-Type", GetMasterclassLessonsUseCase.appType());
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, StandardCharsets.UTF_8);
            // Parse failures are caught as RuntimeException and turned into a ParseError, which
            // Volley passes to the error listener instead of crashing; the cache headers let
            // Volley reuse the answer when the server allows caching.
            return Response.success(SharedServiceHolder.INSTANCE.getService().fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
