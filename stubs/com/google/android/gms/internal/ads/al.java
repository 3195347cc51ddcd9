// Stand-in for the ad SDK's native ad remote interface (destroy and asset getters).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface al {
    void w() throws RemoteException;

    String t() throws RemoteException;

    Object h() throws RemoteException;

    String r() throws RemoteException;

    String n() throws RemoteException;

    String M() throws RemoteException;

    String x() throws RemoteException;

    double e() throws RemoteException;

    String l() throws RemoteException;
}
