/*
 * Each call builds a parameter map, joins the host from the settings with its path, and starts a
 * new ApiTask, so the caller returns at once. The task posts the JSON body and reads the reply
 * only on HTTP 200. It then parses the reply with Gson into the requested type, or passes it
 * through as text when that type is String; otherwise it reports onError. The settings file is
 * read again for every request.
 */
package com.cyrino.sdk;

import android.content.Context;

import com.cyrino.http.ApiAsyncTask;
import com.cyrino.http.ApiRequestListener;
import com.cyrino.model.MobileUser;
import com.cyrino.model.PayData;
import com.cyrino.model.PaymentInfo;
import com.cyrino.utils.Utils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * 平台服务器接口. Each call posts its parameters as JSON (HashmapToJson) to the settings' host on a
 * worker thread and answers the listener there: the parsed reply, or onError with the HTTP status
 * (-1 when no reply came).
 */
public class MWwlApi {
    /**
     * The class has no instance fields, so the shared instance carries no state between calls.
     */
    private static final MWwlApi INSTANCE = new MWwlApi();

    public static MWwlApi get() {
        return INSTANCE;
    }

    // 渠道登录: the answer is a MobileUser
    public void startChannelLogin(Context context, String appKey, String sid, ApiRequestListener listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appkey", appKey);
        params.put("sid", sid);
        post(context, "channel/login", params, MobileUser.class, listener);
    }

    // 下单: the answer is a PayData
    public void createOrder(Context context, String appKey, String openid, PaymentInfo info, ApiRequestListener listener) {
        // account() supplies appkey and openid; productDesc and rolename from the purchase are not
        // sent.
        HashMap<String, Object> params = account(appKey, openid);
        params.put("cporderid", info.getCporderid());
        params.put("amount", info.getAmount());
        params.put("productname", info.getProductName());
        params.put("roleid", info.getRoleid());
        params.put("serverno", info.getServerno());
        params.put("ext", info.getExt());
        post(context, "order/create", params, PayData.class, listener);
    }

    // 注销账号: the answer is the reply's JSON text
    public void logOffUser(Context context, String appKey, String openid, ApiRequestListener listener) {
        post(context, "user/logoff", account(appKey, openid), String.class, listener);
    }

    // 实名信息: the answer is the reply's JSON text
    public void queryRealname(Context context, String appKey, String openid, ApiRequestListener listener) {
        post(context, "user/realname", account(appKey, openid), String.class, listener);
    }

    private static HashMap<String, Object> account(String appKey, String openid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appkey", appKey);
        params.put("openid", openid);
        return params;
    }

    private void post(Context context, String path, HashMap<String, Object> params, Class<?> type, ApiRequestListener listener) {
        // Host and path are joined with no separator, so the host must end with "/"; for example,
        // a host ending "/api/" gives ".../api/order/create". A null host puts the text "null" in
        // front.
        String url = Utils.getSdkParams(context).host + path;
        // start() returns at once; the request and the listener call both happen in run(), off the
        // caller's thread.
        new ApiTask(url, new HashmapToJson().toJson(params), type, listener).start();
    }

    private static class ApiTask extends ApiAsyncTask {
        private final String url;
        private final String body;
        private final Class<?> type;
        private final ApiRequestListener listener;
        /**
         * volatile because cancel runs on another thread than run, which reads the flag after the
         * request.
         */
        private volatile boolean cancelled;

        ApiTask(String url, String body, Class<?> type, ApiRequestListener listener) {
            this.url = url;
            this.body = body;
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void cancel(boolean mayInterruptIfRunning) {
            // The flag does not stop a request in progress; it only keeps run from calling the
            // listener afterwards. The timeouts below are what bound a blocked request.
            cancelled = true;
            if (mayInterruptIfRunning) {
                interrupt();
            }
        }

        @Override
        public void run() {
            int status = -1;
            String text = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // With 10 000 ms each, an unreachable host takes up to about 10 s to fail with
                // onError(-1), and each stalled read can add 10 s more.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
                status = conn.getResponseCode();
                // Any other status leaves text null, so even a 500 with a body reaches the
                // listener as onError(500).
                if (status == HttpURLConnection.HTTP_OK) {
                    text = read(conn.getInputStream());
                }
            } catch (Exception e) {
                // Also catches failures after the status was read, so a 200 whose body cannot be
                // read gives onError(-1), not 200.
                status = -1;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // A cancelled task calls neither listener method.
            if (cancelled) {
                return;
            }
            if (text == null) {
                listener.onError(status);
            } else {
                // A body that Gson cannot parse throws here on the worker thread after the
                // connection is closed, and neither listener method is called.
                listener.onSuccess(type == String.class ? text : new Gson().fromJson(text, type));
            }
        }

        private static String read(InputStream in) throws java.io.IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies 4096-byte chunks until read returns -1. Decoding happens once at the end, so
            // a UTF-8 character split across two chunks stays whole.
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        }
    }
}
