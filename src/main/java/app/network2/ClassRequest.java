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

import app.prefs.AppPrefs;
import instances.SharedServiceHolder;

/**
 * A Volley request of the signed-in student whose JSON answer is read into an object of the given
 * class.
 */
public class ClassRequest<T> extends Request<T> {
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public ClassRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + AppPrefs.getServerToken());
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, StandardCharsets.UTF_8);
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
