/*
 * Declares a remote-call contract whose every method throws RemoteException, since callers reach
 * the implementation through the Binder IInterface it extends. Most calls take a zzq appInfo
 * argument, while a few name the app only by plain strings. Results come back as lists, a string,
 * a byte array or nothing.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface MeasurementServiceInterface extends IInterface {
    void beginAppSession(zzq appInfo) throws RemoteException;

    List fetchConditionalUserProperties(String originApp, String nameSpace, String property) throws RemoteException;

    /**
     * The result is a raw byte array, and the app is given as a plain string rather than a zzq.
     */
    byte[] bundleEvent(zzaw event, String appId) throws RemoteException;

    void logEventForApp(zzaw event, zzq appInfo) throws RemoteException;

    void setDefaultEventParams(Bundle params, zzq appInfo) throws RemoteException;

    void setConditionalUserProperty(zzac property, zzq appInfo) throws RemoteException;

    void resetAppData(zzq appInfo) throws RemoteException;

    void registerAppUse(zzq appInfo) throws RemoteException;

    void recordEvent(long initialEventParams, String eventParams, String appId, String eventName) throws RemoteException;

    String getAppInstanceId(zzq appInfo) throws RemoteException;

    void unregisterApp(zzq appInfo) throws RemoteException;

    List getConditionalUserPropertiesForApp(String originApp, String property, zzq appInfo) throws RemoteException;

    List getUserAttributesForApp(String s, String s2, boolean includeVisitor, zzq appInfo) throws RemoteException;

    void setUserAttribute(zzlc attribute, zzq appInfo) throws RemoteException;

    /**
     * Unlike getUserAttributesForApp, this takes three strings and no zzq.
     */
    List getUserAttributes(String s, String s2, String s3, boolean includeVisitor) throws RemoteException;
}
