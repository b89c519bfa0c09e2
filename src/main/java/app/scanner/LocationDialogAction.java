/*
 * Runs when the positive button of the custom location dialog is clicked, using the permission and
 * GPS states captured at construction. Without permission it requests fine and coarse location
 * through the fragment's launcher. With permission but GPS off, it asks the location view model to
 * check settings. When both hold, it only logs.
 */
package app.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.common.AppUtils;

public final class LocationDialogAction implements Function0<Object> {
    public final boolean granted;
    public final ScannerFragment fragment;
    public final boolean gpsEnabled;

    public LocationDialogAction(boolean granted, ScannerFragment fragment, boolean gpsEnabled) {
        this.granted = granted;
        this.fragment = fragment;
        this.gpsEnabled = gpsEnabled;
    }

    @Override
    public Object invoke() {
        AppUtils.logMessage("Custom Location dialog positive button clicked");
        if (!granted) {
            fragment.getLocationPermissionLauncher().launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
        } else if (!gpsEnabled) {
            fragment.getLocationViewModel().checkLocationSettings();
        }
        return Unit.INSTANCE;
    }
}
