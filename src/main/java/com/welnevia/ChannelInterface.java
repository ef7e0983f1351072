/*
 * Base class that every login and payment channel extends. Subclasses must provide init, login,
 * logout, exit, pay, hasSupport and acceptAgreement, while optional features such as sharing, SKU
 * queries or the user center do nothing by default. It also holds the flow every channel shares
 * after its own login: loginRecord sends the channel result to the backend, stores the user id and
 * open id, sends analytics events and publishes a BambooUserInfo on the Sdk singleton. preOrder
 * relies on that published user and starts a new login when it is missing. Loading overlays,
 * toasts and the anti-addiction dialog go through the Sdk window manager or the current Activity.
 */
package com.welnevia;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.welnevia.listener.WelneViaListener;
import com.welnevia.model.BambooUserInfo;
import com.welnevia.net.HttpClient;
import com.welnevia.utils.AntiAddiction;
import com.zhuziplay.common.ActivityManager;
import com.zhuziplay.common.Common;
import com.zhuziplay.common.EventPenetrateCallback;
import com.zhuziplay.common.SharedCallback;
import com.zhuziplay.common.SharedContent;
import com.zhuziplay.common.exception.ErrorReporter;
import com.zhuziplay.common.helper.JSONHelper;
import com.zhuziplay.common.helper.SystemHelper;
import com.zhuziplay.common.helper.TimeHelper;
import com.zhuziplay.common.model.DeviceInfo;
import com.zhuziplay.common.model.OrderInfo;
import com.zhuziplay.common.model.RoleInfo;
import com.zhuziplay.common.model.UserInfo;
import com.zhuziplay.common.net.HttpCallback;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class ChannelInterface {
    /**
     * Only recorded by enableFloatBall and read back by isShowFloatBall; the Activity argument
     * plays no part.
     */
    private boolean isShowFloatBall = false;
    /**
     * Holds the channel's user as loginRecord received it, set before the server replies.
     */
    public UserInfo mUserInfo;

    public void enableFloatBall(Activity ac, boolean isShow) {
        this.isShowFloatBall = isShow;
    }

    public void showLoading(Activity ac) {
        Sdk.getInstance().getGameWindowManager().showLoading(ac);
    }

    public void hideLoading() {
        Sdk.getInstance().getGameWindowManager().hideLoading();
    }

    public boolean isShowFloatBall() {
        return this.isShowFloatBall;
    }

    public void showToast(Activity ac, final String text) {
        // Null or empty text is ignored and no toast is shown.
        if (text == null || text.length() < 1) {
            return;
        }
        Activity mActivity = ac;
        // Falls back to the tracked current Activity. If that one is not valid either, the toast
        // is dropped without any error.
        if (!ActivityManager.isValid(mActivity)) {
            mActivity = Common.get().getActivityManager().getActivity();
            if (!ActivityManager.isValid(mActivity)) {
                mActivity = null;
            }
        }
        if (mActivity != null) {
            final Activity activity = mActivity;
            final Runnable command = () -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            // A Toast must be shown from the UI thread, so it runs at once on the main thread and
            // is posted with runOnUiThread otherwise.
            if (SystemHelper.isMainThread()) {
                command.run();
            } else {
                mActivity.runOnUiThread(command);
            }
        }
    }

    /**
     * Names a caller can pass to invoke. Only subclasses that override invoke act on them.
     */
    public static class InvokeName {
        public static final String ACTION_CONSUME_ORDER = "ACTION_CONSUME_ORDER";
        public static final String ACTION_GET_EXTEND = "ACTION_GET_EXTEND";
        public static final String ACTION_STORE_COMMENT = "ACTION_STORE_COMMENT";
        public static final String ACTION_SPLASH_BITMAP = "ACTION_SPLASH_BITMAP";
    }

    /*********** 接口 *************/
    /**
     * 初始化
     */
    public abstract void init(Activity ac, EventPenetrateCallback callback);

    /**
     * 登录接口
     */
    public abstract void login(Activity ac, String extra, int loginType);

    /**
     * 退出登录
     */
    public abstract void logout(Activity ac, boolean isChannel);

    public abstract void exit(Activity ac);

    /**
     * 支付
     */
    public abstract void pay(Activity ac, OrderInfo orderInfo, RoleInfo roleInfo);

    /**
     * 查询 SKU 的详情数据
     */
    public void querySkuDetail(String[] products, int productType) {

    }

    /**
     * 设置语言
     */
    public void setLanguage(Activity ac, String language) {

    }

    /**
     * 设置用户角色
     */
    public void setRoleInfo(Activity ac, RoleInfo roleInfo, int action) {

    }

    /**
     * 用户访客升级
     */
    public void guestUpgrade(Activity ac) {

    }

    public void shared(Activity ac, SharedContent sharedInfo, SharedCallback sharedCallback) {

    }

    /**
     * 客服中心
     */
    public void customServer(Activity ac) {

    }

    /**
     * 用户中心
     */
    public void userCenter(Activity ac) {

    }

    public abstract FunctionStated hasSupport();


    /**
     * 同意协议
     */
    public abstract void acceptAgreement(Activity ac);

    /**
     * 调用隐藏功能
     */
    public Object invoke(Activity ac, String name, Object... objects) {
        // The base returns null for every name and ignores the arguments.
        return null;
    }
    /*********** 接口 *************/


    public void loginRecord(Activity ac, final UserInfo userInfo, final String channelPayload, final WelneViaListener<BambooUserInfo> listener) {
        // The user is stored locally and in Common before the request, so it stays set even when
        // the server call fails.
        this.mUserInfo = userInfo;
        Common.get().setUserInfo(userInfo);
        HttpClient.loginRecord(Sdk.getInstance().mAdvertId, channelPayload, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject dataObject = new JSONObject(data).getJSONObject("data");
                    // user_id is required: getInt throws when it is missing, and the catch block
                    // reports the exception and calls onError(-1, message). The other fields are
                    // optional and default to empty strings, false or a ctime of 0.
                    int userId = dataObject.getInt("user_id");
                    boolean isNew = dataObject.optBoolean("is_new");
                    String sessionToken = dataObject.optString("token");
                    String openId = dataObject.optString("open_id");
                    String channelOpenId = (dataObject.has("channel_user_id")) ? dataObject.getString("channel_user_id") : "";
                    String extraData = (dataObject.has("extra")) ? dataObject.getString("extra") : "";
                    long ctime = (dataObject.has("ctime")) ? dataObject.getLong("ctime") : 0;
                    // 设置到本地用户
                    DeviceInfo.setUserId(userId);
                    DeviceInfo.setOpenId(openId);
                    JSONObject eventData = new JSONObject();
                    eventData.put("plat_user_id", userId);
                    eventData.put("open_id", openId);
                    eventData.put("channel_open_id", channelOpenId);
                    // The register time is added only when the server sent a positive ctime.
                    if (ctime > 0) {
                        eventData.put("account_register_time", TimeHelper.getTimeByUnixMs(ctime));
                    }
                    // 设置超级属性
                    BambooAnalytics.get().setBBSuperProperties(eventData);
                    // A new account sends the register event and then the login event, while a
                    // returning account sends only the login event.
                    if (isNew) {
                        BambooAnalytics.get().taEvent("bamboo_account_register", eventData);
                    }
                    // 发起登录事件
                    BambooAnalytics.get().taEvent("bamboo_account_login", eventData);
                    // 返回
                    BambooUserInfo bambooUserInfo = new BambooUserInfo(userId, isNew, false, sessionToken, extraData, openId, channelOpenId);
                    // Publishing the user here is what preOrder later checks before it creates an
                    // order.
                    Sdk.getInstance().bambooUserInfo = bambooUserInfo;
                    listener.onComplete(bambooUserInfo);
                } catch (Exception e) {
                    ErrorReporter.reportException("WelneViaAndroid", "Sdk_loginRecord", e);
                    e.printStackTrace();
                    listener.onError(-1, e.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public void preOrder(final Activity ac, OrderInfo orderInfo, RoleInfo roleInfo, HashMap<String, String> extendField, final WelneViaListener<JSONHelper> listener) {
        // With no published user, this starts the channel login with an empty extra and type -1,
        // and fails the order at once with a localized message. The caller has to retry after
        // login completes.
        if (Sdk.getInstance().bambooUserInfo == null) {
            this.login(ac, "", -1);
            listener.onError(-1, ac.getString(R.string.bamboo_core_sdk_user_empty));
            return;
        }
        // The overlay shown here is hidden in both the success and the failure callback.
        Sdk.getInstance().getGameWindowManager().showLoading(ac);
        HttpClient.preOrder(
                orderInfo,
                roleInfo,
                extendField,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Sdk.getInstance().getGameWindowManager().hideLoading();
                        // Only the nested "data" object of the response reaches the listener.
                        JSONHelper object = new JSONHelper(data).getJSONObject("data");
                        try {
                            listener.onComplete(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.d("ChannelInterface", "onFail: " + msg);
                        Sdk.getInstance().getGameWindowManager().hideLoading();
                        if (listener != null) {
                            listener.onError(code, msg);
                        }
                    }
                }

        );
    }

    public void sendEvent(String eventName, JSONHelper eventData) {
        BambooAnalytics.get().taEvent(eventName, eventData.jsonObject());
    }


    /**
     * Delegates to the window manager, which gets the callback to run when the player must leave.
     */
    public void showAntiAddictionDialog(Activity ac, AntiAddictionCallback callback) {
        Sdk.getInstance().getGameWindowManager().showAntiAddictionDialog(ac, callback);
    }

    /**
     * Tracks play time for userId. When play must end, it shows the dialog on the current
     * Activity, or calls onExit directly when no valid Activity exists, so the game is told to
     * exit either way.
     */
    public void antiAddiction(final int userId, final AntiAddictionCallback callback) {
        AntiAddiction antiAddiction = new AntiAddiction();
        antiAddiction.antiAddiction(userId, new AntiAddiction.AntiAddictionListener() {
            @Override
            public void onPlayEnd() {
                final Activity ac = Common.get().getActivityManager().getActivity();
                if (ActivityManager.isValid(ac)) {
                    showAntiAddictionDialog(ac, callback);
                } else {
                    callback.onExit();
                }
            }
        });
    }



    /**
     * Called when the player has to leave the game because of the anti-addiction limits.
     */
    public static interface AntiAddictionCallback {
        void onExit();
    }
}
