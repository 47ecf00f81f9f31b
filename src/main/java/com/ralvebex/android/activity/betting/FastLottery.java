/*
 * Drives the fast-draw betting screen. onCreate binds the views, builds five Handlers that bring
 * results back to the main thread, then starts an IssuePoller and the accelerometer listener.
 * Picks from the BetPanel pass through addCode, which counts bets with BetCounter and adds rows to
 * the BetSlipAdapter. The adapter's observer reruns updateTotals, so the bet and amount views
 * follow the slip. buildBetInfo reads the slip, multiple, issue count and stop options back from
 * the views into a BetSlip; showConfirmDialog hands that slip to a confirm dialog, and submitPlan
 * sends it on a BetSubmitThread. Random and omission dialogs post 'method:code' strings to
 * chooseHandler, which also feeds them to addCode.
 */
package com.ralvebex.android.activity.betting;

import android.content.Intent;
import android.database.DataSetObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.jalraro.common.bet.BetCounter;
import com.jalraro.common.web.bean.OmissionMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.HistoryIssue;
import com.ralvebex.android.activity.MainNavTab;
import com.ralvebex.android.activity.view.BetPanel;
import com.ralvebex.android.adapter.BetSlipAdapter;
import com.ralvebex.android.bean.BetGroup;
import com.ralvebex.android.bean.BetItem;
import com.ralvebex.android.bean.BetSlip;
import com.ralvebex.android.bet.BetService;
import com.ralvebex.android.bet.BetText;
import com.ralvebex.android.bet.TextViewUtil;
import com.ralvebex.android.countdown.IssuePoller;
import com.ralvebex.android.countdown.LoadingThread;
import com.ralvebex.android.countdown.ResultCallback;
import com.ralvebex.android.view.BetActionListener;
import com.ralvebex.android.view.BetToolDialog;
import com.ralvebex.android.view.LoginDialog;
import com.ralvebex.android.view.OmissionDialog;
import com.ralvebex.android.view.PlayWayPopupWindow;
import com.ralvebex.android.view.RandomDialog;
import com.ralvebex.android.view.SubmitBetDialog;
import com.ralvebex.android.view.WheelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for the fast-draw lotteries: pick panel, bet slip list and chase controls. It polls
 * the current issue through IssuePoller and picks a random ticket when the device is shaken.
 * Subclasses supply the default play method and the list for the play-way popup.
 */
public abstract class FastLottery extends BaseActivity implements SensorEventListener, SelectionListener {

    protected static final String TAG = FastLottery.class.getSimpleName();

    /**
     * Holds the slip rows. Its data-set observer, registered in onCreate, keeps the totals views
     * in step, and buildBetInfo and showSmartTrace pass its items on.
     */
    BetSlipAdapter adapter;
    GlobalVar globalVar;

    /**
     * Both lists are replaced by the poller's lists when the matching dialog button is pressed and
     * the poller reports it is ready.
     */
    List top3List = new ArrayList();
    List omissionList = new ArrayList();

    /**
     * Created in onCreate before initDataManager and handed to the IssuePoller. They are built on
     * the main thread, so their handleMessage bodies can update views.
     */
    private Handler refreshHandler;
    private Handler issueHandler;
    private Handler toastHandler;
    /**
     * These initial instances are replaced in onCreate. winNumHandler receives the WheelDialog's
     * choice, and chooseHandler receives picks from the random and omission dialogs.
     */
    private Handler winNumHandler = new Handler();
    private Handler chooseHandler = new Handler();

    /**
     * Set by initDataManager, so it is null until onCreate reaches that call; onPause and
     * onRestart test for this.
     */
    IssuePoller dataManager;

    /**
     * The last slip built by showConfirmDialog or buildGroupBuy. submitPlan sends this object, so
     * a slip has to be built before it runs.
     */
    private BetSlip betInfo;
    /**
     * Fetched lazily in registerSensor and kept afterwards. They stay null while shaking is off,
     * so onPause skips unregistering.
     */
    private SensorManager sensorManager;
    private Vibrator vibrator;

    /**
     * Parsed from the 'lottery' intent extra. It selects the cache session, the current-issue
     * lookups and the bet counting.
     */
    protected LotteryType lotteryType;
    /**
     * Changed only through updatePlayType, so the header button text stays in step with it.
     */
    protected PlayMethod playType;

