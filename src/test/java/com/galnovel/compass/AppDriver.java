/*
 * Static helpers that drive the app under Robolectric as a person would, while real network
 * replies from the stub server arrive on the main looper. Starts go through the launch intent and
 * open; next and follow take started intents from the shadow application's queue and open each as
 * a real activity. waitUntil alternates virtual looper time with short real sleeps, and every tap
 * goes through click, which refuses views a person could not see or reach. The finders walk the
 * view tree depth first and skip hidden subtrees, scrolling lists when a text is not laid out yet.
 * No state is kept here beyond Robolectric's shadows and its latest toast and dialog.
 */
package com.galnovel.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebounceReset;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a person would: runs its main looper in real time (network replies arrive on it) and follows the screens it opens. */
public final class AppDriver {
    /**
     * Only static helpers; never instantiated.
     */
    private AppDriver() {
    }

    /** Runs the main looper (virtual clock and real time) until the condition holds or the time is up. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        // The deadline is in wall-clock time because the server's replies take real time, not
        // virtual time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each round moves the virtual clock 100 ms, so delayed tasks fire too; a 5000 ms wait
            // with 30 ms sleeps runs at most about 166 rounds, about 16.6 s of virtual time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep gives network threads time to post their replies to the looper.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Restores the interrupt flag and gives up with false.
                return false;
            }
        }
        // A last check covers a zero or negative time, such as what follow passes when its time is
        // spent, where the loop never runs.
        return condition.getAsBoolean();
    }

    /** Starts the screen that the package manager resolves the started intent to, as Android would: none if the manifest lacks it. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // Resolved with flags 0, the way the platform resolves an explicit or implicit start.
        android.content.pm.ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (screen == null) {
            throw new AssertionError("no activity in the manifest for " + intent + " (ActivityNotFoundException on a device)");
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(screen.activityInfo.name);
        // setup runs the activity through create, start, resume and becoming visible, so its views
        // are laid out and attached.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the app as a phone's launcher does: the activity of the package's launch intent (MAIN/LAUNCHER in the manifest). */
    public static Activity launch() throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // This is the intent for the manifest's MAIN/LAUNCHER activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest names no launcher activity (MAIN/LAUNCHER)");
        }
        return open(intent);
    }

    /**
     * The program's start for a returning user with a stored session: the launcher logs in with the token that the
     * server issued for this user and opens the home screen, which is returned.
     */
    public static Activity startLoggedIn(String username, String password) throws Exception {
        // An empty company id lets the server choose the company.
        return startLoggedIn(username, password, "");
    }

    /** The same start for a user of several companies, whose session is in this company ("" = as the server picks). */
    public static Activity startLoggedIn(String username, String password, String companyId) throws Exception {
        // Backend.start runs first so that the token can be issued and the launcher's requests are
        // answered.
        Backend.start();
        com.galnovel.application.Apps.token = null; // a new process: no session of an earlier test
        android.content.Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("login_account", android.content.Context.MODE_PRIVATE).edit().putString("IS_FIRST", "1").commit();
        app.getSharedPreferences("user", android.content.Context.MODE_PRIVATE).edit()
                .putString("token", companyId.isEmpty() ? Backend.login(username, password) : Backend.login(username, password, companyId)).commit();
        launch();
        // follow starts from null because launch's activity is not kept; the screens it opens are
        // taken from the started-activity queue for up to 15 seconds.
        Activity home = follow(null, com.cydevex.mvp.ui.activity.homepage.HomePageActivity.class, 15000);
        if (!(home instanceof com.cydevex.mvp.ui.activity.homepage.HomePageActivity)) {
            throw new AssertionError("the start did not reach the home screen: " + home);
        }
        return home;
    }

    /** Runs the app until it opens another screen, and opens it; null if it opens none within the time. */
    public static Activity next(long millis) throws ClassNotFoundException {
        // A one-element array lets the lambda hand the intent out.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // opened only once.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0] == null ? null : open(next[0]);
    }

    /** Follows the screens the app opens by itself until it opens the given one (or nothing more within the time). */
    public static Activity follow(Activity from, Class<? extends Activity> until, long millis) throws ClassNotFoundException {
        Activity current = from;
        long end = System.currentTimeMillis() + millis;
        // Stops at the wanted screen, at the deadline, or when a screen opens nothing further.
        while (!until.isInstance(current) && System.currentTimeMillis() < end) {
            Activity next = next(end - System.currentTimeMillis());
            if (next == null) {
                break;
            }
            current = next;
        }
        return current;
    }

    /** Taps the shown view with this id. */
    public static void click(Activity activity, int id) {
        // A missing id gives null, which click reports as no view to tap.
        click(activity.findViewById(id));
    }

    /**
     * Taps a view as a person would (ButterKnife's and the app's double-tap guards are re-armed first): only a shown
     * view (it and its parents VISIBLE, attached), scrolled into sight, that lies whole inside the window, is at least
     * 16 dp wide and high and has something to see (a text, an image or background, or a child showing one); else it
     * fails naming the view.
     */
    public static void click(View view) {
        if (view == null) {
            throw new AssertionError("no view to tap");
        }
        // Pending layout and drawing run first, so the size and position checks read current
        // values.
        shadowOf(Looper.getMainLooper()).idle(); // the screen is drawn before a person sees it
        // Errors name the view by its resource name, or by its class when it has no id.
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        // The walk stops at the window's root, whose parent is not a View.
        for (android.view.ViewParent v = view.getParent(); v instanceof View; v = v.getParent()) {
            if (((View) v).getVisibility() != View.VISIBLE) {
                throw new AssertionError("cannot tap " + name + ": it stands in a hidden container");
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            throw new AssertionError("cannot tap " + name + ": it is hidden");
        }
        if (!view.isAttachedToWindow()) {
            throw new AssertionError("cannot tap " + name + ": it is on no shown window");
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError("cannot tap " + name + ": it has no size (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        // immediate=true lets enclosing scroll containers jump at once, so the next check sees the
        // scrolled position.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolled into sight
        shadowOf(Looper.getMainLooper()).idle();
        // For example, a 100x40 view whose top is at 980 in a 1000 px high parent shows only
        // 100x20 and is refused.
        Rect seen = seen(view);
        if (seen.width() < view.getWidth() || seen.height() < view.getHeight()) {
            throw new AssertionError("cannot tap " + name + ": only " + seen.width() + "x" + seen.height() + " of its "
                    + view.getWidth() + "x" + view.getHeight() + " shows in the window");
        }
        float dp = view.getResources().getDisplayMetrics().density;
        // Sizes are in pixels: at density 2 a view must be at least 32 px wide and high.
        if (view.getWidth() < 16 * dp || view.getHeight() < 16 * dp) {
            throw new AssertionError("cannot tap " + name + ": it is too small for a finger (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        if (!shows(view)) {
            throw new AssertionError("cannot tap " + name + ": it shows no text and no image");
        }
        // The app's double-tap guards would otherwise swallow taps that follow each other quickly
        // in virtual time.
        DebounceReset.reset();
        try {
            FreshProcess.rearmTaps(); // a person taps at a person's pace: the app's double-tap guard lets each tap through
        } catch (Exception e) {
            // rearmTaps throws checked exceptions, which become test failures here.
            throw new AssertionError(e);
        }
        view.performClick();
        // Runs what the click posted, such as starting a screen or a toast, before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The part of the view inside each of its parents, up to the window's root, in the view's own size. */
    private static Rect seen(View view) {
        // Starts as the view's own rectangle and is moved into each parent's coordinates in turn.
        Rect part = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            // The child's position, less the parent's scroll, plus any translation, is where the
            // child sits inside its parent.
            part.offset(v.getLeft() - parent.getScrollX() + (int) v.getTranslationX(), v.getTop() - parent.getScrollY() + (int) v.getTranslationY());
            // intersect clips part in place to the parent's bounds; with no overlap the view is
            // wholly out of sight and the empty Rect fails click's size check.
            if (!part.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return new Rect();
            }
        }
        return part;
    }

    /** Whether a person sees something of this shown, sized view: a text (or the hint an empty field shows), an image or background, or a child showing one. */
    private static boolean shows(View view) {
        // A TextView counts its hint only while its text is empty; any other view has no text.
        CharSequence text = !(view instanceof TextView) ? null
                : ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
        // && binds tighter than ||, so any one of text, image drawable or background suffices.
        if (text != null && text.toString().trim().length() > 0
                || view instanceof android.widget.ImageView && seen(((android.widget.ImageView) view).getDrawable())
                || seen(view.getBackground())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Only visible children with a size can show something for the parent.
                if (child.getVisibility() == View.VISIBLE && child.getWidth() > 0 && child.getHeight() > 0 && shows(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean seen(android.graphics.drawable.Drawable d) {
        // getCurrent picks the drawable now shown by state-dependent drawables.
        d = d == null ? null : d.getCurrent();
        // A ColorDrawable reports -1 as its intrinsic size, so a colour counts unless it is fully
        // transparent.
        return d != null && d.getIntrinsicWidth() != 0 && d.getIntrinsicHeight() != 0
                && !(d instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) d).getAlpha() == 0);
    }

    /** Taps the first shown view whose text is exactly this. */
    public static void clickText(Activity activity, String text) {
        // Searches the whole window, scrolling lists if the text is not laid out yet.
        View view = scrollTo(activity.getWindow().getDecorView(), text);
        if (view == null) {
            // The failure lists the texts on screen, to show what could have been meant.
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(activity));
        }
        click(view);
    }

    /** The first shown view under this one whose text is exactly this (trimmed), or null. */
    static View find(View view, String text) {
        // GONE and INVISIBLE subtrees are both skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text is trimmed before comparing, so padding spaces do not prevent a match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the first match in layout order wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first shown view under this one whose text is this; where none is laid out yet, the shown lists are scrolled
     * down (then up) a page at a time, as a person looks for a row below the fold. Null if none shows.
     */
    static View scrollTo(View root, String text) {
        View found = find(root, text);
        // direction takes 1 (down) then -1 (up) and stops at -3; each direction scrolls at most
        // 100 times.
        for (int direction = 1; direction >= -1 && found == null; direction -= 2) {
            // Stops when the text appears or when no list can scroll further that way.
            for (int page = 0; page < 100 && found == null && scroll(root, direction); page++) {
                // Idling lets the list lay out and bind the rows that have scrolled in.
                shadowOf(Looper.getMainLooper()).idle();
                found = find(root, text);
            }
        }
        return found;
    }

    /** Scrolls the first shown list that can go further in this direction by half its height; false if none can. */
    private static boolean scroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if ((view instanceof android.widget.AbsListView || view instanceof android.support.v7.widget.RecyclerView)
                && view.canScrollVertically(direction)) {
            // Half the list's height, at least 1 px: an 800 px list moves by 400.
            int by = direction * Math.max(1, view.getHeight() / 2);
            if (view instanceof android.widget.AbsListView) {
                ((android.widget.AbsListView) view).scrollListBy(by);
            } else {
                // A RecyclerView handles scrollBy itself.
                view.scrollBy(0, by);
            }
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scroll(((ViewGroup) view).getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row of a shown list or grid that shows this text (as its item click), scrolling the list to it first. */
    public static void clickItem(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // scrollTo first brings the row into layout; findList then takes the innermost adapter
        // view showing the text.
        android.widget.AdapterView<?> list = scrollTo(root, text) == null ? null : findList(root, text);
        if (list == null) {
            throw new AssertionError("no row \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(activity));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // Child indexes count from the first visible row, so this is the adapter position.
                int position = list.getFirstVisiblePosition() + i;
                View row = list.getChildAt(i);
                row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // the whole row in sight
                shadowOf(Looper.getMainLooper()).idle();
                // The row may have moved after it was scrolled into sight, so its view is looked
                // up again by position. If no child matches, the method returns without clicking.
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /**
     * The innermost adapter view that shows the text, so a grid inside a list row gets the item
     * click, not the outer list.
     */
    private static android.widget.AdapterView<?> findList(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.AdapterView && find(view, text) != null) {
            android.widget.AdapterView<?> inner = null;
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && inner == null; i++) {
                inner = findList(((ViewGroup) view).getChildAt(i), text);
            }
            return inner != null ? inner : (android.widget.AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.AdapterView<?> found = findList(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands the result of a finished screen back to the screen that started it for a result, as Android would. */
    public static void returnTo(Activity caller, Activity finished) {
        // A screen that has not finished has no result to hand back; the failure shows its texts.
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not close: " + texts(finished));
        }
        // The caller's onActivityResult runs with the finished screen's starting intent, result
        // code and data.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the wheels of the shown date dialog (year, month, day) to this day, as a person would, and confirms. */
    public static void pickDate(java.time.LocalDate day) throws Exception {
        // The latest dialog must be an AlertDialog that holds the date wheels.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        // The private setValueInternal with notify=true changes the wheel and calls its listeners,
        // as turning it by hand would.
        java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // The wheels are taken in tree order as year, month, day; the month is zero-based, so
        // March is 2.
        int[] values = {day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()};
        for (int i = 0; i < values.length; i++) {
            turn.invoke(wheels.get(i), values[i], true);
        }
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Collects every NumberPicker, depth first in child order.
     */
    private static void wheels(View view, List<android.widget.NumberPicker> out) {
        if (view instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the view with this text in the dialog shown last (an AlertDialog's or a custom dialog's button). */
    public static void clickDialog(String text) {
        View view = dialogView(text);
        if (view == null) {
            // The failure names the latest dialog, or null when none was shown.
            throw new AssertionError("no shown dialog with \"" + text + "\": " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        }
        click(view);
    }

    /** The shown view with this text in the dialog shown last, or null when there is none or it is closed. */
    public static View dialogView(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A closed or missing dialog gives null rather than a search of a window no one sees.
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
    }

    /** The last toast the app showed, or null. */
    public static String toast() {
        // The text stays until ShadowToast.reset, so equal messages from earlier taps still match.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a person sees on the screen: shown TextViews, buttons, and the hints of empty fields. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // The hint counts only for an empty EditText; other TextViews give their own text.
            CharSequence text = tv.getText().length() == 0 && tv instanceof EditText ? tv.getHint() : tv.getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Texts are trimmed and blank ones dropped, in tree order.
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
