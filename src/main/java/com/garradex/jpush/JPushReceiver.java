/*
 * Routes push-service broadcasts by their action. Custom messages are re-sent as an app broadcast,
 * but only while a static foreground flag on BBaseActivity or UBaseActivity is set. Received
 * notifications are first saved as Notice records and then re-sent under the same app action. A
 * tapped notification opens MessageActivity with the push extras. Every other action is only
 * logged, after formatExtras has turned all of the extras into one log string.
 */
package com.garradex.jpush;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.garradex.activity.BBaseActivity;
import com.garradex.activity.MessageActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.bean.Notice;
import com.garradex.dao.NoticeDao;
import com.garradex.util.StringUtils;
import com.garradex.util.TimeUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver
{

    /**
     * Builds a log string with one line per bundle key, reading each value by its expected type:
     * the notification id as int, the connection flag as boolean, and every other key as a string.
     * The extra field is expanded into one line per JSON member. An empty extra or malformed JSON
     * is logged and adds nothing, and the other keys are still printed.
     */
    @SuppressLint("NewApi")
    private static String formatExtras(Bundle bundle)
    {
        StringBuilder sb = new StringBuilder();
        // The iterator is raw, so each key is cast to String below.
        Iterator it = bundle.keySet().iterator();

        while (it.hasNext())
        {
            String key = (String) it.next();
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID))
                {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }
            else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE))
                {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if (key.equals(JPushInterface.EXTRA_EXTRA))
                {
                // The continue skips straight to the next key, so an empty extra string leaves no
                // line in the result.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty())
                {
                    Log.i("JPush", "This message has no Extra data");
                    continue;
                }

                try
                {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it2 = json.keys();

                    while (it2.hasNext())
                    {
                        String myKey = it2.next().toString();
                        // Each JSON member gets its own line tagged with the outer bundle key. An
                        // extra of {"a":"1"} adds "key:<extra key>, value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                }
                catch (JSONException e)
                {
                    Log.e("JPush", "Get message extra JSON error!");
                }

            }
            else
            {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // forward the custom message as a broadcast while the app is in the foreground
    private void forwardMessage(Context context, Bundle bundle)
    {
        // When neither flag is set, the message is dropped and no broadcast is sent.
        if (BBaseActivity.isForeground || UBaseActivity.isResumed)
        {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent("com.garradex.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // The extras string is attached only when it parses as a JSON object with at least one
            // member. "{}" has length 0 and is left off. A parse failure is swallowed, and the
            // broadcast still goes out with the message alone.
            if (!StringUtils.isEmpty(extras))
            {
                try
                {
                    JSONObject extrasJson = new JSONObject(extras);
                    if (extrasJson != null && extrasJson.length() > 0)
                    {
                        msgIntent.putExtra("extras", extras);
                    }
                }
                catch (JSONException e)
                {

                }
            }
            context.sendBroadcast(msgIntent);
        }
    }

    /**
     * Stores the notification as a Notice stamped with TimeUtil.getServerTime(), passing a fixed
     * "0" as the last constructor argument, through the shared NoticeDao instance.
     */
    private void saveNotice(Integer msg_id, String message)
    {
        String serverTime = TimeUtil.getServerTime();
        Notice notice = new Notice(msg_id, serverTime, message, "0");

        NoticeDao dbDao = NoticeDao.getInstance();
        //执行存储方法
        dbDao.save(notice);
    }

    /**
     * Unlike forwardMessage, this runs with no foreground check, and it saves the notice before
     * broadcasting. Bundle.getInt returns 0 when the notification id is absent.
     */
    private void handleNotification(Context context, Bundle bundle)
    {
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Integer msg_id = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

        Log.d("lhr", ">>>>>---message=" + message + "--extras=" + msg_id);
        saveNotice(msg_id, message);
        Intent msgIntent = new Intent("com.garradex.MESSAGE_RECEIVED_ACTION");
        msgIntent.putExtra("message", message);
        // Under the same action as forwardMessage, "extras" here holds the Integer notification id
        // rather than a JSON string, so receivers of that action get either type.
        msgIntent.putExtra("extras", msg_id);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        // formatExtras runs on every broadcast before the action is dispatched.
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()))
        {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        }
        else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
        {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            forwardMessage(context, bundle);
        }
        else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()))
        {
            handleNotification(context, bundle);
        }
        else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
        {
            Log.d("JPush", "用户点击打开了通知");

            Intent i = new Intent(context, MessageActivity.class);
            // The whole push bundle is copied, so MessageActivity sees the same extras the
            // receiver got.
            i.putExtras(bundle);

            // The second setFlags replaces the first. NEW_TASK is required when an activity is
            // started from a receiver's non-activity context.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
        else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction()))
        {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        }
        else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction()))
        {
            // Read from the intent directly, defaulting to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        }
        else
        {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

}
