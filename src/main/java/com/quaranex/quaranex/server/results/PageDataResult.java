/*
 * Wraps a paged server reply. The JSON constructor reads errMsg and statusCode, and only when
 * statusCode is the string 200 does it turn each element of data.rows into a T with Gson and copy
 * page, total, records and totalQty into a new Pager. The boolean constructor builds a result
 * directly with an empty list and a fresh Pager. A parse failure clears success and replaces
 * errMsg with a fixed message.
 */
package com.quaranex.quaranex.server.results;

import com.quaranex.quaranex.model.Pager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import app.common.DateDeserializer;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageDataResult<T> implements Serializable {

	private static final long serialVersionUID = 4072691263524436177L;
	public boolean success;
	public String statusCode;// 状态码，"200" 为成功
	public String errMsg;// 错误信息

	private Pager pager;
	private List<T> datas;
	public Class<T> type;

	/**
	 * Starts datas and pager as empty objects rather than null, unlike the JSON constructor.
	 */
	public PageDataResult(boolean success, String message) {
		this.success = success;
		this.errMsg = message;
		this.datas = new ArrayList<T>();
		this.pager = new Pager();
	}

	public List<T> getDatas() {
		return datas;
	}

	public String getMessage() {
		return errMsg;
	}

	public Pager getPager() {
		return pager;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setDatas(List<T> datas) {
		this.datas = datas;
	}

	public void setMessage(String message) {
		this.errMsg = message;
	}

	public void setPager(Pager pager) {
		this.pager = pager;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public PageDataResult(String json, Class<T> cls) {
		this(json, cls, new DateDeserializer());
	}

	/**
	 * For a reply whose data holds two objects in rows with page 1 and records 25, datas gets two
	 * T objects and pager gets page 1 and records 25, leaving total and totalQty untouched.
	 */
	public PageDataResult(String json, Class<T> cls, JsonDeserializer<Date> adapter) {
		this.type = cls;

		try {
			JSONObject jObj = new JSONObject(json);
			errMsg = jObj.isNull("errMsg") ? "" : jObj.getString("errMsg");
			statusCode = jObj.isNull("statusCode") ? "" : jObj.getString("statusCode");
			// Any other code, including a missing one read as an empty string, leaves success
			// false, and datas and pager then stay null because this constructor never initializes
			// them.
			if (statusCode.equals("200")) {
				success = true;
			}

			JSONArray jArr = new JSONArray();
			Pager pager = new Pager();

			if (success) {
				// Gson is built on each call with the given Date adapter, so Date fields inside T
				// are parsed by it.
				Gson jp = new GsonBuilder().registerTypeAdapter(Date.class, adapter).create();
				if (!jObj.isNull("data")) {
					JSONObject jDatas = jObj.getJSONObject("data");
					jArr = jDatas.isNull("rows") ? new JSONArray() : jDatas.getJSONArray("rows");

					if (!jDatas.isNull("page")) pager.page = jDatas.getInt("page");
					if (!jDatas.isNull("total")) pager.total = jDatas.getInt("total");
					if (!jDatas.isNull("records")) pager.records = jDatas.getInt("records");
					if (!jDatas.isNull("totalQty")) pager.totalQty = jDatas.getInt("totalQty");
				}

				List<T> list = new ArrayList<T>();
				for (int i = 0; i < jArr.length(); i++) {
					T t = (T)jp.fromJson(jArr.getJSONObject(i).toString(), type);
					list.add(t);
				}

				this.datas = list;
				this.pager = pager;
			}

		} catch (Exception e) {
			// Reached on malformed JSON, a non-integer paging value or a rows element that is not
			// an object; datas stays null because it is assigned only after every row converts.
			success = false;
			errMsg = "数据转换异常";
			e.printStackTrace();
		}
	}
}
