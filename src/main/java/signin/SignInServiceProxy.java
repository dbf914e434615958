/*
 * Passes its binder, string and int straight to BinderProxy, adding nothing.
 */
package signin;

import parcelutil.BinderProxy;

import android.os.IBinder;

public final class SignInServiceProxy extends BinderProxy {
    public SignInServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
