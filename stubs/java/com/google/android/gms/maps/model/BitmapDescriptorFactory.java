// Stand-in for Google Play services maps (not served by any registry here): makes marker icons from drawables.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