    /**
     * Read by registerSensor in onCreate and on every resume. Clearing it after registration
     * leaves the listener active until the next onPause.
     */
    public boolean shakeEnabled = true;

    // UI fields
    TextView currentIssueView, issueTimerView, preNumStrView, preWinNumView, winNumView;
    /**
     * Written by updateTotals and read back as numbers by buildBetInfo and showSmartTrace, so
     * their text has to stay numeric.
     */
    TextView totalBetView, amountView;
    protected LinearLayout pickArea;
    protected BetPanel playView;
    Button submitButton;
    private Button currentLotteryButton, randomSelectButton, addToListButton;
    /**
     * Multiple and issue-count fields. changeTimes and changeIssueNum parse them with
     * Integer.parseInt, and each gets a LotteryTextWatcher in onCreate.
     */
    EditText traceTimesEdit, traceIssueEdit;
    /**
     * Copied into the slip's appear-stop flag and set back to checked after a successful submit.
     */
    CheckBox stopBuyCheck;
    /**
     * When this box is unchecked, buildBetInfo sends 0 as the win-stop times instead of the
     * winNumView value.
     */
    private CheckBox winStopCheck;
    private ListView codeList;

    /**
     * Called from onCreate right after currentLotteryButton is bound, before the edits, the
     * adapter and the Handlers exist.
     */
    protected abstract PlayMethod getDefaultPlayType();

    /**
     * Fetched anew on each changePlayWay tap and passed to the popup.
     */
    protected abstract List getPlayTypes();

    /**
     * The base version does nothing. This class never assigns playView, yet the add button, shake,
     * pause and selection callbacks use it, so a subclass has to set it; onCreate runs this hook
     * after the adapter is ready.
     */
    protected void setupPlayView() {
    }

    /**
     * Stores the method and sets the header to the lottery label, a ' - ' separator, then
     * BetText's formatting of the method.
     */
    private void updatePlayType(PlayMethod method) {
        playType = method;
        String lotteryLabel = lotteryType.getLabel();
        currentLotteryButton.setText(lotteryLabel + " - "
                + BetText.formatPlayMethod(method, true));
    }

