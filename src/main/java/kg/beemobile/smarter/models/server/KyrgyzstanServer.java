/*
 * Fills every BaseServer field with fixed endpoints, all inside the constructor. The base URL
 * carries a scheme and a trailing slash, while the host names carry neither.
 */
package kg.beemobile.smarter.models.server;

public class KyrgyzstanServer extends BaseServer {

    // Kyrgyzstan Server
    private static final String KG_BASE_URL = "https://deals-uz.example/";
    private static final String KG_BASE_HOST = "deals-uz.example";
    private static final String KG_ACCOUNTS_HOST = "accounts.deals-uz.example";
    private static final String KG_BILLING_HOST = "bill.deals-uz.example";
    private static final String KG_SERVICES_HOST = "services.deals-uz.example";

    public KyrgyzstanServer() {
        setBaseURL(KG_BASE_URL);
        setBaseHost(KG_BASE_HOST);
        setAccountsHost(KG_ACCOUNTS_HOST);
        setBillingHost(KG_BILLING_HOST);
        setServiceHost(KG_SERVICES_HOST);
    }

}
