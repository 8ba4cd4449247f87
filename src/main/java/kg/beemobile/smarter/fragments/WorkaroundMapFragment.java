/*
 * Wraps the map view in a FrameLayout that sees each touch event before the map and calls the
 * listener on every press and release. Events always continue to the map, so the listener observes
 * them and never consumes them. setListener may be called before or after the view exists, because
 * mListener is read at dispatch time.
 */
package kg.beemobile.smarter.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment that reports touches, so a scroll view holding it can leave the drag to the map.
 */
public class WorkaroundMapFragment extends SupportMapFragment {

    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstance) {
        View mapView = super.onCreateView(layoutInflater, viewGroup, savedInstance);
        // Returning the wrapper instead of the map view puts it first in line for touch events.
        TouchableWrapper wrapper = new TouchableWrapper(getActivity());
        wrapper.addView(mapView);
        return wrapper;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    private class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (mListener != null) {
                // Only DOWN and UP fire the callback, so MOVE events during a drag do not.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        mListener.onTouch();
                        break;
                }
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
