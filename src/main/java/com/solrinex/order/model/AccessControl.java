/*
 * Three field-less constants; ordinal follows declaration order, 不限 first.
 */
package com.solrinex.order.model;

/**
 * 认购控制
 * 
 * */
public enum AccessControl {
	不限,
	拒绝,
	允许;
}
