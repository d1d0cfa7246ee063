/*
 * Screen for switching between a normal mode and a three-level power-saving mode, saving the
 * choice in SPUtils preferences under "battery_mode_open" and "battery_model_level". zacInitData
 * restores the saved state and wires the click handlers. Each level handler stores its level, then
 * changes Wi-Fi, in some levels mobile data, and screen brightness. Brightness goes through
 * zacRequestWriteSettings, which either writes the system setting at once or opens the system
 * permission screen; in that case onActivityResult finishes the write using the value kept in
 * brigthnessVal. The view fields are filled by ZacBatteryModeActivity_ViewBinding.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacMyRadioGroup;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

import java.lang.reflect.Method;

public class ZacBatteryModeActivity extends ZacVBBaseActivity {

    /**
     * Brightness to apply, overwritten by each level click before it is used; it is kept in a
     * field so onActivityResult can apply it once the write-settings permission screen returns.
     */
    private int brigthnessVal = 5000;
    private WifiManager wifiManager;
    /**
     * Request code that ties the write-settings screen opened in zacRequestWriteSettings to its
     * result in onActivityResult.
     */
    private int REQUEST_CODE_WRITE_SETTINGS = 10;

    @Override
    public int zacInitView(@Nullable Bundle zacSavedInstanceState) {
        return R.layout.zac_activity_battery_mode;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

    @Override
    public void zacInitData(@Nullable Bundle zacSavedInstanceState) {
        titleBar.setTitle("电池模式");
        titleBar.setBackAble(this);

        LogUtils.zacLog1();
        LogUtils.zacLog2();
        LogUtils.zacLog3();
        LogUtils.zacLog4();
        LogUtils.zacLog5();
        // The listener only saves the flag and swaps the label and the visible panel (layoutNormal
        // for normal mode, radioGroup for saving mode); it changes no system setting.
        modeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("battery_mode_open", isChecked);
            if (isChecked) {
                tvCurrentModel.setText("当前模式：省电模式");
                layoutNormal.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
            } else {
                tvCurrentModel.setText("当前模式：普通模式");
                layoutNormal.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.GONE);
            }
        });
        // The UI is set here directly because setChecked below fires the listener only when the
        // checked state actually changes, so a stored value equal to the switch's current state
        // would leave the views unset.
        boolean isBatteryModeOpen = SPUtils.getInstance().getBoolean("battery_mode_open", false);
        if (isBatteryModeOpen) {
            tvCurrentModel.setText("当前模式：省电模式");
            layoutNormal.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        } else {
            tvCurrentModel.setText("当前模式：普通模式");
            layoutNormal.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.GONE);
        }
        modeSwitch.setChecked(isBatteryModeOpen);
        // Only the radio selection is restored; brightness and network changes happen on click,
        // not at startup. The default is 1, and any stored value other than 1 or 2 selects option
        // C.
        int modelLevel = SPUtils.getInstance().getInt("battery_model_level", 1);
        if (1 == modelLevel) {
            radioGroup.zacCheck(radioA.getId());
        } else if (2 == modelLevel) {
            radioGroup.zacCheck(radioB.getId());
        } else {
            radioGroup.zacCheck(radioC.getId());
        }
        // Level 1: brightness 255, the top of the 0–255 SCREEN_BRIGHTNESS range, and Wi-Fi on;
        // mobile data is left as it is.
        radioLayoutA.setOnClickListener(v -> {
            radioGroup.zacCheck(radioA.getId());
            try {
                SPUtils.getInstance().put("battery_model_level", 1);
                brigthnessVal = 255;
                zacRequestWriteSettings(brigthnessVal);

                //打开wifi
                zacOpenWIFI();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Level 2: Wi-Fi off, brightness 127 (about half of 255), then mobile data off through the
        // reflective call. The preference is saved before the try, so it stays saved even if a
        // later step throws and skips the steps after it.
        radioLayoutB.setOnClickListener(v -> {
            radioGroup.zacCheck(radioB.getId());
            SPUtils.getInstance().put("battery_model_level", 2);
            try {
                //1.关闭wifi和移动网络
                zacCloseWIFI();

                //2.调节亮度
                brigthnessVal = 127;
                zacRequestWriteSettings(brigthnessVal);
                zacSetGprsEnabled(mContext, false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Level 3: the same as level 2 but with brightness 25 (about a tenth of 255), and mobile
        // data is switched off before brightness is requested.
        radioLayoutC.setOnClickListener(v -> {
            radioGroup.zacCheck(radioC.getId());
            SPUtils.getInstance().put("battery_model_level", 3);
            try {
                //1.关闭wifi和移动网络
                zacCloseWIFI();

                zacSetGprsEnabled(mContext, false);

                //2.调节亮度
                brigthnessVal = 25;
                zacRequestWriteSettings(brigthnessVal);


            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        tvInfos.setOnClickListener(v -> {
        });

        tv_private1.setOnClickListener(v -> {
            //用户协议
            ArmsUtils.startActivity(new Intent(mContext, ZacWebActivity.class).putExtra("title", "用户协议").putExtra("url", "file:///android_asset/html/network.html"));
        });
        tv_private2.setOnClickListener(v -> {
            //隐私政策
            ArmsUtils.startActivity(new Intent(mContext, ZacWebActivity.class).putExtra("title", "隐私政策").putExtra("url", "file:///android_asset/html/privacy.html"));
        });
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
    }

    /**
     * 调节屏幕亮度
     */
    private void zacRequestWriteSettings(int val) {
        // From API 23 (M), writing system settings needs a separate user grant, checked with
        // Settings.System.canWrite. Without it, the system screen for this package is opened and
        // the write waits for onActivityResult. Below M the write happens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(mContext)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
            } else {
                //有了权限，具体的动作
                zacModifySettingsScreenBrightness(mContext, val);
            }
        } else {
            //有了权限，具体的动作
            zacModifySettingsScreenBrightness(mContext, val);
        }
    }

    /**
     * 修改亮度
     */
    private void zacModifySettingsScreenBrightness(Context context, int val) {
        try {
            //需要先将Settings.System.SCREEN_BRIGHTNESS_MODE 设置为Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL模式
            zacSetScreenManualMode(context);
            // The value is written as given; the callers pass 255, 127 or 25. Any failure, such as
            // a SecurityException without the grant, is printed and swallowed, so the brightness
            // may stay unchanged.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置当亮度为手动模式
     */
    public void zacSetScreenManualMode(Context context) throws Exception {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            int mode = Settings.System.getInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
            // Only automatic mode is switched. If the mode setting is missing,
            // SettingNotFoundException is printed and nothing changes; other exceptions from
            // putInt propagate to the caller's catch.
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过该回调查看用户是否操作了；
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grant is checked again rather than relying on resultCode. If it is granted, the
        // brightness stored in brigthnessVal by the last level click is applied; otherwise a short
        // toast reports the refusal. Below M nothing happens here, since the screen is only opened
        // from M on.
        if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
            //如果当前Android不低于M,接下来判断是否开启了系统设置权限；
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getApplicationContext())) {
                    //有了权限，具体的动作
                    zacModifySettingsScreenBrightness(mContext, brigthnessVal);
                } else {
                    ToastUtils.showShort("您拒绝了权限");
                }
            }

        }
    }

    /**
     * 关闭WIFI
     */
    private void zacCloseWIFI() {
        // NetworkUtils.setWifiEnabled from utilcode switches the Wi-Fi radio; no result is checked
        // here or in zacOpenWIFI.
        NetworkUtils.setWifiEnabled(false);
    }

    /**
     * 打开WIFI
     */
    private void zacOpenWIFI() {
        NetworkUtils.setWifiEnabled(true);
    }


    /**
     * 打开或关闭移动数据连接
     */
    public static void zacSetGprsEnabled(Context context, boolean enabled) {
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Class mConnectivityManagerClass = mConnectivityManager.getClass();
            Class setMobileDataEnabler[] = new Class[1];
            setMobileDataEnabler[0] = Boolean.TYPE;
            // Looks up a public method setMobileDataEnabled(boolean) on the runtime
            // ConnectivityManager class by reflection, since it is not in the public SDK. If the
            // method is absent or the call is refused, the exception is printed and the method
            // returns without effect.
            Method setMobileDataEnabledMethod = mConnectivityManagerClass.getMethod("setMobileDataEnabled", setMobileDataEnabler);

            setMobileDataEnabledMethod.invoke(mConnectivityManager, enabled);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * The fields are package-private so ZacBatteryModeActivity_ViewBinding can assign them; they
     * are null before binding and after unbind.
     */
    @BindView(R.id.titleBar)
    ZacTitleBar titleBar;
    @BindView(R.id.tv_infos)
    TextView tvInfos;
    @BindView(R.id.tvCurrentModel)
    TextView tvCurrentModel;
    @BindView(R.id.modeSwitch)
    Switch modeSwitch;
    @BindView(R.id.layoutNormal)
    LinearLayout layoutNormal;
    @BindView(R.id.radio_a)
    RadioButton radioA;
    @BindView(R.id.radio_b)
    RadioButton radioB;
    @BindView(R.id.radio_c)
    RadioButton radioC;
    @BindView(R.id.radioGroup)
    ZacMyRadioGroup radioGroup;
    @BindView(R.id.radioLayoutA)
    LinearLayout radioLayoutA;
    @BindView(R.id.radioLayoutB)
    LinearLayout radioLayoutB;
    @BindView(R.id.radioLayoutC)
    LinearLayout radioLayoutC;
    @BindView(R.id.tv_private1)
    TextView tv_private1;
    @BindView(R.id.tv_private2)
    TextView tv_private2;


}
