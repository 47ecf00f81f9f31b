/*
 * Seven field-less constants; empty parentheses call the implicit no-argument constructor.
 */
package com.solrinex.order.model;

/**
 * 方案进度状态
 * 
 */
public enum ProjectState {
	招募中(),
	进行中(),
	已完成(),
	已流产(),
	已撤单(),
	待处理(),
	购买失败(),
	;
}
