/*
 * Registered as UCGameSdk callback 1; it logs SDK init and pay events. For a pay response it
 * parses the data as JSON and calls DealPayResult with isInit true. That records a successful
 * order to Analytics but never changes RewardManager state, which only PayListener does.
 */
package com.peltetro.raiden;

import android.text.TextUtils;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.game.app.core.engine.RewardManager;
import com.game.app.service.stats.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

final class PayInitListener implements SDKCallbackListener {
    final MainActivity activity;

    PayInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(SDKError error) {
        // Errors are only logged; unlike PayListener, this listener does not reset reward state.
        String message = error.getMessage();

        MainActivity.log("PAY_INIT_LISTENER::onErrorResponse:: msg: " + (TextUtils.isEmpty(message) ? "SDK occur error!" : message));
    }

    @Override
    public final void onSuccessful(int type, Response response) {
        // The response's own type decides the branch, not the type argument: 100 means init, 101
        // means pay, and any other type is ignored.
        if (response.getType() == 100) { // init

            MainActivity.log("PAY_INIT_LISTENER::onSuccessful::LISTENER_TYPE_INIT");
        } else if (response.getType() == 101) { // pay
            MainActivity.log("PAY_INIT_LISTENER::onSuccessful::LISTENER_TYPE_PAY");
            response.setMessage("00");
            String responseStr = "";
            try {
                responseStr = response.getData();
                // Null data skips processing; malformed JSON is caught and printed.
                if (responseStr != null) {
                    JSONObject json = new JSONObject(responseStr);
                    DealPayResult(json, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the result fields with getString, which throws JSONException on a missing key and
     * stops processing there; the optString fields fall back to defaults instead.
     */
    private void DealPayResult(JSONObject json, boolean isInit) {
        MainActivity.log("DealPayResult, init: " + isInit);

        try {
            String serialId = json.getString("TRADE_ID"); // 支付流水号
            String orderMoney = json.getString("PAY_MONEY"); // 支付价格
            String payType = json.getString("PAY_TYPE"); // 支付类型
            String orderStatus = json.getString("ORDER_STATUS"); // 支付状态
            // Skipped here, because this class only calls the method with isInit true.
            if (!isInit) {
                if (orderStatus.equals("00")) {
                    RewardManager.markReady();
                } else {
                    RewardManager.markIdle();
                }
            }
            String orderFinishTime = json.getString("ORDER_FINISH_TIME"); // 支付完成时间
            String orderId = json.getString("");
            String cporderId = json.optString("");
            String orderAttach = json.optString("ATTACH_INFO"); // 透传参数
            // Status "00" marks a successful order, and only that case is sent to Analytics.
            if (orderStatus.equals("00")) {
                // PAY_MONEY is parsed as a float for trackPayment, so "6.0" becomes 6.0f.
                float fOrderMoney = Float.parseFloat(orderMoney);
                String analyticName = "";

                // PAY_TYPE picks an analytics label; codes not listed keep the initial one.
                switch (Integer.parseInt(payType)) {
                    case 207:
                        analyticName = "";
                        break;
                    case 305:
                        analyticName = "";
                        break;
                    case 306:
                        analyticName = "";
                        break;
                    case 307:
                        analyticName = "";
                        break;
                    case 800:
                        analyticName = "";
                        break;
                }

                Analytics.trackPayment(AnalyticsBridge.getDeviceId(), analyticName, "", fOrderMoney, orderId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
