/*
 * Callback that receives the Offer the user clicked in a list.
 */
package kg.beemobile.smarter;

import kg.beemobile.smarter.models.Offer;

public interface OfferClickListener {
    void onClick(Offer offer);
}
