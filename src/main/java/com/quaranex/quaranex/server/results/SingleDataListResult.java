/*
 * Extends SingleDataResult to hold a list of T instead of a single value. The JSON constructor
 * fills the inherited errMsg, statusCode and success fields. When statusCode is 200, it accepts
 * data either as an array of objects or as an object whose own data key holds that array, and it
 * converts each element to T with Gson. The parent's data stays null on this path, so results are
 * read through getDatas().
 */
package com.quaranex.quaranex.server.results;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import app.common.DateDeserializer;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleDataListResult<T> extends SingleDataResult<T> {

    /**
     * Null until the JSON constructor finds a data key on a successful reply, and the boolean
     * constructors never set it.
     */
    private List<T> datas;

    private Class<T> type;

    public List<T> getDatas() {
        return datas;
    }

    public SingleDataListResult(String errMsg, Class<T> cls) {
        this(errMsg, cls, new DateDeserializer());
    }
    /**
     * Java inserts an implicit call to the parent's no-argument constructor, so the parent's JSON
     * parsing does not run and all parsing happens here.
     */
    public SingleDataListResult(String errMsg, Class<T> cls, JsonDeserializer<Date> adapter) {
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

                // 单个结果数组
                // 1.JSONObject 嵌入到 json 格式数据中
                // 2.JSONArray 直接返回一个数组
                if (!jObj.isNull("data")){
                    JSONArray jArr = new JSONArray();
                    Object jObject = jObj.get("data");

                    // A reply with data set to an array of two objects, or to an object whose own
                    // data key holds that array, yields two elements either way. A data value of
                    // any other type, such as a string, leaves jArr empty and datas an empty list.
                    if(jObject instanceof JSONObject) {
                        JSONObject object = (JSONObject) jObject;
                        jArr = object.getJSONArray("data");
                    } else if(jObject instanceof JSONArray) {
                        jArr = (JSONArray) jObject;
                    }

                    List<T> list = new ArrayList<T>();
                    for (int i = 0; i < jArr.length(); i++) {
                        T t = (T) jp.fromJson(jArr.getJSONObject(i).toString(), type);
                        list.add(t);
                    }
                    this.datas = list;
                }
            }

        } catch (Exception e) {
            // This catch also covers an object-shaped data that has no inner data array. datas
            // stays null because it is assigned only after every element converts, and unlike the
            // parent, nothing is logged.
            success = false;
            this.errMsg = "数据转换异常";
        }
    }

    /**
     * Delegates to the parent constructor, leaving datas null.
     */
    public SingleDataListResult(boolean success, String message) {
        super(success, message);
    }

    public SingleDataListResult(boolean success, T data) {
        super(success, data);
    }
}
