/*
 * Asks for Android runtime permissions through the AndPermission library and reports the outcome
 * to a PermissionListener. Both overloads follow the same steps. Below API 23, or when everything
 * is already granted, onSuccess fires at once within the call. Otherwise the library shows the
 * system prompt and later calls onSuccess if the permissions are granted or onFailed if they are
 * denied.
 */
package com.brataren.shoujidianchiyisheng.app.utils;

import android.content.Context;
import android.os.Build;

import com.yanzhenjie.permission.AndPermission;

public class PermissionUtils {
    /**
     * This variant takes several String arrays, one per permission group, and passes them to
     * AndPermission's array-of-arrays overloads.
     */
    public static void applicationPermissions(Context context, PermissionListener permissionListener, String[]... permissions){
        // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and later, where dangerous
        // permissions must be requested at runtime.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1){
            if (!AndPermission.hasPermissions(context, permissions)) {
                AndPermission.with(context)
                        .runtime()
                        .permission(permissions)
                        .rationale((context2, data, executor) -> {
                            // The rationale step continues the request straight away without
                            // showing the user any explanation.
                            executor.execute();
                        })
                        .onGranted(permissionList -> {
                            permissionListener.onSuccess(context);
                        })
                        .onDenied(permissionList -> {
                            permissionListener.onFailed(context);
                        })
                        .start();
            } else {
                permissionListener.onSuccess(context);
            }
        }else {
            permissionListener.onSuccess(context);
        }
    }


    /**
     * Same flow for a flat list of permission names.
     */
    public static void applicationPermissions(Context context, PermissionListener permissionListener, String... permissions){
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1){
            if (!AndPermission.hasPermissions(context, permissions)) {
                AndPermission.with(context)
                        .runtime()
                        .permission(permissions)
                        .rationale((context2, data, executor) -> {
                            executor.execute();
                        })
                        .onGranted(permissionList -> {
                            permissionListener.onSuccess(context);
                        })
                        .onDenied(permissionList -> {
                            permissionListener.onFailed(context);
                        })
                        .start();
            } else {
                permissionListener.onSuccess(context);
            }
        }else {
            permissionListener.onSuccess(context);
        }
    }

    public interface PermissionListener {
        void onSuccess(Context context);

        void onFailed(Context context);
    }
}
