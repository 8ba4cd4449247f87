/*
 * Callback that receives the InternetBanking entry the user clicked.
 */
package kg.beemobile.smarter;

import kg.beemobile.smarter.models.InternetBanking;

public interface InternetBankClickListener {
    void onClick(InternetBanking internetBanking);
}
