/*
 * Lets the user pick the charge-complete tone from four radio buttons, storing the chosen button's
 * own text as the setting. Each pick plays a preview with a MediaPlayer held in one field, which
 * the next preview and onDestroy release.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

/**
 * 充电完成提示音: stores the chosen tone under SP "txsz" ("无铃声", "提示音一".."提示音三"; the Home tab
 * plays assets audio/audio1..3.wav for them) and plays it once as a preview.
 */
public class ZacAlarmSettingActivity extends ZacVBBaseActivity {
    /**
     * The index in this array is the tone number: 0 is silence, and 1..3 select audio1..3.wav.
     */
    private static final int[] TONES = {R.id.rb_tone0, R.id.rb_tone1, R.id.rb_tone2, R.id.rb_tone3};
    private MediaPlayer mediaPlayer;

    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_alarm_setting;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        ZacTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("提示音");
        titleBar.setBackAble(this);
        // The stored text is matched against each button's label, so a stored value equal to no
        // label leaves every button unchecked. The check is restored before the listener is
        // attached, so opening the page neither rewrites the setting nor plays a tone.
        String txsz = SPUtils.getInstance().getString("txsz", "无铃声");
        for (int id : TONES) {
            RadioButton rb = findViewById(id);
            if (TextUtils.equals(txsz, rb.getText())) rb.setChecked(true);
        }
        ((RadioGroup) findViewById(R.id.rg_tone)).setOnCheckedChangeListener((group, checkedId) -> {
            // Saves the label itself, not the index, because that is the form the restore loop
            // above compares.
            SPUtils.getInstance().put("txsz", ((RadioButton) findViewById(checkedId)).getText().toString());
            for (int i = 0; i < TONES.length; i++) {
                if (TONES[i] == checkedId) zacPlay(i);
            }
        });
    }

    private void zacPlay(int tone) {
        // Frees any earlier preview first, so quick picks never overlap two sounds; choosing
        // silence only stops the current one.
        zacRelease();
        if (tone == 0) return;
        mediaPlayer = new MediaPlayer();
        try {
            // openFd reads the asset in place, so the wav files must be stored uncompressed in the
            // APK. A failure here is only printed, and the player is freed on the next pick or on
            // exit.
            AssetFileDescriptor afd = getAssets().openFd("audio/audio" + tone + ".wav");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void zacRelease() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        zacRelease();
        super.onDestroy();
    }
}
