// Stand-in for Google Play services maps (not served by any registry here): a marker icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
