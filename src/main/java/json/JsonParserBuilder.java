package json;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonParserBuilder {

    private final GsonBuilder builder = new GsonBuilder();

    public JsonParserBuilder registerTypeAdapter(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    public JsonParser create() {
        return new JsonParser(builder.create());
    }
}
