/*
 * Seven field-less constants, distinct from ProjectState's even where names match.
 */
package com.solrinex.order.model;

/**
 * 方案状态
 */
public enum ProjectStatus {
	招募中(),
	已停止(),
	待购买(),
	出票中(),
	出票成功(),
	购买失败(),
	待处理();
}
