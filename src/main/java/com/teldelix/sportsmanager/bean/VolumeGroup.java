/*
 * Groups coupons under one volName; the coupons list starts empty rather than null.
 */
package com.teldelix.sportsmanager.bean;

import com.teldelix.sportsmanager.bean.CouponData.CouponList.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * 同名运动券的一组
 */
public class VolumeGroup {
	public String volName;
	public List<Coupon> coupons = new ArrayList<Coupon>();
}
