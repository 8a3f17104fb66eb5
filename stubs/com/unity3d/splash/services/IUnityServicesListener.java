// Stand-in for the Unity Services 3.x listener, repackaged under com.unity3d.splash (not served by any registry).
package com.unity3d.splash.services;

public interface IUnityServicesListener {
    void onUnityServicesError(UnityServices.UnityServicesError error, String message);
}
