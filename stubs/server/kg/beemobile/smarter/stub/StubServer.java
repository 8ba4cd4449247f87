// Server replacement for the app's server, which can't be had: answers BesmartEndpointInterface from seed.json and what the app sends, and the pictures, pages and coupon PDFs that it hands out.
package kg.beemobile.smarter.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import kg.beemobile.smarter.models.BankModel;
import kg.beemobile.smarter.models.ContactsModel;
import kg.beemobile.smarter.models.CouponModel;
import kg.beemobile.smarter.models.Couponorder;
import kg.beemobile.smarter.models.DataCities;
import kg.beemobile.smarter.models.Event;
import kg.beemobile.smarter.models.EventCouponModel;
import kg.beemobile.smarter.models.EventDetail;
import kg.beemobile.smarter.models.EventImage;
import kg.beemobile.smarter.models.FieldsCouponModel;
import kg.beemobile.smarter.models.Image;
import kg.beemobile.smarter.models.InternetBanking;
import kg.beemobile.smarter.models.Offer;
import kg.beemobile.smarter.models.OfferCouponModel;
import kg.beemobile.smarter.models.OfferEventsModel;
import kg.beemobile.smarter.models.OfferGroup;
import kg.beemobile.smarter.models.OfferSellsEventModel;
import kg.beemobile.smarter.models.OfficeModel;
import kg.beemobile.smarter.models.OnlineWallet;
import kg.beemobile.smarter.models.OsmpModel;
import kg.beemobile.smarter.models.PlaceCouponModel;
import kg.beemobile.smarter.models.SocialPlace;
import kg.beemobile.smarter.models.TerminalPayModel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

public class StubServer {

    /** Page size of every paged list. */
    private static final int PAGE = 5;

    private static final List<String> USER_PATHS = Arrays.asList("api/v2/profile/", "api/v2/profile/edit/",
            "api/v2/profile/change_password/", "api/v2/events/favorites-add/", "api/v2/events/favorites-delete/", "api/v2/favorites/",
            "promocode/activate/", "api/v2/pay/", "api/backends/", "api/v2/coupons/", "api/v2/kopilka/get_status/",
            "api/v2/kopilka/connect/", "api/v2/kopilka/disconnect/");

    static class Seed {
        List<DataCities> countries;
        List<Cat> categories;
        List<Ev> events;
        ContactsModel contacts;
        List<OsmpModel> osmp;
        List<Way> internet_banking, online_wallets;
        OfficeModel office;
        List<BankModel> banks;
        Map<String, Double> promocodes;
        List<Usr> users;
        List<Cpn> coupons;
        List<Qn> questions;
    }

    static class Cat { String title, title_uz, slug, redirect_url; boolean is_redirect; List<String> cities; List<Cat> childs = new ArrayList<>(); }

    static class Ev {
        long id;
        String slug, city, title, title_uz, description, features, terms, map_type, sell_end;
        boolean is_banner, is_kopilka, no_small_image;
        int banner_size;
        double kopilka_bonuses;
        List<String> categories, images;
        PlaceCouponModel place;
        List<SocialPlace> social;
        List<OfferGroup> offer_groups;
    }

    static class Way { String name, icon; }

    static class Usr {
        long id, account_number, failedAt;
        String email, phone, password, first_name, last_name, birthdate, gender, kopilka_phone, kopilkaPending;
        double balance, kopilka_balance;
        int bonus, fails;
        boolean subscribe, sms_notifications, push_notifications;
        Set<Long> favorites = new LinkedHashSet<>();
    }

    static class Cpn { long pk, user, offer, couponorder; String code, valid_stop; boolean used, gift; }

    static class Qn { String event, message, date, admin_comment; }

    /** An order, or a balance refill (user and price only). */
    static class Ord { long id, user, offer, payId; int count; String gift; double price; boolean paid; }

    static class Reply {
        final int code; final Object body; final boolean html;
        Reply(int code, Object body, boolean html) { this.code = code; this.body = body; this.html = html; }
    }

    /** A reply of bytes of another kind: a picture or a PDF. */
    static class FileReply extends Reply {
        final String type;
        FileReply(byte[] body, String type) { super(200, body, false); this.type = type; }
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").disableHtmlEscaping().create();
    private final Seed s;
    private final Random rnd = new Random();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> searchHits = new HashMap<>();
    private final Map<String, Double> promos = new HashMap<>();
    private final Map<Long, Ord> orders = new LinkedHashMap<>();
    private final Map<Long, Ord> refills = new HashMap<>();
    private long lastOrder;

