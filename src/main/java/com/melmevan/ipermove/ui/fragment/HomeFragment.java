/*
 * Drives a home screen that loads setting lists, fills pickers from them, writes the chosen values
 * into BlueToothSendData statics and SharedPreferences, and runs a Bluetooth connection dialog.
 * initView registers for EventBus, builds the event objects and wires the listeners. initData then
 * starts a chain in which the duration, strength and pain subscribers each call the next request
 * before filling their own view. The start checkbox sends a command frame and runs a minute
 * countdown through a static Handler. ConnectEvent results update the dialog and state checkbox,
 * and teardown is split between onDestroyView and onDestroy.
 */
package com.melmevan.ipermove.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.melmevan.ipermove.R;
import com.melmevan.ipermove.bean.DurationSetBean;
import com.melmevan.ipermove.bean.FasciaServiceByTypeBean;
import com.melmevan.ipermove.bean.PainSetBean;
import com.melmevan.ipermove.bean.StrengthSetBean;
import com.melmevan.ipermove.bluetooth.BlueToothManager;
import com.melmevan.ipermove.bluetooth.BlueToothSendData;
import com.melmevan.ipermove.common.MyLazyFragment;
import com.melmevan.ipermove.event.CallbackDataEvent;
import com.melmevan.ipermove.event.ConnectEvent;
import com.melmevan.ipermove.event.DurationSetEvent;
import com.melmevan.ipermove.event.FasciaSaveEvent;
import com.melmevan.ipermove.event.FasciaServiceByTypeEvent;
import com.melmevan.ipermove.event.NotifyDataEvent;
import com.melmevan.ipermove.event.PainSetEvent;
import com.melmevan.ipermove.event.ProductListEvent;
import com.melmevan.ipermove.event.StrengthSetEvent;
import com.melmevan.ipermove.ui.activity.ElectrodesActivity;
import com.melmevan.ipermove.ui.activity.MainActivity;
import com.melmevan.ipermove.ui.adapter.StrengthAdapter;
import com.melmevan.ipermove.ui.adapter.TimeAdapter;
import com.melmevan.ipermove.ui.view.AutoLocateHorizontalView;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;
import com.melmevan.ipermove.widget.AlertDialog;
import com.melmevan.ipermove.widget.FasciaView;
import com.melmevan.ipermove.widget.WheelView;
import com.hjq.dialog.ButtomDialogView;
import com.hjq.image.ImageLoader;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment holding the bound views, the views of the current connection dialog, the countdown
 * state and the selected fascia item.
 */
public class HomeFragment extends MyLazyFragment{

    /**
     * Shows the remaining minutes as "N:00". Both the duration subscriber and every countdown tick
     * write it.
     */
    @BindView(R.id.tv_electrodes_time)
    TextView tvElectrodesTime;
    /**
     * Starts from the saved connection flag, is checked on a successful ConnectEvent and is
     * cleared when a failure reopens the dialog.
     */
    @BindView(R.id.cb_bluetooth_state)
    CheckBox cbBluetoothState;
    @BindView(R.id.rv_tiem)
    AutoLocateHorizontalView rvTimeSelect;
    @BindView(R.id.rv_strength)
    AutoLocateHorizontalView rvStrengthSelect;
    @BindView(R.id.dc)
    TextView dc;
    @BindView(R.id.tv_pain_grade)
    TextView tvPainGrade;
    @BindView(R.id.wheelview_left)
    WheelView wheelViewLeft;
    @BindView(R.id.fascia_view_right)
    FasciaView fasciaView;
    @BindView(R.id.iv_foot)
    ImageView ivFoot;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    /**
     * Start and stop toggle. Its change listener is set in initBlueToothListener and sends the run
     * or stop command and starts or cancels the countdown.
     */
    @BindView(R.id.cb_start)
    CheckBox cbStart;
    @BindView(R.id.rg_model)
    RadioGroup rg_model;

