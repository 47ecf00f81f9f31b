/*
 * Collects a group-buy form for the BetSlip held in GlobalVar and turns it into a submitted plan.
 * onCreate binds the views and prefills the buy amount from the slip's stake units. buyPlanLimit
 * switches limitType and shows the matching user field. validatePlan checks the amounts and user
 * lists against the slip's stake, and submitPlan copies the form into that same BetSlip and opens
 * a PlanConfirmDialog. The package-visible plan and buyButton fields are shared with
 * BuildGroupBuyActionListener and BuildGroupBuyResultListener, which disable and re-enable the
 * button across confirmation and submission.
 */
package com.ralvebex.android.activity.betting;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.solrinex.order.model.AccessControl;
import com.solrinex.order.model.VisibilityMode;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.bean.BetSlip;
import com.ralvebex.android.bet.TextViewUtil;
import com.ralvebex.android.view.LoginDialog;
import com.ralvebex.android.view.PlanConfirmDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuildGroupBuy extends BaseActivity {

    EditText planTitle;
    EditText buyAmount;
    EditText leastBuy;
    EditText guaranteeAmount;
    /**
     * Holds the spinner's text. submitPlan parses it with Integer.parseInt, so every spinner entry
     * must be an integer string.
     */
    String selectedPercentage = "0";
    CheckBox secretCheck;
    Button buyButton;
    ArrayAdapter spinnerAdapter;
    private ImageButton publicButton, refuseButton, allowButton;
    EditText refuseUser, allowUser;
    private Spinner percentageSpinner;
    private Drawable checkedDrawable, normalDrawable;
    /**
     * Starts as 不限, which matches the refuse and allow fields being hidden in onCreate;
     * buyPlanLimit changes it, and validatePlan and submitPlan read it.
     */
    AccessControl limitType = AccessControl.不限;
    GlobalVar globalVar;
    /**
     * The slip shared through GlobalVar; submitPlan writes the form into this same object, and the
     * listener classes submit it.
     */
    BetSlip plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.build_group_buy);
        globalVar = (GlobalVar) getApplicationContext();
        buyButton = (Button) findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(new BuildGroupBuyClickListener(this));
        planTitle = (EditText) findViewById(R.id.plan_title);
        buyAmount = (EditText) findViewById(R.id.buy);
        guaranteeAmount = (EditText) findViewById(R.id.baodi);
        leastBuy = (EditText) findViewById(R.id.least_buy);
        percentageSpinner = (Spinner) findViewById(R.id.percentage);
        secretCheck = (CheckBox) findViewById(R.id.secret);
        publicButton = (ImageButton) findViewById(R.id.ib_public);
        refuseButton = (ImageButton) findViewById(R.id.ib_refuse);
        allowButton = (ImageButton) findViewById(R.id.ib_allow);
        refuseUser = (EditText) findViewById(R.id.refuse_user);
        allowUser = (EditText) findViewById(R.id.allow_user);

        // Both user fields start hidden because limitType starts as 不限; buyPlanLimit reveals at
        // most one of them.
        refuseUser.setVisibility(View.GONE);
        allowUser.setVisibility(View.GONE);

        checkedDrawable = getResources().getDrawable(R.drawable.radio_check);
        normalDrawable = getResources().getDrawable(R.drawable.radio_normal);
        // Entries must stay integer strings because submitPlan parses the chosen one as the
        // commission.
        List<String> list = new ArrayList<String>();
        list.add("0");
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        spinnerAdapter = new ArrayAdapter(this,
                R.layout.spinner_item, list);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        percentageSpinner.setAdapter(spinnerAdapter);
        percentageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView parent,
                                             View view, int position, long id) {
                // Stores the entry's text rather than its position, so submitPlan can parse it
                // directly.
                selectedPercentage = (String) spinnerAdapter.getItem(position);
                parent.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onNothingSelected(AdapterView parent) {
            }
        });
        plan = globalVar.getBetSlip();
        // Prefills the lowest amount validatePlan accepts, since it requires the buy amount to be
        // at least the stake units.
        buyAmount.setText(plan.getStakeUnits().toString());
    }

    /**
     * back to previous page
     */
    public void back(View view) {
        this.finish();
    }

    public void buyPlanLimit(View view) {

        // Every option is reset first so that only the clicked one ends up checked; a view id
        // outside the three cases leaves all unchecked and limitType unchanged.
        publicButton.setImageDrawable(normalDrawable);
        refuseButton.setImageDrawable(normalDrawable);
        allowButton.setImageDrawable(normalDrawable);
        refuseUser.setVisibility(View.GONE);
        allowUser.setVisibility(View.GONE);

        switch (view.getId()) {
            case R.id.ib_public:
                publicButton.setImageDrawable(checkedDrawable);
                limitType = AccessControl.不限;
                break;
            case R.id.ib_refuse:
                refuseButton.setImageDrawable(checkedDrawable);
                refuseUser.setVisibility(View.VISIBLE);
                limitType = AccessControl.拒绝;
                break;
            case R.id.ib_allow:
                allowButton.setImageDrawable(checkedDrawable);
                allowUser.setVisibility(View.VISIBLE);
                limitType = AccessControl.允许;
                break;
        }
    }

    /**
     * checks the entered amounts and user lists, shows a toast and focuses the field on error
     */
    final boolean validatePlan() {
        // Checks run in a fixed order and stop at the first failure, which gets the toast and the
        // focus. The order is: buy present and at least the stake units, buy at most the stake,
        // guarantee present and at most the stake, buy plus guarantee at most the stake, least buy
        // at least 1, then a non-blank user list for 拒绝 or 允许. For stake 100, units 10, buy 60 and
        // guarantee 50, the first three checks pass, but 110 exceeds 100, so the guarantee field
        // is focused and false is returned.
        boolean valid = false;
        BigDecimal buy = TextViewUtil.getDecimal(buyAmount);
        BigDecimal guarantee = TextViewUtil.getDecimal(guaranteeAmount);
        if (buy != null && buy.compareTo(plan.getStakeUnits()) >= 0) {
            if (buy.compareTo(plan.getStake()) > 0) {
                buyAmount.requestFocus();
                showLongToast("认购金额不能大于总金额");
            } else if (guarantee != null && guarantee.compareTo(plan.getStake()) <= 0) {
                BigDecimal least = TextViewUtil.getDecimal(leastBuy);
                if (buy.add(guarantee).compareTo(plan.getStake()) > 0) {
                    guaranteeAmount.requestFocus();
                    showLongToast("保底金额+认购金额不能大于总金额");
                } else if (least != null && least.compareTo(BigDecimal.ONE) >= 0) {
                    if (limitType.equals(AccessControl.拒绝) && org.apache.commons.lang.StringUtils.isBlank(TextViewUtil.getText(refuseUser))) {
                        refuseUser.requestFocus();
                        showLongToast("请输入你拒绝跟单的用户！");
                    } else if (limitType.equals(AccessControl.允许) && org.apache.commons.lang.StringUtils.isBlank(TextViewUtil.getText(allowUser))) {
                        allowUser.requestFocus();
                        showLongToast("请输入你允许跟单的用户！");
                    } else {
                        valid = true;
                    }
                } else {
                    leastBuy.requestFocus();
                    showLongToast("请设置‘至少认购’条件，至少认购1元");
                }
            } else {
                guaranteeAmount.requestFocus();
                showLongToast("保底金额不能大于总金额");
            }
        } else {
            buyAmount.requestFocus();
            showLongToast("您至少需要认购方案金额的10%");
        }
        return valid;
    }

    /**
     * fills the plan from the form and asks for confirmation, or asks to log in first
     */
    final void submitPlan() {
        // When logged out, nothing is written to the plan; only the login dialog is shown.
        if (globalVar.isLoggedIn()) {
            plan.setMemberId(globalVar.getUserInfo().getMemberId());
            plan.markGroupBuy();
            plan.setTitle(TextViewUtil.getText(planTitle));
            plan.setAmount(TextViewUtil.getDecimal(buyAmount));
            // A null guarantee leaves whatever guarantee the slip already holds.
            BigDecimal guarantee = TextViewUtil.getDecimal(guaranteeAmount);
            if (guarantee != null) {
                plan.setGuarantee(guarantee);
            }
            plan.setLeastBuy(TextViewUtil.getDecimal(leastBuy));
            plan.setCommission(Integer.parseInt(selectedPercentage));
            plan.setVisibility(secretCheck.isChecked() ? VisibilityMode.保密到认购后 : VisibilityMode.公开);
            plan.setMemberLimit(limitType);
            // Only the list matching limitType is stored. With 不限, setMemberList is not called.
            if (limitType.equals(AccessControl.允许)) {
                plan.setMemberList(TextViewUtil.getText(allowUser));
            }
            if (limitType.equals(AccessControl.拒绝)) {
                plan.setMemberList(TextViewUtil.getText(refuseUser));
            }
            PlanConfirmDialog confirmDialog = new PlanConfirmDialog(this, plan);
            confirmDialog.setActionListener(new BuildGroupBuyActionListener(this));
            confirmDialog.show();
            // The button stays disabled while the dialog is open;
            // BuildGroupBuyActionListener.onBack or the result listener turns it back on.
            buyButton.setEnabled(false);
        } else {
            new LoginDialog(this).show();
        }
    }

    /**
     * Uses the activity as the context; the listener classes call it too.
     */
    final void showLongToast(String content) {
        Toast.makeText(BuildGroupBuy.this, content, Toast.LENGTH_LONG).show();
    }

}
