/*
 * Lets the user edit a nickname, save it to the server, then store it in the local session.
 * onCreate creates the ApiClient and fills the field from the "nick" intent extra. saveNick reads
 * the stored user_info JSON as MemberModel.Vip and sends its code and level fields with the new
 * name to updateVip. Only on success does it write the updated Vip back through UserSession and
 * close the screen.
 */
package com.quaranex.quaranex.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.MemberModel;

import app.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

import app.common.UserSession;
import app.common.AppNav;
import app.common.ToastUtils2;

import callback.ResultCallback;

import api.response.ApiResponse;

import okhttp3.Call;

public class NickSetActivity extends BaseActivity {

    @BindView(R.id.et_nick)
    public EditText etNick;
    public ApiClient nickApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initApi();
        initNickText();
    }

    public final void initNickText() {
        String nick = getIntent().getStringExtra("nick");
        if (TextUtils.isEmpty(nick)) {
            // With no extra, a hint is shown instead of prefilled text.
            AppNav.setSizedHint(etNick, getString(R.string.nick_name_tip), 14);
        } else {
            etNick.setText(nick);
        }
    }

    public final void initApi() {
        nickApi = new ApiClient(this);
    }

    @OnClick(R.id.save_nick)
    public void saveNick() {
        String nick = etNick.getText().toString();
        // An empty name and missing stored user info both show the same nickname tip toast and
        // send nothing.
        if (TextUtils.isEmpty(nick)) {
            ToastUtils2.showToast(this, R.string.nick_name_tip);
            return;
        }

        String userInfo = SPUtils.getInstance().getString("user_info");
        if (TextUtils.isEmpty(userInfo)) {
            ToastUtils2.showToast(this, R.string.nick_name_tip);
            return;
        }

        // Parsed again on every save; the server call needs the stored vipCode, levelId and
        // levelCode alongside the new name.
        final MemberModel.Vip currentVip = GsonUtils.fromJson(userInfo, MemberModel.Vip.class);

        Map<String, Object> params = new HashMap<>();
        params.put("vipCode", currentVip.vipCode);
        params.put("levelId", currentVip.levelId);
        params.put("levelCode", currentVip.levelCode);
        params.put("nickName", nick);

        nickApi.updateVip(params, new ResultCallback() {

            // Errors go only to the superclass handler; no toast is shown here and the screen
            // stays open.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(ApiResponse apiResponse, int id) {
                super.onResponse(apiResponse, id);
                if (apiResponse.isSuccess()) {
                    ToastUtils2.showToast(NickSetActivity.this, R.string.saved_successfully);
                    // The local copy changes only after the server accepts, so a failed save
                    // leaves the stored user info untouched.
                    currentVip.nickName = nick;
                    UserSession.saveVipInfo(currentVip);
                    finish();
                } else {
                    ToastUtils2.showToast(NickSetActivity.this, apiResponse.message);
                }
            }
        });
    }
}
