/*
 * Payment channel chosen in MainActivity.onCreate from the SIM operator code.
 */
package com.peltetro.raiden;

public enum PayType { // 支付方式
    ENU_PAY_CMGAME, ENU_PAY_UNIPAY, ENU_PAY_EGAME, ENU_PAY_NO, _ENU_PAY_END_
}
