/*
 * Parses a JSON reply into message and statusCode, and sets success only when statusCode is the
 * string "200".
 */
package api.response;

import org.json.JSONObject;

public class ApiResponse {
  public String statusCode;
  public String message;
  public boolean success;

  public ApiResponse(String json) {
    try {
      JSONObject jsonObject = new JSONObject(json);
      this.message = jsonObject.isNull("errMsg") ? "" : jsonObject.getString("errMsg");
      String string = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
      this.statusCode = string;
      setSuccess(string.equals("200"));
    } catch (Exception e) {
      this.success = false;
      this.message = "数据转换异常";
    }
  }

  public boolean isSuccess() {
    return this.success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }
}
