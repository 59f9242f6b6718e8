/*
 * Wraps the Facebook SDK sign-in around app work. isConnected looks for a current access token.
 * execute either runs the task at once or starts a read-permission login, whose result goes to the
 * task and then to the registered user listeners. Each from call builds a new instance on the
 * application context, so a listener registered on one instance hears nothing from a login started
 * through another.
 */
package com.allevan.android.goevent.goframework.facebook;

import android.app.Activity;
import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's Facebook session, opened through the Facebook sign-in.
 */
public class GOFacebook {

    /**
     * These permissions are asked for on every login that execute starts.
     */
    private static final List<String> READ_PERMISSIONS = Arrays.asList("public_profile", "user_friends"); //NON-NLS

    private final Context context;
    private final List<FacebookUserListener> userListeners = new ArrayList<>();

    private GOFacebook(Context context) {
        this.context = context;
    }

    public static GOFacebook from(Context context) {
        // The application context keeps the instance from holding on to an activity.
        return new GOFacebook(context.getApplicationContext());
    }

    public boolean isConnected() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    /**
     * The listener hears when the user connects through this GOFacebook.
     */
    public void registerUserListener(Context context, FacebookUserListener listener) {
        // A listener registered twice is stored once, so it is told once per login.
        if (!userListeners.contains(listener)) {
            userListeners.add(listener);
        }
    }

    /**
     * Runs the task on the Facebook session, opening it first through the Facebook sign-in when it
     * is closed.
     */
    public void execute(Activity activity, final FacebookSessionTask task) {
        // With a token already present, only sessionOpened runs; the permission callbacks come
        // only after a fresh login.
        if (isConnected()) {
            task.sessionOpened(context);
            return;
        }
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                task.sessionOpened(context);
                // An empty list of permissions refused during this login counts as all granted.
                if (result.getRecentlyDeniedPermissions().isEmpty()) {
                    task.permissionsEnsured(context);
                } else {
                    task.permissionsDenied(context);
                }
                // Listeners are told after the task, in the order they were registered.
                for (FacebookUserListener listener : userListeners) {
                    listener.onUserConnected(context);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled login reports the session as closed, and the listeners are not told.
                task.sessionClosed(context);
            }
        });
        // The login runs from the given activity, and its outcome arrives later through the
        // callback above.
        loginManager.logInWithReadPermissions(activity, READ_PERMISSIONS);
    }

    public interface FacebookUserListener {
        void onUserConnected(Context context);

        void onUserDisconnected(Context context);

        void onUserNotConnected(Context context);
    }

    /**
     * Work to do on the Facebook session, told how opening it went.
     */
    public abstract static class FacebookSessionTask {

        protected final GOFacebook facebook;

        public FacebookSessionTask(GOFacebook facebook) {
            this.facebook = facebook;
        }

        public abstract void sessionOpened(Context context);

        public abstract void sessionClosed(Context context);

        public abstract void permissionsEnsured(Context context);

        public abstract void permissionsDenied(Context context);
    }
}
