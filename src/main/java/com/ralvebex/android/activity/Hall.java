/*
 * Shows the lottery hall as a grid of logos and maps each lottery type to the betting activity
 * that handles it. A static insertion-ordered map from LotteryType to a drawable id fixes the grid
 * order and also the order that getLotteryTypes returns, so reordering the static block reorders
 * both. onCreate copies the map's entries into hallEntries and hands them to HallAdapter.
 * getBettingClass is a static lookup that other screens use to open a betting page for a type.
 */
package com.ralvebex.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.betting.DltLottery;
import com.ralvebex.android.activity.betting.Fast11x5Lottery;
import com.ralvebex.android.activity.betting.FastGdklsfLottery;
import com.ralvebex.android.activity.betting.FastJXsscLottery;
import com.ralvebex.android.activity.betting.FastK3Lottery;
import com.ralvebex.android.activity.betting.Fc3dLottery;
import com.ralvebex.android.activity.betting.Pl3Lottery;
import com.ralvebex.android.activity.betting.Pl5Lottery;
import com.ralvebex.android.activity.betting.QlcLottery;
import com.ralvebex.android.activity.betting.QxcLottery;
import com.ralvebex.android.activity.betting.SsqLottery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

// 大厅tab
public class Hall extends BaseActivity
{

	/**
	 * Key is a LotteryType and value is its logo drawable id; LinkedHashMap keeps insertion order,
	 * so the first put becomes the first grid cell.
	 */
	private static LinkedHashMap logoMap = new LinkedHashMap();
	// 彩种图标列表
	private List hallEntries = new ArrayList();

	/**
	 * Runs once when the class loads, before any Hall is created or either static method is
	 * called, so the map is always filled when read.
	 */
	static
	{
		logoMap.put(LotteryType.SD11Y, R.drawable.logo_sd11x5);
		logoMap.put(LotteryType.JXDLC, R.drawable.logo_jx11x5);
		logoMap.put(LotteryType.GD11X5, R.drawable.logo_gd11x5);
		logoMap.put(LotteryType.SH11X5, R.drawable.logo_sh11x5);

		logoMap.put(LotteryType.JSK3, R.drawable.logo_jsk3);
		logoMap.put(LotteryType.AHK3, R.drawable.logo_ahk3);
		logoMap.put(LotteryType.JLK3, R.drawable.logo_jlk3);
		logoMap.put(LotteryType.HBK3, R.drawable.logo_hbk3);

		logoMap.put(LotteryType.JXSSC, R.drawable.logo_ssc);

		logoMap.put(LotteryType.SSQ, R.drawable.logo_ssq);
		logoMap.put(LotteryType.FC3D, R.drawable.logo_fc3d);
		logoMap.put(LotteryType.QLC, R.drawable.logo_qlc);

		logoMap.put(LotteryType.DLT, R.drawable.logo_dlt);

		logoMap.put(LotteryType.PL3, R.drawable.logo_pl3);
		logoMap.put(LotteryType.PL5, R.drawable.logo_pl5);
		logoMap.put(LotteryType.QXC, R.drawable.logo_qxc);

	}

	/**
	 * Groups regional variants onto one shared screen, e.g. SD11Y and GD11X5 both give
	 * Fast11x5Lottery. A type with no case returns null, and a null argument throws
	 * NullPointerException at the switch.
	 */
	public static Class getBettingClass(LotteryType lt)
	{
		Class destClass = null;
		switch (lt)
		{
		case JXSSC:
			destClass = FastJXsscLottery.class;
			break;
		case SSQ:
			destClass = SsqLottery.class;
			break;
		case FC3D:
			destClass = Fc3dLottery.class;
			break;
		case QLC:
			destClass = QlcLottery.class;
			break;
		case DLT:
			destClass = DltLottery.class;
			break;
		case PL3:
			destClass = Pl3Lottery.class;
			break;
		case PL5:
			destClass = Pl5Lottery.class;
			break;
		case QXC:
			destClass = QxcLottery.class;
			break;
		case JXDLC:
		case SD11Y:
		case GD11X5:
		case SH11X5:
		case JS11X5:
		case CQ11X5:
		case AH11X5:
			destClass = Fast11x5Lottery.class;
			break;
		case JSK3:
		case AHK3:
		case JLK3:
		case HBK3:
			destClass = FastK3Lottery.class;
			break;
		case GDKLSF:
			destClass = FastGdklsfLottery.class;
			break;

		}
		return destClass;
	}

	/**
	 * Walks the map in insertion order and returns its keys, so the first element is SD11Y; a new
	 * list is built on each call.
	 */
	public static List getLotteryTypes()
	{
		List list = new ArrayList();
		Iterator iterator = logoMap.entrySet().iterator();
		while (iterator.hasNext())
		{
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			list.add(entry.getKey());
		}
		return list;
	}

	// 不处理任何按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning false without calling super skips the base key handling, so no key press, BACK
		// included, is consumed by this tab.
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hall);

		GridView gv = (GridView) findViewById(R.id.hall_container);

		Iterator iterator = logoMap.entrySet().iterator();
		while (iterator.hasNext())
		{
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			// Entries are kept as Map.Entry pairs so the adapter gets both the type and its logo
			// id; hallEntries is an instance field and is filled once per onCreate.
			hallEntries.add(entry);
		}
		HallAdapter hallAdapter = new HallAdapter(this, getApplicationContext(), hallEntries);
		gv.setAdapter(hallAdapter);
	}

}
