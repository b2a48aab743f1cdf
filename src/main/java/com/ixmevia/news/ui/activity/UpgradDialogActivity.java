/*
 * Shows a level-up dialog for the rank passed in the "rank" extra, with a looping background
 * animation and the rank drawn as digit images. The animation starts in onCreate and is stopped in
 * onDestroy, and tapping the root layout or outside the window closes it.
 */
package com.ixmevia.news.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.utils.AppUtils;

public class UpgradDialogActivity extends AppCompatActivity {
    private ImageView imageView;
    private AnimationDrawable drawable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog window closes the activity.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.dialog_upgrade_tips);
        String rank = getIntent().getStringExtra("rank");
        imageView = (ImageView) this.findViewById(com.example.b_common.R.id.imageView);
        // The ImageView's background must be an AnimationDrawable or this cast fails; it is
        // started here and stopped in onDestroy.
        drawable = (AnimationDrawable) imageView.getBackground();
        drawable.start();
          TextView  textView = (TextView) findViewById(com.example.b_common.R.id.textView);
        textView.setText("恭喜您升级至Lv"+rank);
        ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
        ImageView iv_Right = (ImageView) findViewById(R.id.iv_right);
        showRank(rank,iv_left,iv_Right);

        findViewById(R.id.relatvieLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });



    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Draws one image per rank digit, looked up as "rank_" plus the digit. Example: "7" sets only
     * the right image to rank_7, and "12" shows the left image with rank_1 and the right with
     * rank_2. Null, empty or ranks of three or more characters set no images.
     */
    private void showRank(String rank, ImageView iv_left, ImageView iv_right) {
        if (!TextUtils.isEmpty(rank)){
            if (rank.length()>0&&rank.length()<2){
                String level = rank.substring(0);
                int resourceImage = AppUtils.getResourceImage("rank_"+level);
                iv_right.setImageResource(resourceImage);
            }else if (rank.length()>=2&&rank.length()<3){
                String level1 = String.valueOf(rank.charAt(0));
                String level2 = String.valueOf(rank.charAt(1));
                int resourceImage1 = AppUtils.getResourceImage("rank_"+level1);
                int resourceImage2 = AppUtils.getResourceImage("rank_"+level2);
                // The left image is made visible only for two-digit ranks.
                iv_left.setVisibility(View.VISIBLE);
                iv_left.setImageResource(resourceImage1);
                iv_right.setImageResource(resourceImage2);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation started in onCreate.
        if (drawable!=null){
            drawable.stop();

        }
    }
}
