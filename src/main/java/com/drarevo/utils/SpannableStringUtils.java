/*
 * Collects text in segments. Setter calls style the pending segment. applyLast, run by append and
 * create, appends that segment and attaches its spans before the next segment starts.
 */
package com.drarevo.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 分段设置样式：getBuilder(文字).setXxx() 作用于当前这段，append(文字) 开始新的一段，create() 取结果
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private int mForegroundColor;
        private boolean mHasForegroundColor;
        /**
         * A value of -1 means no RelativeSizeSpan is added, so a proportion of exactly -1 is
         * treated as unset.
         */
        private float mProportion = -1;

        private Builder(CharSequence text) {
            mText = text;
        }

        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            mHasForegroundColor = true;
            return this;
        }

        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        public Builder append(CharSequence text) {
            applyLast();
            mText = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return mBuilder;
        }

        private void applyLast() {
            // With no pending text, nothing is appended and the pending styles are kept, so they
            // apply to the next appended segment.
            if (mText == null) {
                return;
            }
            // For example,
            // getBuilder("A").setForegroundColor(c).append("BC").setProportion(1.5f).create()
            // gives "ABC", with the color on 0..1 and 1.5x size on 1..3.
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            if (mHasForegroundColor) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mProportion != -1) {
                mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Resetting here keeps each segment's styles from leaking into the next; a second
            // create appends nothing and returns the same builder.
            mText = null;
            mHasForegroundColor = false;
            mProportion = -1;
        }
    }
}
