package kg.beemobile.smarter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kg.beemobile.smarter.stub.StubServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Base of the app's tests: one server replacement per test class, which the app is pointed at
 * before Robolectric creates the application.
 */
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("smarter.server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the io threads. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of the shown TextViews (buttons and edit fields included) under a view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    /**
     * Runs an action that restarts the process (ProcessPhoenix ends the JVM with Runtime.exit),
     * keeping the test JVM alive: the exit is refused and the action ends there.
     */
    @SuppressWarnings("removal")
    public static void runRestarting(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            throw new AssertionError("the process was not restarted");
        } catch (SecurityException expected) {
            // the restart was asked for
            // runs what the cut-off tap posted (ButterKnife re-enables clicks there), or later taps are ignored
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /** Fetches an address as a browser does, redirects followed; the caller closes the reply. */
    public static Response fetch(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    /** Asserts that the address a picture view was given answers with a picture. */
    public static void assertShowsPicture(View view) throws IOException {
        // Fresco's controller names its image request, and the request its uri.
        Matcher uri = Pattern.compile("uri=([^,]*),").matcher(((SimpleDraweeView) view).getController().toString());
        if (!uri.find()) throw new AssertionError("no picture in " + view);
        try (Response reply = fetch(uri.group(1))) {
            if (reply.code() != 200 || !"image/png".equals(reply.header("Content-Type"))) throw new AssertionError(uri.group(1) + ": " + reply);
        }
    }

    /** The address of the link with the given text in a page. */
    public static String link(String html, String text) {
        Matcher link = Pattern.compile("href=\"([^\"]*)\">" + text + "<").matcher(html);
        if (!link.find()) throw new AssertionError("no link " + text + " in " + html);
        return link.group(1);
    }

    /**
     * Opens a link of a page as a WebView does: the view's client may take the address; else it is
     * loaded, and a redirect goes through the client again.
     */
    public static void openLink(WebView web, String url) throws IOException {
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        while (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            try (Response reply = browser.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!reply.isRedirect()) {
                    web.loadUrl(url);
                    return;
                }
                url = reply.header("Location");
            }
        }
    }

    /** Taps a view as a user does, after what an earlier tap posted has run. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out tall enough to hold its rows, as a shown screen would. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Binds the items at the given positions in turn into one row, as a scrolled list reuses its rows. */
    @SuppressWarnings("unchecked")
    public static View rebind(RecyclerView list, int... positions) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(positions[0]));
        for (int position : positions) adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    /** Taps the row of a list that shows the given text. */
    public static void clickRow(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (visibleTexts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
