/*
 * Holds the base URL and four host names for one regional backend as plain mutable strings, which
 * subclass constructors fill in.
 */
package kg.beemobile.smarter.models.server;

public class BaseServer {
    /**
     * Only the base URL can be overridden by a system property; the four host fields are always
     * returned exactly as they were stored.
     */
    private String baseURL;
    private String baseHost;
    private String accountsHost;
    private String billingHost;
    private String serviceHost;

    public String getBaseHost() {
        return baseHost;
    }

    public void setBaseHost(String baseHost) {
        this.baseHost = baseHost;
    }

    public String getAccountsHost() {
        return accountsHost;
    }

    public void setAccountsHost(String accountsHost) {
        this.accountsHost = accountsHost;
    }

    public String getBillingHost() {
        return billingHost;
    }

    public void setBillingHost(String billingHost) {
        this.billingHost = billingHost;
    }

    public String getServiceHost() {
        return serviceHost;
    }

    public void setServiceHost(String serviceHost) {
        this.serviceHost = serviceHost;
    }

    /** The system property "smarter.server.url", when set, replaces the country's base URL. */
    public String getBaseURL() {
        // The property is read again on every call, so changing it at runtime takes effect on the
        // next call. When the property is unset, the stored field is returned, and that field is
        // null until setBaseURL runs.
        return System.getProperty("smarter.server.url", baseURL);
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }
}