    @BindView(R.id.rel_pattern_1)
    RelativeLayout relPattern_1;
    @BindView(R.id.rel_pattern_2)
    RelativeLayout relPattern_2;
    @BindView(R.id.rel_pattern_3)
    RelativeLayout relPattern_3;
    @BindView(R.id.rel_pattern_4)
    RelativeLayout relPattern_4;
    @BindView(R.id.rb_pattern_1)
    RadioButton rbPattern_1;
    @BindView(R.id.rb_pattern_2)
    RadioButton rbPattern_2;
    @BindView(R.id.rb_pattern_3)
    RadioButton rbPattern_3;
    @BindView(R.id.rb_pattern_4)
    RadioButton rbPattern_4;


    @BindView(R.id.tv_pattern_1)
    TextView tvPattern_1;
    @BindView(R.id.tv_pattern_2)
    TextView tvPattern_2;
    @BindView(R.id.tv_pattern_3)
    TextView tvPattern_3;
    @BindView(R.id.tv_pattern_4)
    TextView tvPattern_4;

    Unbinder unbinder;
    /**
     * Read from the bluetooth_connect_state preference in initView and used only to preset
     * cbBluetoothState.
     */
    private boolean connectState = false;
    private Context mContext;
    private Map<String, Integer> sendMap = new HashMap<>();
    private BlueToothManager blueToothManager;
    private TextView tvStart;
    /**
     * Each initBlueToothDialog call replaces this dialog and the dialog view fields around it with
     * new instances.
     */
    private ButtomDialogView buttomDialogView;
    private TextView tvRestartConnect;
    private ImageView btnClean;
    private TextView tvConnectDesc;
    private ImageView ivBluetoothIcon;
    /**
     * Static, so every instance shares one Handler. It is tied to the looper of the thread that
     * initialises the class, and it posts the countdown runnable.
     */
    private static Handler handler = new Handler();
    /**
     * Remaining minutes. It is set from the loaded duration, decremented by the countdown and
     * passed to ElectrodesActivity as duration_time.
     */
    private int time;
    private TimeAdapter timeAdapter;
    private StrengthAdapter strengthAdapter;
    private String duration;
    private String Strength;
    private String pain;
    private DurationSetEvent durationSetEvent;
    private StrengthSetEvent strengthSetEvent;
    private FasciaSaveEvent fasciaSaveEvent;
    private PainSetEvent painSetEvent;
    private FasciaServiceByTypeEvent fasciaServiceByTypeEvent;
    /**
     * The fascia item that the figure tap hands to ProgramDownloadDialog. It is the first item of
     * each new list, then the wheel's selection, and it is null until a non-empty fascia list
     * arrives.
     */
    private FasciaServiceByTypeBean.DataBean fasciaItemBean;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_home_fragment;
    }

    @Override
    protected void initView() {
        // EventBus throws if a subscriber registers twice, so the check lets initView run again
        // for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The helper returns Object, hence the cast. The default false covers a first run with no
        // saved value.
        connectState = (boolean) SharedPreferencesHelper.getInstance().get("bluetooth_connect_state", false);
        mContext = getActivity();
        cbStart.setChecked(false);
        // A new manager is created on every initView call, and onDestroy disconnects through it.
        blueToothManager = new BlueToothManager(mContext);

        // The dialog opens when there is no device or it is not connecting. Otherwise the state
        // checkbox is not touched here.
        if (blueToothManager.getBluetoothLeDevice() == null || !blueToothManager.isConnectting()) {
            initBlueToothDialog();
            cbBluetoothState.setChecked(connectState);
        }
        initCheckPattern();
        initEvent();
        initListener();
        // MainActivity.flag "2" selects the foot image. Any other value shows the body figure and
        // the fascia wheel, and the pain wheel starts hidden in both cases.
        if ("2".equals(MainActivity.flag)){
            ivFoot.setVisibility(View.VISIBLE);
            rg_model.setVisibility(View.VISIBLE);
            ivPeople.setVisibility(View.GONE);
            fasciaView.setVisibility(View.GONE);
            wheelViewLeft.setVisibility(View.GONE);
        }else{
            ivFoot.setVisibility(View.GONE);
            rg_model.setVisibility(View.VISIBLE);
            ivPeople.setVisibility(View.VISIBLE);
            fasciaView.setVisibility(View.VISIBLE);
            wheelViewLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before initData, which uses durationSetEvent, and before any pattern click, which
     * uses fasciaServiceByTypeEvent.
     */
    private void initEvent() {
        durationSetEvent = new DurationSetEvent(mContext);
        strengthSetEvent = new StrengthSetEvent(mContext);
        fasciaSaveEvent = new FasciaSaveEvent();
        painSetEvent = new PainSetEvent(mContext);
        fasciaServiceByTypeEvent = new FasciaServiceByTypeEvent(mContext);
    }

    private void initListener() {
        // A CheckBox toggles before onClick runs, so isChecked is the new state. The listener
        // reverts it, so tapping an unchecked box opens the dialog and tapping a checked box
        // changes nothing.
        cbBluetoothState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cbBluetoothState.isChecked()){
                    cbBluetoothState.setChecked(false);
                    initBlueToothDialog();
                }else{
                    cbBluetoothState.setChecked(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only the first request is made here. The later ones are issued from the subscribers
        // below as each result arrives.
        durationSetEvent.durationSetEvent();
        new ProductListEvent().getProductList();
    }

    /**
     * Requests the strength list first, then shows the loaded duration and builds the time picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainDurationEvent(DurationSetBean durationSetBean) {
        if (durationSetBean != null && durationSetBean.getData() != null) {
            strengthSetEvent.strengthSetEvent();
            time = durationSetBean.getData().getDuration();
            // A duration of 30 shows "30:00", and the seconds part is fixed text.
            tvElectrodesTime.setText(time + ":00");
            List<DurationSetBean.DataBean.DurationlistBean> timeList = durationSetBean.getData().getDurationlist();
            initTimeHorizontalSelect(timeList);
        }
    }

    /**
     * Requests the pain list before building the strength picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainStrengthEvent(StrengthSetBean strengthSetBean) {
        if (strengthSetBean != null && strengthSetBean.getData() != null) {
            painSetEvent.painSetEvent();
            List<StrengthSetBean.DataBean> strengthList = strengthSetBean.getData();
            initStrengthHorizontalSelect(strengthList);
        }
    }

    /**
     * Requests fascia items of type "1", the same type pattern 1 requests, then fills the pain
     * wheel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPainEvent(PainSetBean painSetBean) {
        if (painSetBean != null && painSetBean.getData() != null) {
            fasciaServiceByTypeEvent.fasciaServiceByTypeEvent("1");
            List<PainSetBean.DataBean> painList = painSetBean.getData();
            initWheelViewLeft(painList);
        }
    }

    /**
     * Pattern clicks also reach this subscriber, since they request types "1" to "4". An empty or
     * null list leaves the wheel and fasciaItemBean unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainFasciaEvent(FasciaServiceByTypeBean fasciaServiceByTypeBean) {
        if (fasciaServiceByTypeBean != null && fasciaServiceByTypeBean.getData() != null) {
            List<FasciaServiceByTypeBean.DataBean> fasciaList = fasciaServiceByTypeBean.getData();
            if (fasciaList != null && fasciaList.size() > 0){
                initWheelViewRight(fasciaList);
                // Matches the wheel's setSeletion(0), so a tap on the figure uses the item shown
                // first.
                fasciaItemBean = fasciaList.get(0);
            }
        }
    }

    @OnClick({R.id.iv_people, R.id.rl_electrodes_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_people:
                // fasciaItemBean is still null if the figure is tapped before any fascia list has
                // loaded.
                new ProgramDownloadDialog(mContext, fasciaItemBean);
                break;
            case R.id.rl_electrodes_time:
                Intent intent = new Intent(mContext, ElectrodesActivity.class);
                // Passes the current minutes, which the countdown may already have lowered.
                intent.putExtra("duration_time",time);
                startActivity(intent);
                break;
        }
    }


    private void initWheelViewRight(List<FasciaServiceByTypeBean.DataBean> fasciaList) {
        fasciaView.setOffset(3);
        // Items are set before the selection, so index 0 refers to the new list.
        fasciaView.setItems(fasciaList);
        fasciaView.setSeletion(0);
        fasciaView.setOnWheelViewListener(new FasciaView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, FasciaServiceByTypeBean.DataBean item) {
                super.onSelected(selectedIndex, item);
                // Loads the selected item's bodypartsimage3 URL into the figure and makes that
                // item the one used by ProgramDownloadDialog.
                setPeople(item.getBodypartsimage3());
                fasciaItemBean = item;
            }
        });
    }

    private void setPeople(String imageUrl) {
        ImageLoader.loadHomeImage(ivPeople,imageUrl);
    }

    private void initWheelViewLeft(List<PainSetBean.DataBean> painList) {
        wheelViewLeft.setOffset(3);
        wheelViewLeft.setItems(painList);
        // Starts the pain wheel on index 3. Later selections write the chosen item's description
        // into tvPainGrade.
        wheelViewLeft.setSeletion(3);
        wheelViewLeft.setTag(true);
        wheelViewLeft.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, PainSetBean.DataBean item) {
                super.onSelected(selectedIndex, item);
                tvPainGrade.setText(item.getPaindesc());
            }
        });
    }


    /**
     * 筋膜枪模式选择
     */
    private void initCheckPattern() {
        // Each pattern saves a MODE number, reloads the fascia list for its type and marks only
        // its own button and label. Only pattern 3 shows the pain wheel, and it leaves
        // tvPainGrade's visibility as it was.
        relPattern_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesHelper.getInstance().put("MODE", 1);
                fasciaServiceByTypeEvent.fasciaServiceByTypeEvent("1");
                switchPattern(true,false,false,false);
                wheelViewLeft.setVisibility(View.GONE);
                tvPainGrade.setVisibility(View.GONE);
            }
        });
        relPattern_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesHelper.getInstance().put("MODE", 2);
                fasciaServiceByTypeEvent.fasciaServiceByTypeEvent("2");
                switchPattern(false,true,false,false);
                wheelViewLeft.setVisibility(View.GONE);
                tvPainGrade.setVisibility(View.GONE);
            }
        });
        relPattern_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesHelper.getInstance().put("MODE", 3);
                fasciaServiceByTypeEvent.fasciaServiceByTypeEvent("3");
                wheelViewLeft.getTag();
                switchPattern(false,false,true,false);
                wheelViewLeft.setVisibility(View.VISIBLE);
            }
        });
        relPattern_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With flag "2", pattern 4 is saved as MODE 5, otherwise as MODE 4. The request
                // type is "4" either way.
                if ("2".equals(MainActivity.flag)){
                    SharedPreferencesHelper.getInstance().put("MODE", 5);
                }else{
                    SharedPreferencesHelper.getInstance().put("MODE", 4);

                }
                fasciaServiceByTypeEvent.fasciaServiceByTypeEvent("4");
                switchPattern(false,false,false,true);
                wheelViewLeft.setVisibility(View.GONE);
                tvPainGrade.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 蓝牙Diog设置
     */
    private void initBlueToothDialog() {
        // A fresh layout is inflated on each call, so the dialog view fields point at the latest
        // dialog.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bluetooth_connect, null);
        tvStart = dialogView.findViewById(R.id.tv_start_connect);
        tvConnectDesc = dialogView.findViewById(R.id.tv_connect_desc);
        btnClean = dialogView.findViewById(R.id.btn_clean);
        tvRestartConnect = dialogView.findViewById(R.id.tv_restart_connect);
        ivBluetoothIcon = dialogView.findViewById(R.id.iv_bluetooth_icon);
        buttomDialogView = new ButtomDialogView(getActivity(), dialogView, false, false);
        // The dialog is shown before its listeners are attached. Both steps happen in this one
        // call, so no tap is handled in between.
        buttomDialogView.show();
        initBlueToothListener();
    }

    /**
     * 蓝牙点击事件监听
     */
    private void initBlueToothListener() {
        btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses the dialog. The state checkbox stays unchecked, and a
                // later tap reopens it.
                buttomDialogView.dismiss();
            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the dialog to its connecting look before scanning. The outcome comes
                // back as a ConnectEvent.
                setBlueToothConnecting();
                blueToothManager.startScan();
            }
        });
        tvRestartConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBlueToothConnecting();
                blueToothManager.startScan();
            }
        });

        // This listener is attached only when the connection dialog is built. Until
        // initBlueToothDialog has run once, toggling cbStart sends nothing.
        cbStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // The static CMD must be set before getSendBluetoothData is called. "03" read
                    // as hex is 3, and the stop branch uses 1.
                    BlueToothSendData.CMD = (byte) Integer.parseInt("03", 16);
                    byte[] data = blueToothManager.getSendBluetoothData(true);
                    blueToothManager.write(data);
                    // The first tick comes after one second, then one every minute. Starting at
                    // 30, the display shows 29:00 after 1 s and 28:00 after 61 s.
                    handler.postDelayed(runnable, 1000);
                }else{
                    BlueToothSendData.CMD = (byte) Integer.parseInt("01", 16);
                    byte[] data = blueToothManager.getSendBluetoothData(false);
                    blueToothManager.write(data);
                    // Removing the pending tick freezes the shown minutes, and checking again
                    // resumes from that value.
                    handler.removeCallbacks(runnable);
                }
            }
        });
    }

    /**
     * 设置蓝牙连接时状态
     */
    private void setBlueToothConnecting() {
        // All three buttons are hidden, so the dialog cannot be closed by hand until a failure
        // brings back cancel and retry.
        tvStart.setVisibility(View.GONE);
        btnClean.setVisibility(View.GONE);
        tvRestartConnect.setVisibility(View.GONE);
        ivBluetoothIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.home_bluetooth_true));
        tvConnectDesc.setText("设备锁定连接中、请稍后…");
    }

    /**
     * 设置蓝牙连接失败状态
     */
    private void setBlueToothfail() {
        // Cancel and retry return, while start stays hidden.
        tvStart.setVisibility(View.GONE);
        btnClean.setVisibility(View.VISIBLE);
        tvRestartConnect.setVisibility(View.VISIBLE);
        ivBluetoothIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.home_bluetooth_false));
        tvConnectDesc.setText("设备连接失败、是否");
    }

    /**
     * 蓝牙连接回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEvent event) {
        // There are three outcomes. Success closes the dialog, a disconnect only shows a toast,
        // and any other result reopens a hidden dialog and shows the failure state.
        if (event != null) {
            if (event.isSuccess()) {//执行连接成功的回调
                ToastUtils.show("连接成功!");
                buttomDialogView.dismiss();
                // Checking the box from code fires no click listener, so the guard in initListener
                // does not run here.
                cbBluetoothState.setChecked(true);
                if (event.getDeviceMirror() != null && event.getDeviceMirror().getBluetoothGatt() != null) {
                    //获取连接的服务信息
                    blueToothManager.displayGattServices(event.getDeviceMirror().getBluetoothGatt().getServices());
                }
            } else if (event.isDisconnected()) {
                ToastUtils.show("无法连接!");
            } else {
                //buttomDialogView是底部的弹出框，如果弹出框不是在显示中，就再次弹出
                if (buttomDialogView != null && !buttomDialogView.isShowing()) {
                    // Unchecking cbStart from code still fires its change listener, so a running
                    // session writes the stop command and cancels the countdown.
                    cbStart.setChecked(false);
                    cbBluetoothState.setChecked(false);
                    initBlueToothDialog();
                }
                // Runs after a possible rebuild, so it styles the newest dialog's views.
                setBlueToothfail();
                ToastUtils.show("连接失败!");
            }
        }
    }

    /**
     * 接收设备向app返回的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceCallbackData(CallbackDataEvent event) {
        if (event != null) {
            // One toast per write result reported by the device.
            if (event.isSuccess()) {
                ToastUtils.show("发送成功");
            } else {
                ToastUtils.show("发送失败");
            }
        }
    }

    /**
     * 接收设备主动发送给app的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataeCallbackData(NotifyDataEvent event) {
        if (event != null) {
            // Any notification from the device only shows a toast, and its contents are not read
            // here.
            ToastUtils.show("收到通知");
        }
    }

    /**
     * Countdown tick. Each run takes one minute off time and reschedules itself a minute later
     * while time stays above zero. Starting at 2, it shows 1:00, then 0:00, and then the alert
     * appears.
     */
    private Runnable runnable =  new Runnable() {

        @Override
        public void run() {
            // handler自带方法实现定时器
            time--;
            tvElectrodesTime.setText(time + ":00");
            if (time > 0){
                handler.postDelayed(this, 60000);
            }else{
                handler.removeCallbacks(runnable);
                // The alert offers ElectrodesActivity with duration_time, which is 0 when the
                // countdown started above zero.
                new AlertDialog(mContext, "", "您的凝胶使用时间已用尽，请更换凝胶。", false, 0, new AlertDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                        if (isPositive){
                            Intent intent = new Intent(mContext, ElectrodesActivity.class);
                            intent.putExtra("duration_time",time);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    };


    /**
     * 筋膜枪模式切换
     */
    private void switchPattern(boolean flag1,boolean flag2,boolean flag3,boolean flag4){
        // Buttons and labels are set from the same flags, so when a caller passes a single true,
        // exactly one pattern is checked and has its label enabled.
        rbPattern_1.setChecked(flag1);
        rbPattern_2.setChecked(flag2);
        rbPattern_3.setChecked(flag3);
        rbPattern_4.setChecked(flag4);
        tvPattern_1.setEnabled(flag1);
        tvPattern_2.setEnabled(flag2);
        tvPattern_3.setEnabled(flag3);
        tvPattern_4.setEnabled(flag4);
    }

    /**
     * 时间选择
     */
    private void initTimeHorizontalSelect(final List<DurationSetBean.DataBean.DurationlistBean> timeList) {
        timeAdapter = new TimeAdapter(getActivity(), timeList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向布局
        rvTimeSelect.setLayoutManager(linearLayoutManager);
        rvTimeSelect.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {
                // The decimal duration's digits are read as hex, so 15 minutes becomes byte 0x15,
                // value 21. The plain value is saved under DURATION.
                BlueToothSendData.DURATION = (byte) Integer.parseInt(timeList.get(pos).getDuration() + "", 16);
                SharedPreferencesHelper.getInstance().put("DURATION", timeList.get(pos).getDuration());
                LogUtils.d("timeSelect", "时间:" + timeList.get(pos).getDuration());
            }
        });
        // Starts on index 14 of timeList, set before the adapter is attached.
        rvTimeSelect.setInitPos(14);
        rvTimeSelect.setAdapter(timeAdapter);
    }

    /**
     * 档位选择
     */
    private void initStrengthHorizontalSelect(final List<StrengthSetBean.DataBean> strengthList) {
        strengthAdapter = new StrengthAdapter(getActivity(), strengthList);
        LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向布局
        rvStrengthSelect.setLayoutManager(linearLayoutManager2);
        rvStrengthSelect.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int pos) {
                // Uses the same hex reading as duration, so strength 10 becomes 0x10, value 16.
                BlueToothSendData.STRENGTH = (byte) Integer.parseInt(strengthList.get(pos).getStrength()+"", 16);
                SharedPreferencesHelper.getInstance().put("STRENGTH",strengthList.get(pos).getStrength());
                LogUtils.d("StrengthSelect", "档位:" + strengthList.get(pos).getStrength());
            }
        });
        // Starts at the first strength entry.
        rvStrengthSelect.setInitPos(0);
        rvStrengthSelect.setAdapter(strengthAdapter);
    }


    @Override
    public void onDestroy() {
        // The connection and the EventBus registration are released here, after onDestroyView has
        // already unbound the views.
        super.onDestroy();
        if (blueToothManager != null) {
            blueToothManager.disConnecting();
        }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
    }
    /**
     * 在onDestroyView中进行解绑操作
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending countdown tick would touch the views that are unbound below.
        handler.removeCallbacks(runnable);
        //  解除绑定
        unbinder.unbind();
    }
    /**
     * 绑定视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view that the base class inflates from getLayoutId, so the @BindView fields
        // are set once this returns.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
}
