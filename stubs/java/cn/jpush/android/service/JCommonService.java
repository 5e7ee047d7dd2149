// Stand-in for the JPush SDK (a push service, not served by Maven Central): the service the app
// declares for the SDK. No push connection is made here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
