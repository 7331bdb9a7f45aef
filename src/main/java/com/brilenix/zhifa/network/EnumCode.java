package com.brilenix.zhifa.network;

/**
 * Pay state shared between the pay screens and WXPayEntryActivity.
 */
public class EnumCode {
    // "recharge" or "service": which status the WeChat pay answer goes to
    public static String pay_flag = "";
    // WeChat errCode as text; "0" is paid
    public static String recharge_pay_status = "";
    /**
     * Like recharge_pay_status, but for "service". Being static, all these values last until
     * overwritten.
     */
    public static String service_pay_status = "";
}
