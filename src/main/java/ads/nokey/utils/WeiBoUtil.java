/*
 * Lets the game post a status to Weibo, running authorization first when no valid token exists.
 * The token and the StatusesAPI built from it live in static fields shared by all instances. The
 * constructor fills them from the token ConfigUtil saved, and a successful authorization replaces
 * them and saves a valid token back. Results of posting and of authorization are shown to the user
 * as toasts.
 */
package ads.nokey.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeiBoUtil {
    /**
     * 当前 Token 信息
     */
    public static Oauth2AccessToken accessToken;
    /**
     * 用于获取微博信息流等操作的API
     */
    public static StatusesAPI sApi;
    /**
     * 微博 Web 授权类，提供登陆等功能
     */
    private Weibo mWeibo;

    /**
     * 微博授权时，所需要的参数
     */
    private static final String WEIBO_ID = "YOUR_WEIBO_APP_ID";
    private static final String WEIBO_REDRI = "http://app.example";
    private static final String TAG_LOG = "WBUtil";

    private ConfigUtil configs;
    private Activity actvity;

    public WeiBoUtil(Activity activity, ConfigUtil configs) {
        this.actvity = activity;
        this.configs = configs;
        mWeibo = Weibo.getInstance(WEIBO_ID, WEIBO_REDRI);
        accessToken = configs.readAccessToken();
        // sApi is built only for a valid saved token; otherwise the static field keeps whatever it
        // already held until authorization completes.
        if (isTokenOK()) {
            sApi = new StatusesAPI(accessToken);
        }
    }

    private boolean isTokenOK() {
        return accessToken != null && accessToken.isSessionValid();
    }

    public boolean bindAlready() {
        return isTokenOK();
    }

    /**
     * Without a valid token the message is not sent; authorization starts instead, and the caller
     * must send again once it succeeds.
     */
    public void sendWeiboContent(String msg) {
        if (isTokenOK()) {
            updateWeiboContent(msg);
        } else {
            authorizeWeibo();
        } 
    }

    // 更新微博内容
    private void updateWeiboContent(String msg) {
        // The result arrives through RequestResultListener, not as a return value.
        sApi.update(msg, "90", "90", new RequestResultListener());
    }

    private void authorizeWeibo() {
        // The authorization dialog is opened on the UI thread, so this method can be called from
        // any thread.
        actvity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWeibo.authorize(actvity, new AuthDialogListener());
            }
        });
    }

    public void bindWeibo() {
        authorizeWeibo();
    }

    class AuthDialogListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // Reads the token and the expiry string from the bundle that authorization returns.
            String token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            accessToken = new Oauth2AccessToken(token, expires_in);
            // Only a valid session is saved to ConfigUtil and announced with a toast; its expiry
            // is logged in the format yyyy/MM/dd HH:mm:ss.
            if (accessToken.isSessionValid()) {
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy/MM/dd HH:mm:ss");
                String date = formatter.format(new Date(accessToken
                        .getExpiresTime()));
                String format = "认证成功: \r\nexpires_in: " + expires_in + "\r\n有效期："
                        + date;
                Log.i("test", format);
                configs.keepAccessToken(accessToken);
                Toast.makeText(actvity, "微博认证成功", Toast.LENGTH_SHORT).show();
            }
            // Runs even when the session is invalid, so sApi is then built on that token; later
            // sends still check isTokenOK first and authorize again.
            sApi = new StatusesAPI(accessToken);
        }

        @Override
        public void onError(WeiboDialogError e) {
            // This and the next two failure callbacks only show a toast, leaving the token and
            // sApi unchanged.
            Toast.makeText(actvity,
                    "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(actvity, "Auth cancel",
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(actvity,
                    "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports the outcome of a status update; each callback logs, then shows its toast through
     * runOnUiThread so that it works when called off the UI thread.
     */
    class RequestResultListener implements RequestListener {
        @Override
        public void onIOException(IOException e) { // 更新微博失败
            Log.e(TAG_LOG, "微博更新失败，IO异常" + e.getMessage());
            actvity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(actvity, 
                            "微博更新失败，请稍候重试。", Toast.LENGTH_LONG)
                            .show();
                }
            });
        }

        @Override
        public void onError(WeiboException e) { // 更新微博失败
            Log.e(TAG_LOG, "微博更新失败，错误信息:" + e.getMessage());
            actvity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(actvity, 
                            "微博更新失败，请稍候重试。", Toast.LENGTH_LONG)
                            .show();
                }
            });
        }

        @Override
        public void onComplete(String response) { // 更新微博成功
            Log.i(TAG_LOG, response);
            actvity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(actvity, "微博分享成功", Toast.LENGTH_SHORT)
                    .show();
                }
            });
        }
    }
}
