/*
 * Keeps the signed-in user's data as strings in one private preferences file named user_info, plus
 * one boolean pay-password flag. Every string getter goes through get and every string setter goes
 * through put. logout clears the whole file; afterwards each string getter returns an empty string
 * and hasPayPassword returns false.
 */
package com.teldelix.sportsmanager.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前用户的信息，保存在 SharedPreferences 中，重启后仍可读到（启动页据此自动登录）
 */
public class UserManager {

    private final SharedPreferences prefs;

    public UserManager(Context context) {
        prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * An absent key yields "" rather than null.
     */
    private String get(String key) {
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after put sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    /** 退出登录：清除用户的全部信息 */
    public void logout() {
        prefs.edit().clear().apply();
    }

    public String getUserId() {
        return get("user_id");
    }

    public void setUserId(String userId) {
        put("user_id", userId);
    }

    /** 登录账号 */
    public String getUserName() {
        return get("user_name");
    }

    public void setUserName(String userName) {
        put("user_name", userName);
    }

    public String getPassword() {
        return get("password");
    }

    public void setPassword(String password) {
        put("password", password);
    }

    /** 绑定的手机号 */
    public String getPhone() {
        // The phone is read from the key mobile, which setMobile writes.
        return get("mobile");
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }

    /** 今日是否已签到："1" 已签到，"0" 未签到 */
    public String getSignState() {
        return get("sign_state");
    }

    public void setSignState(String signState) {
        put("sign_state", signState);
    }

    /** 当前积分 */
    public String getIntegral() {
        return get("integral");
    }

    public void setIntegral(String integral) {
        put("integral", integral);
    }

    /** 连续签到天数 */
    public String getSeriesSignDays() {
        return get("series_sign_days");
    }

    public void setSeriesSignDays(String days) {
        put("series_sign_days", days);
    }

    public void setNewMessage(String newMessage) {
        put("new_message", newMessage);
    }

    public void setChannel(String channel) {
        put("channel", channel);
    }

    public void setOrderId(String orderId) {
        put("order_id", orderId);
    }

    /** 是否已设置支付密码 */
    public boolean hasPayPassword() {
        // Unlike the other values, this is a boolean, and it is false when unset or after logout.
        return prefs.getBoolean("has_pay_pass", false);
    }

    public void setHasPayPass(boolean hasPayPass) {
        prefs.edit().putBoolean("has_pay_pass", hasPayPass).apply();
    }

    /** 设置支付密码的入口："0" 支付页，"1" 设置页 */
    public String getPayPassStatus() {
        return get("pay_pass_status");
    }

    public void setPayPassStatus(String status) {
        put("pay_pass_status", status);
    }

    /** 客服电话 */
    public String getServicePhone() {
        // Read from the key company_tel, which setCompanyTel writes.
        return get("company_tel");
    }

    public void setCompanyTel(String companyTel) {
        put("company_tel", companyTel);
    }

    /**
     * 回到首页时显示的页签，MainActivity.onResume 读取："0" 场馆，"2" 赛事，"3" 资讯，其它（"1"）不切换
     */
    public String getTabFlag() {
        return get("tab_flag");
    }

    public void setTabFlag(String flag) {
        put("tab_flag", flag);
    }
}
