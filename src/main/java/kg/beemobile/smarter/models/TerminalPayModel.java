/*
 * Holds lists of OSMP, internet banking, online wallet and bank entries, plus an office, two ids
 * and two URLs. Gson fills the fields from JSON by the key in each SerializedName, and Parceler's
 * bean mode copies the object through its getters and setters. The JSON keys are fixed by the data
 * received, so a field can be renamed only if its annotation keeps the same key.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class TerminalPayModel {

    @SerializedName("osmp")
    private List<OsmpModel> osmp;

    @SerializedName("internet_banking")
    private List<InternetBanking> internetBanking;

    @SerializedName("online_wallets")
    private List<OnlineWallet> onlineWallets;

    @SerializedName("office")
    private OfficeModel office;

    /**
     * Stored as payId but read from the JSON key coupon_pay_id; if the key is missing from the
     * JSON, the long stays at 0 rather than null.
     */
    @SerializedName("coupon_pay_id")
    private long payId;

    @SerializedName("deposit_pay_id")
    private long depositPayId;

    @SerializedName("banks")
    private List<BankModel> banks;

    /**
     * Read from the JSON key coupon_success_url, which differs from the field name.
     */
    @SerializedName("coupon_success_url")
    private String successUrl;

    /**
     * Read from the JSON key balance_fail_url; the field name drops the balance prefix.
     */
    @SerializedName("balance_fail_url")
    private String failUrl;


    public OfficeModel getOffice() {
        return office;
    }

    public void setOffice(OfficeModel office) {
        this.office = office;
    }

    public List<InternetBanking> getInternetBanking() {
        return internetBanking;
    }

    public void setInternetBanking(List<InternetBanking> internetBanking) {
        this.internetBanking = internetBanking;
    }

    public List<OnlineWallet> getOnlineWallets() {
        return onlineWallets;
    }

    public void setOnlineWallets(List<OnlineWallet> onlineWallets) {
        this.onlineWallets = onlineWallets;
    }

    public List<OsmpModel> getOsmp() {
        return osmp;
    }

    public void setOsmp(List<OsmpModel> osmp) {
        this.osmp = osmp;
    }

    public List<BankModel> getBanks() {
        return banks;
    }

    public void setBanks(List<BankModel> banks) {
        this.banks = banks;
    }

    public long getPayId() {
        return payId;
    }

    public void setPayId(long payId) {
        this.payId = payId;
    }

    public long getDepositPayId() {
        return depositPayId;
    }

    public void setDepositPayId(long depositPayId) {
        this.depositPayId = depositPayId;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public String getFailUrl() {
        return failUrl;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }
}
