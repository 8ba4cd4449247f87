package kg.beemobile.smarter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * TabLayout that reports a tap on the tab already selected to a single listener.
 */
public class MyTabLayout extends TabLayout {

    private OnTabReselectedListener onTabReselectedListener;

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                if (onTabReselectedListener != null) {
                    onTabReselectedListener.onTabReselected(tab);
                }
            }
        });
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        onTabReselectedListener = listener;
    }

    public interface OnTabReselectedListener {
        void onTabReselected(Tab tab);
    }
}
