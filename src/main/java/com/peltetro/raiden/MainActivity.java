/*
 * Hosts the game as a libGDX Android application and connects it to the UC game and payment SDKs.
 * onCreate stores the static instance, starts the game, picks a PayType from the SIM operator
 * code, registers the SDK callbacks and starts analytics. Each lifecycle override forwards its
 * event to UCGameSdk and the analytics session. The static dialog, toast and payment helpers all
 * use instance, so onCreate must run before any of them.
 */
package com.peltetro.raiden;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.paysdk.SDKCore;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.app.Game;
import com.game.app.core.engine.RewardManager;

public class MainActivity extends AndroidApplication {

    /**
     * Messages sent to this handler run the dialog and toast helpers through MainHandler.
     */
    static Handler handler = new MainHandler();

    /**
     * Set in onCreate; every static helper builds its dialog, toast or Intent against it.
     */
    static MainActivity instance;

    /**
     * Chosen once in onCreate from the SIM operator and read by startPayment to decide where the
     * pay code comes from.
     */
    public static PayType payType;

    // for analytics
    private static AnalyticsBridge session  = null;

    static Toast toast;
    /**
     * Cancels any toast still showing before creating the next one, so repeated calls replace
     * messages instead of queuing them.
     */
    public static void showToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(instance, MainActivityBridge.statusMessage, MainActivityBridge.toastDuration);
        toast.show();
    }

    static protected void resetPayState() {
    }

    public static void onPayFinish() {}
    public static boolean isPaySupported() { return true; }

    /**
     * Builds and shows an information dialog whose only button dismisses it.
     */
    public static void showDeveloperInfo() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
        alertDialog.setMessage("开发商:示例工作室");
        alertDialog.setTitle("");
        alertDialog.setNegativeButton("", new DismissClickListener());
        alertDialog.create();
        alertDialog.show();
    }
    
    /**
     * Positive button grants the reward through ConfirmClickListener; the negative button only
     * closes the dialog.
     */
    protected static void showConfirmDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
        alertDialog.setMessage("");
        alertDialog.setTitle("");
        alertDialog.setPositiveButton("", new ConfirmClickListener());
        alertDialog.setNegativeButton("", new CancelClickListener());
        alertDialog.create();
        alertDialog.show();
    }
    
    // 发起UC支付
    static public void startPayment(int fromId) {
        // fromId indexes the RewardManager tables, so it must be a valid index in costs,
        // buttonLabels and whichever code table is used.
        MainActivity self = instance;
        log("send:: paycode: " + fromId);
        Intent intent = new Intent();
        intent.putExtra("app_name",self.getString(com.peltetro.raiden.UC.R.string.app_name));

        // The stored cost is divided by 10, so a cost of 60 is sent as order_amount "6.0".
        float finalAmount = RewardManager.costs[fromId] / 10.0f;
        log("send:: amount: " + finalAmount);
        intent.putExtra("order_amount", String.valueOf(finalAmount));
        intent.putExtra("product_name", RewardManager.buttonLabels[fromId]);

        log("send:: product_name: " + RewardManager.buttonLabels[fromId] );


        String payCode = "";
        // The item index travels with the order as attach_info.
        String attach_info = String.valueOf(fromId);
        intent.putExtra("attach_info", attach_info);


        log("send:: pay_type: " + payType);
        // When no operator was recognized, no pay_code is attached at all.
        if (payType != PayType.ENU_PAY_NO) {
            switch (payType) {
                case ENU_PAY_CMGAME:
                    payCode = RewardManager.itemCodes[fromId];
                    break;
                case ENU_PAY_UNIPAY:
                    payCode = RewardManager.itemCodes[fromId];
                    break;
                case ENU_PAY_EGAME:
                    payCode = RewardManager.toolIds[fromId];
                    break;
                // Any other value, such as _ENU_PAY_END_, leaves payCode empty, and the check
                // below then skips it.
                default:
                    break;
            }

            if (payCode.isEmpty()) {
                log("send:: no str_paycode skip");
            } else {
                log("send:: str_paycode: " + payCode );
                intent.putExtra("pay_code", payCode);
            }
        }

        // The outcome goes to PayListener, which marks RewardManager ready or idle; exceptions
        // thrown by the call itself are only printed.
        try {
            SDKCore.pay(self, intent, new PayListener(self));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued analytics are flushed before the SDK is told the activity is destroyed and is
        // exited.
        session.flushQueue();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_DESTROY);
        UCGameSdk.defaultSdk().exit(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_CREATE);

        // Set before the game starts so the static helpers can use this activity.
        instance = this;
        // Gives the game its MainActivityBridge before initialize starts it.
        Game.stageCache = new MainActivityBridge();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        initialize(new Game(), config);

        
        // init payment service
        Context context = getApplicationContext();
        // The operator is queried only when the SIM is ready; otherwise it stays null and is
        // turned into an empty string below.
        boolean isSimReady = ((TelephonyManager) context.getSystemService(TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY;
        String operator = null;
        if (isSimReady) {
            operator = ((TelephonyManager) context.getSystemService(TELEPHONY_SERVICE)).getSimOperator();
        }

        if (operator == null) { operator = ""; }

        log("getOperator: " + operator);

        // 根据SIM运营商代码选择支付方式
        payType = PayType.ENU_PAY_NO;
        if (!TextUtils.isEmpty(operator)) {
            int operatorInt = 0;
            try {
                // getSimOperator returns the MCC and MNC digits, so "46001" parses to 46001; a
                // non-numeric value leaves 0, which falls to ENU_PAY_NO.
                operatorInt = Integer.parseInt(operator);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Operator codes map to pay types in three groups; any unlisted code, and an empty
            // operator, keep ENU_PAY_NO.
            switch (operatorInt) {
                case 46000:
                case 46002:
                case 46007:
                case 46020:
                    payType = PayType.ENU_PAY_CMGAME;
                    break;
                case 46001:
                case 46006:
                    payType = PayType.ENU_PAY_UNIPAY;
                    break;
                case 46003:
                case 46005:
                case 46011:
                    payType = PayType.ENU_PAY_EGAME;
                    break;
                default:
                    payType = PayType.ENU_PAY_NO;
                    break;
            }
        }

        log("init pay type: " + payType);

        // Callback 1 receives payment-init results and callback 0 the SDK init status; both are
        // set before init is called.
        UCGameSdk.defaultSdk().setCallback(1, new PayInitListener(this));
        UCGameSdk.defaultSdk().setCallback(0, new SdkInitListener(this));

        // Any exception from SDK init is swallowed, so startup continues without it.
        try {
            Bundle bundle = new Bundle();

            bundle.putString("app_id", "");
            bundle.putString("app_key", "");

            log("init uc sdk");
            UCGameSdk.defaultSdk().init(this, bundle);
        } catch(Exception e) {}

        // for analytics
        session = new AnalyticsBridge(this);
        // Created last; onResume, onPause, onStop and onDestroy all use session, which depends on
        // onCreate having run.
        session.init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_NEW_INTENT);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESTART);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESUME);
        session.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_PAUSE);
        session.resetState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_STOP);
        session.pause();
    }



    /**
     * All SDK and payment logging in these classes goes to logcat under the UCPayLog tag.
     */
    public static void log(String msg) {
        Log.d("UCPayLog", msg);
    }

    @Override
    public void onBackPressed() { } // keep back button disabled


}
