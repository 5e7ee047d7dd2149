/*
 * Holds one T, either parsed from a server reply or built directly from a success flag and either
 * a message or a value. The JSON constructor reads errMsg and statusCode. When statusCode is the
 * string 200, it deserializes the whole data object into T with Gson, using the given Date
 * adapter. Unlike SingleDataResult, it never looks inside data for a nested data key.
 */
package com.quaranex.quaranex.server.results;

import android.util.Log;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import app.common.DateDeserializer;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleDataDataListResult<T> implements Serializable {

	private static final long serialVersionUID = 3566045462033367714L;
	public boolean success;
	private T data;
	public String errMsg;
	public String statusCode;// 状态码，"200" 为成功


	private Class<T> type;

	public SingleDataDataListResult() {
	}

	public T getData() {
		return data;
	}

	public String getMessage() {
		return errMsg;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setMessage(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public SingleDataDataListResult(String errMsg, Class<T> cls) {
		this(errMsg, cls, new DateDeserializer());
	}

	/**
	 * The errMsg parameter carries the raw reply JSON, and the field of the same name is then
	 * filled from that JSON's errMsg key.
	 */
	public SingleDataDataListResult(String errMsg, Class<T> cls, JsonDeserializer<Date> adapter) {
		this.type = cls;

		try {
			JSONObject jObj = new JSONObject(errMsg);
			this.errMsg = jObj.isNull("errMsg") ? "" : jObj.getString("errMsg");
			this.statusCode = jObj.isNull("statusCode") ? "" : jObj.getString("statusCode");
			if (this.statusCode.equals("200")) {
				this.success = true;
			}


			JSONArray jDatas = new JSONArray();
			if (success) {
				Gson jp = new GsonBuilder().registerTypeAdapter(Date.class, adapter).create();
                // A missing or null data key leaves data null while success stays true. If data is
                // an array or a string, getJSONObject throws, and the catch turns that into a
                // failure.
                if (!jObj.isNull("data"))
                    this.data = jp.fromJson(jObj.getJSONObject("data").toString(), type);
			}

		} catch (Exception e) {
			// Logged under the SingleDataResult tag, and data stays null because assigning it is
			// the last step.
			success = false;
			Log.e("SingleDataResult", e.getMessage());
			this.errMsg = "数据转换异常";
		}
	}

    /**
     * statusCode is left null here, so code that reads it must handle results built this way.
     */
    public SingleDataDataListResult(boolean success, String errMsg) {
        super();
        this.success = success;
        this.errMsg = errMsg;
    }

    public SingleDataDataListResult(boolean success, T data) {
        super();
        this.success = success;
        this.data = data;
    }
}
