/*
 * A Gson deserializer that turns strings like /Date(1500000000000+0800)/ into a Date: the regex's
 * second group captures the signed millisecond count, replaceAll swaps the whole match for that
 * group, and the offset part is thrown away, so the Date is built from the raw millis alone.
 */
package app.common;

import android.annotation.SuppressLint;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonDeserializer;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    @SuppressLint("UseValueOf")
    public Date deserialize(JsonElement jsonElement, Type typeOF,
                            JsonDeserializationContext context) throws JsonParseException {
        // 取出 /Date(毫秒数+时区)/ 中的毫秒数
        String regEx = "\\/(Date\\((-?\\d+)([+-].*)?\\))\\/";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(jsonElement.getAsJsonPrimitive().getAsString());
        String millis = m.replaceAll("$2");

        return new Date(new Long(millis));
    }
}
