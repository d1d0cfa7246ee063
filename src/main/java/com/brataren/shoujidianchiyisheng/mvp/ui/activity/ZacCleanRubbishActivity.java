/*
 * Scans external storage for APK files and per-app cache folders, shows the running total, and
 * deletes what it found. One button click handler acts as a state machine driven by the button
 * label and the animStated flag: it starts a scan, stops a scan, or cleans. The scan is a single
 * Flowable chain. APK files are sized and stored in apkList inside the first map. Installed apps
 * are then emitted one at a time and mapped to their cache folder size, and the subscriber adds
 * non-empty results to rubbishList and totalSize. Cleaning deletes every path in both lists,
 * counts the size down in cleaningView, saves the total with SPUtils, and after a two-second delay
 * opens ZacCheckResultActivity.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.mvp.IPresenter;
import com.brataren.shoujidianchiyisheng.R;
import com.brataren.shoujidianchiyisheng.app.rx.ZacRxSubscriber;
import com.brataren.shoujidianchiyisheng.app.utils.LogUtils;
import com.brataren.shoujidianchiyisheng.mvp.base.ZacVBBaseActivity;
import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacRubbishInfo;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacCleaningView;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacTitleBar;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class ZacCleanRubbishActivity extends ZacVBBaseActivity {




    @BindView(R.id.titleBar)
    ZacTitleBar titleBar;
    @BindView(R.id.progressImage)
    ImageView progressImage;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvSizeCode)
    TextView tvSizeCode;
    @BindView(R.id.tvDir)
    TextView tvDir;

    @BindView(R.id.imageStatus)
    ImageView imageStatus;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvTipsTop)
    TextView tvTipsTop;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.cleaningView)
    ZacCleaningView cleaningView;


    /**
     * Endless spin on progressImage, started when a scan begins and cleared when the scan is
     * stopped or completes.
     */
    private Animation progressAnim;
    /**
     * True while a scan runs; the button handler uses it to decide whether a click starts or stops
     * a scan.
     */
    private boolean animStated = false;
    /**
     * Running total in MB of APK sizes plus cache sizes; shown in GB once it reaches 1000, for
     * example 1536 MB is shown as "1.50" GB.
     */
    private double totalSize = 0;
    /**
     * MB still to delete: raised by the sum of both lists when cleaning starts, then lowered by
     * each item as it is deleted, which drives the countdown.
     */
    private double deleteSize = 0;
    /**
     * Starting total of a clean formatted to two decimals; used as the overlay's end value and
     * saved as last_clean_size.
     */
    private String deleteSizeAll = "";

    /**
     * Cache-folder entries with a positive size, filled by the scan subscriber and cleared at each
     * scan start.
     */
    private List<ZacRubbishInfo> rubbishList;
    /**
     * APK entries found on storage, filled inside the first map of the scan chain.
     */
    private List<ZacRubbishInfo> apkList;
    private PackageManager pm;

    @Override
    protected int zacInitView(@Nullable Bundle savedInstanceState) {
        return R.layout.zac_activity_clean_rubbish;
    }

    @Override
    protected IPresenter zacInitPresenter() {
        return null;
    }

    @Override
    protected void zacInitData(@Nullable Bundle savedInstanceState) {
        LogUtils.zacLog1();LogUtils.zacLog2();LogUtils.zacLog3();LogUtils.zacLog4();LogUtils.zacLog5();
        titleBar.setTitle("垃圾清理");
        titleBar.setBackAble(this);
        // The pivot (0.5, 0.5) relative to itself is the image centre. One full turn takes
        // 1000 ms and repeats without end.
        progressAnim = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        progressAnim.setRepeatCount(Animation.INFINITE);
        progressAnim.setDuration(1000L);
        progressAnim.setFillAfter(true);
        LinearInterpolator lin = new LinearInterpolator();
        progressAnim.setInterpolator(lin);
        progressAnim.setRepeatMode(Animation.RESTART);

        // The label "立即清理" is set only after a scan finds rubbish, so that label means clean. Any
        // other label falls through to start or stop, depending on animStated.
        btnSubmit.setOnClickListener(v -> {
            if (TextUtils.equals(btnSubmit.getText(),"立即清理")){
                zacClean();

            }else {
                if (!animStated){
                    // Without write permission the click only requests it, and the user must click
                    // again to scan.
                    if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        imageStatus.setVisibility(View.GONE);
                        animStated = true;
                        progressImage.startAnimation(progressAnim);
                        zacProcess();
                    } else {
                        PermissionUtils.permission(PermissionConstants.STORAGE).request();
                    }
                }else {
                    //--------------------结束扫描
                    imageStatus.setVisibility(View.GONE);
                    animStated = false;
                    progressImage.clearAnimation();
                    zacUnDispose();
                    // Stopping early keeps whatever totalSize has reached so far and uses it to
                    // choose between the clean and rescan labels.
                    if (totalSize>0){
                        //发现垃圾
                        if (totalSize>=1000){
                            tvSize.setText(String.format("%.2f",totalSize/1024));
                            tvSizeCode.setText("GB");
                        }else {
                            tvSize.setText(String.format("%.2f",totalSize));
                            tvSizeCode.setText("MB");
                        }
                        tvDir.setText("查看垃圾详情 >");
                        btnSubmit.setText("立即清理");
                    }else {

                        tvDir.setText("");
                        btnSubmit.setText("重新扫描");
                    }
                }
            }
        });

        // This acts only while tvDir shows the details prompt, which is set only when totalSize is
        // above 0.
        tvDir.setOnClickListener(v -> {
            if (tvDir.getText().toString().contains("查看垃圾详情")) {
                Intent intent = new Intent(mContext, ZacRubbishDetailActivity.class);
                // The casts work because both lists are created as ArrayList just below; the items
                // are sent as Parcelables.
                intent.putParcelableArrayListExtra("rubbish_list", (ArrayList) this.rubbishList);
                intent.putParcelableArrayListExtra("apk_list", (ArrayList) this.apkList);
                // Request code 201 pairs with the 201/202 check in onActivityResult.
                startActivityForResult(intent, 201);
            }
        });
        rubbishList = new ArrayList<>();
        apkList = new ArrayList<>();
        pm = getPackageManager();
        // last_clean_size is the MB string saved when a clean completes; an empty default means no
        // clean has been recorded.
        String lastSize = SPUtils.getInstance().getString("last_clean_size","");
        if (!TextUtils.isEmpty(lastSize)){
            tvTipsTop.setText("上次累计清理："+lastSize+"MB");
        }else {
            tvTipsTop.setText("");
        }
        // When the cleaning overlay reports it was closed, the overlay is hidden and the finished
        // state is shown, the same steps zacCleanOver takes after its delay.
        cleaningView.setCloseNotify(integer -> {
            zacCleanMainFinish();
            zacOnFinishClean();
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 202 for request 201 means the detail screen finished a clean, so the finished
        // state is shown here too.
        if (201 == requestCode && 202 == resultCode) {
            this.zacOnFinishClean();
        }
    }
    /**
     * Puts the screen in its finished state. The label "再次扫描" is not "立即清理" and animStated is
     * false, so the next click starts a fresh scan.
     */
    public void zacOnFinishClean() {
        String lastSize = SPUtils.getInstance().getString("last_clean_size","");
        if (!TextUtils.isEmpty(lastSize)){
            tvTipsTop.setText("本次累积清理："+lastSize+"MB");
        }else {
            tvTipsTop.setText("");
        }
        tvTips.setText("经常清理，让手机洁净如新～");
        btnSubmit.setText("再次扫描");
        imageStatus.setVisibility(View.VISIBLE);
        imageStatus.setImageResource(R.mipmap.zac_ic_clean_complate);
    }

    /**
     * Builds and registers the scan chain. zacOnStart resets state, each emitted ZacRubbishInfo
     * updates the running total, and zacOnComplete sets the final labels.
     */
    private void zacProcess() {
        zacAddSubscription(Flowable.just(1)
                        .map(new Function<Integer, Integer>() {
                            @Override
                            public Integer apply(Integer integer) throws Exception {

                                // APK sizes go straight into totalSize and apkList here; these
                                // items never reach zacOnSuccess.
                                List<File> apkFiles=zacGetApkFiles();
                                for (File item:apkFiles){
                                    // Converts bytes to MB; for example 5,242,880 bytes gives 5.0.
                                    final double size=FileUtils.getLength(item)/1024.0f/1024.0f;
                                    totalSize+=size;
                                    ZacRubbishInfo appInfo=new ZacRubbishInfo();
                                    // Package info is read only for non-empty files; if parsing
                                    // fails the exception is caught and the entry keeps only its
                                    // size, path and file name.
                                    if ((size>0)){
                                        try {
                                            ApplicationInfo info = pm.getPackageArchiveInfo(item.getAbsolutePath(), 0).applicationInfo;
                                            info.sourceDir = item.getAbsolutePath();
                                            info.publicSourceDir = item.getAbsolutePath();
                                            appInfo.setPackageName(info.packageName);
                                            appInfo.setProcessName(info.processName);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    appInfo.setCacheSize(size);
                                    appInfo.setPath(item.getAbsolutePath());
                                    appInfo.setAppName(item.getName());
                                    apkList.add(appInfo);
                                }



                                // The 1 carries no data; it only moves the chain on to the
                                // installed-app stage.
                                return 1;
                            }
                        })
                        .map(new Function<Integer, List<ApplicationInfo>>() {
                            @Override
                            public List<ApplicationInfo> apply(Integer integer) throws Exception {
                                // This flag also lists packages that were uninstalled but kept
                                // their data.
                                List<ApplicationInfo> appList =pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
                                // Sorting by display name makes the progress text in tvDir move
                                // through apps alphabetically.
                                Collections.sort(appList, new ApplicationInfo.DisplayNameComparator(pm));
                                return appList;
                            }
                        }).flatMap(new Function<List<ApplicationInfo>, Flowable<ApplicationInfo>>(){
                    @Override
                    public Flowable<ApplicationInfo> apply(List<ApplicationInfo> applicationInfos) throws Exception {
                        // Each app becomes its own emission; the true argument lets errors be
                        // delayed until the inner sources finish.
                        return Flowable.fromIterable(applicationInfos);
                    }}, true)
                        .map(new Function<ApplicationInfo, ZacRubbishInfo>() {
                            @Override
                            public ZacRubbishInfo apply(ApplicationInfo applicationInfo) throws Exception {
                                ZacRubbishInfo appInfo=new ZacRubbishInfo();
                                // Each app's cache folder is expected under
                                // /sdcard/Android/data/<package>/cache/.
                                String cacheDir = "/sdcard/Android/data/" + applicationInfo.packageName + "/cache/";
                                // Apps without that folder still emit a bare ZacRubbishInfo, which
                                // zacOnSuccess checks by name and by size.
                                if (FileUtils.isFileExists(cacheDir)) {
                                    appInfo.setAppName(applicationInfo.loadLabel(pm).toString());
                                    appInfo.setPackageName(applicationInfo.packageName);
                                    appInfo.setPath(cacheDir);
                                    appInfo.setProcessName(applicationInfo.processName);

                                    appInfo.setCacheSize(FileUtils.getLength(cacheDir) / 1024.0 / 1024.0);
                                    // Pauses 200 ms for each app that has a cache folder, so the
                                    // scan moves at that pace.
                                    Thread.sleep(200);
                                }
                                return appInfo;
                            }
                        }), new ZacRxSubscriber<ZacRubbishInfo>() {

                    @Override
                    public void zacOnStart(Subscription subscription) {

                        super.zacOnStart(subscription);
                        // Clears the totals and both lists so a repeated scan starts from zero.
                        totalSize = 0;
                        rubbishList.clear();
                        apkList.clear();

                        tvDir.setText("正在扫描安装包...");
                        tvSize.setText("0.00");
                        tvSizeCode.setText("MB");
                        btnSubmit.setText("停止扫描");
                    }

                    @Override
                    public void zacOnSuccess(ZacRubbishInfo appinfo) {

                        if (appinfo != null) {
                            if (!TextUtils.isEmpty(appinfo.getAppName())) {
                                // Shows the current app's cache path as scan progress.
                                tvDir.setText("/" + appinfo.getAppName() + "/data/cache/");
                            }

                            // Only entries with a positive size count toward the total and the
                            // details list.
                            if (appinfo.getCacheSize() > 0) {
                                totalSize += appinfo.getCacheSize();
                                rubbishList.add(appinfo);
                            }
                        }
                        if (totalSize>=1000){
                            tvSize.setText(String.format("%.2f",totalSize/1024));
                            tvSizeCode.setText("GB");
                        }else {
                            tvSize.setText(String.format("%.2f",totalSize));
                            tvSizeCode.setText("MB");
                        }

                    }

                    @Override
                    public void zacOnComplete() {

                        super.zacOnComplete();
                        // totalSize here includes the APK sizes added in the first map, so APKs
                        // alone can produce the clean labels.
                        if (totalSize>0){
                            tvDir.setText("查看垃圾详情 >");
                            btnSubmit.setText("立即清理");
                        }else {
                            tvDir.setText("手机很干净，没有什么垃圾~");
                            btnSubmit.setText("再次扫描");
                        }
                        // Clearing the flag returns the button to start mode for the next scan.
                        animStated = false;
                        progressImage.clearAnimation();
                    }
                });
    }
    /**
     * Matches by a case-sensitive ".apk" suffix on the full path.
     */
    FileFilter apkFileFilter = file -> file.getAbsolutePath().endsWith(".apk");
    /**
     * Collects APK files found directly in /sdcard/ and in its first-level folders. Second-level
     * folders are passed to listFilesInDirWithFilter with apkFileFilter.
     */
    private List<File> zacGetApkFiles(){
        List<File> apkFiles=new ArrayList<>();
        for (File item:FileUtils.listFilesInDir("/sdcard/")){
            if (FileUtils.isDir(item)){
                for (File item1:FileUtils.listFilesInDir(item)){
                    if (FileUtils.isDir(item1)){
                        List<File> files=FileUtils.listFilesInDirWithFilter(item1,apkFileFilter);
                        // A folder that cannot be listed returns null and is skipped.
                        if (files!=null){
                            apkFiles.addAll(files);
                        }
                    }else {
                        if (item1.getName().endsWith(".apk")) {
                            apkFiles.add(item1);
                        }
                    }
                }
            }else {
                if (item.getName().endsWith(".apk")) {
                    apkFiles.add(item);
                }
            }
        }
        return apkFiles;
    }
    //执行清理
    private void zacClean(){
        final List<ZacRubbishInfo> cleanListSum = new ArrayList<>();
        for (ZacRubbishInfo item:apkList){
            cleanListSum.add(item);
            deleteSize+=item.getCacheSize();
        }
        for (ZacRubbishInfo item:rubbishList){
            cleanListSum.add(item);
            deleteSize+=item.getCacheSize();
        }
        // The total is formatted once here so the overlay's end value and the saved value match.
        deleteSizeAll = String.format("%.2f", deleteSize);

        zacStartCleanMain(deleteSizeAll);
        zacAddSubscription(Flowable.fromIterable(cleanListSum)
                        .map(new Function<ZacRubbishInfo, ZacRubbishInfo>() {
                            @Override
                            public ZacRubbishInfo apply(ZacRubbishInfo zacRubbishInfo) throws Exception {
                                try {
                                    final String dir = zacRubbishInfo.getPath();
                                    // Cache folders are emptied but left in place, while APK paths
                                    // are deleted outright.
                                    if (FileUtils.isDir(dir)) {
                                        FileUtils.deleteAllInDir(dir);
                                    } else {
                                        FileUtils.delete(dir);
                                    }
                                    // Pauses 50 ms per item so the countdown steps are visible.
                                    Thread.sleep(50);
                                } catch (final Exception e) {
                                    e.printStackTrace();
                                }
                                return zacRubbishInfo;
                            }
                        })
                , new ZacRxSubscriber<ZacRubbishInfo>() {
                    @Override
                    public void zacOnSuccess(ZacRubbishInfo info) {
                        // Counts down; for example a total of 12.50 and an item of 2.25 gives
                        // "10.25".
                        deleteSize -= info.getCacheSize();
                        zacCleaningMain(String.format("%.2f", deleteSize));
                    }

                    @Override
                    public void zacOnComplete() {

                        super.zacOnComplete();
                        // Saves the starting total and the current time; the total is shown as the
                        // previous clean size on the next launch.
                        SPUtils.getInstance().put("last_clean_size", deleteSizeAll);
                        SPUtils.getInstance().put("last_clean_time", System.currentTimeMillis());
                        zacCleanMainOver();
                        zacCleanOver();
                    }
                });

    }

    /**
     * Shows the overlay with both the current and the end value set to the full total;
     * zacCleaningMain then lowers only the current value.
     */
    public void zacStartCleanMain(String sizeAll){
        cleaningView.zacCleanStart();
        cleaningView.setVisibility(View.VISIBLE);
        cleaningView.setSizeValue(sizeAll);
        cleaningView.setOverValue(sizeAll);
    }
    public void zacCleaningMain(String sizeNow){
        cleaningView.setSizeValue(sizeNow);
    }
    public void zacCleanMainOver(){
        cleaningView.zacCleanOver();
    }

    public void zacCleanMainFinish(){
        cleaningView.setVisibility(View.GONE);
    }


    /**
     * Waits two seconds after cleaning ends, then hides the overlay, shows the finished state and
     * opens the result screen titled "垃圾清理".
     */
    private void zacCleanOver() {
        zacAddSubscription(Flowable.just(1)
                        .delay(2, TimeUnit.SECONDS)
                , new ZacRxSubscriber() {
                    @Override
                    public void zacOnSuccess(Object o) {

                    }

                    @Override
                    public void zacOnComplete() {
                        super.zacOnComplete();
                        zacCleanMainFinish();
                        zacOnFinishClean();
                        final Bundle bundle = new Bundle();
                        bundle.putString("title", "垃圾清理");
                        // A delay of 0 opens the result screen right away once the two-second wait
                        // is over.
                        zaOpenActivityWithDelayd(0, ZacCheckResultActivity.class,bundle);
                    }
                });
    }


}
