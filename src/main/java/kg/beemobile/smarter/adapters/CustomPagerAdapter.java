/*
 * The pager calls instantiateItem to inflate one page into the container. The page view itself is
 * returned as that page's key, so isViewFromObject compares keys by identity and destroyItem can
 * remove the key as a view. The image list is held by reference, not copied.
 */
package kg.beemobile.smarter.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.EventImage;

/**
 * One page per event image; each page is a Fresco view loading the image URL.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private List<EventImage> images;

    public CustomPagerAdapter(Context context, List<EventImage> images) {
        this.mLayoutInflater = LayoutInflater.from(context);
        // Stored as given, so getCount reads the current size of the caller's list.
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so that the page is added by hand exactly once, below.
        View itemView = mLayoutInflater.inflate(R.layout.item_pager_image, container, false);
        SimpleDraweeView imageView = itemView.findViewById(R.id.pager_image);
        // position indexes images directly, so it must be below getCount.
        imageView.setImageURI(Uri.parse(images.get(position).getUrl()));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }
}
