/*
 * Lists coupons as item_coupon rows showing the event image, offer title, code and validity date,
 * and passes a coupon to a CouponClickListener when its download button is tapped. The Context
 * supplies the string resources that format the code and date. Each bind reads nested models, so a
 * coupon's event, offer and fields must be non-null.
 */
package kg.beemobile.smarter.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import kg.beemobile.smarter.CouponClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.CouponModel;

public class CouponAdapter extends RecyclerView.Adapter<CouponHolder> {
    private List<CouponModel> couponList;
    CouponClickListener listener;
    Context context;
    public CouponAdapter(List<CouponModel> couponList, CouponClickListener listener,Context context) {
        this.couponList = couponList;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coupon, parent, false);

        return new CouponHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CouponHolder holder, int position) {
        final CouponModel couponModel = couponList.get(position);
        Uri uri = Uri.parse(couponModel.getEvent().getImage());
        // Asks Fresco to decode the image at about 200 by 117 pixels instead of full size, keeping
        // the memory each row uses small.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(200, 117))
                .build();
        // Passing the holder's old controller lets Fresco reuse it when a recycled row gets a new
        // image.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(holder.imageCoupon.getController())
                .setImageRequest(request)
                .build();
        holder.imageCoupon.setController(controller);
        holder.titleCouponActive.setText(couponModel.getOffer().getTitle());
        // Each value is turned into text by concatenation before the emptiness test, and "0" is
        // used when that text is empty; the result fills the placeholder in R.string.code here and
        // in R.string.valid_till below.
        holder.codeId.setText(context.getResources().getString(R.string.code,
                (TextUtils.isEmpty(couponModel.getFields().getFullCode() + "") ? "0" : couponModel.getFields().getFullCode())));

        holder.validStop.setText(context.getResources().getString(R.string.valid_till,
                (TextUtils.isEmpty(couponModel.getFields().getValidStop() + "") ? "0" : couponModel.getFields().getValidStop())));
        // The click goes on the download button, not the whole row, and is replaced on each bind
        // so it reports this row's coupon.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCouponClick(couponModel);
            }
        });
    }
    @Override
    public int getItemCount() {
        return couponList.size();
    }
}
