// Stand-in for Google Play services maps (not served by any registry here): names the drawable a marker shows.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in only: the drawable resource this descriptor was made from. */
    public int getResourceId() {
        return resourceId;
    }
}
