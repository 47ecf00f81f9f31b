/*
 * Eight field-less constants; the semicolon after 已结束 closes the list.
 */
package com.solrinex.order.model;

/**
 * 销售状态
 * */
public enum SalesStatus {
	销售中,
	暂停销售,
	合买截止,
	销售截止,
	未开奖,
	已开奖,
	已完成,
	已结束
	;
}
