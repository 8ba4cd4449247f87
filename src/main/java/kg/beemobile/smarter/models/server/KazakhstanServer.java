/*
 * Fills every BaseServer field with fixed Kazakhstan endpoints, all inside the constructor. The
 * base URL carries a scheme and a trailing slash, while the host names carry neither.
 */
package kg.beemobile.smarter.models.server;

public class KazakhstanServer extends BaseServer {

    // Kazakhstan Server
    private static final String KZ_BASE_URL = "https://deals-kz.example/";
    private static final String KZ_BASE_HOST = "deals-kz.example";
    private static final String KZ_ACCOUNTS_HOST = "accounts.deals-kz.example";
    private static final String KZ_BILLING_HOST = "bill.deals-kz.example";
    private static final String KZ_SERVICES_HOST = "services.deals-kz.example";

    public KazakhstanServer() {
        setBaseURL(KZ_BASE_URL);
        setBaseHost(KZ_BASE_HOST);
        setAccountsHost(KZ_ACCOUNTS_HOST);
        setBillingHost(KZ_BILLING_HOST);
        setServiceHost(KZ_SERVICES_HOST);
    }
}
