/*
 * Groups constants: two order-type strings in the nested class, and four single-bit int keys (0x1,
 * 0x2, 0x4, 0x8) whose bitwise OR, 0xf, equals KEY_ALLLIST.
 */
package com.renvenix.diagnose.module.bean.remote;

public class GoloCode {

	public class OrderType{
		public final static String PUBLIC="public";
		public final static String TECH="tech";
	}
	/**
	 * 个人中心订单
	 */
	public final static int KEY_ORDER=0x1;
	/**
	 * 个人中心联系人
	 */
	public final static int KEY_BIND=0x2;
	/**
	 * 个人中心关注
	 */
	public final static int KEY_ATTENTION=0x4;
	/**
	 * 界面切换
	 */
	public final static int KEY_FRIEND=0x8;
	/**
	 * 我的全部接口
	 */
	public final static int KEY_ALLLIST=0xf;
	
}
