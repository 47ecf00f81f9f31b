/*
 * Computes n! exactly as a BigDecimal; any n of zero or below returns one.
 */
package com.solrinex.app.util;

import java.math.BigDecimal;

public final class MathUtil {

	public final static BigDecimal factorial(int n) {
		BigDecimal result = BigDecimal.ONE;
		for (int i = 1; i <= n; i++)
			result = result.multiply(BigDecimal.valueOf(i));
		return result;
	}
	
}