    /** Paths (without ru/) that answer 500 as a failing server does, so tests reach the app's error paths. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    /** Paths (without ru/) asked for, in the order they came, so tests can tell what the app sent. */
    public final List<String> requested = new CopyOnWriteArrayList<>();

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            s = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (Cpn c : s.coupons) lastOrder = Math.max(lastOrder, c.couponorder);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = baseUrl();
        for (Ev e : s.events) e.images.replaceAll(i -> base + i);
        for (OsmpModel m : s.osmp) m.setIcon(base + m.getIcon());
        for (BankModel b : s.banks) b.setIcon(base + b.getIcon());
        for (Way w : s.internet_banking) if (w.icon != null) w.icon = base + w.icon;
        for (Way w : s.online_wallets) w.icon = base + w.icon;
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** The last SMS code generated for a phone (registration or savings box), or null. */
    public synchronized String lastSmsCode(String phone) { return smsCodes.get(digits(phone)); }

    // ---- dispatch ----

    private synchronized void handle(HttpExchange x) throws IOException {
        Reply r;
        try {
            String path = x.getRequestURI().getPath().substring(1);
            boolean ru = path.startsWith("ru/");
            if (ru) path = path.substring(3);
            Map<String, String> p = new HashMap<>();
            form(x.getRequestURI().getRawQuery(), p);
            if ("POST".equals(x.getRequestMethod())) form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            r = route(x, path, p, ru);
        } catch (RuntimeException | IOException e) {
            r = new Reply(500, map("status", 1, "message", String.valueOf(e)), false);
        }
        byte[] b = r instanceof FileReply ? (byte[]) r.body : (r.html ? (String) r.body : gson.toJson(r.body)).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", r instanceof FileReply ? ((FileReply) r).type : (r.html ? "text/html" : "application/json") + "; charset=utf-8");
        x.sendResponseHeaders(r.code, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    private Reply route(HttpExchange x, String path, Map<String, String> p, boolean ru) throws IOException {
        String sid = sid(x), m;
        Usr u = sid == null ? null : userById(sessions.get(sid));
        String city = p.get("city_slug");
        requested.add(path);
        if (failing.contains(path)) return new Reply(500, map("status", 1, "message", "server error"), false);
        switch (path) {
            case "api/v2/city/": return ok(map("data", s.countries));
            case "api/v2/events/": return events(page(cityEvents(city), p), ru);
            case "api/v2/search/": return search(p, city, ru);
            case "api/v2/events/often-search/": return oftenSearch(ru);
            case "api/v2/events/recommended/": return recommended(u, ru);
            case "api/v2/categories/": return categories(city, ru);
            case "api/v2/map/": return mapEvents(city, ru, u);
            case "api/v2/contacts/": return ok(map("status", 0, "data", s.contacts));
            case "accounts/login/":
                // only a signed-in user gets the main site's csrftoken
                if (u != null) x.getResponseHeaders().add("Set-Cookie", "csrftoken=" + token() + "; Path=/");
                return new Reply(200, "<!DOCTYPE html><html><body><p>BeSmart</p></body></html>", true);
            case "api/v2/email_or_phone_signup/": return register(x, p);
            case "api/v2/cas/signin/": return signIn(x, p);
            case "api/v2/is_authenticated/":
                return ok(u == null ? map("status", 1, "message", "not_auth") : userData(u, sid));
            case "api/v2/password_reset/":
                return ok(userByLogin(p.get("email")) == null ? map("status", 1, "message", "Пользователь не найден")
                        : map("status", 0, "message", "Инструкции отправлены на e-mail"));
            case "pages/eula/": return new Reply(200, html("Лицензионное соглашение", "Условия использования сервиса BeSmart.", null, null), true);
        }
        if (path.startsWith("media/")) {
            try (InputStream in = StubServer.class.getResourceAsStream("placeholder.png")) {
                return new FileReply(in.readAllBytes(), "image/png");
            }
        }
        if (path.startsWith("payment/")) return paymentResult(path);
        if (path.startsWith("bank/")) return bankPays(x, path);
        if ((m = mid(path, "event/", "/")) != null) {
            Ev e = eventBySlug(m);
            return e == null ? notFound() : new Reply(200, html(e.title, "", null, null), true);
        }
        if ((m = mid(path, "api/v2/2gis/", "/")) != null) {
            PlaceCouponModel place = eventBySlug(m).place;
            return new Reply(200, html(place.getPoints().get(0).getAddress(), place.getLat() + ", " + place.getLng(), null, null), true);
        }
        if ((m = mid(path, "coupons/download/", "/")) != null) return couponPdf(num(m, -1));
        if ((m = mid(path, "api/v2/event-details/", "/")) != null) {
            Ev e = eventBySlug(m);
            return e == null ? notFound() : ok(map("event", detail(e, ru, u)));
        }
        if ((m = mid(path, "api/v2/categories/", "/")) != null) return categoryEvents(m, city, p, ru);
        if ((m = mid(path, "api/v2/events/is_favorite/", "")) != null)
            return ok(map("message", u == null ? "not_auth" : "success", "is_favorite", u != null && u.favorites.contains(eventBySlug(m).id)));
        if ((m = mid(path, "api/v2/event-comments/", "/")) != null) {
            List<Qn> data = new ArrayList<>();
            for (Qn q : s.questions) if (q.event.equals(m)) data.add(q);
            return ok(map("count", data.size(), "data", data));
        }
        if ((m = mid(path, "api/v2/payment/", "/")) != null) return paymentPage(m, p);
        if (!USER_PATHS.contains(path) && !path.endsWith("/create/") && !path.startsWith("api/v2/couponorder/")) return notFound();
        if (u == null) return new Reply(403, map("status", 1, "message", "not_auth"), false);
        switch (path) {
            case "api/v2/profile/": return ok(map("profile", profile(u)));
            case "api/v2/profile/edit/": return editProfile(u, p);
            case "api/v2/profile/change_password/": return changePassword(u, p);
            case "api/v2/events/favorites-add/":
                u.favorites.add(num(p.get("event_id"), -1));
                return ok(map("message", "success"));
            case "api/v2/events/favorites-delete/":
                u.favorites.remove(num(p.get("event_id"), -1));
                return ok(map("message", "success"));
            case "api/v2/favorites/": {
                List<Object> favs = new ArrayList<>();
                for (long id : u.favorites) {
                    Ev e = eventById(id);
                    favs.add(map("pk", e.id, "title", title(e, ru), "slug", e.slug, "image", e.images.get(0)));
                }
                return ok(map("status", 0, "page", pageNo(p), "next_pages", nextPages(favs.size(), pageNo(p)), "events", page(favs, p)));
            }
            case "promocode/activate/": return promo(u, p);
            case "api/v2/pay/": return pay(u, p);
            case "api/backends/": return backends(u, p);
            case "api/v2/coupons/": return coupons(u, p);
            case "api/v2/kopilka/get_status/":
                return ok(u.kopilka_phone == null ? map("status", "error")
                        : map("status", "success", "balance", money(u.kopilka_balance), "phone", u.kopilka_phone));
            case "api/v2/kopilka/connect/": return kopilka(u, p);
            case "api/v2/kopilka/disconnect/":
                u.kopilka_phone = null;
                return ok(map("status", "success"));
        }
        if ((m = mid(path, "api/v2/event-comments/", "/create/")) != null) {
            Qn q = new Qn();
            q.event = m;
            q.message = p.get("message");
            q.date = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            s.questions.add(q);
            return ok(map());
        }
        return order(u, num(mid(path, "api/v2/couponorder/", "/"), -1), p);
    }

    // ---- events ----

    private Reply events(List<Ev> list, boolean ru) {
        List<Event> out = new ArrayList<>();
        for (Ev e : list) out.add(event(e, ru));
        return ok(map("events", out));
    }

    private Reply search(Map<String, String> p, String city, boolean ru) {
        String q = p.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        List<Ev> hits = new ArrayList<>();
        for (Ev e : cityEvents(city)) {
            String text = (e.title + " " + e.title_uz + " " + e.description.replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT);
            if (!q.isEmpty() && text.contains(q)) {
                hits.add(e);
                searchHits.merge(e.slug, 1, Integer::sum);
            }
        }
        return events(page(hits, p), ru);
    }

    private Reply oftenSearch(boolean ru) {
        List<Ev> list = new ArrayList<>();
        for (Ev e : s.events) if (searchHits.containsKey(e.slug)) list.add(e);
        list.sort(Comparator.comparing((Ev e) -> -searchHits.get(e.slug)));
        return events(list.subList(0, Math.min(PAGE, list.size())), ru);
    }

    /** Other events of the city of the user's last order (all cities without one), most bought first. */
    private Reply recommended(Usr u, boolean ru) {
        Ev last = null;
        for (Ord o : orders.values()) if (u != null && o.user == u.id) last = eventOfOffer(o.offer);
        List<Ev> list = new ArrayList<>();
        for (Ev e : cityEvents(last == null ? null : last.city)) if (e != last) list.add(e);
        list.sort(Comparator.comparing((Ev e) -> -sold(e)));
        return events(list.subList(0, Math.min(PAGE, list.size())), ru);
    }

    private Reply categories(String city, boolean ru) {
        List<Object> out = new ArrayList<>();
        for (Cat c : s.categories) {
            if (c.cities != null && city != null && !c.cities.contains(city)) continue;
            List<Object> childs = new ArrayList<>();
            for (Cat ch : c.childs)
                childs.add(map("title", ru ? ch.title : ch.title_uz, "slug", ch.slug, "active_events", String.valueOf(inCategory(ch, city).size())));
            out.add(map("title", ru ? c.title : c.title_uz, "slug", c.slug, "childs", childs, "is_redirect", c.is_redirect, "redirect_url", c.redirect_url));
        }
        return ok(map("categories", out));
    }

    private Reply categoryEvents(String slug, String city, Map<String, String> p, boolean ru) {
        for (Cat c : s.categories) {
            if (c.slug.equals(slug)) return events(page(inCategory(c, city), p), ru);
            for (Cat ch : c.childs) if (ch.slug.equals(slug)) return events(page(inCategory(ch, city), p), ru);
        }
        return notFound();
    }

    private List<Ev> inCategory(Cat c, String city) {
        Set<String> slugs = new LinkedHashSet<>(Collections.singleton(c.slug));
        for (Cat ch : c.childs) slugs.add(ch.slug);
        List<Ev> out = new ArrayList<>();
        for (Ev e : cityEvents(city)) if (!Collections.disjoint(slugs, e.categories)) out.add(e);
        return out;
    }

    private Reply mapEvents(String city, boolean ru, Usr u) {
        List<EventDetail> out = new ArrayList<>();
        for (Ev e : cityEvents(city)) if (e.place.getLat() != 0 || e.place.getLng() != 0) out.add(detail(e, ru, u));
        return ok(map("events", out));
    }

    private Event event(Ev e, boolean ru) {
        Event v = new Event();
        Offer o = offers(e).get(0);
        v.setSlug(e.slug);
        v.setTitle(title(e, ru));
        v.setPrice(o.getPrice());
        v.setRealPrice(o.getRealPrice());
        v.setDiscount(Math.round(100 * (1 - o.getPrice() / o.getRealPrice())));
        v.setCountPurchases(sold(e));
        v.setBanner(e.is_banner);
        v.setBannerSize(e.banner_size);
        v.isKopilka = e.is_kopilka;
        Image i = new Image();
        i.setOriginal(e.images.get(0));
        if (!e.no_small_image) i.setSmall(e.images.get(0) + "?size=small");
        v.setImage(i);
        return v;
    }

    private EventDetail detail(Ev e, boolean ru, Usr u) {
        EventDetail d = new EventDetail();
        Offer o = offers(e).get(0);
        d.setId(e.id);
        d.setSlug(e.slug);
        d.setTitle(title(e, ru));
        d.setPageUrl(baseUrl() + "event/" + e.slug + "/");
        d.setPrice(o.getPrice());
        d.setRealPrice(o.getRealPrice());
        d.setCountPurchases(sold(e));
        d.setDescription(e.description);
        d.setFeatures(e.features);
        d.setTerms(e.terms);
        d.setMapType(e.map_type);
        d.setSellEnd(Date.from(OffsetDateTime.parse(e.sell_end).toInstant()));
        d.setIs_favorite(String.valueOf(u != null && u.favorites.contains(e.id)));
        d.isKopilka = e.is_kopilka;
        d.kopilkaBonuses = e.kopilka_bonuses;
        List<EventImage> images = new ArrayList<>();
        for (String path : e.images) {
            EventImage i = new EventImage();
            i.setUrl(path);
            images.add(i);
        }
        d.setImages(images);
        d.setOfferGroups(e.offer_groups);
        d.setPlace(e.place);
        d.setSocial(e.social);
        return d;
    }

    // ---- users ----

    private Reply register(HttpExchange x, Map<String, String> p) {
        String login = p.get("email_or_phone").trim(), code = p.get("code");
        boolean mail = login.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (!mail && !login.matches("\\+?\\d{9,15}")) return ok(map("status", 1, "message", "Неверный e-mail или номер телефона"));
        if (userByLogin(login) != null) return ok(map("status", 1, "message", "Пользователь уже зарегистрирован"));
        if (!mail && code.isEmpty()) {
            newSmsCode(login);
            return ok(map("status", 0, "message", "SMS sent"));
        }
        if (!mail && !code.trim().equals(smsCodes.get(digits(login)))) return ok(map("status", 1, "message", "Неверный код из SMS"));
        Usr n = new Usr();
        for (Usr o : s.users) n.id = Math.max(n.id, o.id);
        n.id++;
        n.account_number = 100000 + n.id;
        n.email = mail ? login : null;
        n.phone = mail ? null : login;
        n.password = p.get("password");
        s.users.add(n);
        return ok(userData(n, signInAs(x, n)));
    }

    private Reply signIn(HttpExchange x, Map<String, String> p) {
        Usr u = userByLogin(p.get("username"));
        long now = System.currentTimeMillis();
        if (u != null && u.fails >= 5 && now - u.failedAt < 5 * 60_000)
            return ok(map("status", 2, "message", "Слишком много попыток, подождите 5 минут"));
        if (u == null || !u.password.equals(p.get("password"))) {
            if (u != null) {
                u.fails++;
                u.failedAt = now;
            }
            return ok(map("status", 1, "message", "Неверный e-mail или пароль"));
        }
        u.fails = 0;
        return ok(userData(u, signInAs(x, u)));
    }

    private String signInAs(HttpExchange x, Usr u) {
        String sid = token();
        sessions.put(sid, u.id);
        x.getResponseHeaders().add("Set-Cookie", "sessionid=" + sid + "; Path=/; HttpOnly");
        return sid;
    }

    private Map<String, Object> userData(Usr u, String token) {
        return map("status", 0, "message", "success", "user",
                map("user_id", u.id, "token", token, "email", u.email, "balance", money(u.balance), "account_number", u.account_number));
    }

    private Map<String, Object> profile(Usr u) {
        return map("first_name", u.first_name, "last_name", u.last_name, "phone_number", u.phone, "birthdate", u.birthdate,
                "gender", u.gender, "user", u.email != null ? u.email : u.phone, "account_id", String.valueOf(u.account_number),
                "balance", money(u.balance), "active_coupons_count", myCoupons(u, "active").size(), "bonus", u.bonus,
                "subscribe", u.subscribe, "sms_notifications", u.sms_notifications, "push_notifications", u.push_notifications);
    }

    private Reply editProfile(Usr u, Map<String, String> p) {
        if (p.containsKey("first_name")) u.first_name = p.get("first_name");
        if (p.containsKey("last_name")) u.last_name = p.get("last_name");
        if (p.containsKey("phone_number")) u.phone = p.get("phone_number");
        if (p.containsKey("gender")) u.gender = p.get("gender");
        try {
            u.birthdate = LocalDate.parse(p.get("birthdate"), DateTimeFormatter.ofPattern("d.M.uuuu")).toString();
        } catch (RuntimeException ignored) { // not sent, or the field's placeholder
        }
        if (p.containsKey("subscribe")) u.subscribe = "1".equals(p.get("subscribe"));
        if (p.containsKey("sms_notifications")) u.sms_notifications = "1".equals(p.get("sms_notifications"));
        if (p.containsKey("push_notifications")) u.push_notifications = "1".equals(p.get("push_notifications"));
        return ok(map("profile", profile(u)));
    }

    private Reply changePassword(Usr u, Map<String, String> p) {
        if (!u.password.equals(p.get("old_password"))) return ok(map("status", 1, "message", "Неверный текущий пароль"));
        u.password = p.get("new_password1");
        return ok(map("status", 0, "message", "Пароль изменён"));
    }

    private Reply kopilka(Usr u, Map<String, String> p) {
        String code = p.get("sms_code"), phone = p.get("phone_number");
        if (code != null) {
            if (!code.trim().equals(smsCodes.get(digits(u.kopilkaPending)))) return ok(map("status", "error", "result", map("sms_code", Collections.singletonList("Неверный код"))));
            u.kopilka_phone = u.kopilkaPending;
            u.kopilkaPending = null;
            return ok(map("status", "success"));
        }
        if (!phone.trim().matches("\\+\\d{11,12}")) return ok(map("status", "error", "result", map("phone_number", Collections.singletonList("Неверный номер телефона"))));
        u.kopilkaPending = phone.trim();
        newSmsCode(u.kopilkaPending);
        return ok(map("status", "success"));
    }

    // ---- orders and payment ----

    private Reply promo(Usr u, Map<String, String> p) {
        Double d = s.promocodes.get(p.get("code").trim().toUpperCase(Locale.ROOT));
        if (d == null) return ok(map("status", 1, "message", "Промокод недействителен"));
        promos.put(u.id + ":" + p.get("offer_id"), d);
        return ok(map("status", 0, "message", "Промокод принят: скидка " + money(d) + "%"));
    }

    private Reply order(Usr u, long offerId, Map<String, String> p) {
        Offer of = offerById(offerId);
        int count = (int) num(p.get("count"), 1);
        String gift = p.get("gift_email");
        if (of.getSalesLimit() > 0 && of.getSold() + count > of.getSalesLimit())
            return new Reply(400, map("status", 1, "message", "Недопустимое количество"), false);
        if (gift != null && (userByLogin(gift) == null || !gift.contains("@")))
            return new Reply(400, map("status", 1, "message", "Нет пользователя с таким e-mail"), false);
        Double d = promos.get(u.id + ":" + offerId);
        Ord o = new Ord();
        o.id = ++lastOrder;
        o.payId = 700000 + o.id;
        o.user = u.id;
        o.offer = offerId;
        o.count = count;
        o.gift = gift;
        o.price = Math.round(of.getPrice() * count * (100 - (d == null ? 0 : d))) / 100.0;
        orders.put(o.id, o);
        Ev e = eventOfOffer(offerId);
        OfferSellsEventModel m = new OfferSellsEventModel();
        Couponorder co = new Couponorder();
        co.setId(o.id);
        m.setCouponorder(co);
        m.setPayId(o.payId);
        m.setPayPrice(o.price);
        m.setEnoughMoney(u.balance >= o.price);
        m.setSupportBuy(e.is_kopilka && u.kopilka_phone != null);
        m.setEvent(event(e, false));
        OfferEventsModel r = new OfferEventsModel();
        r.setEvents(m);
        return ok(r);
    }

    private Reply pay(Usr u, Map<String, String> p) {
        Ord o = orderOf(p);
        if (o.paid) return ok(map("status", 1, "message", "Заказ уже оплачен"));
        if ("kopilka".equals(p.get("payment_type"))) {
            if (u.kopilka_balance < o.price) return ok(map("status", 1, "message", "Недостаточно средств в копилке"));
            u.kopilka_balance = Math.round((u.kopilka_balance - o.price) * 100) / 100.0;
        } else {
            if (u.balance < o.price) return ok(map("status", 1, "message", "Недостаточно средств на балансе"));
            u.balance = Math.round((u.balance - o.price) * 100) / 100.0;
        }
        complete(o);
        return ok(map("status", 0, "message", "Оплата прошла успешно"));
    }

    private void complete(Ord o) {
        o.paid = true;
        Offer of = offerById(o.offer);
        of.setSold(of.getSold() + o.count);
        Ev e = eventOfOffer(o.offer);
        Usr buyer = userById(o.user), owner = o.gift != null ? userByLogin(o.gift) : buyer;
        for (int i = 0; i < o.count; i++) {
            Cpn c = new Cpn();
            for (Cpn old : s.coupons) c.pk = Math.max(c.pk, old.pk);
            c.pk++;
            c.user = owner.id;
            c.offer = o.offer;
            c.couponorder = o.id;
            c.code = (100000 + rnd.nextInt(900000)) + "-" + (1000 + rnd.nextInt(9000));
            c.valid_stop = e.sell_end.substring(0, 10);
            c.gift = o.gift != null;
            s.coupons.add(c);
        }
    }

    private Reply backends(Usr u, Map<String, String> p) {
        Ord o = orderOf(p);
        TerminalPayModel t = new TerminalPayModel();
        String q = "?user_id=" + u.id + "&amount=" + p.get("amount");
        t.setDepositPayId(u.account_number);
        if (o != null) {
            t.setPayId(o.payId);
            t.setSuccessUrl(baseUrl() + "payment/complete/" + o.id + "/");
            t.setFailUrl(baseUrl() + "payment/failed/" + o.id + "/");
            q = "?couponorder_id=" + o.id;
        }
        List<InternetBanking> banking = new ArrayList<>();
        for (Way w : s.internet_banking) {
            InternetBanking b = new InternetBanking();
            b.setIcon(w.icon);
            b.setUrl(baseUrl() + "api/v2/payment/" + w.name + "/" + q);
            banking.add(b);
        }
        List<OnlineWallet> wallets = new ArrayList<>();
        for (Way w : s.online_wallets) {
            OnlineWallet b = new OnlineWallet();
            b.setIcon(w.icon);
            b.setUrl(baseUrl() + "api/v2/payment/" + w.name + "/" + q);
            wallets.add(b);
        }
        t.setOsmp(s.osmp);
        t.setInternetBanking(banking);
        t.setOnlineWallets(wallets);
        t.setBanks(s.banks);
        t.setOffice(s.office);
        return ok(t);
    }

    /** The bank's page, whose links lead to payment/complete|success|failed/ID/. */
    private Reply paymentPage(String bank, Map<String, String> p) {
        Ord o = orderOf(p);
        if (o != null) return new Reply(200, html(bank, "Заказ №" + o.id + ", сумма " + money(o.price),
                baseUrl() + "bank/order/" + o.id + "/", baseUrl() + "payment/failed/" + o.id + "/"), true);
        Ord r = new Ord();
        r.id = refills.size() + 1;
        r.user = num(p.get("user_id"), -1);
        r.price = num(p.get("amount"), 0);
        refills.put(r.id, r);
        return new Reply(200, html(bank, "Пополнение счёта " + userById(r.user).account_number + ", сумма " + money(r.price),
                baseUrl() + "bank/refill/" + r.id + "/", baseUrl() + "payment/failed/" + r.id + "/"), true);
    }

    /** The bank's side of "Оплатить": records the payment, then sends the browser on to the app's return address. */
    private Reply bankPays(HttpExchange x, String path) {
        String m = mid(path, "bank/order/", "/"), back;
        if (m != null) {
            Ord o = orders.get(num(m, -1));
            if (!o.paid) complete(o);
            back = "payment/complete/" + o.id + "/";
        } else {
            Ord r = refills.get(num(mid(path, "bank/refill/", "/"), -1));
            if (!r.paid) userById(r.user).balance += r.price;
            r.paid = true;
            back = "payment/success/" + r.id + "/";
        }
        x.getResponseHeaders().set("Location", baseUrl() + back);
        return new Reply(302, "", true);
    }

    /** The return addresses, which only show their page. */
    private static Reply paymentResult(String path) {
        String text = path.startsWith("payment/complete/") ? "Оплата прошла успешно"
                : path.startsWith("payment/success/") ? "Баланс пополнен" : "Платёж не выполнен";
        return new Reply(200, html("BeSmart", text, null, null), true);
    }

    private static String html(String title, String text, String success, String fail) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p>"
                + (success == null ? "" : "<a href=\"" + success + "\">Оплатить</a> <a href=\"" + fail + "\">Отменить</a>")
                + "</body></html>";
    }

    // ---- coupons ----

    private Reply coupons(Usr u, Map<String, String> p) {
        List<CouponModel> out = new ArrayList<>();
        for (Cpn c : myCoupons(u, p.get("status"))) {
            Ev e = eventOfOffer(c.offer);
            CouponModel m = new CouponModel();
            m.setDownloadLink(baseUrl() + "coupons/download/" + c.pk + "/?format=pdf");
            OfferCouponModel oc = new OfferCouponModel();
            oc.setTitle(offerById(c.offer).getTitle());
            m.setOffer(oc);
            FieldsCouponModel f = new FieldsCouponModel();
            f.setFullCode(c.code);
            f.setCouponorder((int) c.couponorder);
            f.setValidStop(c.valid_stop);
            m.setFields(f);
            EventCouponModel ec = new EventCouponModel();
            ec.setImage(e.images.get(0));
            m.setEvent(ec);
            out.add(m);
        }
        return ok(map("status", 0, "page", pageNo(p), "next_pages", nextPages(out.size(), pageNo(p)), "coupons", page(out, p)));
    }

    /** The coupon as a one-page PDF: its code, the event's title and the date it is valid until. */
    private Reply couponPdf(long pk) throws IOException {
        Cpn c = null;
        for (Cpn old : s.coupons) if (old.pk == pk) c = old;
        if (c == null) return notFound();
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage(PDRectangle.A6);
            doc.addPage(page);
            PDType0Font font = PDType0Font.load(doc, PDDocument.class.getResourceAsStream("/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf"));
            try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                text.beginText();
                text.setFont(font, 12);
                text.setLeading(18);
                text.newLineAtOffset(20, page.getMediaBox().getHeight() - 40);
                for (String line : new String[]{eventOfOffer(c.offer).title, "Код: " + c.code, "Действителен до " + c.valid_stop}) {
                    text.showText(line);
                    text.newLine();
                }
                text.endText();
            }
            doc.save(out);
            return new FileReply(out.toByteArray(), "application/pdf");
        }
    }

