// Stand-in for LocationServices of Google Play services' location library (play-services-location),
// whose clients need the Play services app, which can't run here: the settings check and the fused
// client answer from the device's LocationManager. Only the calls the app makes are answered.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;

public class LocationServices {

    public static SettingsClient getSettingsClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return client(SettingsClient.class, "checkLocationSettings", () -> manager.isLocationEnabled()
                ? Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                : Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED))));
    }

    /** The last and the current location are both the device's last known fix. */
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return client(FusedLocationProviderClient.class, "getLastLocation getCurrentLocation", () -> {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
            }
            return Tasks.forResult(last);
        });
    }

    private static <T> T client(Class<T> type, String methods, java.util.function.Supplier<Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(answer, args);
            if (!methods.contains(method.getName())) throw new UnsupportedOperationException(method.getName());
            return answer.get();
        }));
    }
}
