/*
 * Screen that lists two groups of cleanup candidates passed in through the intent, APK files and
 * other rubbish, and lets the user check items and delete the checked paths. Row clicks, group
 * check boxes and the submit button all change the checked flags on the shared lists. Each change
 * then calls the matching zacModify method, which recomputes the group totals, the all or none
 * flags and the button label. zacClean deletes the checked paths one by one while counting the
 * shown size down. When deletion ends, it saves the size and time and finishes with result code
 * 202.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacRubbishInfo;
import com.brataren.shoujidianchiyisheng.mvp.ui.adapter.ZacRubbishDetailAdapter;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacCleaningView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZacRubbishDetailActivity extends ZacVBBaseActivity {

    @BindView(R.id.titleBar)
    ZacTitleBar titleBar;
    @BindView(R.id.tvTitleRubbish)
    TextView tvTitleRubbish;
    @BindView(R.id.tvSizeRubbish)
    TextView tvSizeRubbish;
    @BindView(R.id.checkBoxRubbish)
    ImageView checkBoxRubbish;
    @BindView(R.id.layoutRubbish)
    LinearLayout layoutRubbish;
    @BindView(R.id.recyclerViewRubbish)
    RecyclerView recyclerViewRubbish;
    @BindView(R.id.tvTitleApk)
    TextView tvTitleApk;
    @BindView(R.id.tvSizeApk)
    TextView tvSizeApk;
    @BindView(R.id.checkBoxApk)
    ImageView checkBoxApk;
    @BindView(R.id.expandApk)
    ImageView expandApk;
    @BindView(R.id.expandRubbish)
    ImageView expandRubbish;
    @BindView(R.id.layoutApk)
    LinearLayout layoutApk;
    @BindView(R.id.recyclerViewApk)
    RecyclerView recyclerViewApk;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.cleaningView)
    ZacCleaningView cleaningView;

    private PackageManager pm;

    /**
     * These lists are shared by the adapters, the click handlers and the delete pass, so a checked
     * flag set in one place is seen by all of them.
     */
    private List<ZacRubbishInfo> rubbishList, apkList;

    /**
     * Sums of getCacheSize over checked items, rebuilt from zero on each zacModify call and shown
     * with an MB label.
     */
    private double totalSizeApk = 0;
    private double totalSizeRubbish = 0;

    /**
     * True when no item in the group is unchecked; zacCheckAll flips it to decide whether to check
     * or uncheck every item.
     */
    private boolean allSelectApk = true;
    private boolean allselectRubbish = true;

    /**
     * True when no item in the group is checked; submit is refused only when both groups are in
     * this state.
     */
    private boolean allUnSelectApp = false;
    private boolean allUnSelectRubbish = false;

    /**
     * Set when deletion starts and read by onKeyDown so that the back key is ignored during the
     * clean.
     */
    private boolean isCleaning = false;

    private LinearLayoutManager linearLayoutManager, linearLayoutManagerApk;

    private ZacRubbishDetailAdapter adapterRubbish, adapterApk;
    /**
     * Starts as the total to delete and goes down by each item's size as the item is deleted,
     * which drives the countdown display.
     */
    private double deleteSize = 0;
    private String deleteSizeAll = "";

    @Override
    public void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog6();
        LogUtils.zacLog7();
        LogUtils.zacLog8();
        LogUtils.zacLog9();
        LogUtils.zacLog10();
        titleBar.setTitle("垃圾清理");
        titleBar.setBackAble(this);

        pm = getPackageManager();

        if (getIntent() != null) {
            // A missing extra yields null here, and the checks below replace it with an empty list
            // so that the loops and adapters never see null.
            rubbishList = getIntent().getParcelableArrayListExtra("rubbish_list");
            apkList = getIntent().getParcelableArrayListExtra("apk_list");
        }

        if (rubbishList == null) {
            rubbishList = new ArrayList<>();
        }
        if (apkList == null) {
            apkList = new ArrayList<>();
        }
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        linearLayoutManagerApk = new LinearLayoutManager(this);
        linearLayoutManagerApk.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerViewRubbish.setLayoutManager(linearLayoutManager);
        recyclerViewApk.setLayoutManager(linearLayoutManagerApk);

        adapterRubbish = new ZacRubbishDetailAdapter(this);
        adapterApk = new ZacRubbishDetailAdapter(this);

        recyclerViewRubbish.setAdapter(adapterRubbish);
        recyclerViewApk.setAdapter(adapterApk);

        // Fills the rows right away, without icons; zacInitListData later sets the icons and
        // replaces the data again.
        adapterRubbish.zacReplaceData(rubbishList);
        adapterApk.zacReplaceData(apkList);

        recyclerViewRubbish.setNestedScrollingEnabled(false);
        recyclerViewApk.setNestedScrollingEnabled(false);

        // Each header toggles its list between shown and gone and swaps the arrow icon to match.
        layoutApk.setOnClickListener(v -> {
            if (recyclerViewApk.getVisibility() == View.VISIBLE) {
                recyclerViewApk.setVisibility(View.GONE);
                expandApk.setImageResource(R.mipmap.zac_ic_right);
            } else {
                recyclerViewApk.setVisibility(View.VISIBLE);
                expandApk.setImageResource(R.mipmap.zac_ic_down);
            }
        });

        layoutRubbish.setOnClickListener(v -> {
            if (recyclerViewRubbish.getVisibility() == View.VISIBLE) {
                recyclerViewRubbish.setVisibility(View.GONE);
                expandRubbish.setImageResource(R.mipmap.zac_ic_right);
            } else {
                recyclerViewRubbish.setVisibility(View.VISIBLE);
                expandRubbish.setImageResource(R.mipmap.zac_ic_down);
            }
        });

        checkBoxApk.setOnClickListener(v -> zacCheckAllApk());
        checkBoxRubbish.setOnClickListener(v -> zacCheckAllRubbish());

        // A row click flips that item's checked flag, pushes the list to the adapter again and
        // then recomputes totals so that the labels and check box follow.
        adapterApk.zacSetItemClickListener(pos -> {
            boolean isOldChecked = apkList.get(pos).isChecked();
            apkList.get(pos).setChecked(!isOldChecked);
            adapterApk.zacReplaceData(apkList);
            zacModifyApkData();
        });

        adapterRubbish.zacSetItemClickListener(pos -> {
            boolean isOldChecked = rubbishList.get(pos).isChecked();
            rubbishList.get(pos).setChecked(!isOldChecked);
            adapterRubbish.zacReplaceData(rubbishList);
            zacModifyRubbishData();
        });

        btnSubmit.setOnClickListener(v -> {
            // With an empty list the group counts as unselected, so two empty groups also trigger
            // the toast.
            if (allUnSelectRubbish && allUnSelectApp) {
                ToastUtils.showShort("请选择要清理的垃圾");
                return;
            } else {
                zacClean();
            }
        });

        // Closing the cleaning view ends the screen with the same result code 202 as a finished
        // clean.
        cleaningView.setCloseNotify(count -> {
            setResult(202);
            finish();
        });

        zacInitListData();
        // APK totals are computed first while the rubbish total is still 0, and the rubbish call
        // then sets the button to the full sum.
        zacModifyApkData();
        zacModifyRubbishData();
    }


    private void zacInitListData() {
        // Loads an icon for each item inside the map step, then pushes both lists to the adapters
        // again so that the icons appear.
        zacAddSubscription(Flowable.just(1).map(integer -> {
            for (ZacRubbishInfo info : apkList) {
                try {
                    // For a file that cannot be parsed this returns null, and the access on the
                    // next line throws; the catch leaves that item without an icon.
                    PackageInfo packageInfo = pm.getPackageArchiveInfo(info.getPath(), 0);
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    // Pointing both source dirs at the archive path lets loadIcon read resources
                    // from an APK that is not installed.
                    appInfo.sourceDir = info.getPath();
                    appInfo.publicSourceDir = info.getPath();
                    Drawable icon = appInfo.loadIcon(pm);
                    info.setAppIcon(icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (ZacRubbishInfo info : rubbishList) {
                try {
                    // Throws if the package is not installed, and the catch then skips that item.
                    ApplicationInfo appInfo = pm.getApplicationInfo(info.getPackageName(), 0);
                    Drawable icon = appInfo.loadIcon(pm);
                    info.setAppIcon(icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return 1;
        }), new ZacRxSubscriber() {
            @Override
            public void zacOnSuccess(Object o) {
                adapterApk.zacReplaceData(apkList);
                adapterRubbish.zacReplaceData(rubbishList);
            }
        });
    }

    private void zacModifyApkData() {
        // Both flags start true and the loop clears them, so an empty list ends as all selected
        // and all unselected with a total of 0.
        allSelectApk = true;
        allUnSelectApp = true;
        totalSizeApk = 0;

        // Example: checked sizes 1.5 and 2.25 plus one unchecked 0.75 give a total of 3.75,
        // allSelectApk false and allUnSelectApp false.
        for (ZacRubbishInfo info : apkList) {
            if (info.isChecked()) {
                totalSizeApk += info.getCacheSize();
                allUnSelectApp = false;
            } else {
                allSelectApk = false;
            }
        }

        tvSizeApk.setText(String.format("已选%.2fMB", totalSizeApk));
        checkBoxApk.setImageResource(allSelectApk ? R.mipmap.zac_cb_checked : R.mipmap.zac_cb_uncheck);
        // The button shows both group totals together, so each zacModify method must run after any
        // change in its own group.
        btnSubmit.setText(String.format("清理 %.2fMB", totalSizeApk + totalSizeRubbish));
    }

    private void zacModifyRubbishData() {
        allselectRubbish = true;
        allUnSelectRubbish = true;
        totalSizeRubbish = 0;

        for (ZacRubbishInfo info : rubbishList) {
            if (info.isChecked()) {
                totalSizeRubbish += info.getCacheSize();
                allUnSelectRubbish = false;
            } else {
                allselectRubbish = false;
            }
        }
        tvSizeRubbish.setText(String.format("已选%.2fMB", totalSizeRubbish));
        checkBoxRubbish.setImageResource(allselectRubbish ? R.mipmap.zac_cb_checked : R.mipmap.zac_cb_uncheck);
        btnSubmit.setText(String.format("清理 %.2fMB", totalSizeApk + totalSizeRubbish));
    }

    private void zacCheckAllApk() {
        // allSelectApk reflects the current state, so a fully checked group becomes unchecked, and
        // any group with an unchecked item becomes fully checked.
        allSelectApk = !allSelectApk;
        for (ZacRubbishInfo info : apkList) {
            info.setChecked(allSelectApk);
        }
        adapterApk.zacReplaceData(apkList);
        zacModifyApkData();
    }

    private void zacCheckAllRubbish() {
        allselectRubbish = !allselectRubbish;
        for (ZacRubbishInfo info : rubbishList) {
            info.setChecked(allselectRubbish);
        }
        adapterRubbish.zacReplaceData(rubbishList);
        zacModifyRubbishData();
    }

    /**
     * Collects the checked items from both groups, shows the cleaning view with their summed size,
     * then deletes the items one at a time.
     */
    private void zacClean() {
        isCleaning = true;
        List<ZacRubbishInfo> deleteList = new ArrayList<>();
        for (ZacRubbishInfo info : apkList) {
            if (info.isChecked()) {
                deleteList.add(info);
                deleteSize += info.getCacheSize();
            }
        }

        for (ZacRubbishInfo info : rubbishList) {
            if (info.isChecked()) {
                deleteList.add(info);
                deleteSize += info.getCacheSize();
            }
        }

        // Frozen at two decimals here; this string is both the starting display and the value
        // saved after completion.
        deleteSizeAll = String.format("%.2f", deleteSize);

        cleaningView.setVisibility(View.VISIBLE);
        cleaningView.zacCleanStart();
        cleaningView.setSizeValue(deleteSizeAll);
        cleaningView.setOverValue(deleteSizeAll);


        // A failure on one item is caught, and the item is still emitted, so its size is still
        // counted off and the other items are still processed.
        zacAddSubscription(Flowable.fromIterable(deleteList).map(info -> {
            try {
                String path = info.getPath();
                if (FileUtils.isDir(path)) {
                    // Removes the directory's contents but keeps the directory itself.
                    FileUtils.deleteAllInDir(path);
                } else {
                    FileUtils.delete(path);
                }
                // Pauses 50 ms per item, so the countdown moves in visible steps; 20 items take at
                // least one second.
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return info;
        }), new ZacRxSubscriber<ZacRubbishInfo>() {
            @Override
            public void zacOnSuccess(ZacRubbishInfo info) {
                // Example: a total of 5.00 with items of 2 and 3 shows 3.00 and then 0.00.
                deleteSize -= info.getCacheSize();
                cleaningView.setSizeValue(String.format("%.2f", deleteSize));
            }

            @Override
            public void zacOnComplete() {
                super.zacOnComplete();
                // Saves the size as a formatted string and the time in epoch milliseconds.
                SPUtils.getInstance().put("last_clean_size", deleteSizeAll);
                SPUtils.getInstance().put("last_clean_time", System.currentTimeMillis());
                cleaningView.zacCleanOver();
                zacCleanOver();
            }
        });
    }


    private void zacCleanOver() {
        // Waits two seconds after the clean finishes before it closes the screen with result code
        // 202.
        zacAddSubscription(Flowable.just(1).delay(2, TimeUnit.SECONDS), new ZacRxSubscriber() {
            @Override
            public void zacOnSuccess(Object o) {

            }

            @Override
            public void zacOnComplete() {
                super.zacOnComplete();
                setResult(202);
                finish();
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The && binds before the ||, so the back key is consumed while a clean runs; otherwise
        // the default handling applies.
        return keyCode == KeyEvent.KEYCODE_BACK && isCleaning || super.onKeyDown(keyCode, event);
    }

    @Override
    protected IPresenter zacInitPresenter() {
        // No presenter is used; all the logic runs in this activity.
        return null;
    }

    @Override
    public int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_rubbish_detail;
    }
}