    /** active: usable own purchases; inactive: used or expired ones; gifts: received as gifts. Newest first. */
    private List<Cpn> myCoupons(Usr u, String status) {
        List<Cpn> out = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (Cpn c : s.coupons) {
            boolean usable = !c.used && c.valid_stop.compareTo(today) >= 0;
            if (c.user == u.id && (status.equals("gifts") ? c.gift : !c.gift && usable == status.equals("active"))) out.add(0, c);
        }
        return out;
    }

    // ---- lookups and helpers ----

    private List<Ev> cityEvents(String city) {
        List<Ev> out = new ArrayList<>();
        for (Ev e : s.events) if (city == null || city.equals(e.city)) out.add(e);
        return out;
    }

    private Ev eventBySlug(String slug) {
        for (Ev e : s.events) if (e.slug.equals(slug)) return e;
        return null;
    }

    private Ev eventById(long id) {
        for (Ev e : s.events) if (e.id == id) return e;
        return null;
    }

    private Ev eventOfOffer(long offerId) {
        for (Ev e : s.events) for (Offer o : offers(e)) if (o.getId() == offerId) return e;
        return null;
    }

    private Offer offerById(long id) {
        for (Ev e : s.events) for (Offer o : offers(e)) if (o.getId() == id) return o;
        return null;
    }

