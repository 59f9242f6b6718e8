package com.allevan.android.goevent.goframework.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests one runtime permission at a time. The hosting activity hands its
 * onRequestPermissionsResult to {@link #onRequestPermissionsResult(int, String[], int[])}.
 */
public class PermissionHelper {

    private static final int REQUEST_CODE = 4242;

    /**
     * Waits for the answer to the request in progress.
     */
    private static RequestPermissionListener pendingListener;

    private final Activity activity;

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return True when the platform wants the app to explain why it asks for the permission
     */
    public boolean shouldShowMoreExplanations(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public void checkPermission(String permission, RequestPermissionListener listener) {
        checkPermission(permission, listener, true, true);
    }

    /**
     * Already granted: the granted callback, with no request.
     * @param checkExplanations True to call moreExplanationsNeeded, instead of asking, when the
     *                          platform wants an explanation
     * @param request True to ask the system for the permission, false to report it refused
     */
    public void checkPermission(String permission, RequestPermissionListener listener, boolean checkExplanations, boolean request) {
        String[] permissions = {permission};
        if (isPermissionGranted(permission)) {
            listener.onRequestPermissionsGranted(REQUEST_CODE, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        } else if (checkExplanations && shouldShowMoreExplanations(permission)) {
            listener.moreExplanationsNeeded(permission, REQUEST_CODE);
        } else if (request) {
            pendingListener = listener;
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        } else {
            listener.onRequestPermissionsRefused(REQUEST_CODE, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        }
    }

    /**
     * Hands the system's answer to the listener of the request in progress.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RequestPermissionListener listener = pendingListener;
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        pendingListener = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onRequestPermissionsGranted(requestCode, permissions, grantResults);
        } else {
            listener.onRequestPermissionsRefused(requestCode, permissions, grantResults);
        }
    }

    public interface RequestPermissionListener {
        void onRequestPermissionsGranted(int requestCode, String[] permissions, int[] grantedResults);

        void onRequestPermissionsRefused(int requestCode, String[] permissions, int[] refusedResults);

        void moreExplanationsNeeded(String permission, int requestCode);
    }

    /**
     * A listener that answers every outcome the same way.
     */
    public abstract static class SimpleRequestPermissionListener implements RequestPermissionListener {

        public abstract void onRequestPermissions();

        @Override
        public void onRequestPermissionsGranted(int requestCode, String[] permissions, int[] grantedResults) {
            onRequestPermissions();
        }

        @Override
        public void onRequestPermissionsRefused(int requestCode, String[] permissions, int[] refusedResults) {
            onRequestPermissions();
        }

        @Override
        public void moreExplanationsNeeded(String permission, int requestCode) {
            onRequestPermissions();
        }
    }
}
