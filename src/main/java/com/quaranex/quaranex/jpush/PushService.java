package com.quaranex.quaranex.jpush;

import cn.jpush.android.service.JCommonService;

// Push service 用户自定义的Push Service
public class PushService extends JCommonService {
}
