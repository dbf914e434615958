/*
 * Receiving side of a Binder interface: onTransact decodes an incoming call by its code and reads
 * the Parcelable arguments in order. Codes 3, 4, 6, 7 and 9 are read and checked, then dropped.
 * Only code 8 acts, posting a Kx task carrying the zak value to the handler of the
 * SignInServiceImpl this stub must be. Unknown codes return false; recognised ones write an empty
 * no-exception reply and return true.
 */
package signin;

import signinclient.SignInServiceImpl;

import parcelutil.ParcelHelper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.Kx;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInServiceStub extends Binder implements SignInService, IInterface {

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        // The stub is itself the Binder, so the same object is returned for the remote side to
        // call.
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is Binder's LAST_CALL_TRANSACTION. Higher codes are system transactions and go
        // to Binder's own handling. Lower ones must carry this interface's descriptor, or
        // enforceInterface throws SecurityException.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        // A system code that the superclass did not handle falls through to default and returns
        // false.
        switch (code) {
            case 3:
                // Arguments must be read in the same order the caller wrote them, here
                // ConnectionResult before zaa.
                ConnectionResult connectionResult = (ConnectionResult) ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
                zaa zaaVar = (zaa) ParcelHelper.readParcelable(data, zaa.CREATOR);
                ParcelHelper.assertFullyRead(data);
                break;
            case 4:
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.assertFullyRead(data);
                break;
            case 6:
                Status status2 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.assertFullyRead(data);
                break;
            case 7:
                Status status3 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelHelper.assertFullyRead(data);
                break;
            case 8:
                zak zakVar = (zak) ParcelHelper.readParcelable(data, zak.CREATOR);
                ParcelHelper.assertFullyRead(data);
                // The cast assumes this stub is a SignInServiceImpl. Any other subclass throws
                // ClassCastException on code 8.
                SignInServiceImpl signInServiceImpl = (SignInServiceImpl) this;
                Kx kx = new Kx(11, signInServiceImpl, zakVar, false);
                // Posting moves the work off the binder thread, and onTransact returns without
                // waiting for Kx to run.
                signInServiceImpl.handler.post(kx);
                break;
            case 9:
                zag zagVar = (zag) ParcelHelper.readParcelable(data, zag.CREATOR);
                ParcelHelper.assertFullyRead(data);
                break;
            default:
                return false;
        }
        // Only recognised codes reach this point, so each gets a reply with no exception and no
        // return value.
        reply.writeNoException();
        return true;
    }
}