    private static List<Offer> offers(Ev e) {
        List<Offer> out = new ArrayList<>();
        for (OfferGroup g : e.offer_groups) out.addAll(g.getOffers());
        return out;
    }

    private static int sold(Ev e) {
        int n = 0;
        for (Offer o : offers(e)) n += o.getSold();
        return n;
    }

    private static String title(Ev e, boolean ru) { return ru ? e.title : e.title_uz; }

    private Usr userById(long id) {
        for (Usr u : s.users) if (u.id == id) return u;
        return null;
    }

    private Usr userByLogin(String login) {
        for (Usr u : s.users)
            if (login.trim().equalsIgnoreCase(u.email) || u.phone != null && !digits(login).isEmpty() && digits(login).equals(digits(u.phone))) return u;
        return null;
    }

    private Ord orderOf(Map<String, String> p) {
        return orders.get(num(p.get("couponorder_id"), -1));
    }

    private String sid(HttpExchange x) {
        for (String h : x.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
            for (String c : h.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("sessionid") && sessions.containsKey(kv[1])) return kv[1];
            }
        return null;
    }

    private void newSmsCode(String phone) { smsCodes.put(digits(phone), String.valueOf(1000 + rnd.nextInt(9000))); }

    private String token() { return Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong()); }

    private static String digits(String phone) { return phone == null ? "" : phone.replaceAll("\\D", ""); }

    private static String money(double d) {
        d = Math.round(d * 100) / 100.0;
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static int pageNo(Map<String, String> p) { return (int) Math.max(1, num(p.get("page"), 1)); }

    private static int nextPages(int total, int page) { return Math.max(0, (total + PAGE - 1) / PAGE - page); }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int from = (pageNo(p) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static long num(String v, long fallback) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The single path segment between pre and suf, or null when the path has another form. */
    private static String mid(String path, String pre, String suf) {
        if (!path.startsWith(pre) || !path.endsWith(suf) || path.length() <= pre.length() + suf.length()) return null;
        String m = path.substring(pre.length(), path.length() - suf.length());
        return m.contains("/") ? null : m;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Reply ok(Object body) { return new Reply(200, body, false); }

    private static Reply notFound() { return new Reply(404, map("detail", "Not found."), false); }
}
