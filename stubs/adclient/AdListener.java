package adclient;

import android.os.RemoteException;

/** Stand-in for the ad SDK's banner listener binder (the SDK is not served here). */
public interface AdListener {
    void onAdLoadError(Object error) throws RemoteException;

    void onAdLoadFailed(int code) throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdOpened() throws RemoteException;
}
