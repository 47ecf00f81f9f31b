/*
 * Reads a TextView or EditText's text as a String, int or BigDecimal, and masks a string's tail.
 */
package com.ralvebex.android.bet;

import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * @ClassName: TextViewUtil
 */
public final class TextViewUtil {
	/**
	 * 获取文本框中字符串
	 * 
	 * @param editText
	 *            输入框
	 * @return 输入框中的字符串
	 */
	public static String getText(EditText editText) {
		return editText.getText().toString();
	}

	/**
	 * 获取文本框中字符串
	 * 
	 * @param textView
	 *            文本框
	 * @return 文本框中的字符串
	 */
	public static String getText(TextView textView) {
		return textView.getText().toString();
	}

	/**
	 * Strings longer than four characters keep all but the last two, so "1234567" becomes
	 * "12345**"; shorter ones come back unchanged.
	 */
	public static String maskTail(String phone) {
		int length = phone.length();
		if (length > 4) {
			int unmaskedLength = length - 2;
			phone = phone.substring(0, unmaskedLength) + "**";
		}
		return phone;
	}

	/**
	 * Empty text gives -1; non-numeric text throws NumberFormatException.
	 */
	public static int getInt(TextView textView) {
		String str = getText(textView);
		return str.length() == 0 ? -1 : Integer.parseInt(str);
	}

	/**
	 * Empty text gives null; a malformed number throws NumberFormatException.
	 */
	public static BigDecimal getDecimal(TextView textView) {
		String str = getText(textView);
		return str.length() == 0 ? null : new BigDecimal(str);
	}

}
