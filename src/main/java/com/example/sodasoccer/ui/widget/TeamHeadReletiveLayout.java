/*
 * Paints a filled shape behind its children: a rectangle whose bottom edge curves downward. The
 * fill uses the color passed to setColor, or the paint's default black until setColor is called.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 球队页头部背景：用 setColor 的颜色画出底边下凸成弧形的色块，子View画在上面
 */
public class TeamHeadReletiveLayout extends RelativeLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public TeamHeadReletiveLayout(Context context) {
        this(context, null);
    }

    public TeamHeadReletiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; clearing this flag makes the shape draw.
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // With a height of 500, the straight sides end at 400 and the control point sits at 600.
        // That pulls the curve's midpoint down to 500, the view's bottom edge.
        float arc = h / 5f;
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, 0);
        mPath.lineTo(w, h - arc);
        mPath.quadTo(w / 2f, h + arc, 0, h - arc);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        // Drawn after the shape, so the children and the layout's own content appear over it.
        super.onDraw(canvas);
    }
}
