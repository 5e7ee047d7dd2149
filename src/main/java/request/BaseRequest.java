/*
 * A self-typed builder base: R is the concrete subclass, so tag and addHeader return it for
 * chaining. build() takes the method and body from newBuilder(), adds URL, tag and headers, and
 * wraps the OkHttp Request in a RequestCall.
 */
package request;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * What GET and POST requests share: the URL, the tag and the headers; build() makes the call.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected Object tag;
    /**
     * Keeps insertion order. Adding the same name twice keeps only the last value, and a null
     * value is stored as an empty string.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addHeader(String name, String value) {
        headers.put(name, value == null ? "" : value);
        return (R) this;
    }

    protected abstract Request.Builder newBuilder();

    public RequestCall build() {
        // The subclass sets method and body first; url() rejects a malformed URL with an
        // exception.
        Request.Builder builder = newBuilder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return new RequestCall(builder.build());
    }
}
