/*
 * Registers the payment SDK environment when the Application is created, before MainActivity calls
 * SDKCore.pay.
 */
package com.peltetro.raiden;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

/**
 * 添加一个Application，用于初始化支付SDK
 *
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SDKCore.registerEnvironment(this);
    }
}
