/* Stands in for the device that hosts the app: this is the README's start, not a test (surefire runs it only when
   asked: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false). Under Robolectric it starts the
   backend stand-in (stubserver.ApiServer) on a free local port, points the app at it (preference "api_base_url"),
   launches the activity that the manifest marks MAIN/LAUNCHER, runs the services the app starts (as a device
   would), lets the main thread work until the network replies have been shown, and prints what each tab of the
   main screen shows. */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

import stubserver.ApiServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The screen counts as settled when its text has not changed for this long. */
    private static final long QUIET_MS = 2000;
    /** The longest wait for one screen. */
    private static final long MAX_WAIT_MS = 30000;

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(Store.seeded()).start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            String baseUrl = "http://127.0.0.1:" + server.port() + "/";
            PreferencesUtils.putString(app, RRetrofit.SP_API_BASE_URL, baseUrl);
            System.out.println("backend stand-in: " + baseUrl);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ComponentName component = launch.getComponent();
            System.out.println("launcher activity: " + component.getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(component.getClassName());
            Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
            runStartedServices(app);
            settle(main);

            RadioGroup tabs = findTabs(main.getWindow().getDecorView());
            if (tabs == null) {
                print("main screen", main);
                return;
            }
            for (int i = 0; i < tabs.getChildCount(); i++) {
                View tab = tabs.getChildAt(i);
                if (!(tab instanceof RadioButton)) {
                    continue;
                }
                tab.performClick();
                settle(main);
                print(((RadioButton) tab).getText().toString(), main);
            }
        } finally {
            server.stop();
        }
    }

    /** Creates and starts each service the app asked for, when the manifest declares it. */
    private static void runStartedServices(Application app) throws ClassNotFoundException {
        Intent intent;
        int startId = 0;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                System.out.println("service not declared, not started: " + intent.getComponent());
                continue;
            }
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Service> service =
                    (Class<? extends android.app.Service>) Class.forName(info.serviceInfo.name);
            Robolectric.buildService(service, intent).create().startCommand(0, ++startId);
            System.out.println("service started: " + info.serviceInfo.name);
        }
    }

    /** Runs the main thread until the screen's text stops changing (replies arrive on other threads). */
    private static void settle(Activity activity) throws InterruptedException {
        long start = System.currentTimeMillis();
        long lastChange = start;
        String last = null;
        while (System.currentTimeMillis() - start < MAX_WAIT_MS) {
            // what is due now, and 100 ms of the main thread's clock (posted and delayed work)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            String now = String.join("\n", screenLines(activity.getWindow().getDecorView()));
            if (!now.equals(last)) {
                last = now;
                lastChange = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastChange >= QUIET_MS) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static void print(String title, Activity activity) {
        System.out.println();
        System.out.println("== " + title + " ==");
        for (String line : screenLines(activity.getWindow().getDecorView())) {
            System.out.println("  " + line);
        }
    }

    private static RadioGroup findTabs(View view) {
        if (view instanceof RadioGroup && view.getId() != View.NO_ID
                && "main_tabs".equals(view.getResources().getResourceEntryName(view.getId()))) {
            return (RadioGroup) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioGroup found = findTabs(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts in screen order; a row of a list is one line, its texts joined by " | ". */
    private static List<String> screenLines(View root) {
        List<String> lines = new ArrayList<>();
        collect(root, lines);
        return lines;
    }

    private static void collect(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                lines.add(text.replace('\n', ' '));
            }
            return;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        boolean list = view instanceof RecyclerView || view instanceof AbsListView;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (list) {
                List<String> row = new ArrayList<>();
                collect(group.getChildAt(i), row);
                if (!row.isEmpty()) {
                    lines.add("- " + String.join(" | ", row));
                }
            } else {
                collect(group.getChildAt(i), lines);
            }
        }
    }
}
