// Stand-in for ChangeSkin's SkinManager (not served): views tagged "skin:NAME:ATTR" (several joined by "|") get the
// resource NAME_<suffix> (e.g. NAME_night) applied to ATTR (background, textColor, src), or NAME again when the
// skin is removed; the chosen suffix is kept in SharedPreferences.
package com.zhy.changeskin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One suffix in mSuffix is shared by every registered activity. register() posts its first apply()
 * to the main looper so it runs after the activity's content is set. changeSkin() re-walks each
 * registered content view straight away.
 */
public class SkinManager {

    private static final String PREF_NAME = "skin_plugin_pref";
    private static final String KEY_SUFFIX = "skin_suffix";
    private static final SkinManager INSTANCE = new SkinManager();

    private Context mContext;
    private String mSuffix = "";
    private final List<Activity> mActivities = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mSuffix = prefs().getString(KEY_SUFFIX, "");
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean needChangeSkin() {
        return !TextUtils.isEmpty(mSuffix);
    }

    /** 登记页面；内容设置好后（本次 onCreate 之后）给它换上当前皮肤 */
    public void register(final Activity activity) {
        if (mContext == null) {
            init(activity);
        }
        mActivities.add(activity);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mActivities.contains(activity)) {
                    apply(activity);
                }
            }
        });
    }

    public void unregister(Activity activity) {
        mActivities.remove(activity);
    }

    /** 换成后缀为 suffix 的皮肤，例如 "night" 对应 xxx_night 资源 */
    public void changeSkin(String suffix) {
        mSuffix = suffix == null ? "" : suffix;
        if (mContext != null) {
            prefs().edit().putString(KEY_SUFFIX, mSuffix).apply();
        }
        for (Activity activity : new ArrayList<>(mActivities)) {
            apply(activity);
        }
    }

    public void removeAnySkin() {
        changeSkin("");
    }

    private void apply(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            injectSkin(content);
        }
    }

    /** 给 view 及其所有子 view 按 skin 标签换上当前皮肤的资源 */
    public void injectSkin(View view) {
        if (view == null) return;
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("skin:")) {
            for (String item : ((String) tag).split("\\|")) {
                String[] parts = item.split(":");
                if (parts.length == 3 && "skin".equals(parts[0])) {
                    applyAttr(view, parts[1], parts[2]);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                injectSkin(group.getChildAt(i));
            }
        }
    }

    private void applyAttr(View view, String resName, String attr) {
        Context context = view.getContext();
        Resources res = context.getResources();
        String name = needChangeSkin() ? resName + "_" + mSuffix : resName;
        // This stub looks names up only in the app's own package and loads no separate skin
        // package.
        int colorId = res.getIdentifier(name, "color", context.getPackageName());
        int drawableId = colorId != 0 ? 0 : res.getIdentifier(name, "drawable", context.getPackageName());
        if (colorId == 0 && drawableId == 0) {
            if (!name.equals(resName)) {
                // 该资源没有夜间版本：保持原样
                colorId = res.getIdentifier(resName, "color", context.getPackageName());
                drawableId = colorId != 0 ? 0 : res.getIdentifier(resName, "drawable", context.getPackageName());
            }
            if (colorId == 0 && drawableId == 0) return;
        }
        if ("background".equals(attr)) {
            if (colorId != 0) {
                view.setBackgroundColor(ContextCompat.getColor(context, colorId));
            } else {
                view.setBackgroundResource(drawableId);
            }
        } else if ("textColor".equals(attr) && view instanceof TextView && colorId != 0) {
            ((TextView) view).setTextColor(ContextCompat.getColorStateList(context, colorId));
        } else if ("src".equals(attr) && view instanceof ImageView) {
            if (colorId != 0) {
                ((ImageView) view).setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, colorId)));
            } else {
                ((ImageView) view).setImageResource(drawableId);
            }
        }
    }
}
