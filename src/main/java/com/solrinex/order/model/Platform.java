/*
 * Three constants, each storing a display label fixed at construction.
 */
package com.solrinex.order.model;

public enum Platform {
	// 主站
	web("主站"),
	
	// 手机
	wap("手机"),
	
	// 安卓
	android("安卓"),;
	
	private final String label;
	
	private Platform(String label) {
		this.label = label;
	}
}
