/*
 * Callback that receives the CouponModel of a coupon the user tapped.
 */
package kg.beemobile.smarter;

import kg.beemobile.smarter.models.CouponModel;

public interface CouponClickListener {
    void onCouponClick(CouponModel couponModel);
}
