/*
 * Wraps a server reply holding a success flag, message, error code, access token and a list of T
 * items. The string constructors parse a JSON object, read the four header fields with defaults,
 * and only when Success is true convert each Datas entry to T with Gson, using the given or
 * default Date deserializer. Any failure marks the result unsuccessful.
 */
package com.quaranex.quaranex.server.results;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import app.common.DateDeserializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListDataResult<T> implements Serializable {
    private static final long serialVersionUID = -2576439904292678787L;
    public Class<T> type;
    /**
     * 响应是否执行成功
     */
    public boolean success;
    /**
     * 错误信息
     */
    public String message;
    /**
     * 错误代码
     */
    public String errorCode;

    /**
     * 返回token
     */
    public String accessToken;

    /**
     * 返回的数据
     */
    private List<T> datas;


    /**
     * Starts with an empty, non-null list so getDatas() can be used at once; errorCode and
     * accessToken stay null here.
     */
    public ListDataResult(boolean success, String message) {
        this.success = success;
        this.message = message;
        this.datas = new ArrayList<>();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public List<T> getDatas() {
        return datas;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }



    public ListDataResult(String res, Class<T> type)
    {
        // Uses DateDeserializer as the Date adapter for Gson.
        this(res, type, new DateDeserializer());
    }

    public ListDataResult(String res, Class<T> type, JsonDeserializer<Date> dateAdapter)
    {
        this.type = type;

        try
        {
            JSONObject jobj = new JSONObject(res);
            // Missing or JSON-null keys fall back to false or empty strings, so {"Success":true}
            // gives message "" and errorCode "".
            success = ((jobj.isNull("Success")) ? false : jobj.getBoolean("Success"));
            message = ((jobj.isNull("Message")) ? "" : jobj.getString("Message"));
            errorCode = ((jobj.isNull("ErrorCode")) ? "" : jobj.getString("ErrorCode"));
            accessToken = ((jobj.isNull("AccessToken")) ? "" : jobj.getString("AccessToken"));


            // When Success is false, datas is never assigned in this constructor and stays null.
            if (success) {
                final Gson gson = new GsonBuilder()
                        // Register an adapter for Date values
                        .registerTypeAdapter(Date.class, dateAdapter)
                        .create();

                JSONArray objs = ((jobj.isNull("Datas")) ? new JSONArray() {
                } : jobj.getJSONArray("Datas"));
                List<T> l = new ArrayList<>();
                for (int i = 0; i < objs.length(); i++) {
                    // Each element is turned back into text and parsed by Gson as the stored
                    // class; a non-object element throws and ends in the catch.
                    T t = gson.fromJson(objs.getJSONObject(i).toString(), this.type);
                    l.add(t);
                }
                datas = l;
            }
        }
        catch (Exception e)
        {
            // Fields read before the exception keep their values; only success and message are
            // overwritten.
            success = false;
            message = "数据转换异常";
        }
    }
}
