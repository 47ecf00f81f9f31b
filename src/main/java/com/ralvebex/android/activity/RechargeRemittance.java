/*
 * Shows the recharge_remittance layout and nothing else: no field is read, no request is sent.
 */
package com.ralvebex.android.activity;

import android.os.Bundle;

import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;

/**
 * 银行汇款：显示汇款账户和说明
 */
public class RechargeRemittance extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_remittance);
	}

}
