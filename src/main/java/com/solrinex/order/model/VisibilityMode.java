/*
 * Two field-less constants; ordinal 0 is 公开, ordinal 1 保密到认购后.
 */
package com.solrinex.order.model;

/**
 * 可见模式
 */
public enum VisibilityMode {
	公开,
	保密到认购后;
}
