package app.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The constructor fixes kind: 0 for the fragment toast, 1 for notification setup, 2 for the
 * listener broadcast. flag means something different per kind: cancel-previous for 0, the branch
 * choice for 1, the value passed on for 2.
 */
public final class ProxyNotificationTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    public ProxyNotificationTask(boolean flag, BaseFragment fragment, String message) {
        this.kind = 0;
        this.flag = flag;
        this.target = fragment;
        this.payload = message;
    }

    public ProxyNotificationTask(x2.e_2 notifier, F2.j_2 id) {
        this.kind = 2;
        this.target = notifier;
        this.payload = id;
        this.flag = false;
    }

    public ProxyNotificationTask(Context context, boolean flag, g4.g_2 completion) {
        this.kind = 1;
        this.target = context;
        this.flag = flag;
        this.payload = completion;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseFragment baseFragment = (BaseFragment) this.target;
                O8.i_2.e("this$0", baseFragment);
                String message = (String) this.payload;
                O8.i_2.e("$message", message);
                boolean cancel = this.flag;
                if (cancel) {
                    Toast toast = baseFragment.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                }
                // Duration 1 makes this a long toast, unlike the short fallback from
                // ResourceToast.
                baseFragment.toast = Toast.makeText(baseFragment.k(), message, 1);
                Toast toast2 = baseFragment.toast;
                if (toast2 != null) {
                    toast2.show();
                    return;
                }
                return;
            case 1:
                Context context = (Context) this.target;
                g4.g_2 taskCompletionHandler = (g4.g_2) this.payload;
                // The finally completes taskCompletionHandler on every exit. That includes the
                // early return for another caller's uid and any exception.
                try {
                    // Only the app itself may change its notification delegation
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        context.getPackageName();
                        return;
                    } else {
                        Context applicationContext = context.getApplicationContext();
                        SharedPreferences sharedPreferences = (applicationContext != null ? applicationContext : context).getSharedPreferences("com.google.firebase.messaging", 0);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        // The preference is written before the notification manager is used, and
                        // only for the app's own uid.
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = (NotificationManager) t4.e_2.g(context);
                        if (this.flag) {
                            B0.b_2.j(notificationManager);
                            return;
                        } else {
                            if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                                B0.b_2.C(notificationManager);
                                return;
                            }
                            return;
                        }
                    }
                } finally {
                    taskCompletionHandler.d(null);
                }
            default:
                x2.e_2 notifier = (x2.e_2) this.target;
                F2.j_2 id = (F2.j_2) this.payload;
                boolean value = this.flag;
                // Iterates under notifier.k. value is always false here, because the only
                // constructor for kind 2 sets flag false.
                synchronized (notifier.k) {
                    Iterator it = ((ArrayList) notifier.j).iterator();
                    while (it.hasNext()) {
                        ((x2.c_2) it.next()).c(id, value);
                    }
                }
                return;
        }
    }
}
