package com.example.sodasoccer.host;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarevo.widget.picker.loop.LoopView;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.PrefUtils;
import com.google.gson.Gson;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.UserLogin;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.CacheManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.locks.LockSupport;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share. As a rule of a test class ({@code @Rule public final TestHost host = new TestHost();}) each
 * test starts logged out with the back-end stand-in up, and ends with what it opened closed and no answer left in
 * flight. Waiting runs app time while the network answers; taps, lookups, and calls to the stand-in.
 */
public class TestHost extends ExternalResource {

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();
    /** A thread with a frame of these packages is doing the app's (or a stand-in's) own background work. */
    private static final String[] APP = {"com.example.", "com.ixmevia.", "com.drarevo.", "com.lzy.", "com.hyphenate.",
            "com.alibaba.sdk."};

    public interface Condition {
        boolean holds() throws Exception;
    }

    @Override
    protected void before() throws Exception {
        // China's zone, as on the users' phones (Robolectric's reset after a test sets the zone it first saw)
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        frames();
        startBackend();
    }

    @Override
    protected void after() {
        closeAll();
    }

    /**
     * Frames come with app time, when the steps reach the next one, as on a device: Robolectric's own choreographer
     * moves the clock a frame on each time one is asked for (a view that keeps redrawing ran time ahead).
     */
    public static void frames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * A test's start: the back-end stand-in at the settings' port (started once for the whole run), a fresh event bus
     * (a screen that never unregisters would otherwise still receive its events), OkGo's cache as empty as the new app's
     * cache dir, logged out in this test's app, and ARouter on this test's app (it keeps the first one it was given:
     * the screens it starts must reach this one).
     */
    public static void startBackend() throws Exception {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ((Map<?, ?>) ReflectionHelpers.getField(CacheManager.getInstance(), "memory")).clear();
        try {
            BackendServer.start(StartHost.port());
        } catch (BindException alreadyRunning) {
            // started by an earlier test
        }
        PrefUtils.ctx = RuntimeEnvironment.getApplication();
        logOut();
        ClickMoreFillter.lastTime = 0;
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * A test's end: the answers in flight arrive, the screens the test opened are destroyed (the last first), the
     * dialogs and windows left are gone, and the user is logged out; nothing of the test runs in the next one.
     */
    public static void closeAll() {
        idle();
        List<ActivityController<? extends Activity>> opened = new ArrayList<>(OPENED);
        OPENED.clear();
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = opened.get(i);
            Lifecycle.State state = c.get() instanceof LifecycleOwner
                    ? ((LifecycleOwner) c.get()).getLifecycle().getCurrentState() : Lifecycle.State.RESUMED;
            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                c.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                c.stop();
            }
            if (state.isAtLeast(Lifecycle.State.CREATED)) {
                c.destroy();
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        idle();
        logOut();
    }

    /** Logs a user of the stand-in in as LoginActivity does: the server's record of the user is saved (and App.id set). */
    public static void logIn(int userId) throws Exception {
        PrefUtils.setUserInfo(user(userId));
    }

    /** The stand-in's record of a user now. */
    public static UserInfo user(int userId) throws Exception {
        return new Gson().fromJson(server("/api/user/appuser/getUserDetailById?userId=" + userId, null), UserLogin.class).obj;
    }

    public static void logOut() {
        PrefUtils.ctx.getSharedPreferences(PrefUtils.SHARE_PREFS_USER, Context.MODE_PRIVATE).edit().clear().commit();
        App.setId(1);
    }

    /** A screen for the test to take through its lifecycle; destroyed at the test's end. */
    public static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        OPENED.add(c);
        return c;
    }

