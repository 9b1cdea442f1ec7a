package com.evdafen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdafen.base.app.BaseAppication;
import com.evdafen.business.R;
import com.evdafen.post.fragment.LookAroundFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens within three touches of the start, on a phone of 360 by 740 dp, drawn as a device draws them. */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallPhoneJobsTest extends JobTestBase {
    /** What the walk found wrong, screen by screen. */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlWithinThreeTouchesHasRoomOnScreenAndTakesATouch() throws Exception {
        // as on a device: unbinding a service tells its connection nothing (the IM SDK unbinds its own while offline)
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        deviceAt(BaseAppication.lat, BaseAppication.lng);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        signIn("13800000000", "123456");
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        XRecyclerView agencies = main.findViewById(R.id.home_fragment_comunity_list);
        waitFor("the home list", () -> agencies.getAdapter().getItemCount() > 2);
        settle();
        checkControls(main, "home");
        visit(main, main.findViewById(R.id.home_location_tv));
        visit(main, main.findViewById(R.id.home_select_type_search));
        GridView tiles = main.findViewById(R.id.home_fragment_category_gridview);
        visit(main, tiles.getChildAt(tiles.getChildCount() - 1));
        visit(main, main.findViewById(R.id.home_saoyisao));
        // an agency's labels take their own taps: the user taps its name
        visit(main, firstRow(agencies).findViewById(R.id.item_home_org_name));

        touch(main, main.findViewById(R.id.main_tab_circle));
        settle();
        checkControls(main, "circles");
        visit(main, main.findViewById(R.id.main_circle_all));
        visit(main, main.findViewById(R.id.main_circle_search));
        XRecyclerView feed = LookAroundFragment.getInstance().getView().findViewById(R.id.home_fragment_comunity_list);
        visit(main, firstRow(feed));

        touch(main, main.findViewById(R.id.main_tab_my_circle));
        settle();
        checkControls(main, "my circles");

        touch(main, main.findViewById(R.id.main_tab_mine));
        settle();
        checkControls(main, "mine");
        ViewGroup rows = main.findViewById(R.id.main_mine_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            visit(main, rows.getChildAt(i));
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The first row on screen that a tap opens (the headers above it take none). */
    private static View firstRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).hasOnClickListeners()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows");
    }

    /** A touch on the control opens a screen: it is started as the system would, checked, and left by back. */
    private void visit(Activity from, View control) {
        while (nextStarted() != null) {
            // screens started before this touch
        }
        // the user scrolls the control into sight first
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        frame();
        if (!touch(from, control)) {
            return;
        }
        settle();
        Intent intent = nextStarted();
        if (intent == null || intent.getComponent() == null) {
            faults.add("a touch on " + describe(control) + " opened nothing");
            return;
        }
        Activity screen;
        try {
            screen = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        settle();
        checkControls(screen, screen.getClass().getSimpleName());
        back(screen);
        settle();
    }

    /** A finger down and up at the control's middle, handed to the window as the device hands it. */
    private boolean touch(Activity screen, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        View decor = screen.getWindow().getDecorView();
        View taker = taker(decor, (int) x, (int) y);
        if (!reaches(taker, control)) {
            faults.add("a touch at the middle of " + describe(control) + " goes to " + (taker == null ? "nothing" : describe(taker)));
            return false;
        }
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frame();
        return true;
    }

    /** Every control the screen shows has a size, lies on the screen (or in what scrolls) and takes a touch. */
    private void checkControls(Activity screen, String name) {
        View decor = screen.getWindow().getDecorView();
        List<String> found = new ArrayList<>();
        check(decor, decor, false, found);
        for (String fault : found) {
            faults.add(name + ": " + fault);
        }
    }

    private static void check(View view, View decor, boolean scrolls, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 && view instanceof ViewGroup && !view.hasOnClickListeners()) {
            return;
        }
        if (view.hasOnClickListeners()) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                faults.add(describe(view) + " is 0 px");
            } else if (!scrolls && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > decor.getWidth()
                    || at[1] + view.getHeight() > decor.getHeight())) {
                faults.add(describe(view) + " lies off the screen at " + at[0] + "," + at[1]);
            } else if (!scrolls) {
                View taker = taker(decor, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                if (!reaches(taker, view)) {
                    faults.add(describe(view) + " is covered by " + (taker == null ? "nothing" : describe(taker)));
                }
            }
        }
        if (view instanceof ViewGroup) {
            boolean inner = scrolls || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                    || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), decor, inner, faults);
            }
        }
    }

    /** The view a touch at the window point goes to: the last-drawn child first, a clickable one takes it. */
    private static View taker(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View taker = taker(((ViewGroup) view).getChildAt(i), x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    /** Whether the view that takes the touch is the control, a part of it or what holds it. */
    private static boolean reaches(View taker, View control) {
        return taker == control || isUnder(taker, control) || isUnder(control, taker);
    }

    private static boolean isUnder(View view, View ancestor) {
        for (ViewParent parent = view == null ? null : view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getId();
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            id = "@" + view.getResources().getResourceEntryName(view.getId());
        }
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + id + text;
    }
}
