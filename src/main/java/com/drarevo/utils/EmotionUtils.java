/*
 * Maps bracketed emoji names to drawable resources. It turns text into a SpannableString in which
 * each known name is drawn as a square image. The map keeps insertion order, so callers iterating
 * it see the names in the order listed below.
 */
package com.drarevo.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.drarevo.R;
import com.drarevo.app.Tcore;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：文字中的 [名称] 对应一张表情图。mEmojiMap 的顺序即表情面板的顺序
 */
public class EmotionUtils {

    /**
     * Public and mutable; anything added here is recognized by getEmojiContent, since lookup goes
     * through getImgByName.
     */
    public static final Map<String, Integer> mEmojiMap = new LinkedHashMap<>();
    /**
     * Matches an opening bracket, one or more non-bracket characters and a closing bracket; in
     * "[[OK]]" it finds "[OK]" starting at the second character.
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    static {
        mEmojiMap.put("[微笑]", R.drawable.emoji_1);
        mEmojiMap.put("[大笑]", R.drawable.emoji_2);
        mEmojiMap.put("[哭]", R.drawable.emoji_3);
        mEmojiMap.put("[生气]", R.drawable.emoji_4);
        mEmojiMap.put("[惊讶]", R.drawable.emoji_5);
        mEmojiMap.put("[害羞]", R.drawable.emoji_6);
        mEmojiMap.put("[酷]", R.drawable.emoji_7);
        mEmojiMap.put("[鼓掌]", R.drawable.emoji_8);
        mEmojiMap.put("[赞]", R.drawable.emoji_9);
        mEmojiMap.put("[加油]", R.drawable.emoji_10);
        mEmojiMap.put("[足球]", R.drawable.emoji_11);
        mEmojiMap.put("[进球]", R.drawable.emoji_12);
        mEmojiMap.put("[红牌]", R.drawable.emoji_13);
        mEmojiMap.put("[黄牌]", R.drawable.emoji_14);
        mEmojiMap.put("[奖杯]", R.drawable.emoji_15);
        mEmojiMap.put("[玫瑰]", R.drawable.emoji_16);
        mEmojiMap.put("[爱心]", R.drawable.emoji_17);
        mEmojiMap.put("[OK]", R.drawable.emoji_18);
        mEmojiMap.put("[再见]", R.drawable.emoji_19);
        mEmojiMap.put("[晕]", R.drawable.emoji_20);
    }

    /**
     * 表情名对应的图片资源，没有时返回 0
     */
    public static int getImgByName(String name) {
        Integer resId = mEmojiMap.get(name);
        // 0 works as the not-found marker because valid resource ids are non-zero.
        return resId == null ? 0 : resId;
    }

    public static SpannableString getEmojiContent(Context context, String source) {
        // The default size is 20 dp converted to pixels for the current screen.
        return getEmojiContent(context, source, Tcore.dip2px(20));
    }

    /**
     * 把文字中已知的 [名称] 换成 size 像素见方的表情图，未知的原样保留
     */
    public static SpannableString getEmojiContent(Context context, String source, int size) {
        // Null input yields an empty spannable instead of an exception.
        SpannableString spannableString = new SpannableString(source == null ? "" : source);
        Matcher matcher = EMOJI_PATTERN.matcher(spannableString);
        // In "hi [OK] [x]" only "[OK]" gets an image, and "[x]" stays as text.
        while (matcher.find()) {
            int resId = getImgByName(matcher.group());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            // ImageSpan draws the drawable within its bounds, so without this call the image would
            // have zero size.
            drawable.setBounds(0, 0, size, size);
            spannableString.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
