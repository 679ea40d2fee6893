/*
 * Adds a request body to ClassRequest: the given string is sent as UTF-8 JSON, while ClassRequest
 * still parses and delivers the answer.
 */
package app.network2;

import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

/**
 * A ClassRequest that sends a JSON body.
 */
public class ClassBodyRequest<T> extends ClassRequest<T> {
    private final String body;

    public ClassBodyRequest(int method, String url, Class<T> clazz, String body, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null body makes Volley send no body at all.
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }
}
