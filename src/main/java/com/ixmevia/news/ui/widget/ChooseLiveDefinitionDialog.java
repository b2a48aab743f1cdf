/*
 * A centered, dimmed dialog offering two stream definitions plus cancel; one shared click listener
 * stores the tapped option's label, passes it to the registered listener and dismisses the dialog.
 */
package com.ixmevia.news.ui.widget;

import android.view.Gravity;
import android.view.View;

import com.example.sodasoccer.R;
import com.drarevo.widget.dialog.BaseDialog;

/**
 * 选择清晰度的dialog
 */
public class ChooseLiveDefinitionDialog extends BaseDialog {


    /**
     * Receives the label of the chosen definition.
     */
    public interface OnDefinitionChooseListener
    {
       void definitionLevel(String live_dif);
    }
    private OnDefinitionChooseListener onDefinitionChooseListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chooce_livedefinition;
    }

    public void setOnDefinitionChooseListener(OnDefinitionChooseListener onDefinitionChooseListener) {
        this.onDefinitionChooseListener = onDefinitionChooseListener;
    }

    @Override
    protected void initView(View v) {

        v.findViewById(R.id.tv_max_definition).setOnClickListener(onClickListener);
        v.findViewById(R.id.tv_high_definition).setOnClickListener(onClickListener);
        v.findViewById(R.id.tv_cancle).setOnClickListener(onClickListener);

    }


    @Override
    protected int gravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int theme() {
        return com.example.b_common.R.style.SlideBottomDialog;
    }

    @Override
    protected float getDimAmount() {
        // Dims the content behind the dialog by 0.7.
        return 0.7f;
    }

     /**
      * Last chosen label, starting empty; the dialog instance keeps it between taps.
      */
     String live_dif="";
    /**
     * 点击事件区分不同的有名字段
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel matches no case, so the listener still receives the previous label, or the
            // empty string before any choice; every tap closes the dialog.
            switch (v.getId()) {
                case R.id.tv_max_definition:
                     live_dif = "超清";
                    break;
                case R.id.tv_high_definition:
                     live_dif = "高清";
                    break;
            }
            if (onDefinitionChooseListener!=null)
               onDefinitionChooseListener.definitionLevel(live_dif);
            dismiss();
        }
    };
}
