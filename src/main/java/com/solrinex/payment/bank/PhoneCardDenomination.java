/*
 * Defines phone card face values, each with a matching cost, then builds fixed arrays of
 * denomination subsets in a static initializer for callers to pick from. Every subset lists its
 * denominations in ascending face value. The arrays are created once, when the enum class loads,
 * and are exposed as public static fields, three of them also through getters.
 */
package com.solrinex.payment.bank;

import java.math.BigDecimal;

public enum PhoneCardDenomination {
	/**
	 * Each cost is four percent of the face value, e.g. 10 gives 0.4 and 500 gives 20; keep that
	 * ratio when adding a denomination.
	 */
	PhoneCardAmount10(BigDecimal.TEN, BigDecimal.valueOf(0.4)),
	PhoneCardAmount20(new BigDecimal(20), BigDecimal.valueOf(0.8)),
	PhoneCardAmount30(new BigDecimal(30), BigDecimal.valueOf(1.2)),
	/**
	 * From here on, costs are built from integers, so their scale is 0 while the three above have
	 * scale 1; compare costs with compareTo rather than equals.
	 */
	PhoneCardAmount50(new BigDecimal(50), new BigDecimal(2)),
	PhoneCardAmount100(new BigDecimal(100), new BigDecimal(4)),
	PhoneCardAmount200(new BigDecimal(200), new BigDecimal(8)),
	PhoneCardAmount300(new BigDecimal(300), new BigDecimal(12)),
	PhoneCardAmount500(new BigDecimal(500), new BigDecimal(20)),
	;
	
	private final BigDecimal faceValue;
	private final BigDecimal cost;
	
	private PhoneCardDenomination(BigDecimal faceValue, BigDecimal cost) {
		this.faceValue = faceValue;
		this.cost = cost;
	}

	public final static PhoneCardDenomination[] sixAmounts;
	
	public final static PhoneCardDenomination[] allAmounts;
	
	public final static PhoneCardDenomination[] sevenAmounts;
	
	public final static PhoneCardDenomination[] amountsFrom20;
	
	public static PhoneCardDenomination[] getSevenAmounts() {
		return sevenAmounts;
	}

	public static PhoneCardDenomination[] getAmountsFrom20() {
		return amountsFrom20;
	}
	
	public final static PhoneCardDenomination[] eightAmounts;
	
	public static PhoneCardDenomination[] getEightAmounts() {
		return eightAmounts;
	}
	
	public final static PhoneCardDenomination[] threeAmounts;
	
	public final static PhoneCardDenomination[] amountsFrom20Up;
	
	public final static PhoneCardDenomination[] twoAmounts;
	
	static {
		
		// Runs after every constant has been constructed, because enum constants initialise first,
		// so each slot gets a live instance. sixAmounts leaves out 20 and 200.
		sixAmounts = new PhoneCardDenomination[6];
		sixAmounts[0] = PhoneCardAmount10;
		sixAmounts[1] = PhoneCardAmount30;
		sixAmounts[2] = PhoneCardAmount50;
		sixAmounts[3] = PhoneCardAmount100;
		sixAmounts[4] = PhoneCardAmount300;
		sixAmounts[5] = PhoneCardAmount500;
		
		// Holds all eight denominations in declaration order, the same content as values() and
		// eightAmounts, but as its own array.
		allAmounts = new PhoneCardDenomination[8];
		allAmounts[0] = PhoneCardAmount10;
		allAmounts[1] = PhoneCardAmount20;
		allAmounts[2] = PhoneCardAmount30;
		allAmounts[3] = PhoneCardAmount50;
		allAmounts[4] = PhoneCardAmount100;
		allAmounts[5] = PhoneCardAmount200;
		allAmounts[6] = PhoneCardAmount300;
		allAmounts[7] = PhoneCardAmount500;
		
		// Leaves out only 200.
		sevenAmounts = new PhoneCardDenomination[7];
		sevenAmounts[0] = PhoneCardAmount10;
		sevenAmounts[1] = PhoneCardAmount20;
		sevenAmounts[2] = PhoneCardAmount30;
		sevenAmounts[3] = PhoneCardAmount50;
		sevenAmounts[4] = PhoneCardAmount100;
		sevenAmounts[5] = PhoneCardAmount300;
		sevenAmounts[6] = PhoneCardAmount500;
		
		// Same contents as amountsFrom20Up below: sevenAmounts without 10.
		amountsFrom20 = new PhoneCardDenomination[6];
		amountsFrom20[0] = PhoneCardAmount20;
		amountsFrom20[1] = PhoneCardAmount30;
		amountsFrom20[2] = PhoneCardAmount50;
		amountsFrom20[3] = PhoneCardAmount100;
		amountsFrom20[4] = PhoneCardAmount300;
		amountsFrom20[5] = PhoneCardAmount500;
		
		eightAmounts = new PhoneCardDenomination[8];
		eightAmounts[0] = PhoneCardAmount10;
		eightAmounts[1] = PhoneCardAmount20;
		eightAmounts[2] = PhoneCardAmount30;
		eightAmounts[3] = PhoneCardAmount50;
		eightAmounts[4] = PhoneCardAmount100;
		eightAmounts[5] = PhoneCardAmount200;
		eightAmounts[6] = PhoneCardAmount300;
		eightAmounts[7] = PhoneCardAmount500;

		threeAmounts = new PhoneCardDenomination[3];
		threeAmounts[0] = PhoneCardAmount30;
		threeAmounts[1] = PhoneCardAmount50;
		threeAmounts[2] = PhoneCardAmount100;

		amountsFrom20Up = new PhoneCardDenomination[6];
		amountsFrom20Up[0] = PhoneCardAmount20;
		amountsFrom20Up[1] = PhoneCardAmount30;
		amountsFrom20Up[2] = PhoneCardAmount50;
		amountsFrom20Up[3] = PhoneCardAmount100;
		amountsFrom20Up[4] = PhoneCardAmount300;
		amountsFrom20Up[5] = PhoneCardAmount500;
		
		twoAmounts = new PhoneCardDenomination[2];
		twoAmounts[0] = PhoneCardAmount50;
		twoAmounts[1] = PhoneCardAmount100;
	}

	/**
	 * Returns the face value set in the constructor, e.g. 50 for PhoneCardAmount50.
	 */
	public final BigDecimal getFaceValue() {
		return faceValue;
	}
}
