/*
 * Converts base64 text to bytes or a Bitmap, and renders a title and body text into an off-screen
 * share image. The image comes from a LinearLayout created with the application context, measured
 * and laid out by hand and then drawn onto a new bitmap, so no view has to be on screen. Both
 * bitmap methods print any failure and return null.
 */
package com.example.sodasoccer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.global.App;

/**
 * 图片工具类
 */
public class BitmapUtils {

    /**
     * base64（不含 data: 前缀）解码为字节
     */
    public static byte[] base64ToByte(String base64) {
        // Malformed input throws IllegalArgumentException, which base64ToBitmap catches.
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /**
     * base64（不含 data: 前缀）解码为图片，解码失败返回null
     */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] bytes = base64ToByte(base64);
            // Returns null rather than throwing when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把标题和正文排成一张分享用的长图（宽360dp，白底），失败返回null
     */
    public static Bitmap getBitmapByView3(String title, String content) {
        try {
            LinearLayout layout = new LinearLayout(App.application);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            int padding = DensityUtils.dip2px(16);
            layout.setPadding(padding, padding, padding, padding);

            TextView tvTitle = new TextView(App.application);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvTitle.getPaint().setFakeBoldText(true);
            // Null or empty text becomes "", so the TextView always gets a value.
            tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
            layout.addView(tvTitle);

            TextView tvContent = new TextView(App.application);
            tvContent.setTextColor(Color.DKGRAY);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvContent.setLineSpacing(0, 1.3f);
            tvContent.setPadding(0, padding / 2, 0, 0);
            tvContent.setText(TextUtils.isEmpty(content) ? "" : content);
            layout.addView(tvContent);

            int width = DensityUtils.dip2px(360);
            // Width is fixed at 360dp and height is left unspecified, so the layout grows to fit
            // all the text.
            layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // layout must run after measure so the children have positions before draw.
            layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
            // Height is at least 1 because createBitmap rejects a zero height.
            Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), Math.max(1, layout.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
            layout.draw(new android.graphics.Canvas(bitmap));
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
