/*
 * Seven area names; Province constants use all but the last.
 */
package com.solrinex.payment.bank;

public enum Region {
	华北,
	东北,
	华东,
	中南,
	西南,
	西北,
	港澳台,
	;
}
