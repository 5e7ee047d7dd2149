/*
 * Collects six text fields for a business sign-up request and submits them through ShopApi.
 * onCreate creates the API client and sets the input hints. The submit button reaches showSubmit,
 * which sends the request only when every field is non-empty. On a successful response the screen
 * closes; otherwise a toast shows the server message or the error.
 */
package com.quaranex.quaranex.ui.jingangwei;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaranex.quaranex.BaseActivity;
import com.quaranex.quaranex.R;
import com.quaranex.quaranex.model.req.AddBusinessReq;

import api.response.ApiResponse;

import app.api.ShopApi;
import callback.ResultCallback;
import app.common.AppNav;
import com.blankj.utilcode.util.KeyboardUtils;
import app.common.ToastUtils2;

import okhttp3.Call;

/**
 * 入驻申请
 */
public class BusinessActivity extends BaseActivity {
    /**
     * All six inputs are required by showSubmit, and each maps one-to-one onto a field of
     * AddBusinessReq.
     */
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    //Api
    private ShopApi api;


    @Override
    public int getLayoutId() {
        return R.layout.activity_business;
    }

    /**
     * Gives every input its hint text at the same size, 14.
     */
    private void setupInputs(){
        AppNav.setSizedHint(etName, getString(R.string.name), 14);
        AppNav.setSizedHint(etIdCard, getString(R.string.identity_number), 14);
        AppNav.setSizedHint(etPhone, getString(R.string.phone_number), 14);
        AppNav.setSizedHint(etCompany, getString(R.string.pos_company), 14);
        AppNav.setSizedHint(etAddress, getString(R.string.address), 14);
        AppNav.setSizedHint(etRemark, getString(R.string.ps), 14);
    }

    /**
     * Hides the soft keyboard each time a touch ends with ACTION_UP, wherever it lands. The event
     * is still handed to super, so taps keep reaching the views underneath and their normal
     * handling is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /*关闭软键盘*/
        if(MotionEvent.ACTION_UP == ev.getAction()) {
            KeyboardUtils.hideSoftInput(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is created here, before any click can reach showSubmit, which relies on it.
        api = new ShopApi(this);
        setupInputs();
    }

    @OnClick(R.id.btn_submit)
    public void showSubmit(){
        //获取数据
        String _name = etName.getText().toString();
        String _idCard = etIdCard.getText().toString();
        String _phone = etPhone.getText().toString();
        String _company = etCompany.getText().toString();
        String _address = etAddress.getText().toString();
        String _remark = etRemark.getText().toString();

        // TextUtils.isEmpty is true only for null or zero length, so a field holding just spaces
        // counts as filled. The remark is required like the other fields.
        if(!TextUtils.isEmpty(_name) && !TextUtils.isEmpty(_idCard) && !TextUtils.isEmpty(_phone)
                && !TextUtils.isEmpty(_company) && !TextUtils.isEmpty(_address) && !TextUtils.isEmpty(_remark)){


            AddBusinessReq req = new AddBusinessReq();
            req.userName = _name;
            req.idCard = _idCard;
            req.phoneNo = _phone;
            req.companyName = _company;
            req.addr = _address;
            req.remark = _remark;

            // The activity finishes only on success, so a rejected or failed submission leaves the
            // entered text in place for another try.
            api.createBusinessContact(req, new ResultCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // Transport failures show the exception's localized message as a toast.
                    ToastUtils2.show(BusinessActivity.this, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(ApiResponse response, int id) {
                    super.onResponse(response, id);
                    if(response.isSuccess()){
                        ToastUtils2.show(BusinessActivity.this, "入驻成功");
                        BusinessActivity.this.finish();
                    }else{
                        ToastUtils2.show(BusinessActivity.this, response.message);
                    }
                }
            });

        }else{
            // If any one of the six fields is empty, no request is sent at all.
            ToastUtils2.show(this, "请完善所有信息后提交");
        }
    }
}
