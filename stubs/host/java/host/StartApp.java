/* Stands in for the device that hosts the app: this is the README's start, not a test (surefire runs it only when
   asked: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false). Under Robolectric it starts the
   backend stand-in (stubserver.ApiServer) on a free local port, points the app at it (preference "api_base_url"),
   grants the permissions the manifest asks for, puts the device at the app's start location with GPS on, launches
   the activity that the manifest marks MAIN/LAUNCHER, runs the services the app starts (as a device would), lets
   the main thread work until the network replies have been shown, and prints what each tab of the main screen
   shows. */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

import stubserver.ApiServer;
import stubserver.MqttBroker;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The screen counts as settled when its text has not changed for this long (real time). */
    private static final long QUIET_MS = 2000;
    /** The longest wait for one screen. */
    private static final long MAX_WAIT_MS = 30000;
    /** One frame of the main thread's clock. */
    private static final long FRAME_MS = 16;
    /** Some views post themselves again at once until the clock moves on: a frame runs at most this many tasks. */
    private static final int TASKS_PER_FRAME = 200;

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(Store.seeded()).start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            String baseUrl = "http://127.0.0.1:" + server.port() + "/";
            PreferencesUtils.putString(app, RRetrofit.SP_API_BASE_URL, baseUrl);
            System.out.println("backend stand-in: " + baseUrl);
            MqttBroker broker = new MqttBroker(server.store).start(0);
            PreferencesUtils.putString(app, "mqtt_server_uri", "tcp://127.0.0.1:" + broker.port());

            // the user allows what the app asks for (location, camera, storage, phone)
            String[] permissions = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(permissions);
            // the device's position: GPS on, at the place the app starts from
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(BaseAppication.lat);
            here.setLongitude(BaseAppication.lng);
            here.setTime(System.currentTimeMillis());
            ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
            gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            gps.simulateLocation(here);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ComponentName component = launch.getComponent();
            System.out.println("launcher activity: " + component.getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(component.getClassName());
            Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
            runStartedServices(app);
            settle(main);

            // each tab of the main screen in turn
            RadioGroup tabs = main.findViewById(R.id.main_tabs);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                RadioButton tab = (RadioButton) tabs.getChildAt(i);
                tab.performClick();
                settle(main);
                print(tab.getText().toString(), main);
            }
        } finally {
            server.stop();
        }
    }

    /** Creates and starts each service the app asked for, when the manifest declares it (as a device does). */
    private static void runStartedServices(Application app) throws ClassNotFoundException {
        Intent intent;
        int startId = 0;
        Set<ComponentName> undeclared = new LinkedHashSet<>();
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                if (undeclared.add(intent.getComponent())) {
                    System.out.println("service not declared, not started: " + intent.getComponent().getClassName());
                }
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
            frame();
            String now = String.join("\n", screenLines(activity.getWindow().getDecorView()));
            if (!now.equals(last)) {
                last = now;
                lastChange = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastChange >= QUIET_MS) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** The work due now on the main thread, then one frame of its clock. */
    private static void frame() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < TASKS_PER_FRAME && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        ShadowSystemClock.advanceBy(FRAME_MS, TimeUnit.MILLISECONDS);
    }

    private static void print(String title, Activity activity) {
        System.out.println();
        System.out.println("== " + title + " ==");
        for (String line : screenLines(activity.getWindow().getDecorView())) {
            System.out.println("  " + line);
        }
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
