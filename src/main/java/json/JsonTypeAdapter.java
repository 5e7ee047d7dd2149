package json;

import com.google.gson.JsonDeserializer;

/**
 * Reads one type from JSON; results register one for Date.
 */
public interface JsonTypeAdapter<T> extends JsonDeserializer<T> {
}
