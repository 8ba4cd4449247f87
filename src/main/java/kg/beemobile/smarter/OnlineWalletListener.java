/*
 * Callback that receives the OnlineWallet entry the user clicked.
 */
package kg.beemobile.smarter;

import kg.beemobile.smarter.models.OnlineWallet;

public interface OnlineWalletListener {
    void onClick(OnlineWallet onlineWallet);
}
