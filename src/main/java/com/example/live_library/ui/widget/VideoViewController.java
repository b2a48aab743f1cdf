/*
 * Builds a playback control bar from an inflated layout and relays user input to the attached
 * PlayViewController. The play button switches between pausePlay and startPlay using the isPlay
 * flag, and the seek bar sends the last dragged value on release. A tap on the v4smc area shows or
 * hides the control container, and the screen button asks MyPlayViewListener to switch
 * orientation. Progress, buffer and play-state updates arrive through public methods that only
 * change the views.
 */
package com.example.live_library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.live_library.R;
import com.example.live_library.interfaces.PlayViewController;
import com.example.live_library.utils.Strings;

/**
 * 播放器控件  RelativeLayout
 */
public class VideoViewController extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private ImageView btn_play;
    private TextView textTimerView;
    private SeekBar mPlayerSeekbar;
    private ProgressBar pb;
    private RelativeLayout rl_ui_container;
    private RelativeLayout v4smc;
    private ImageView btn_screen;
    private View replayView;
    /**
     * Must be set before the play button is pressed, because setPlayState calls it without a null
     * check; the seek bar path does check for null.
     */
    private PlayViewController playViewController;//给对外提供接口实现的  这个是给myvideoview实现的接口
    /**
     * Starts false, so the first press calls startPlay; the startPlay() method here sets it to
     * true without touching the player.
     */
    boolean isPlay = false;// 当前是否在播放
    boolean isShowController = true;//控制器是否显示
    /**
     * Last value the user dragged to. It stays 0 until the first drag, and a release without a
     * drag sends the previous value again.
     */
    private int mVideoProgress;

    /**
     * 定义回放层的点击事件。让activit  fragment  实现
     */
    public interface MyPlayViewListener {
        void changeScreen(); //是横竖屏切换
    }

    private MyPlayViewListener myPlayViewListener;

    public void setMyPlayViewListener(MyPlayViewListener myPlayViewListener) {
        this.myPlayViewListener = myPlayViewListener;
    }
    /************************************************************ 构造函数 *****************************************************************************/

    public VideoViewController(Context context) {
        this(context, null);
    }

    public VideoViewController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this._init();
    }

    /**
     * 初始化
     */
    public void _init() {
        // Inflated without a parent and then added, so the layout root's own layout_ attributes
        // are not applied; the findViewById calls below depend on ids in that layout.
        replayView = LayoutInflater.from(context).inflate(R.layout.live_layout_viedeoview_controller, null);
        btn_play = replayView.findViewById(R.id.vnew_play_btn);
        rl_ui_container = replayView.findViewById(R.id.rl_ui_container);
        v4smc = replayView.findViewById(R.id.v4smc);
        btn_screen = replayView.findViewById(R.id.vnew_chg_btn);
        textTimerView = replayView.findViewById(R.id.vnew_text_duration_ref);
        mPlayerSeekbar = (SeekBar) replayView.findViewById(R.id.vnew_seekbar);
        pb = (ProgressBar) replayView.findViewById(R.id.pb);
        mPlayerSeekbar.setOnSeekBarChangeListener(seekBarListener);
        btn_play.setOnClickListener(this);
        btn_screen.setOnClickListener(this);

        v4smc.setOnClickListener(this);
        addView(replayView);

    }

    /**
     * 获取layout视图
     */
    public View getController() {
        return replayView;
    }

    public void showPb() {
        pb.setVisibility(View.VISIBLE);
    }

    public void hidePb() {
        pb.setVisibility(View.INVISIBLE);
    }


    /**
     * 处理控件点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();//获取控件id值
        if (id == R.id.vnew_play_btn) {
            // The current flag picks the action before it flips: with isPlay true, a press pauses
            // and leaves isPlay false, and the next press calls startPlay and sets it back to
            // true.
            setPlayState(isPlay);
            isPlay = !isPlay;//播放暂停的状态切换
        } else if (id == R.id.v4smc) {
            if (isShowController) {
                hideController();
            } else {
                showController();
            }
        } else if (id == R.id.vnew_chg_btn) {
            if (myPlayViewListener != null)
                myPlayViewListener.changeScreen();//横竖屏切换
        }

    }

    // ----------------当前播放开始暂停的设置--------------------
    public void setPlayState(boolean state) {
        // state means currently playing: true pauses and shows the play icon, and false resumes
        // and shows the pause icon.
        if (state) {
            //pause
            playViewController.pausePlay();
            btn_play.setImageResource(R.drawable.live_shupingbofang);
        } else {
            //go on play
            playViewController.startPlay();
            btn_play.setImageResource(R.drawable.live_ic_shupingzanting);
        }
    }

    //隐藏整个ui
    public void hideController() {
        // INVISIBLE keeps the container's space in the layout, so other views do not shift when it
        // hides.
        rl_ui_container.setVisibility(View.INVISIBLE);
        isShowController = false;
    }

    //        显示ui
    public void showController() {
        rl_ui_container.setVisibility(View.VISIBLE);
        isShowController = true;
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        // Only brings the icon and flag in line with playback that started elsewhere; the player
        // is not called.
        btn_play.setImageResource(R.drawable.live_ic_shupingzanting);
        isPlay = true;
    }

    /**
     * 设置横竖屏切换按钮的图片
     *
     * @param drawableResId
     */
    public void setChageScreenViewRes(int drawableResId) {
        btn_screen.setImageResource(drawableResId);
    }

    /**
     * 设置当前播放进度
     *
     * @param max
     * @param process
     */
    public void currentProgress(long max, long process) {
        // Both values are cast to int for the seek bar. Because the max is the duration, seek bar
        // positions share its units.
        mPlayerSeekbar.setMax((int) max);
        mPlayerSeekbar.setProgress((int) process);
        // A negative position still moves the bar but leaves the time text unchanged; otherwise
        // the text reads current/total, each formatted by Strings.millisToString.
        if (process >= 0) {
            String totalTime;
            String currentPosition;
            currentPosition = Strings.millisToString(process);
            totalTime = Strings.millisToString(max);
            totalTime = currentPosition + "/" + totalTime;
            textTimerView.setText(totalTime);//设置秒显示
        }
    }

    /**
     * 设置缓冲进度
     */
    public void setSecondaryProgress(int mVideoBuffer) {
        mPlayerSeekbar.setSecondaryProgress(mVideoBuffer);
    }


    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are recorded, so progress set by currentProgress does not overwrite
            // the seek target.
            if (fromUser) {
                mVideoProgress = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens once, on release, rather than on every drag step.
            if (playViewController != null)
                playViewController.setProgress(mVideoProgress);//拖动
        }
    };

    public void setPlayViewController(PlayViewController playViewController) {
        this.playViewController = playViewController;
    }

}
