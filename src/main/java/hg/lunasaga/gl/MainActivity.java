/*
 * Bridges the game engine to an account and payment SDK and adds device helpers. onCreate
 * initializes the SDK with sdkListener and starts PushGmService; public entry points such as
 * Login, Logout, UpdateRoleInfo and ExchangeGoods hand work to the SDK, and the listener reports
 * login and logout back to Unity through UnitySendMessage. The notification methods forward to the
 * running PushGmService and only log when it is absent. DownLoadNewApk fetches a package on a
 * worker thread, streams progress to Unity and passes a result code to mhandler, which installs
 * the file or shows a failure dialog on the main thread.
 */
package hg.lunasaga.gl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.talsavan.onesdk.HuntSdk;
import com.talsavan.onesdk.enumeration.Language;
import com.talsavan.onesdk.impl.sdk.ISdkListener;
import com.talsavan.onesdk.model.params.InitParams;
import com.talsavan.onesdk.model.params.OrderParams;
import com.talsavan.onesdk.model.params.RoleParams;
import com.unity3d.player.UnityActivityListener;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    public static final String TAG = "luna_hunt";

    /**
     * uid_out stays "" until loginSuccess stores the SDK user_id, and it becomes the first field
     * of every order's extra info.
     */
    private String uid_out = "";// 玩家账号
    private String serverid_out = "";// 区服ID
    private String servername_out = "";// 服务器名称
    private String roleid_out = "";// 角色id
    private String rolename_out = "";// 角色名称
    private String rolelevel_out = "";// 角色等级
    private String coinnum_out = "0";
    private String paytimes = "0";

    private UnityActivityListener listener;
    private MainActivity mainActivity;
    
    private boolean isSwitch = false;//标记是第一次账号登录，还是切换账号登录

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        // The reference is taken before super.onCreate so that InitParams below can hand the
        // activity to the SDK.
        mainActivity = this;
        Log.d(TAG, "----------onCreate-------------");
        super.onCreate(saveInstanceState);

        InitParams data = new InitParams();
        data.setGameActivity(mainActivity);
        data.setGameVersion("1.1.1");// 游戏版本
        data.setLanguage(Language.EN);// 设置语言(登录界面显示的语言)
        data.setDebugMode(false);// 是否显示日志
        // sdkListener is a field initializer, so it has already been built when onCreate runs and
        // is never null here.
        HuntSdk.getInstance().sdkInit(data, sdkListener);// 传入InitParams对象和初始化回调接口
        // The service is started only when PushGmService.Instance is null, which avoids a second
        // start request while it is already running.
        StartService();

    }
    /**
     * SDK监听器
     */
    private ISdkListener sdkListener = new ISdkListener() {

        @Override
        public void initSuccess() {
            // 初始化成功
            Log.e("initSuccess", "初始化成功");
        }

        @Override
        public void loginSuccess(String loginJson) {
            // 登录响应。loginJson为字符串形式的JSON数据，包括user_id、timestamp、sign
            Log.e("loginSuccess", "登陆成功: " + loginJson);
            // 在此处设置账号信息
            // 调用UnitySendMessage方法，向Unity发送消息
            JSONObject loginInfo = new JSONObject();
            try {
                // If loginJson lacks any of user_id, sign or timestamp, getString throws and the
                // empty catch swallows it; loginInfo then keeps only the keys put before the
                // failure and is still sent, for example only username when sign is missing.
                JSONObject json_login = new JSONObject(loginJson);
                loginInfo.put("username", json_login.getString("user_id"));
                uid_out = json_login.getString("user_id");
                loginInfo.put("password", json_login.getString("sign"));
                loginInfo.put("timestamp", json_login.getString("timestamp"));
                loginInfo.put("channel", "hunt");
                loginInfo.put("agent", "n8090");
                loginInfo.put("type", "android");
            } catch (Exception e) {
            }
            Log.v(TAG, "loginInfo" + loginInfo.toString());
            // Unity's PlatformSdk object receives, in OnLoginSuccess, a JSON string with username,
            // password (the SDK sign), timestamp, channel, agent and type.
            UnityPlayer.UnitySendMessage("PlatformSdk", "OnLoginSuccess", loginInfo.toString());
        }

        @Override
        public void onAdvertisementReward(String s, int i) {
            // 激励性广告
            Log.e("onAdvertisementReward", "rewardType = " + s + "  rewardAmount = " + i);
        }

        @Override
        public void submitGameInfoSuccess() {
            // 上报成功回调。
            Log.e("submitGameInfoSuccess", "上报成功");
        }

        @Override
        public void logout() {
            // 退出账号后回调，通知Unity切换账号
            Log.e("logout", "退出帐号");
            // This is the other half of Logout(): the SDK's account switch ends here, and Unity is
            // told to return to its account flow.
            UnityPlayer.UnitySendMessage("PlatformSdk", "SwitchAccount", "switchaccount");
        }

        @Override
        public void payCallback(String s) {
            // 支付结束
            Log.e("payCallback", "支付结束");
        }

        @Override
        public void onExist(boolean b) {
            // 退出游戏回调
            Log.e("onExist", "退出游戏");
        }

        @Override
        public void onErrorCallback(String s) {
            // 错误回调
            Log.e("onErrorCallback", "错误: " + s);
        }
    };

    public void Init() {
        Log.d(TAG, "----------Init-------------");
    }

    // 设置SDK界面语言
    public void SetSDKLanguage(String toLanguage) {
        // "sc" and "tc" both map to Language.CN; "en" and every other value map to Language.EN.
        runOnUiThread(() -> {
            if (toLanguage.equals("en")) {
            // 英语
            HuntSdk.getInstance().sdkSetLanguage(Language.EN);
        } else if (toLanguage.equals("sc") || toLanguage.equals("tc")) {
            // 繁体/简体都用cn
            HuntSdk.getInstance().sdkSetLanguage(Language.CN);
        } else {
            // 默认语言
            HuntSdk.getInstance().sdkSetLanguage(Language.EN);
            }
        });

    }

    // 打开用户中心
    public void OnClickUserCenter() {
        runOnUiThread(() ->{
            HuntSdk.getInstance().sdkUserCenter();
        } );

    }

    // 登陆
    public void Login() {
        // Login returns at once; the result arrives later in sdkListener.loginSuccess, which
        // forwards it to Unity.
        runOnUiThread(() ->
        {

            Log.i(TAG, "SDK登录");
            HuntSdk.getInstance().sdkLogin();
        });

    }

    // 注销登录帐号
    public void Logout() {
        runOnUiThread(() ->
        {
            Log.i(TAG, "SDK注销");
            // Logging out is done through the SDK's account switch, which later fires the
            // listener's logout callback.
            HuntSdk.getInstance().sdkSwitchAccounts();
        });

    }

    // 上报角色信息（JSON）
    public void UpdateRoleInfo(String roleInfo) {
        // roleInfo must contain sendtype. For "3" only serverid and servername are read; every
        // other value requires roleid, rolename, rolelevel, serverid, servername, viplevel,
        // coinnum and combpt, and a missing key throws JSONException, which is logged, so nothing
        // is reported.
        Log.i(TAG, "SDK上报" + roleInfo);
        try {
            String TempRoleid;
            String TempRolename;
            String TempRolelevel;
            String TempServerid;
            String TempServername;
            String TempViplevel;
            String TempBattlepoint;
            JSONObject jsonObject = new JSONObject(roleInfo);
            String sendType = jsonObject.getString("sendtype");
            if (sendType.equals("3")) { // 进入游戏并选择区服（不创建角色）
                TempServerid = jsonObject.getString("serverid");
                TempServername = jsonObject.getString("servername");
                TempRoleid = "";
                TempRolename = "";
                TempRolelevel = "";
                TempViplevel = "";
                TempBattlepoint = "0";
            } else {
                TempRoleid = jsonObject.getString("roleid");
                TempRolename = jsonObject.getString("rolename");
                TempRolelevel = jsonObject.getString("rolelevel");
                TempServerid = jsonObject.getString("serverid");
                TempServername = jsonObject.getString("servername");
                TempViplevel = jsonObject.getString("viplevel");
                // The value is discarded, but the read still demands that coinnum be present.
                jsonObject.getString("coinnum");
                TempBattlepoint = jsonObject.getString("combpt");
            }
            // 将游戏的sendtype映射为SDK的上报类型和majorLevel
            int sendType_iosdk = 0;
            int majorLevel_iosdk = 0;
            // Game sendtype to SDK report type: 0→2, 1→1, 2→3, 3→0, 4→4, 5→5 with majorLevel 1,
            // 6→5 with majorLevel 2; for example, "6" submits type 5, major 2. Any other value
            // keeps type 0 and major 0 and is still submitted.
            if (sendType.equals("0")) {
                sendType_iosdk = 2;
            } else if (sendType.equals("1")) {
                sendType_iosdk = 1;
            } else if (sendType.equals("2")) {
                sendType_iosdk = 3;
            } else if (sendType.equals("3")) { // 选区
                sendType_iosdk = 0;
            } else if (sendType.equals("4")) {
                sendType_iosdk = 4;
            } else if (sendType.equals("5")) {
                sendType_iosdk = 5;
                majorLevel_iosdk = 1;
            } else if (sendType.equals("6")) {
                sendType_iosdk = 5;
                majorLevel_iosdk = 2;
            }


            // Server selection ("3") carries no role, so it is never submitted to the SDK.
            if (!sendType.equals("3")) {
                RoleParams params = new RoleParams();
                params.setReportType(sendType_iosdk);
                params.setServer_id(TempServerid);
                params.setServer_name(TempServername);
                params.setRole_id(TempRoleid);
                params.setRole_name(TempRolename);
                // rolelevel and viplevel must be integer strings such as "35"; otherwise parseInt
                // throws NumberFormatException, which the JSONException handler below does not
                // catch.
                params.setGrade(Integer.parseInt(TempRolelevel));
                params.setMajorLevel(majorLevel_iosdk);
                params.setSmallLevel(0);
                params.setPower(TempBattlepoint);//战力
                params.setVip_level(Integer.parseInt(TempViplevel));//vip等级
                HuntSdk.getInstance().sdkSubmitGameInfo(params);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(TAG, "SDK上报3");
        }
    }

    // 购买
    public void ExchangeGoods(String orderInfo) {
        Log.i(TAG, "SDK购买" + orderInfo);
        try {
            // Every key read below must exist, including those whose values are discarded; a
            // single missing key throws JSONException, the trace is printed and no order is
            // created.
            JSONObject jsonObject = new JSONObject(orderInfo);
            String productName = jsonObject.getString("productName");
            String productId = jsonObject.getString("productId");
            String productDesc = jsonObject.getString("productDesc");
            String price = jsonObject.getString("price");
            Math.ceil(Double.parseDouble(price) * 100);
            String ServerID = jsonObject.getString("ServerID");
            String ServerName = jsonObject.getString("ServerName");
            String roleID = jsonObject.getString("roleID");
            String roleName = jsonObject.getString("roleName");
            jsonObject.getString("roleLevel");
            jsonObject.getString("vipLevel");
            String moneyType = jsonObject.getString("chargetype");
            jsonObject.getString("uid");
            jsonObject.getString("coinNum");
            String rewardId = jsonObject.getString("rewardId");
            // Order number = "Hunt_" + current millis + roleID, so role "1001" at millis 123456
            // gives "Hunt_1234561001".
            String orderId = "Hunt_" + System.currentTimeMillis() + roleID;
            // Seven fields joined by "|": uid, server, product, role, chargetype, rewardId and the
            // literal hunt. Before any login uid_out is "", so the string starts with "|".
            String extra_info = uid_out + "|" + ServerID + "|" + productId + "|" + roleID + "|" + moneyType + "|" + rewardId + "|hunt";
            OrderParams paramBuilder = new OrderParams();
            // price is sent as a float amount, so "0.99" becomes 0.99f; a non-numeric price throws
            // NumberFormatException.
            paramBuilder.setAmount(Float.parseFloat(price));
            paramBuilder.setCp_order_number(orderId); // 订单号
            paramBuilder.setProduct_id(productId); // 产品ID
            paramBuilder.setProduct_name(productName); // 产品名称
            paramBuilder.setProduct_desc(productDesc); // 产品描述
            paramBuilder.setServer_id(ServerID); // 服务器ID
            paramBuilder.setServer_name(ServerName);  // 服务器名称
            paramBuilder.setRole_id(roleID); // 角色ID
            paramBuilder.setRole_name(roleName); // 角色名
            paramBuilder.setExtra_info(extra_info); // 透传参数
            Log.i(TAG, "SDK购买info" + paramBuilder.getExtra_info());
            // Only the SDK call runs on the UI thread; parsing happens on the caller's thread, and
            // the payment result comes back through sdkListener.payCallback.
            runOnUiThread(() -> HuntSdk.getInstance().sdkCreateOrder(paramBuilder)); // 创建并唤起充值

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void QuitGame() {
        runOnUiThread(() -> {
            Log.e(TAG,"run: exit------------");
            MainActivity.this.finish();
            // System.exit ends the process right after finish is requested, so later lifecycle
            // callbacks such as onDestroy may not get to run.
            System.exit(0);
        });
    }

    private void disableAPIDialog()
    {
        if(Build.VERSION.SDK_INT < 28) return;
        try
        {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            //获取主线程对象
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //开启服务（Service)
    private void StartService()
    {
        if (PushGmService.Instance == null) {
            Intent gmService = new Intent(this, PushGmService.class);
            startService(gmService);
        }
    }

    public void NotificationMessageBySeconds(int int_id,String title,String message,int seconds)
    {
        // startService is asynchronous, so a call made soon after onCreate can find Instance still
        // null; the request is then only logged and dropped, not queued.
        if(PushGmService.Instance != null)
        {
            PushGmService.Instance.NotificationMessageBySeconds(int_id, title, message, seconds);
        }
        else
        {
            Log.w("luna_hunt","NotificationMessageBySeconds()PushGmService.Instance == null");
        }
    }

    public void NotificationMessageByDate(int int_id,String title,String message,int day,int remainTime)
    {
        if(PushGmService.Instance != null)
        {
            PushGmService.Instance.NotificationMessageByDate(int_id, title, message, day, remainTime);
        }
        else
        {
            Log.w("luna_hunt","NotificationMessageByDate()PushGmService.Instance == null");
        }
    }

    public void NotificationMessageByWeek(int int_id,int int_week,String title,String message,int day,int remainTime)
    {
        if(PushGmService.Instance != null)
        {
            PushGmService.Instance.NotificationMessageByWeek(int_id, int_week, title, message, day, remainTime);
        }
        else
        {
            Log.w("luna_hunt","NotificationMessageByWeek()PushGmService.Instance == null");
        }
    }

    public void StopAlarmById(int int_id)
    {
        if(PushGmService.Instance != null)
        {
            PushGmService.Instance.StopAlarmById(int_id);
        }
        else
        {
            Log.w("luna_hunt","StopAlarmById()PushGmService.Instance == null");
        }
    }


    private int screenMode;
    private int screenBrightness;
    /**
     * The mode and brightness read here are only stored and logged. Automatic mode is switched to
     * manual, then brightness is forced to 192. Without WRITE_SETTINGS, setScreenMode opens the
     * permission screen instead, and the putInt in setScreenBrightness throws SecurityException,
     * which is caught here after the window brightness has already been applied.
     */
    public void BrightnessAdjusting()
    {
        try {
            screenMode = Settings.System.getInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE);
            Log.i(TAG,"screenMode = "+screenMode);
            screenBrightness = Settings.System.getInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
            Log.i(TAG,"screenBrightness = "+screenBrightness);
            if (screenMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
            {
                setScreenMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
            setScreenBrightness(192); // 强制将亮度设置为 192
        }catch (Settings.SettingNotFoundException | SecurityException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 设置屏幕模式
     * @param value
     * SCREEN_BRIGHTNESS_MODE_MANUAL/SCREEN_BRIGHTNESS_MODE_AUTOMATIC
     */
    private void setScreenMode(int value)
    {
        // Without write permission the mode is left unchanged; the user is sent to this app's
        // settings page, and a later call is needed to apply the mode.
        if(!Settings.System.canWrite(this))
        {
            //提示开启开关
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else
        {
            Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,
                    value);
        }
    }

    /**
     * 设置屏幕亮度
     * @param value 0-255
     */
    private void setScreenBrightness(float value)
    {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //screenBrightness：0-1
        layoutParams.screenBrightness = value / 255;
        window.setAttributes(layoutParams);
        // This write needs WRITE_SETTINGS and throws SecurityException without it; the window
        // attribute set above still takes effect.
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,(int) value);
    }

    //下载安装包，升级游戏
    public void DownLoadNewApk(String path) {
        // A null or empty path is only printed; no message reaches mhandler, so no dialog appears
        // and Unity gets no cancel message.
        if (path != null && !path.equals("")) {
            // Network I/O runs on a new thread because Android rejects network calls on the main
            // thread.
            new Thread() {
                public void run() {
                    System.out.println("======>路径为:" + path);
                    try {
                        URL url = new URL(path);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                        //向远程获取到下载信息,得到200表示成功
                        if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {

                            //判断SDCard是否存在
                            if (Environment.getExternalStorageState().equals(
                                    android.os.Environment.MEDIA_MOUNTED)) {
                                System.out.println("获取信息的长度:" + conn.getContentLength());

                                // The target is a "sun" folder in the root of external storage;
                                // mkdir creates only that one level.
                                File dir = new File(Environment.getExternalStorageDirectory() + "/sun");
                                //创建目录
                                if (!dir.exists()) {
                                    dir.mkdir();
                                }
                                //发通知到Unity，得到当前apk文件信息大小，用来取最大进度和细分进度用
                                UnityPlayer.UnitySendMessage("UpdateManager", "AndroidToUnityMessCurSize", conn.getContentLength() + "");
                                //截取最后一节,获取安装包名字
                                int pos = path.lastIndexOf("/");
                                String fileName = path.substring(pos + 1);

                                //创建安装包文件,用来存储下载到的数据
                                File file = new File(dir.getPath(), fileName);
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                //下载
                                InputStream is = conn.getInputStream();
                                // FileOutputStream truncates an existing file, so a repeated
                                // download overwrites the earlier copy.
                                FileOutputStream fos = new FileOutputStream(file);
                                //缓冲区大小
                                int bufLen = 1024 * 2;
                                int hasLen = 0;
                                byte[] buf = new byte[bufLen];
                                int fileSize = 0;
                                // Each read returns at most 2048 bytes and Unity gets the running
                                // total after every write; for a 5000-byte file with full reads
                                // that is 2048, 4096 and then 5000.
                                while ((hasLen = is.read(buf)) != -1) {
                                    fos.write(buf, 0, hasLen);
                                    fileSize += hasLen;
                                    //发通知到Unity
                                    UnityPlayer.UnitySendMessage("UpdateManager", "AndroidToUnityMessTotalSize", fileSize + "");
                                }

                                is.close();
                                fos.flush();
                                fos.close();

                                Bundle b = new Bundle();
                                Message msg = Message.obtain();
                                msg.what = 3;

                                b.putString("msg", file.getAbsolutePath()); //下载到了文件的绝对地址
                                msg.setData(b);
                                // The path travels in the Bundle under "msg", which case 3 of
                                // mhandler reads back.
                                mhandler.sendMessage(msg);
                            } else {
                                //没有SDCard
                                Message msg = Message.obtain();
                                msg.what = 2;
                                mhandler.sendMessage(msg);
                            }
                        } else {
                            //网络不响应
                            Message msg = Message.obtain();
                            msg.what = 1;
                            mhandler.sendMessage(msg);
                        }


                    } catch (Exception e) {
                        //连接异常
                        Message msg = Message.obtain();
                        msg.what = 4;
                        mhandler.sendMessage(msg);
                        System.out.println("======>异常:" + e.toString());
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            System.out.println("UpdateApk-->DownLoadNewApk()======>path 为空");
        }
    }

    /**
     * Result codes: 1 non-200 response, 2 external storage not mounted, 3 finished with the path
     * in data "msg", 4 any exception. The no-argument Handler binds to the looper of the thread
     * that constructs the activity, so toasts and dialogs here run on the main thread.
     */
    Handler mhandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                {
                    System.out.println("mhandler-->handleMessage:======>网络不响应");
                    Toast.makeText(getApplicationContext(), "网络不响应", Toast.LENGTH_LONG).show();
                    ShowCustomDialog("下载失败", "网络不响应");
                }
                break;
                case 2:
                {
                    System.out.println("mhandler-->handleMessage:======>没有SDCard");
                    Toast.makeText(getApplicationContext(), "没有SDCard", Toast.LENGTH_LONG).show();
                    ShowCustomDialog("下载失败", "没有SDCard");
                }break;
                case 3:
                {
                    String FilePath = msg.getData().getString("msg");
                    System.out.println("mhandler-->handleMessage:======>fileName:" + FilePath);
                    installAPK(FilePath);
                }break;
                case 4:
                {
                    System.out.println("mhandler-->handleMessage:======>连接异常");
                    Toast.makeText(getApplicationContext(), "连接异常", Toast.LENGTH_LONG).show();
                    ShowCustomDialog("下载失败", "网络连接异常");
                }
            }
        }
    };

    private void installAPK(String fileName)
    {
        System.out.println("updateAPK-->installAPK:======>fileName:" + fileName);
        File apkfile = new File(fileName);
        // A missing file ends the update silently: no dialog is shown and no message goes to
        // Unity.
        if (!apkfile.exists())
        {
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);

        Uri data;

        data = Uri.parse("file://" + apkfile.toString());

        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // The installer's result arrives in onActivityResult with request code 3, and that method
        // forwards every request code to the SDK.
        this.startActivityForResult(intent, 3);
    }

    //弹出一个问题框
    private void ShowCustomDialog(String title,String msg)
    {
        // A null or empty title shows nothing, so the cancel message below is never sent.
        if(title == null || title.equals(""))
        {
            return;
        }
        new AlertDialog.Builder(MainActivity.this).
                setTitle(title).setMessage(msg).setPositiveButton("确定", (dialog, which) ->
                {
                    // Each download failure path ends here; only after the user confirms does
                    // Unity's UpdateManager receive AndroidToUnityMessCancel.
                    UnityPlayer.UnitySendMessage("UpdateManager", "AndroidToUnityMessCancel", "cancel");
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("MainActivity","onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK receives every activity result, including the installer's code 3 and results of
        // screens it launched itself.
        HuntSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The SDK is told after the activity's own resume handling has finished.
        HuntSdk.getInstance().onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public void setListener(UnityActivityListener listener) {
        this.listener = listener;
    }

    /**
     * The class is named in full because it shares this class's simple name; the first call only
     * feeds the log, and the second gives the return value.
     */
    public static String getCPUName()
    {
        Log.e(TAG,"getCPUName==>"+com.unity3d.player.MainActivity.getCPUName());
        return com.unity3d.player.MainActivity.getCPUName();
    }
    public static boolean hasNotchInPhone(Context context)
    {
        Log.e(TAG,"hasNotchInPhone==>"+ com.unity3d.player.MainActivity.hasNotchInPhone(context));
        return com.unity3d.player.MainActivity.hasNotchInPhone(context);
    }

    //模拟器检测
    public static boolean SimulatorCheck(Context context)
    {
        // Delegates entirely to UtilityClass.SimulatorCheck with the given context.
        return UtilityClass.SimulatorCheck(context);
    }

    /**
     * Only the language code decides the result: "zh" gives "sc" whatever the country, so zh-TW
     * also yields "sc", and every other locale gives "en". The country is only logged.
     */
    public String GetCurrentLanguege() {
        // 获取默认语言环境
        Locale currentLanguage = Locale.getDefault();
        // 打印当前语言环境
        String defaultLanguage = currentLanguage.getLanguage();
        String defaultCountry = currentLanguage.getCountry().toLowerCase();
        Log.e(TAG, "GetCurrentLanguege: " + defaultLanguage);
        Log.e(TAG, "country: " + defaultCountry);

        String result = "en";
        if ("zh".equals(defaultLanguage)) {
            result = "sc";
        }
        return result;
    }

    public String getPhoneNumber(){

        // Always returns an empty string.
        return "";
    }

}
