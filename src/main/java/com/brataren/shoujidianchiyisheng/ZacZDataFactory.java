/*
 * Static helpers that build fixed lists and RecyclerView-style divider decorations for the UI.
 * They cover type keys, feedback categories, and two menu groups of icon and label entries. Each
 * menu group has a class list of matching length, four and three entries, so one position can
 * index both. The divider builders turn a dp width into pixels with the screen density and resolve
 * a colour resource. Every call returns a new ArrayList, so a caller can change it without
 * affecting later calls.
 */
package com.brataren.shoujidianchiyisheng;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter.ZacMenuInfo;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacAboutUsActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacSettingActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacItemDivider;
import com.brataren.shoujidianchiyisheng.mvp.ui.view.ZacItemDividerNoLatest;

import java.util.ArrayList;
import java.util.List;

public class ZacZDataFactory {

    /**
     * Returns seven type keys in a fixed order; code that picks a key by position depends on this
     * order.
     */
    public static List<String> zacGetTypes() {
        List<String> listData = new ArrayList<>();
        listData.add("DRARALIO");
        listData.add("RINGTONE");
        listData.add("COMMON_PERSON");
        listData.add("COMMON");
        listData.add("BXM_JSP");
        listData.add("BXM_ZCM");
        listData.add("WEB_OUTSITE");
        return listData;
    }

    /**
     * The width is multiplied by the resource density and truncated. For example, width 1 at
     * density 2.75 gives (int) 2.75 = 2 pixels. colorId must be a colour resource, since
     * ContextCompat.getColor resolves it.
     */
    public static ZacItemDivider zacGetDivider(Context context, int width, int colorId) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        float density = context.getResources().getDisplayMetrics().density;
        return new ZacItemDivider()
                .setDividerColor(ContextCompat.getColor(context, colorId))
                .setDividerWith((int) (width * density));
    }

    /**
     * Uses the same dp-to-pixel conversion and colour lookup as zacGetDivider, but returns a
     * ZacItemDividerNoLatest.
     */
    public static ZacItemDividerNoLatest zacGetDividerNoLast(Context context, int width, int colorId) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        float density = context.getResources().getDisplayMetrics().density;
        return new ZacItemDividerNoLatest()
                .setDividerColor(ContextCompat.getColor(context, colorId))
                .setDividerWith((int) (width * density));
    }

    /**
     * Six feedback category labels, in display order.
     */
    public static List<String> zacGetFeedBacks() {
        List<String> feedBacks = new ArrayList<>();
        feedBacks.add("界面问题");
        feedBacks.add("功能问题");
        feedBacks.add("内容问题");
        feedBacks.add("其他问题");
        feedBacks.add("产品建议");
        feedBacks.add("联系客服");

        return feedBacks;
    }

    /**
     * Four classes to match the four entries of zacGetChangyonggongneng. Position 2 is
     * ZacAboutUsActivity; positions 0, 1 and 3 are ZacSettingActivity.
     */
    public static List<Class<?>> zacGetChangyonggongnengClazz() {
        List<Class<?>> classList = new ArrayList<>();
        classList.add(ZacSettingActivity.class);
        classList.add(ZacSettingActivity.class);
        classList.add(ZacAboutUsActivity.class);
        classList.add(ZacSettingActivity.class);
        return classList;
    }

    /**
     * Three classes, all ZacSettingActivity, to match the three entries of zacGetGengduofuwu.
     */
    public static List<Class<?>> zacGetGengduofuwuClazz() {
        List<Class<?>> classList = new ArrayList<>();
        classList.add(ZacSettingActivity.class);
        classList.add(ZacSettingActivity.class);
        classList.add(ZacSettingActivity.class);
        return classList;
    }


    /**
     * Four icon and label entries; their order must stay aligned with
     * zacGetChangyonggongnengClazz.
     */
    public static List<ZacMenuInfo> zacGetChangyonggongneng() {
        List<ZacMenuInfo> menuInfos = new ArrayList<>();
        menuInfos.add(new ZacMenuInfo(R.mipmap.zac_icon_shezhi, "设置"));
        menuInfos.add(new ZacMenuInfo(R.mipmap.zac_icon_kefu, "联系客服"));
        menuInfos.add(new ZacMenuInfo(R.mipmap.zac_icon_guanyu, "关于我们"));
        menuInfos.add(new ZacMenuInfo(R.mipmap.zac_icon_zan, "给个好评"));
        return menuInfos;
    }

    /**
     * Three icon and label entries; their order must stay aligned with zacGetGengduofuwuClazz.
     */
    public static List<ZacMenuInfo> zacGetGengduofuwu() {
        List<ZacMenuInfo> menuInfos = new ArrayList<>();
        menuInfos.add(new ZacMenuInfo(R.mipmap.zac_ic_kanxiaoshuo, "读小说"));
        menuInfos.add(new ZacMenuInfo(R.mipmap.zac_ic_kanxinwen, "看新闻"));
        menuInfos.add(new ZacMenuInfo(R.mipmap.zac_ic_kanshipin, "看视频"));
        return menuInfos;
    }
}
