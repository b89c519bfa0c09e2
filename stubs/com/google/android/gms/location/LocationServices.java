// Stand-in for Play services location (play-services-location): its clients need Google Play
// services on the device, so this entry point answers from the platform LocationManager instead:
// the fused client gives the newest last known fix of any provider, and the settings check passes
// while the GPS provider is on.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(LocationServices.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("getLastLocation") && !method.getName().equals("getCurrentLocation")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    Location newest = null;
                    for (String provider : manager.getProviders(true)) {
                        Location fix = manager.getLastKnownLocation(provider);
                        if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                            newest = fix;
                        }
                    }
                    return Tasks.forResult(newest);
                });
    }

    public static SettingsClient getSettingsClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (SettingsClient) Proxy.newProxyInstance(LocationServices.class.getClassLoader(),
                new Class<?>[] {SettingsClient.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("checkLocationSettings")) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                    if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)));
                    }
                    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED)));
                });
    }
}