    /**
     * Runs from both onCreate and onResume. onPause unregisters this listener, and sensorManager
     * is only obtained when shaking is on.
     */
    private void registerSensor() {
        if (this.shakeEnabled) {
            if (sensorManager == null) {
                sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            }
            if (vibrator == null) {
                vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            }
            // 注册listener，第一个参数是Listener，第二个参数是所得传感器类型，第三个参数值获取传感器信息的频繁程度
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * The three handlers are assigned in onCreate just before this is called; calling it earlier
     * would pass nulls. Results go to refreshHandler, the issue slot gets issueHandler and the toast
     * slot gets toastHandler.
     */
    private void initDataManager() {
        globalVar.setSession(lotteryType);
        dataManager = new IssuePoller(globalVar);
        dataManager.setResultHandler(refreshHandler);
        dataManager.setIssueHandler(issueHandler);
        dataManager.setToastHandler(toastHandler);
        // Fetching starts only after the session and all three handlers are in place.
        dataManager.scheduleFetch();
    }

    /**
     * Snapshot of the slip and chase views at call time. Numbers are parsed from view text by
     * TextViewUtil, and the first issue comes from the GlobalVar cache. Stake and amount both take
     * amountView; for example, 3 bets, multiple 2 and 5 issues give 60 for each.
     */
    private BetSlip buildBetInfo() {
        BetSlip planInfo = new BetSlip();
        planInfo.setLotteryType(lotteryType);
        planInfo.setFirstIssue(globalVar.getCurrentIssue(lotteryType));
        planInfo.setIssueCount(TextViewUtil.getInt(traceIssueEdit));
        planInfo.setMultiple(TextViewUtil.getInt(traceTimesEdit));
        planInfo.setUnitCount(TextViewUtil.getInt(totalBetView));
        planInfo.setItems(adapter.getItems());
        planInfo.setAppearStop(stopBuyCheck.isChecked());
        // The win-stop count from winNumView is overwritten with 0 on the next line if its box is
        // off.
        planInfo.setTimes(TextViewUtil.getInt(winNumView));
        if (!winStopCheck.isChecked()) planInfo.setTimes(0);
        planInfo.setStake(TextViewUtil.getDecimal(amountView));
        planInfo.setAmount(TextViewUtil.getDecimal(amountView));
        return planInfo;
    }

    /**
     * Clears the pick panel after a row is added or a plan is accepted.
     */
    final void refreshPlayView() {
        playView.resetView();
    }

    /**
     * SelectionListener callback. It relabels the header and applies the method to the panel,
     * which is also given randomSelectButton.
     */
    @Override
    public final void onSelectFirst(PlayMethod selected) {
        updatePlayType(selected);
        playView.applyPlayMethod(selected, randomSelectButton);
    }

    /**
     * Lottery choices are ignored here; the screen keeps the lotteryType from its intent.
     */
    @Override
    public final void onSelectSecond(LotteryType selected) {
    }

    /**
     * Returns true only when BetCounter finds at least one bet. A count of 0 returns false with no
     * message, while an exception also raises a toast. On success the row is stored with its count
     * and the panel is reset; chooseHandler calls this once per dialog pick.
     */
    public final boolean addCode(PlayMethod method, String numStr) {
        boolean validStr = false;
        try {
            int count = BetCounter.countBets(lotteryType, method, numStr);
            validStr = count > 0;
            if (validStr) {
                adapter.addBet(method, numStr, count);
                refreshPlayView();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            postToast("选号内容有问题，请仔细检查");
        }

        return false;
    }

    /**
     * Puts the text under the 'toast' key that toastHandler reads. Going through that main-thread
     * Handler lets any thread call it, but only after onCreate has built toastHandler.
     */
    final void postToast(String msg) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("toast", msg);
        message.setData(bundle);
        toastHandler.sendMessage(message);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Event listeners
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void buildGroupBuy(View v) {
        // Needs a non-empty slip and a known current issue. The slip is left in GlobalVar for
        // BuildGroupBuy, which gets no extras. Unlike showConfirmDialog, this path makes no login
        // check.
        if (adapter.hasItems()) {
            if (!org.apache.commons.lang.StringUtils.isBlank(globalVar.getCurrentIssue(lotteryType))) {
                betInfo = buildBetInfo();
                globalVar.setBetSlip(betInfo);
                Intent intent = new Intent();
                intent.setClass(getApplication(), BuildGroupBuy.class);
                startActivity(intent);
            } else {
                postToast("等待获取相关数据");
            }
        } else {
            postToast("请选择一注");
        }
    }

    /**
     * The field text must parse as an int, or Integer.parseInt throws. Minus stops at 1 and plus
     * has no upper bound here.
     */
    public void changeIssueNum(View view) {
        String inum = traceIssueEdit.getText().toString();
        int num = Integer.parseInt(inum);
        int id = view.getId();
        if (id == R.id.sub_issue) {
            if (num >= 2) {
                traceIssueEdit.setText((--num) + "");
            }
        } else if (id == R.id.add_issue) {
            traceIssueEdit.setText((++num) + "");
        }
        // The amount updates at once; for example, 4 bets at multiple 1 going from 2 to 3 issues
        // gives 24.
        updateTotals();
    }

    /**
     * A new popup is built on each tap, using the subclass's play list, and shown below the header
     * button.
     */
    public void changePlayWay(View view) {
        PlayWayPopupWindow popupWindow = new PlayWayPopupWindow(this, this, getPlayTypes());
        if (!popupWindow.isShowing()) popupWindow.showAsDropDown(currentLotteryButton, 0, 0);
        else popupWindow.dismiss();
    }

    /**
     * Same rules as changeIssueNum, applied to the multiple field: the text has to parse, minus
     * stops at 1 and plus has no upper bound.
     */
    public void changeTimes(View view) {
        String itimes = traceTimesEdit.getText().toString();
        int times = Integer.parseInt(itimes);
        int id = view.getId();
        if (id == R.id.sub_times) {
            if (times >= 2) {
                traceTimesEdit.setText((--times) + "");
            }
        } else if (id == R.id.add_times) {
            traceTimesEdit.setText((++times) + "");
        }
        updateTotals();
    }

    /**
     * Called from the confirm dialog's back action.
     */
    public final void enableSubmit() {
        submitButton.setEnabled(true);
    }

    /**
     * Uses the betInfo built by showConfirmDialog. When the StringUtils.isBlank check on its bet code
     * passes, only a toast is shown. On success the slip and chase fields reset: multiple 1,
     * issues 1, stop-after-wins 1, chase box checked. On failure the slip is kept.
     */
    public final void submitPlan() {
        submitButton.setEnabled(true);
        // The blank check is on the slip's first issue, which buildBetInfo copied from the issue
        // cache.
        if (org.apache.commons.lang.StringUtils.isBlank(betInfo.getFirstIssue())) {
            postToast("等待获取彩期");
            return;
        }
        // Stays disabled while the thread runs; both listener outcomes turn it back on.
        submitButton.setEnabled(false);
        BetSubmitThread thread = new BetSubmitThread(this, betInfo);
        thread.setListener(new BetResultListener() {
            @Override
            public void onSuccess() {
                postToast("你的方案已受理");
                submitButton.setEnabled(true);
                // Sets the slip and chase controls back to their defaults; winStopCheck is left as
                // it was.
                adapter.clear();
                traceTimesEdit.setText("1");
                traceIssueEdit.setText("1");
                totalBetView.setText("0");
                amountView.setText("0");
                stopBuyCheck.setChecked(true);
                winNumView.setText("1");
                refreshPlayView();
            }

            @Override
            public void onFailure(final String message) {
                postToast(message);
                submitButton.setEnabled(true);
            }
        });
        thread.start();
    }

    /**
     * Passes the enum name under 'lottery', the same key onCreate reads.
     */
    public void historyIssue(View view) {
        Bundle args = new Bundle();
        args.putString("lottery", lotteryType.name());
        openPageWithExtras(HistoryIssue.class, args);
    }

    /**
     * Each bet counts 2, so amount = bets x multiple x issues x 2. For example, rows of 3 and 2
     * bets with multiple 2 over 4 issues give 5 bets and 80.
     */
    final void updateTotals() {
        int times = TextViewUtil.getInt(traceTimesEdit);
        int issues = TextViewUtil.getInt(traceIssueEdit);
        int totalBets = 0;
        for (BetItem item : (List<BetItem>) adapter.getItems()) {
            totalBets += item.getBetCount();
        }
        totalBetView.setText(String.valueOf(totalBets));
        amountView.setText(String.valueOf(totalBets * times * issues * 2));
    }

    /**
     * The dialog gets only the recommendations whose lottery type matches this screen, so it may
     * open empty even when the poller's list was not. Picks come back through chooseHandler.
     */
    public void omissionRecommend(View v) {
        if (dataManager.isRecReady()) {
            omissionList = dataManager.getRecOmissions();
            if (omissionList != null && omissionList.size() > 0) {
                List list = new ArrayList();
                if (omissionList != null) {
                    for (OmissionMessage lo : (List<OmissionMessage>) omissionList) {
                        if (lo.getLotteryType() == lotteryType) {
                            list.add(lo);
                        }
                    }
                }
                new OmissionDialog(this, list,
                        chooseHandler, "遗漏推荐(值得关注的遗漏)").show();
            } else {
                postToast("没有推荐遗漏");
            }
        } else {
            postToast("正在加载数据");
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Activity lifecycle
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.fast_lottery);

        // The Application object is the GlobalVar. Its cache is cleared here, before
        // initDataManager sets the session.
        globalVar = (GlobalVar) getApplicationContext();
        globalVar.clearCache();
        // The 'lottery' extra must be present and name a LotteryType constant; otherwise getExtras
        // or valueOf throws and the screen does not open.
        lotteryType = LotteryType.valueOf(getIntent().getExtras().getString("lottery"));

        // Bind views
        stopBuyCheck = (CheckBox) findViewById(R.id.stop_buy);
        currentIssueView = (TextView) findViewById(R.id.current_issue);
        issueTimerView = (TextView) findViewById(R.id.issue_timer);
        preNumStrView = (TextView) findViewById(R.id.pre_num_str);
        preWinNumView = (TextView) findViewById(R.id.pre_win_num);
        winStopCheck = (CheckBox) findViewById(R.id.ck_win_stop);
        winNumView = (TextView) findViewById(R.id.win_num);
        totalBetView = (TextView) findViewById(R.id.total_bet);
        amountView = (TextView) findViewById(R.id.amount);
        randomSelectButton = (Button) findViewById(R.id.random_select);
        addToListButton = (Button) findViewById(R.id.addToList);
        // A blank selection only shows a toast. Any other selection is checked by addCode against
        // the current playType.
        addToListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                String numberStr = playView.getSelectionCode();
                if (org.apache.commons.lang.StringUtils.isBlank(numberStr)) {
                    postToast("请选择一注");
                } else {
                    FastLottery.this.addCode(playType, numberStr);
                }
            }
        });

        submitButton = (Button) findViewById(R.id.sumbit_plan);
        pickArea = (LinearLayout) findViewById(R.id.pick_area);
        currentLotteryButton = (Button) findViewById(R.id.current_lottery);
        // Needs lotteryType and currentLotteryButton, which are both set above.
        updatePlayType(getDefaultPlayType());

        traceTimesEdit = (EditText) findViewById(R.id.trace_times);
        traceTimesEdit.addTextChangedListener(new LotteryTextWatcher(this, traceTimesEdit));
        traceIssueEdit = (EditText) findViewById(R.id.trace_issue);
        traceIssueEdit.addTextChangedListener(new LotteryTextWatcher(this, traceIssueEdit));

        codeList = (ListView) findViewById(R.id.code_list);
        adapter = new BetSlipAdapter(this);
        // Every adapter change recomputes the bet count and the amount.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateTotals();
            }
        });
        codeList.setAdapter(adapter);

        setupPlayView();

        // Each 'choose' entry is split at ':' into a PlayMethod name and a code. The panel
        // reformats the code for that method before it is added like a manual pick. An entry
        // without ':' has no second part and throws.
        chooseHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle b = msg.getData();
                ArrayList<String> chooseList = b.getStringArrayList("choose");
                for (String choose : chooseList) {
                    String arr[] = choose.split(":");
                    PlayMethod play = PlayMethod.valueOf(arr[0]);
                    String result = playView.formatSelection(play, arr[1]);
                    addCode(play, result);
                }
            }
        };
        // Takes the wheel's value under 'num' and falls back to 1 when there is none.
        winNumHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle b = msg.getData();
                if (b.getString("num") != null) {
                    winNumView.setText(b.getString("num"));
                } else {
                    winNumView.setText("1");
                }
            }
        };
        // Messages without a 'toast' string are dropped.
        toastHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle b = msg.getData();
                if (b.getString("toast") != null) {
                    Toast.makeText(getApplicationContext(), b.getString("toast"), Toast.LENGTH_LONG).show();
                }
            }
        };
        // Shows the previous draw's number string and winning number sent by the poller.
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle b = msg.getData();
                preNumStrView.setText(b.getString("pre_win_num_str"));
                preWinNumView.setText(b.getString("pre_win_num"));
            }
        };
        // Shows the current issue and its countdown text from poller messages.
        issueHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle b = msg.getData();
                currentIssueView.setText(b.getString("current_issue"));
                issueTimerView.setText(b.getString("issue_timer"));
            }
        };

        // initDataManager hands over the handlers built just above, so it has to stay after them.
        initDataManager();
        registerSensor();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            Intent intent = new Intent(getApplication(), MainNavTab.class);
            startActivity(intent);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Stops the poller's timers and the accelerometer while the screen is hidden. onRestart
        // rebuilds the poller, and onResume registers the sensor again.
        if (this.dataManager != null) {
            this.dataManager.cancelTimers();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        playView.onResume();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        // Cancels the old poller's timers again, then builds a fresh IssuePoller with the same
        // handlers and session.
        if (this.dataManager != null) {
            this.dataManager.cancelTimers();
            initDataManager();
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        registerSensor();
        super.onResume();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Sensor / Shake
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 获取当前传感器类型
        int sensorType = event.sensor.getType();
        // values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = event.values;
        // 判断是否为加速度传感器
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Accelerometer values are in m/s² and include gravity (about 9.8), so a phone at rest
            // never passes 14 on any axis. Every reading over the line picks a random ticket and
            // buzzes for 100 ms, so one shake can pick several.
            int threshold = 14;
            if ((Math.abs(values[0]) > threshold)
                    || (Math.abs(values[1]) > threshold)
                    || (Math.abs(values[2]) > threshold)) {
                playView.pickRandomTicket();
                vibrator.vibrate(100);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Random select / wheel / chase
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void randomSelect(View v) {
        // The dialog gets this lottery, the current play method and chooseHandler. Its picks have
        // to arrive in the 'method:code' form that chooseHandler splits.
        new RandomDialog(this, lotteryType, playType, chooseHandler).show();
    }

    /**
     * Opens the wheel at the count parsed from winNumView, which has to be numeric. The choice
     * returns through winNumHandler.
     */
    public void setWinNum(View view) {
        new WheelDialog(this, "中奖几次停购", Integer.parseInt(
                winNumView.getText().toString()), 1,
                winNumHandler).show();
    }

    /**
     * Gates run in order: slip not empty, logged in, then the cache value for this lottery. The
     * pressed view stays disabled while the confirm dialog is open; onBack re-enables
     * submitButton, and submitPlan keeps it disabled until the submission ends.
     */
    public void showConfirmDialog(View v) {
        if (adapter.hasItems()) {
            if (!globalVar.isLoggedIn()) {
                LoginDialog loginDialog = new LoginDialog(this);
                loginDialog.show();
            } else if (org.apache.commons.lang.StringUtils.isBlank(globalVar.getCurrentIssue(lotteryType))) {
                postToast("等待获取相关数据");
            } else {
                betInfo = buildBetInfo();
                // The member id is taken from the logged-in user, which the branch above has
                // checked.
                betInfo.setMemberId(globalVar.getUserInfo().getMemberId());

                BetActionListener listener = new BetActionListener() {
                    @Override
                    public void onConfirm() {
                        submitPlan();
                    }

                    @Override
                    public void onBack() {
                        enableSubmit();
                    }
                };
                SubmitBetDialog confirmDlg = new SubmitBetDialog(this, betInfo);
                confirmDlg.setListener(listener);
                confirmDlg.show();
                v.setEnabled(false);
            }
        } else {
            postToast("请选择一注");
        }
    }

    /**
     * Filled by the background fetch in showSmartTrace and passed to SmartChaseTool. A failed
     * fetch leaves the previous value, which starts at 0.
     */
    int threshold = 0;

    /**
     * Checks the issue before the bet count, the reverse of the other entry points. The bet count
     * is read from totalBetView, so it reflects the last updateTotals. The group left in GlobalVar
     * carries the lottery's ordinal as its selected index and the slip rows.
     */
    public void showSmartTrace(View v) {
        int totalBets = TextViewUtil.getInt(totalBetView);
        if (org.apache.commons.lang.StringUtils.isBlank(globalVar.getCurrentIssue(lotteryType))) {
            postToast("等待获取彩期");
        } else if (totalBets > 0) {
            BetGroup group = new BetGroup();
            group.setSelectedIndex(lotteryType.ordinal());
            group.setItems(adapter.getItems());
            globalVar.setBetGroup(group);

            LoadingThread thread = new LoadingThread(this, "正在计算...");
            thread.setCallback(new ResultCallback() {
                @Override
                public boolean runInBackground() {
                    // A non-numeric result throws inside the try and is swallowed. That case, or a
                    // result not passing StringUtils.isNotBlank, leaves threshold unchanged and returns
                    // false.
                    try {
                        String res = BetService.fetchThreshold(lotteryType);
                        if (org.apache.commons.lang.StringUtils.isNotBlank(res)) {
                            threshold = Integer.parseInt(res);
                            return true;
                        }
                    } catch (Exception e) {
                    }
                    return false;
                }

                @Override
                public void onSuccess() {
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    // SmartChaseTool receives the bet count and the fetched threshold as int
                    // extras.
                    b.putInt("betCount", totalBets);
                    b.putInt("threshold", threshold);
                    intent.setClass(getApplication(), SmartChaseTool.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });
            thread.start();
        } else {
            postToast("请选择一注");
        }
    }

    /**
     * Unlike omissionRecommend, the list is not filtered by lottery, and a null or empty list
     * shows nothing, not even a toast.
     */
    public void top3Omission(View v) {
        if (dataManager.isTop3Ready()) {
            top3List = dataManager.getTop3Omissions();
            if (top3List != null && top3List.size() > 0) {
                new OmissionDialog(this, top3List,
                        chooseHandler, "最大遗漏号码").show();
            }
        } else {
            postToast("正在加载数据");
        }
    }

    /**
     * Builds a new dialog on each tap and gives it the poller.
     */
    public void unfoldTool(View v) {
        BetToolDialog betToolDialog = new BetToolDialog(this, dataManager);
        if (!betToolDialog.isShowing()) betToolDialog.show();
        else betToolDialog.dismiss();
    }
}
