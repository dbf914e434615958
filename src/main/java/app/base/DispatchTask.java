package app.base;

import android.content.DialogInterface;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import utils.ComponentUtils;

/**
 * kind selects both the branch and the casts. Kind 0 expects a BaseActivity owner, 1 a
 * BaseBindingFragment, 2 a q3.a_2 scheduler, and anything else a List. The four-argument
 * constructor leaves listener null, so those dialogs get no click listener.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object title;
    public final Object message;
    public final Object listener;

    public DispatchTask(int kind, Object owner, String title, String message) {
        this.kind = kind;
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.listener = null;
    }

    public DispatchTask(Object owner, Object title, Object message, Object listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) this.owner;
                O8.i_2.e("this$0", baseActivity);
                ComponentUtils.showAlertDialog(baseActivity, (String) this.title, (String) this.message, (DialogInterface.OnClickListener) this.listener);
                return;
            case 1:
                BaseBindingFragment baseBindingFragment = (BaseBindingFragment) this.owner;
                O8.i_2.e("this$0", baseBindingFragment);
                ComponentUtils.showAlertDialog(baseBindingFragment.k(), (String) this.title, (String) this.message, (DialogInterface.OnClickListener) this.listener);
                return;
            case 2:
                // Hands the event to its registered transport backend
                l3.i_2 transportContext = (l3.i_2) this.title;
                i3.f_2 callback = (i3.f_2) this.message;
                l3.h event = (l3.h) this.listener;
                q3.a_2 scheduler = (q3.a_2) this.owner;
                scheduler.getClass();
                Logger logger = q3.a_2.f;
                // callback.e is called on every exit. It gets an IllegalArgumentException for an
                // unregistered backend, null after scheduling, or the caught exception.
                try {
                    m3.h backend = scheduler.c.a(transportContext.a);
                    if (backend == null) {
                        String error = "Transport backend '" + transportContext.a + "' is not registered";
                        logger.warning(error);
                        callback.e(new IllegalArgumentException(error));
                        return;
                    }
                    event = ((j3.b_2) backend).a(event);
                    ((s3.j_2) scheduler.e).r(new J5.n_2(5, scheduler, transportContext, event));
                    callback.e(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.e(e);
                    return;
                }
            default:
                // Every list element receives title's a before x2.i_2.b is given the same list.
                Iterator it = ((List) this.owner).iterator();
                while (it.hasNext()) {
                    ((x2.g_2) it.next()).a(((F2.j_2) this.title).a);
                }
                x2.i_2.b((w2.a_2) this.message, (WorkDatabase) this.listener, (List) this.owner);
                return;
        }
    }
}
