/*
 * Starts HomeActivity whenever this receiver gets any broadcast; the incoming intent and its
 * action are never read.
 */
package cn.com.pelribex.kvstv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelribex.kvstv.page.main.HomeActivity;
import cn.com.pelribex.kvstv.utils.DebugLog;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent it) {
        // Even an empty message logs the calling method name through DebugLog.
        DebugLog.e("");
        Intent intent = new Intent(ctx, HomeActivity.class);
        //broadcast 启动要带上
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
