/*
 * Callback that receives the BankModel of a bank the user clicked.
 */
package kg.beemobile.smarter;

import kg.beemobile.smarter.models.BankModel;

public interface BankClickListener {
    void onClick(BankModel bank);
}