    /** Opens a screen with the intent its callers start it with (null: none), and lets it load. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = build(type, intent).setup().get();
        settle(2000);
        return activity;
    }

    /** Opens a screen with these string extras (name, value, ...). */
    public static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(type, intent);
    }

    /** A screen showing the fragment, loaded. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity a = build(FragmentActivity.class, null).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(2500);
        return a;
    }

    /** The first screen started since the last look that is of this type (those of other types skipped), or null. */
    public static Intent started(Class<?> type) {
        Intent next;
        while ((next = started()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The next screen started anywhere in the app (ARouter starts from the application), or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets ms of app time pass, 50 ms a step, the network answering at each step. */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            step();
        }
    }

    /** 50 ms of app time: the clock moves on, then what is due runs and the answers it waits for arrive. */
    public static void step() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        idle();
    }

    /** Runs the app until the condition holds, at most 30 s of app time; whether it holds. */
    public static boolean until(Condition condition) throws Exception {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            step();
        }
        return condition.holds();
    }

    /**
     * Runs the main looper's due tasks until none is due and the app waits on nothing: no call of its HTTP clients
     * (Volley behind HttpLoader, OkHttp behind OkGo or on its own) is running, and no thread is in the app's own
     * background work (HttpURLConnection downloads and posts, uploads, AsyncTasks); within 30 s of real time. A task
     * that posts itself again at once (as a Scroller-driven view does while its animation runs) runs again in the
     * next step, when time has passed, as on a device, instead of holding the looper for ever. Only a due task runs:
     * the clock moves by the steps alone (Robolectric's runOneTask sets it to the task's time).
     */
    private static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.nanoTime() + 30000000000L;
        for (int tasks = 0; tasks < 1000; ) {
            if (due()) {
                looper.runOneTask();
                tasks++;
            } else if (!busy() || System.nanoTime() > end) {
                return;
            } else {
                LockSupport.parkNanos(1000000);
            }
        }
    }

    /**
     * Whether the main looper would deliver a message now, as MessageQueue.next() picks it: the first one, or past a
     * sync barrier (a layout pass waiting for its frame) the first asynchronous one; Robolectric's runOneTask takes
     * that one even when its time is still to come.
     */
    private static boolean due() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            Message next = ReflectionHelpers.getField(queue, "mMessages");
            if (next != null && next.getTarget() == null) {
                do {
                    next = ReflectionHelpers.getField(next, "next");
                } while (next != null && !next.isAsynchronous());
            }
            return next != null && next.getWhen() <= SystemClock.uptimeMillis();
        }
    }

    /** Whether Volley's delivery of that request's answer or error waits in the main queue. */
    private static boolean posted(Object request) {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null;
                 m = ReflectionHelpers.getField(m, "next")) {
                Runnable delivery = m.getCallback();
                if (delivery != null && delivery.getClass().getName().endsWith("ExecutorDelivery$ResponseDeliveryRunnable")
                        && ReflectionHelpers.getField(delivery, "mRequest") == request) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean busy() {
        Object volley = ReflectionHelpers.getStaticField(HttpLoader.class, "mRequestQueue");
        Collection<?> requests = ReflectionHelpers.getField(volley, "mCurrentRequests");
        Map<?, ? extends Collection<?>> waiting = ReflectionHelpers.getField(volley, "mWaitingRequests");
        Collection<?> calls = ReflectionHelpers.getField(OkGo.getInstance(), "mCalls");
        List<Object> held = new ArrayList<>();
        synchronized (waiting) {
            for (Collection<?> same : waiting.values()) {
                if (same != null) {
                    held.addAll(same);
                }
            }
        }
        synchronized (requests) {
            // a request is done on its thread once its answer or error is posted to the main queue (where a layout
            // pass waiting for its frame may hold it until the next step), and leaves this set when that runs; one
            // held until the same request before it is delivered there waits on no thread. Volley marks an answer
            // delivered before it posts it, so that mark alone does not tell that the answer is on the main queue.
            for (Object request : requests) {
                if (!posted(request) && !held.contains(request)) {
                    return true;
                }
            }
        }
        synchronized (calls) {
            if (!calls.isEmpty()) {
                return true;
            }
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            ThreadGroup group = thread.getKey().getThreadGroup();
            if (thread.getKey() == Thread.currentThread() || group == null) {
                continue;
            }
            // a running OkHttp call, or a thread just started (no frame yet) outside the JVM's own and the native
            // graphics' render thread (daemons, with no Java frame ever)
            if (thread.getKey().getName().startsWith("OkHttp http") || thread.getValue().length == 0
                    && !thread.getKey().isDaemon() && !"system".equals(group.getName())) {
                return true;
            }
            for (StackTraceElement frame : thread.getValue()) {
                for (String app : APP) {
                    if (frame.getClassName().startsWith(app)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A user's tap (past the app's double-tap filters, ClickMoreFillter and ButterKnife's) and what it brings. */
    public static void tap(View view) {
        ClickMoreFillter.lastTime = 0;
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        settle(1500);
    }

    public static void tap(Activity activity, String idName) {
        tap(view(activity, idName));
    }

    /** Taps the view showing the text: its row of a list, or its nearest clickable parent. */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in\n" + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle(1500);
                return;
            }
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Types into the EditText with this id, or into the one of the view with this id (a CustomEditView). */
    public static void type(Activity activity, String idName, String text) {
        View view = view(activity, idName);
        ((TextView) (view instanceof TextView ? view : view(view, "et_view"))).setText(text);
    }

    /** Writes in the comment box (et_text), which must lie on the screen, and sends it (tv_send). */
    public static void send(Activity activity, String text) {
        View box = view(activity, "et_text");
        int[] at = new int[2];
        box.getLocationInWindow(at);
        if (!box.isShown() || at[1] + box.getHeight() > activity.getWindow().getDecorView().getHeight()) {
            throw new AssertionError("the comment box is not on the screen");
        }
        type(activity, "et_text", text);
        tap(activity, "tv_send");
    }

    public static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.example.sodasoccer");
    }

    public static <T extends View> T view(Activity activity, String idName) {
        return activity.findViewById(id(idName));
    }

    public static <T extends View> T view(View root, String idName) {
        return root.findViewById(id(idName));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The shown TextView under root with this text (trimmed), or null. */
    public static View find(View root, String text) {
        return find(root, text, TextView.class);
    }

    /** The first view of this type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        return find(root, null, type);
    }

    private static <T extends View> T find(View view, String text, Class<T> type) {
        if (type.isInstance(view) && (text == null || view.isShown() && text.equals(text(view).trim()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), text, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a shown TextView under view has exactly this text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** All texts shown under view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The screen's texts, once they hold all the wanted ones (within the bound of until). */
    public static String shown(final Activity activity, final String... wanted) throws Exception {
        final View screen = activity.getWindow().getDecorView();
        if (!until(new Condition() {
            public boolean holds() {
                for (String w : wanted) {
                    if (!texts(screen).contains(w)) {
                        return false;
                    }
                }
                return true;
            }
        })) {
            throw new AssertionError("not all of " + Arrays.toString(wanted) + " in\n" + texts(screen));
        }
        return texts(screen);
    }

    /** The text of the latest toast: a plain one, or one with its own view (the app's CustomToast). */
    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        return text != null || toast == null ? text : text(find(toast.getView(), TextView.class));
    }

    /** The window of the latest dialog shown. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The window of the dialog fragment shown with this tag (BaseDialog uses its class name, XDialog "XDialog"), or null. */
    public static View dialog(FragmentActivity activity, String tag) {
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null : d.getDialog().getWindow().getDecorView();
    }

    /** Picks row n of the wheel picker shown (选择轮次, 选择赛事) and confirms it. */
    public static void pick(FragmentActivity activity, int n) {
        if (!pick(activity.getSupportFragmentManager(), n)) {
            throw new AssertionError("no picker shown");
        }
    }

    private static boolean pick(FragmentManager fm, int n) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View root = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                find(root, LoopView.class).setCurrentPosition(n);
                tapText(root, "确定");
                return true;
            }
            if (f.isAdded() && pick(f.getChildFragmentManager(), n)) {
                return true;
            }
        }
        return false;
    }

    /** Row n of a list, laid out. */
    public static View row(RecyclerView list, int n) {
        list.scrollToPosition(n);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1440);
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** The row of a list on the screen that shows the text. */
    public static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Scrolls a list to its last row, which asks for the next page, and lets it load. */
    public static void scrollToEnd(View list) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
        } else {
            AbsListView view = (AbsListView) list;
            int count = view.getAdapter().getCount();
            shadowOf(view).getOnScrollListener().onScroll(view, Math.max(0, count - 3), 3, count);
            shadowOf(view).getOnScrollListener().onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        settle(2000);
    }

    /** The page is served; Robolectric's WebView loads nothing, so its clients hear a finished load. Returns the page. */
    public static String pageLoaded(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        String page = read(new URL(url).openStream());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(url);
        settle(300);
        return page;
    }

    /** The stand-in's answer to a call (path and query after API.URL; a form makes it a POST), to read or set its state. */
    public static String server(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API.URL + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        return read(c.getInputStream());
    }

    private static String read(InputStream in) {
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }
}
