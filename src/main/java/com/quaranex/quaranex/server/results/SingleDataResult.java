/*
 * Holds one T, either parsed from a server reply or built directly from a success flag and either
 * a message or a value. The JSON constructor reads errMsg and statusCode. Only when statusCode is
 * the string 200 does it deserialize data with Gson using the supplied Date adapter, unwrapping
 * one more level when data itself contains a non-null data key. SingleDataListResult extends this
 * class and reuses its public fields and boolean constructors.
 */
package com.quaranex.quaranex.server.results;

import android.util.Log;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import app.common.DateDeserializer;

import org.json.JSONObject;

public class SingleDataResult<T> implements Serializable {

	private static final long serialVersionUID = 3566045462033367714L;
	public boolean success;
	private T data;
	public String errMsg;
	public String statusCode;// 状态码，"200" 为成功


	private Class<T> type;

	public SingleDataResult() {
	}

	public T getData() {
		return data;
	}

	public String getMessage() {
		return errMsg;
	}

    public String getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
		return success;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.errMsg = message;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public SingleDataResult(String errMsg, Class<T> cls) {
		this(errMsg, cls, new DateDeserializer());
	}

	/**
	 * The errMsg parameter carries the raw reply JSON, and the field of the same name is then
	 * filled from that JSON.
	 */
	public SingleDataResult(String errMsg, Class<T> cls, JsonDeserializer<Date> adapter) {
		this.type = cls;

		try {
			JSONObject jObj = new JSONObject(errMsg);
			this.errMsg = jObj.isNull("errMsg") ? "" : jObj.getString("errMsg");
			this.statusCode = jObj.isNull("statusCode") ? "" : jObj.getString("statusCode");
			if (this.statusCode.equals("200")) {
				this.success = true;
			}


			JSONObject jDatas = new JSONObject();
			if (success) {
				Gson jp = new GsonBuilder().registerTypeAdapter(Date.class, adapter).create();

                // 单个结果对象，可能再嵌套一层 data
				if (!jObj.isNull("data")){
				    JSONObject object = jObj.getJSONObject("data");

				    // If data is an object holding a data object with id 5, the inner object is
				    // converted; if data is that id-5 object directly, it is converted as is. If T
				    // itself has a field named data whose value is an object, that inner value is
				    // taken instead of the whole object.
				    if(!object.isNull("data")) {
                        this.data = jp.fromJson(object.getJSONObject("data").toString(), type);
                    }else {
				        this.data = jp.fromJson(object.toString(), type);
                    }

                }
			}

		} catch (Exception e) {
			// Covers malformed JSON, a data value that is not an object, and Gson failures; data
			// stays null because assigning it is the last step.
			success = false;
			Log.e("SingleDataResult", e.getMessage());
			this.errMsg = "数据转换异常";
		}
	}

    /**
     * statusCode is left null here, so getStatusCode() returns null for results built this way.
     */
    public SingleDataResult(boolean success, String errMsg) {
        super();
        this.success = success;
        this.errMsg = errMsg;
    }

    public SingleDataResult(boolean success, T data) {
        super();
        this.success = success;
        this.data = data;
    }
}
