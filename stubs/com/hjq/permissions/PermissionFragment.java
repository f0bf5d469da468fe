// Stand-in for the XXPermissions library (not served): a headless fragment that makes the system
// permission request and hands its answer to the OnPermission callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    public static final String TAG = "com.hjq.permissions.PermissionFragment";
    public static final int REQUEST_CODE = 1024;

    private String[] permissions;
    private OnPermission callback;

    static void request(Activity activity, String[] permissions, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean quick = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // No rationale after a refusal means "don't ask again" was chosen.
                quick |= !shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (granted.isEmpty()) {
            callback.noPermission(denied, quick);
        } else {
            // A partial grant reaches only hasPermission here, while XXPermissions also reports
            // the refused permissions through noPermission.
            callback.hasPermission(granted, denied.isEmpty());
        }
    }
}
