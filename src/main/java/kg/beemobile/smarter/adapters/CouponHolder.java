/*
 * Holds the views of one coupon row: image, offer title, code text, validity text and the download
 * button that takes the tap, all bound by ButterKnife at construction.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class CouponHolder extends RecyclerView.ViewHolder {

    /**
     * A SimpleDraweeView, so the adapter can give it a Fresco controller.
     */
    @BindView(R.id.image_coupon_active)
    SimpleDraweeView imageCoupon;

    @BindView(R.id.title_coupon_active)
    TextView titleCouponActive;
    @BindView(R.id.code_id)
    TextView codeId;
    @BindView(R.id.valid_stop)
    TextView validStop;
    @BindView(R.id.downloadPdf)
    ImageButton downloadButton;
    public CouponHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
