package com.example.sodasoccer.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.activity.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The program's start under the Robolectric host: the back-end stand-in comes up, then the app starts from
 * WelComeActivity with its real App; the activities it starts are followed. Each screen is printed (activity,
 * visible views with id names and texts, toasts, dialogs, popups), and user actions are read one a line from the file
 * named by -Dstart.script or from standard input:
 * click ID | text TEXT | type ID TEXT | ime ID | item ID N [CHILD-ID] | drag ID N TO | back | wait MS | shot FILE |
 * dump | start ACTIVITY key=value...
 * The device answers runtime permission requests as a user tapping "allow", and its media store holds a picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = StartHost.ShownPopupWindow.class)
public class StartHost {

    static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** A screen on the stack, the screen that started it for a result (requestCode >= 0) and the results it awaits. */
    static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;
        final List<Object[]> results = new ArrayList<>();
        boolean covered;

        Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    final List<Screen> stack = new ArrayList<>();
    int toasts;
    Dialog shownDialog;
    View shownPopup;
    final Map<WebView, Boolean> loaded = new WeakHashMap<>();
    long appTime;

    @Test
    public void run() throws Exception {
        // the device's zone is China's, as the app's users' phones have (the JVM's would be the machine's)
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        TestHost.frames();
        BackendServer server = null;
        try {
            server = BackendServer.start(port());
        } catch (BindException e) {
            System.out.println("  [back end] port " + port() + " is taken: using the server already there");
        }
        try {
            mediaStore();
            List<IntentForResult> launch = new ArrayList<>();
            launch.add(new IntentForResult(new Intent(RuntimeEnvironment.getApplication(), WelComeActivity.class), -1));
            open(null, launch);
            String script = System.getProperty("start.script");
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    script == null ? System.in : new FileInputStream(script), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null && !stack.isEmpty()) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    act(line);
                    if (!line.matches("(wait|dump|shot)\\b.*")) {
                        settle(300);   // what the action started answers before the next one, as a user waits
                    }
                } catch (Exception e) {
                    System.out.println("  failed: " + e);
                }
            }
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * Opens the screens started at once, in the order they were started, each over the one before; the screen
     * below stops, as on a device. setup() is not used: its visible() idles the main looper with the clock
     * standing still, and a scroll animation running then (ultra-ptr's ScrollChecker posts itself until its
     * Scroller is done) would hold it for ever; the host's steps let time pass instead.
     */
    void open(Activity caller, List<IntentForResult> starts) throws Exception {
        for (IntentForResult start : starts) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(start.intent.getComponent().getClassName());
            if (!stack.isEmpty() && !stack.get(stack.size() - 1).covered) {
                stack.get(stack.size() - 1).controller.pause().stop();
                stack.get(stack.size() - 1).covered = true;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, start.intent)
                    .create().start().postCreate(null).resume();
            Activity activity = controller.get();
            activity.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
            ReflectionHelpers.callInstanceMethod(activity, "makeVisible");
            controller.topActivityResumed(true);
            stack.add(new Screen(controller, caller, start.requestCode));
        }
        settle(300);
        dump();
    }

    /** Runs the main looper for ms of app time, letting network threads answer, and follows activity changes. */
    void settle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            TestHost.step();
            follow();
        }
    }

    void follow() throws Exception {
        Activity top = top();
        if (top == null) {
            return;
        }
        // ClickMoreFillter (the double-tap guard) reads the wall clock: its last tap moves back by the app time
        // that passed, as if the wall clock had moved with app time
        ClickMoreFillter.lastTime -= SystemClock.uptimeMillis() - appTime;
        appTime = SystemClock.uptimeMillis();
        loadPages(top.getWindow().getDecorView());
        draw(top.getWindow().getDecorView());
        draw(window());   // the dialog shown
        for (View popup : popups()) {
            draw(popup);
        }
        List<IntentForResult> started = new ArrayList<>();
        for (IntentForResult next = shadowOf(top).getNextStartedActivityForResult(); next != null;
             next = shadowOf(top).getNextStartedActivityForResult()) {
            started.add(0, next);
        }
        while (shadowOf(top).getNextStartedActivity() != null) {
            // Robolectric keeps each start in a second list too
        }
        List<IntentForResult> screens = new ArrayList<>();
        for (IntentForResult next : started) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                allow(top, next);
            } else if (next.intent.getComponent() != null) {
                screens.add(next);
            } else {
                System.out.println("  [intent] " + next.intent);
            }
        }
        if (!screens.isEmpty()) {
            open(top, screens);
            return;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen done = stack.get(i);
            Activity activity = done.controller.get();
            if (activity.isFinishing()) {
                stack.remove(i);
                done.controller.close();
                // its windows go with it, as on a device: a dialog it left showing too
                WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
                for (String name : windows.getViewRootNames()) {
                    View view = windows.getRootView(name);
                    if (((WindowManager.LayoutParams) view.getLayoutParams()).token
                            == activity.getWindow().getAttributes().token) {
                        windows.removeView(view, true);
                    }
                }
                System.out.println("  [finished] " + activity.getClass().getSimpleName());
                for (Screen s : stack) {
                    if (s.controller.get() == done.caller && done.requestCode >= 0) {
                        s.results.add(new Object[]{done.requestCode, shadowOf(activity).getResultCode(),
                                shadowOf(activity).getResultIntent()});
                    }
                }
            }
        }
        Screen back = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (back != null && (back.covered || !back.results.isEmpty())) {
            if (back.covered) {
                back.controller.restart();
            }
            for (Object[] r : back.results) {
                shadowOf(back.controller.get()).internalCallDispatchActivityResult(null, (Integer) r[0], (Integer) r[1],
                        (Intent) r[2]);
            }
            back.results.clear();
            if (back.covered) {
                back.controller.resume().topActivityResumed(true);
                back.covered = false;
            }
            dump();
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && toast.getView() != null) {
                text = allText(toast.getView()).trim();
            }
            System.out.println("  [toast] " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // printed once laid out, with what its first answers brought (no layout they asked for still to come)
        if (shown(dialog) && dialog != shownDialog && dialog.getWindow().getDecorView().isLaidOut()
                && !dialog.getWindow().getDecorView().isLayoutRequested()) {
            shownDialog = dialog;
            System.out.println("  [dialog]");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        View popup = popup();
        if (popup != null && popup != shownPopup && popup.isLaidOut()) {
            shownPopup = popup;
            System.out.println("  [popup]");
            print(popup, "    ");
        }
    }

    /**
     * Robolectric's PopupWindow only notes the popup shown; this one also lets the platform add it to the window
     * manager, as on a device: the popup is a window of its own over the one it was shown on, laid out, and removed
     * when dismissed.
     */
    @Implements(PopupWindow.class)
    public static class ShownPopupWindow extends ShadowPopupWindow {
        @RealObject
        PopupWindow popupWindow;

        @Implementation
        @Override
        protected void invokePopup(WindowManager.LayoutParams p) {
            super.invokePopup(p);
            reflector(PopupWindowReflector.class, popupWindow).invokePopup(p);
        }
    }

    @ForType(PopupWindow.class)
    interface PopupWindowReflector {
        @Direct
        void invokePopup(WindowManager.LayoutParams p);
    }

    /** What the windows are drawn into, as a device's frame buffer, one for all (one a step filled the memory). */
    static Bitmap frame;
    static Canvas frameCanvas;

    /**
     * Draws the window when something in it changed, as a device draws each frame: scrolls driven from drawing
     * (a pager moving to the page chosen, ItemTouchHelper's dragged row) go on only then.
     */
    static void draw(View window) {
        if (window.isDirty() && window.getWidth() > 0 && window.getHeight() > 0) {
            if (frame == null || frame.getWidth() < window.getWidth() || frame.getHeight() < window.getHeight()) {
                frame = Bitmap.createBitmap(Math.max(window.getWidth(), frame == null ? 0 : frame.getWidth()),
                        Math.max(window.getHeight(), frame == null ? 0 : frame.getHeight()), Bitmap.Config.ARGB_8888);
                frameCanvas = new Canvas(frame);
            }
            // the frame's time, as the platform's ViewRootImpl sets it before drawing: view animations (a picture
            // fading in) go on with the clock
            Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
            if (attachInfo != null) {
                ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            }
            window.draw(frameCanvas);
        }
    }

    /** The app asked for runtime permissions: the host answers as a user tapping "allow" for each of them. */
    static void allow(Activity activity, IntentForResult request) {
        String[] names = request.intent.getStringArrayExtra(PERMISSION_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent answer = new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
        System.out.println("  [permissions] allowed " + Arrays.toString(names));
    }

    /** The device's storage, mounted, and its media store, holding one picture (a plain green PNG in DCIM). */
    static void mediaStore() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, "IMG_0001.png");
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2e7d32);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        picture.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        picture.put(MediaStore.Images.Media.SIZE, file.length());
        picture.put(MediaStore.Images.Media.WIDTH, 640);
        picture.put(MediaStore.Images.Media.HEIGHT, 480);
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        picture.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY)
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
    }

    /** The media store's provider: the rows inserted, newest first, in the columns asked for. */
    public static class MediaStoreProvider extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = rows.size() - 1; i >= 0; i--) {
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    row[c] = rows.get(i).get(columns[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put(MediaStore.Images.Media._ID, rows.size() + 1);
            rows.add(row);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The host's WebView renders nothing: each page it is asked to load counts as loaded, as a device would report. */
    void loadPages(View view) {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            if (!loaded.containsKey(web)) {
                loaded.put(web, Boolean.TRUE);
                shadowOf(web).performSuccessfulPageLoadClientCallbacks();
                if (shadowOf(web).getLastLoadedUrl() != null) {
                    web.loadUrl(shadowOf(web).getLastLoadedUrl());
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    void act(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        String cmd = w[0];
        if ("click".equals(cmd)) {
            find(w[1]).performClick();
        } else if ("text".equals(cmd)) {
            String text = line.substring(5).trim();
            TextView view = showing(root(), text);
            if (view == null) {
                throw new IllegalArgumentException("no view shows " + text);
            }
            if (link(view, text) != null) {
                link(view, text).onClick(view);
            } else {
                tap(view);
            }
        } else if ("type".equals(cmd)) {
            View field = find(w[1]);
            while (!(field instanceof EditText) && field instanceof ViewGroup) {
                field = firstEditText((ViewGroup) field);
            }
            // a keyboard enters the text a character at a time, at the cursor, a keystroke's interval apart: what
            // an edit sent is answered before the next key
            EditText edit = (EditText) field;
            edit.setText("");
            settle(100);
            for (char c : (w.length > 2 ? w[2] : "").toCharArray()) {
                edit.getText().insert(Math.max(0, edit.getSelectionStart()), String.valueOf(c));
                settle(100);
            }
        } else if ("ime".equals(cmd)) {
            // the keyboard's action key: the action the field's imeOptions name (actionSend: Send)
            TextView field = (TextView) find(w[1]);
            field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        } else if ("item".equals(cmd)) {
            String[] n = w[2].split("\\s+");
            item(find(w[1]), Integer.parseInt(n[0]), n.length > 1 ? n[1] : null);
        } else if ("drag".equals(cmd)) {
            String[] n = w[2].split("\\s+");
            drag(find(w[1]), Integer.parseInt(n[0]), n[1]);
        } else if ("back".equals(cmd)) {
            // the key goes to the window with focus: a popup shown focusable, else the dialog, else the screen
            View popup = popup();
            if (popup != null && (((WindowManager.LayoutParams) popup.getLayoutParams()).flags
                    & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (shown(shownDialog)) {
                shownDialog.dismiss();
            } else {
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if ("wait".equals(cmd)) {
            settle(Long.parseLong(w[1]));
        } else if ("shot".equals(cmd)) {
            shot(new File(w[1]));
        } else if ("dump".equals(cmd)) {
            dump();
        } else if ("start".equals(cmd)) {
            start(line.substring(6).trim().split("\\s+"));
        } else {
            System.out.println("  unknown command");
        }
    }

    void start(String[] words) throws Exception {
        String name = words[0];
        Class<?> type = null;
        for (String p : new String[]{"", "com.example.sodasoccer.ui.activity.", "com.ixmevia.news.ui.activity.",
                "com.example.live_library.ui.activity."}) {
            try {
                type = Class.forName(p + name);
                break;
            } catch (ClassNotFoundException ignored) {
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 1; i < words.length; i++) {
            String[] kv = words[i].split("=", 2);
            if (kv[0].endsWith(":i")) {
                intent.putExtra(kv[0].substring(0, kv[0].length() - 2), Integer.parseInt(kv[1]));
            } else if (kv[0].endsWith(":b")) {
                intent.putExtra(kv[0].substring(0, kv[0].length() - 2), Boolean.parseBoolean(kv[1]));
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        List<IntentForResult> starts = new ArrayList<>();
        starts.add(new IntentForResult(intent, -1));
        open(top(), starts);
    }

    /** The N-th row of a list (its view with that id, when one is named), tab of a tab strip or page of a pager. */
    void item(View view, int n, String childId) {
        if (childId != null) {
            tap(find(row(view, n), childId));
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            View row = row(list, n);
            if (row.hasOnClickListeners()) {
                row.performClick();
            } else {
                list.performItemClick(row, n, list.getItemIdAtPosition(n));
            }
        } else if (view instanceof RecyclerView) {
            row(view, n).performClick();
        } else if (view instanceof TabLayout) {
            ((TabLayout) view).getTabAt(n).select();
        } else if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(n);
        } else {
            try {
                view.getClass().getMethod("setCurrentTab", int.class).invoke(view, n);
            } catch (Exception e) {
                // a strip that scrolls holds its tabs in one container
                ViewGroup strip = (ViewGroup) view;
                while (strip.getChildCount() == 1 && strip.getChildAt(0) instanceof ViewGroup) {
                    strip = (ViewGroup) strip.getChildAt(0);
                }
                strip.getChildAt(n).performClick();
            }
        }
    }

    /** The N-th row of a list, scrolled to and laid out. */
    static View row(View list, int n) {
        if (list instanceof AdapterView) {
            ((AdapterView<?>) list).setSelection(n);
        } else {
            ((RecyclerView) list).scrollToPosition(n);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = null;
        if (list instanceof AdapterView) {
            row = ((AdapterView<?>) list).getChildAt(n - ((AdapterView<?>) list).getFirstVisiblePosition());
        } else if (((RecyclerView) list).findViewHolderForAdapterPosition(n) != null) {
            row = ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView;
        }
        if (row == null) {
            throw new IllegalArgumentException("no row " + n);
        }
        return row;
    }

    /** A tap on the view: the first clickable view from it up takes it. */
    static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Drags the N-th row of a list driven by ItemTouchHelper: presses it, holds it (long press), moves it in steps
     * onto the view with id TO, or a quarter past the middle of row TO (ItemTouchHelper swaps once the row is
     * dragged beyond the other's edge), and lets go; the touches go to the window that shows the list (a dialog's,
     * a popup's or the screen's).
     */
    void drag(View list, int n, String to) throws Exception {
        View row = row(list, n);
        float[] from = centre(row);
        float[] onto = centre(to.matches("\\d+") ? row(list, Integer.parseInt(to)) : find(to));
        if (to.matches("\\d+")) {
            onto[0] += Math.signum(onto[0] - from[0]) * row.getWidth() / 4;
            onto[1] += Math.signum(onto[1] - from[1]) * row.getHeight() / 4;
        }
        long down = SystemClock.uptimeMillis();
        View window = list.getRootView();
        touch(window, down, MotionEvent.ACTION_DOWN, from[0], from[1]);
        settle(ViewConfiguration.getLongPressTimeout() + 100);
        for (int i = 1; i <= 10; i++) {
            touch(window, down, MotionEvent.ACTION_MOVE, from[0] + (onto[0] - from[0]) * i / 10, from[1] + (onto[1] - from[1]) * i / 10);
            settle(50);
        }
        touch(window, down, MotionEvent.ACTION_UP, onto[0], onto[1]);
    }

    static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** A touch at (x, y) of the window (the screen's, a dialog's or a popup's), delivered as the platform does. */
    void touch(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        String text = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += allText(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    static View firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return child;
            }
        }
        return group.getChildCount() > 0 ? group.getChildAt(0) : null;
    }

    /** The window in front: the last popup over the dialog shown (else the screen), else that dialog or screen. */
    View root() {
        View popup = popup();
        return popup != null ? popup : window();
    }

    View popup() {
        List<View> popups = popups();
        return popups.isEmpty() ? null : popups.get(popups.size() - 1);
    }

    View window() {
        if (shown(shownDialog)) {
            return shownDialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** Whether the dialog shows: its window is still on the window manager (not gone with its screen). */
    static boolean shown(Dialog dialog) {
        return dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().getParent() != null;
    }

    /**
     * The popups (PopupWindows) shown over the dialog shown, else over the screen, the oldest first: the platform keeps
     * them as sub-windows of that window.
     */
    List<View> popups() {
        return popups(window());
    }

    /** The popups shown over that window (its decor view), the oldest first. */
    public static List<View> popups(View window) {
        List<View> popups = new ArrayList<>();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            if (params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW
                    && params.token == window.getWindowToken() && view.isShown()) {
                popups.add(view);
            }
        }
        return popups;
    }

    /** The shown view with that id name: in the popup or dialog shown, else on the screen. */
    View find(String idName) {
        try {
            return find(root(), idName);
        } catch (IllegalArgumentException e) {
            if (root() == top().getWindow().getDecorView()) {
                throw e;
            }
            return find(top().getWindow().getDecorView(), idName);
        }
    }

    /**
     * The view with that id name (the app's, else the platform's, as a dialog's button1), or, where no id has that
     * name, of that class (a list built without an id).
     */
    static View find(View in, String idName) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int id = res.getIdentifier(idName, "id", "com.example.sodasoccer");
        View view = shown(in, id != 0 ? id : res.getIdentifier(idName, "id", "android"), idName);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return view;
    }

    /** The first such view that is shown on the screen. */
    static View shown(View view, int id, String type) {
        if (!onScreen(view)) {
            return null;
        }
        if (id != 0 ? view.getId() == id : view.getClass().getSimpleName().equals(type)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Shown, and not beside the screen (as a pager's other pages are); what lies below the fold counts, the user
     * can scroll to it.
     */
    static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && at[0] < view.getRootView().getWidth() && at[0] + Math.max(1, view.getWidth()) > 0;
    }

    /** The first TextView on the screen that shows the text, or holds a link (ClickableSpan) over exactly that text. */
    static TextView showing(View view, String text) {
        if (!onScreen(view)) {
            return null;
        }
        if (view instanceof TextView && (((TextView) view).getText().toString().trim().equals(text)
                || link((TextView) view, text) != null)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = showing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static ClickableSpan link(TextView view, String text) {
        if (!(view.getText() instanceof Spanned)) {
            return null;
        }
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().trim().equals(text)) {
                return span;
            }
        }
        return null;
    }

    void dump() {
        Activity top = top();
        if (top == null) {
            return;
        }
        System.out.println("== " + top.getClass().getName());
        print(top.getWindow().getDecorView(), "  ");
        if (root() != top.getWindow().getDecorView()) {
            System.out.println(popup() != null ? "  [popup]" : "  [dialog]");
            print(root(), "    ");
        }
    }

    static void print(View view, String indent) {
        if (!onScreen(view)) {
            return;
        }
        String name = null;
        if (view.getId() > 0) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
            }
        }
        String text = null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text = ((TextView) view).getText().toString().replace('\n', ' ');
        }
        if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
            text = (text == null ? "" : text) + " [checked]";
        }
        boolean shows = name != null && !name.startsWith("action_bar") && !"content".equals(name)
                || text != null || view instanceof AdapterView || view instanceof RecyclerView;
        if (shows) {
            System.out.println(indent + view.getClass().getSimpleName() + (name == null ? "" : " #" + name)
                    + (text == null ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), shows ? indent + "  " : indent);
            }
        }
    }

    /** Screenshot of the dialog shown, else of the screen, with the popups shown over it, each where it is placed. */
    void shot(File file) throws Exception {
        View decor = window();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View popup : popups()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getLayoutParams();
            Rect frame = new Rect();
            Gravity.apply(params.gravity, popup.getWidth(), popup.getHeight(), new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()), params.x, params.y, frame, popup.getLayoutDirection());
            canvas.save();
            canvas.translate(frame.left, frame.top);
            popup.draw(canvas);
            canvas.restore();
        }
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  [shot] " + file);
    }
}
