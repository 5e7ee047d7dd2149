/*
 * Registers the app's ID with the WeChat Open SDK whenever this receiver gets a broadcast; the
 * intent itself is not read.
 */
package com.quaranex.quaranex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null, false);
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
