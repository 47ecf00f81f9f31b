/*
 * Lists the available recharge methods. One shared click listener maps each tapped row's view id
 * to its recharge page. The call row instead dials a fixed number with ACTION_CALL.
 */
package com.ralvebex.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;

/**
 * 充值通道
 */
public class RechargeChannel extends BaseActivity {
	private RelativeLayout alipayItem;
	private RelativeLayout tenpayItem;
	private RelativeLayout remittanceItem;
	private RelativeLayout phoneCardItem;
	private RelativeLayout unionpayItem;
	private RelativeLayout ivrItem;
	private RelativeLayout callItem;
	/**
	 * One listener serves all seven rows and picks the target by view id; an id matching no branch
	 * does nothing.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int vid = v.getId();
			if(vid  == R.id.item_phone_card) {
				startPage(RechargePhoneCard.class, null);
			} else if(vid == R.id.item_remittance) {
				startPage(RechargeRemittance.class, null);
			} else if(vid == R.id.item_alipay) {
				startPage(RechargeAlipay.class, null);
			} else if(vid == R.id.item_tenpay) {
				startPage(RechargeTenpay.class, null);
			} else if(vid == R.id.item_unionpay) {
				startPage(RechargeUnionpay.class, null);
			} else if(vid == R.id.item_ivr) {
				startPage(RechargeIVR.class, null);
			} else if(vid == R.id.item_call) {
				// ACTION_CALL dials directly instead of opening the dialer, which needs the
				// CALL_PHONE permission; without it startActivity throws a SecurityException.
				Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));
				RechargeChannel.this.startActivity(intent);
			}
			
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_channel);
		
		// Every row id must exist in the recharge_channel layout, or findViewById returns null and
		// setOnClickListener throws. The fields are used only here.
		alipayItem = (RelativeLayout) findViewById(R.id.item_alipay);
		alipayItem.setOnClickListener(clickListener);
		phoneCardItem = (RelativeLayout) findViewById(R.id.item_phone_card);
		phoneCardItem.setOnClickListener(clickListener);
		remittanceItem = (RelativeLayout) findViewById(R.id.item_remittance);
		remittanceItem.setOnClickListener(clickListener);
		tenpayItem = (RelativeLayout) findViewById(R.id.item_tenpay);
		tenpayItem.setOnClickListener(clickListener);
		unionpayItem = (RelativeLayout) findViewById(R.id.item_unionpay);
		unionpayItem.setOnClickListener(clickListener);		
		ivrItem = (RelativeLayout) findViewById(R.id.item_ivr);
		ivrItem.setOnClickListener(clickListener);
		callItem = (RelativeLayout) findViewById(R.id.item_call);
		callItem.setOnClickListener(clickListener);		
		
	}

}
