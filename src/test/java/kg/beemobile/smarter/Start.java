package kg.beemobile.smarter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import kg.beemobile.smarter.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, by the launcher intent of its manifest, against the server
 * replacement, and prints the texts that the first screen shows. Run it with
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        final Activity activity = Robolectric.buildActivity(first, launcher).setup().get();
        final View screen = activity.getWindow().getDecorView();
        idleUntil(() -> visibleTexts(screen).size() > 1);
        System.out.println("Server replacement: " + server.baseUrl());
        System.out.println("First screen (" + first.getSimpleName() + "):");
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
