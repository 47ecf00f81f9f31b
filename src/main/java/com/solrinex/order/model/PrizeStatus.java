/*
 * Two field-less constants; ordinal() follows declaration order, 未中奖 being 0.
 */
package com.solrinex.order.model;

/**
 * 中奖状态
 *
 */
public enum PrizeStatus {
	未中奖,
	已中奖,
;
}
