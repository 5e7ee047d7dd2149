/*
 * Collects params, file parts or a content string, and picks the body only when build() calls
 * newBuilder, so the order of the setters does not matter.
 */
package request;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The body is the content string when one is set, multipart when files are added (with the
 * params as form parts), and a form of the params otherwise (empty when there are none).
 */
public class PostRequest extends BaseRequest<PostRequest> {

    /**
     * The media type used for content when mediaType was not set.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * Insertion order is kept in the body; a repeated name replaces the earlier value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();
    private String content;
    private MediaType mediaType;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest addParams(String name, String value) {
        params.put(name, value);
        return this;
    }

    /**
     * type is the file's media type, e.g. "image/jpeg".
     */
    public PostRequest addFile(String name, String type, File file) {
        files.add(new FilePart(name, type, file));
        return this;
    }

    public PostRequest content(String content) {
        this.content = content;
        return this;
    }

    public PostRequest mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request.Builder newBuilder() {
        return new Request.Builder().post(body());
    }

    private RequestBody body() {
        if (content != null) {
            // For example, content("{}") with no mediaType is sent as text/plain, and any params
            // and files are left out.
            return RequestBody.create(mediaType != null ? mediaType : TEXT, content);
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FilePart part : files) {
                // Each part's filename is the file's own name. MediaType.parse gives null for a
                // malformed type, and the part is then sent without a content type.
                multipart.addFormDataPart(part.name, part.file.getName(),
                        RequestBody.create(MediaType.parse(part.type), part.file));
            }
            return multipart.build();
        }
        // With no params this sends an empty form body, since OkHttp's POST needs a body.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }

    private static class FilePart {
        final String name;
        final String type;
        final File file;

        FilePart(String name, String type, File file) {
            this.name = name;
            this.type = type;
            this.file = file;
        }
    }
}
