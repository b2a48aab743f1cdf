package com.example.sodasoccer.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under the Robolectric host: the back-end stand-in comes up, then the app starts from
 * WelComeActivity with its real App; the activities it starts are followed. Each screen is printed (activity,
 * visible views with id names and texts, toasts, dialogs), and user actions are read one a line from the file
 * named by -Dstart.script or from standard input:
 * click ID | text TEXT | type ID TEXT | item ID N | back | wait MS | shot FILE | dump | start ACTIVITY key=value...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartHost {

    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    int toasts;
    Dialog shownDialog;
    final Map<WebView, Boolean> loaded = new WeakHashMap<>();

    @Test
    public void run() throws Exception {
        BackendServer server = null;
        try {
            server = BackendServer.start(port());
        } catch (BindException e) {
            System.out.println("  [back end] port " + port() + " is taken: using the server already there");
        }
        try {
            open(new Intent(RuntimeEnvironment.getApplication(), WelComeActivity.class));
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
                    settle(300);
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
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        TestHost.drain();
        stack.add(Robolectric.buildActivity(type, intent).setup());
        settle(300);
        dump();
    }

    /** Runs the main looper for ms of app time, letting network threads answer, and follows activity changes. */
    void settle(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 50) {
            TestHost.step();
            follow();
        }
    }

    void follow() throws Exception {
        Activity top = top();
        if (top == null) {
            return;
        }
        loadPages(top.getWindow().getDecorView());
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next != null) {
            if (next.getComponent() != null) {
                open(next);
            } else {
                System.out.println("  [intent] " + next);
            }
            return;
        }
        if (top.isFinishing()) {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            int code = shadowOf(top).getResultCode();
            Intent data = shadowOf(top).getResultIntent();
            done.pause().stop().destroy();
            System.out.println("  [finished] " + top.getClass().getSimpleName());
            if (top() != null) {
                Activity back = top();
                if (shadowOf(back).getNextStartedActivityForResult() == null) {
                    shadowOf(back).receiveResult(new Intent(back, top.getClass()), code, data);
                }
                for (ActivityController<? extends Activity> c : stack) {
                    if (c.get() == back) {
                        c.restart().resume();
                    }
                }
                dump();
            }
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
        if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
            shownDialog = dialog;
            System.out.println("  [dialog]");
            print(dialog.getWindow().getDecorView(), "    ");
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
            View view = findText(root(), line.substring(5).trim());
            if (view == null) {
                throw new IllegalArgumentException("no view shows " + line.substring(5).trim());
            }
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if ("type".equals(cmd)) {
            View field = find(w[1]);
            while (!(field instanceof EditText) && field instanceof ViewGroup) {
                field = firstEditText((ViewGroup) field);
            }
            ((EditText) field).setText(w.length > 2 ? w[2] : "");
        } else if ("item".equals(cmd)) {
            item(find(w[1]), Integer.parseInt(w[2]));
        } else if ("back".equals(cmd)) {
            if (shownDialog != null && shownDialog.isShowing()) {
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
        open(intent);
    }

    void item(View view, int n) {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            list.setSelection(n);
            View child = list.getChildAt(n - list.getFirstVisiblePosition());
            list.performItemClick(child, n, list.getItemIdAtPosition(n));
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(n);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            list.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else if (view instanceof TabLayout) {
            ((TabLayout) view).getTabAt(n).select();
        } else if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(n);
        } else {
            try {
                view.getClass().getMethod("setCurrentTab", int.class).invoke(view, n);
            } catch (Exception e) {
                ((ViewGroup) view).getChildAt(n).performClick();
            }
        }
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

    View root() {
        if (shownDialog != null && shownDialog.isShowing()) {
            return shownDialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.example.sodasoccer");
        View view = root().findViewById(id);
        if (view == null && root() != top().getWindow().getDecorView()) {
            view = top().getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return view;
    }

    static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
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
    }

    static void print(View view, String indent) {
        if (!view.isShown()) {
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
                || text != null;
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

    void shot(File file) throws Exception {
        View decor = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  [shot] " + file);
    }
}
