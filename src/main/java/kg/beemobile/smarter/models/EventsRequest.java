/*
 * Collects page, detail, search text and city slug, and turns them into a query parameter map that
 * leaves out unset values.
 */
package kg.beemobile.smarter.models;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class EventsRequest {

    private int page;
    private String q;
    private int detail;
    private String citySlug;

    public void setPage(int page) {
        this.page = page;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setDetail(int detail) {
        this.detail = detail;
    }

    public void setCitySlug(String citySlug) {
        this.citySlug = citySlug;
    }

    /**
     * Builds a new HashMap on each call. A zero page or detail and a null or empty string are
     * skipped; for example, page 2, detail 0 and q "" give only {page=2}.
     */
    public Map<String, String> getEvents(){
        Map<String, String> parameters = new HashMap<>();
        if (page != 0){
            parameters.put("page", Integer.toString(page));
        }
        if (detail != 0){
            parameters.put("detail", Integer.toString(detail));
        }
        if (!TextUtils.isEmpty(q)){
            parameters.put("q", q);
        }
        if (!TextUtils.isEmpty(citySlug)){
            parameters.put("city_slug", citySlug);
        }
        return parameters;
    }


}
