package com.brilavik.android.app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.brilavik.android.app.permission.support.RomPermissionChecker;
import com.brilavik.android.app.permission.support.PermissionSettingsIntents;
import com.brilavik.android.app.permission.support.appops.AppOpsChecker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for handling permission requests and exec callbacks.
 */
public class PermissionUtils {

    /**
     * Check if all permissions are granted
     *
     * @param request {@link PermissionBuilder.PermissionRequest}
     * @return true if have all permissions granted, false otherwise
     */
    public static boolean hasAllPermissions(PermissionBuilder.PermissionRequest request) {
        // True when nothing is denied. Below API 23 outside the special ROM case, nothing is
        // checked, so this is always true there.
        List<String> deniedPermissions = getDeniedPermissions(request);
        if (deniedPermissions.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Get all the permissions that are not granted yet
     *
     * @param request {@link PermissionBuilder.PermissionRequest}
     * @return List with denied permissions; empty if none are denied, or below API 23
     * when {@link RomPermissionChecker#isSpecialCase(boolean)} does not apply
     */
    public static List<String> getDeniedPermissions(PermissionBuilder.PermissionRequest request) {
        List<String> deniedPermissions = new ArrayList<>();

        // On listed manufacturers at API 21 or 22, checkSelfPermission is not used and AppOps
        // alone decides.
        if (RomPermissionChecker.isSpecialCase(true)) {
            // Use AppOpsChecker here to check runtime permissions
            for (String permission : request.getPermissions()) {
                if (!AppOpsChecker.isOpAllowed(request.getActivity(), permission)) {
                    deniedPermissions.add(permission);
                }
            }
        } else {
            // Below API 23 outside the special case, no check runs and the list stays empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : request.getPermissions()) {
                    int result = ContextCompat.checkSelfPermission(request.getActivity(), permission);

                    // A permission granted at runtime still counts as denied when AppOps disallows
                    // its operation.
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        if (!AppOpsChecker.isOpAllowed(request.getActivity(), permission)) {
                            deniedPermissions.add(permission);
                        }
                    } else {
                        deniedPermissions.add(permission);
                    }
                }
            }
        }

        return deniedPermissions;
    }

    /**
     * Opens the settings screen matching the request's settings type (1 or 0) when permissions
     * are denied, and requests them again unless the special ROM case applies.
     *
     * @param request
     * @param deniedPermissions
     */
    public static void handleDeniedPermissions(PermissionBuilder.PermissionRequest request,
                                               List<String> deniedPermissions) {
        if (!deniedPermissions.isEmpty()) {
            // Type 1 opens the primary settings screen and type 0 the fallback one. Any other
            // value opens nothing but still requests the permissions again below.
            int settingsType = request.getSettingsType();
            if (settingsType == 1) {
                PermissionSettingsIntents.openPrimarySettings(request.getActivity());
            } else if (settingsType == 0) {
                PermissionSettingsIntents.openFallbackSettings(request.getActivity());
            }

            // In the special ROM case no runtime request is made, so the settings screen is the
            // only prompt.
            if (!RomPermissionChecker.isSpecialCase(true)) {
                requestPermissions(request.getActivity(), deniedPermissions, request.getRequestCode());
            }
        }
    }

    /**
     * Requests only the permissions not yet granted. Returns true without prompting when all are
     * granted, and false once a dialog is started; the outcome then arrives through
     * onRequestPermissionsResult.
     */
    public static boolean requestPermissions(Activity activity,
                                             String[] permissions,
                                             int requestCode) {
        List<String> permissionsToRequest = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (permissionsToRequest.isEmpty()) {
            return true;
        } else {
            ActivityCompat.requestPermissions(
                    activity,
                    permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    requestCode);
        }

        return false;
    }

    /**
     * Same as the Activity overload, but the results go to the fragment. The checks use the
     * fragment's host activity, so the fragment must be attached.
     */
    public static boolean requestPermissions(Fragment fragment,
                                             String[] permissions,
                                             int requestCode) {
        List<String> permissionsToRequest = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        if (permissionsToRequest.isEmpty()) {
            return true;
        } else {
            fragment.requestPermissions(
                    permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    requestCode);
        }

        return false;
    }

    /**
     * Requests every listed permission without checking first, and always returns false.
     */
    public static boolean requestPermissions(Activity activity,
                                             List<String> permissions,
                                             int requestCode) {
        ActivityCompat.requestPermissions(
                activity,
                permissions.toArray(new String[permissions.size()]),
                requestCode);

        return false;
    }

    /**
     * Uses reflection to get the AppOps service, check current package state against the needed
     * permission operation. Only works on &gt;= API:19.
     *
     * @param context   the activity Context
     * @param operation the AppOpsManager operation from which we want to check against
     * @return AppOpsManager operation code or -1 if failed
     */
    public static int checkOp(Context context, int operation) {
        // Below API 19 the service is not queried and the result is -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Object service = context.getSystemService("appops");

            Class<?> clazz = service.getClass();

            try {
                // Looks up checkOp(int, int, String) by reflection. Any failure to find, call or
                // cast it is printed and gives -1.
                Method method = clazz.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE,
                        Integer.TYPE,
                        String.class});

                Object value = method.invoke(service, new Object[]{
                        operation,
                        Binder.getCallingUid(),
                        context.getPackageName()
                });

                return (Integer) value;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Helper method for exec callbacks after user decision about runtime permissions
     */
    public static void onRequestPermissionsResult(int requestCode,
                                                  String[] permissions,
                                                  int[] grantResults) {
        // An empty result array runs no callback and leaves both callbacks registered for this
        // code.
        if (grantResults.length > 0) {
            SuccessCallback sc = PermissionCallbackRegistry.getSuccessCallback(requestCode);
            DeniedCallback dc = PermissionCallbackRegistry.getDeniedCallback(requestCode);

            // A single non-granted entry takes the denied path. Only one of the two callbacks
            // runs.
            if (allGranted(grantResults)) {
                if (sc != null) {
                    sc.onSuccess();
                }
            } else {
                if (dc != null) {
                    dc.onDenied();
                }
            }

            // Both callbacks are dropped after either one runs, so a reused request code needs
            // fresh registrations.
            PermissionCallbackRegistry.removeSuccessCallback(requestCode);
            PermissionCallbackRegistry.removeDeniedCallback(requestCode);
        }
    }

    /**
     * An empty array counts as all granted, but the caller above never passes one.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
