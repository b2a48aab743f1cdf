/*
 * Bottom-anchored dialog offering three choices: taking a photo and picking a picture are
 * forwarded to the OnClickListener set by the host, while cancel only dismisses. initView prepares
 * a Temp folder on external storage. cropPicture uses that folder as the output location for a
 * circular crop in CropImageActivity, which it starts with CUSTOM_CROP_PICTURE_REQUEST_CODE. The
 * public request codes let result handling tell the four kinds of request apart.
 */
package com.ixmevia.news.ui.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.example.sodasoccer.R;
import com.ixmevia.news.ui.activity.CropImageActivity;
import com.drarevo.widget.dialog.BaseDialog;

import java.io.File;

public class TakePhotoDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Each request type has its own code from 101 to 104, and results come back tagged with the
     * code that started them.
     */
    public static final int TAKE_PICTURE_REQUEST_CODE = 101;
    public static final int PICK_PICTURE_REQUEST_CODE = 102;
    public static final int CROP_PICTURE_REQUEST_CODE = 103;
    public static final int CUSTOM_CROP_PICTURE_REQUEST_CODE = 104;

    //拍照图片路径
    public String mImgPath = "";
    public Uri mImgUri = null;

    private File mTempDir;
    private OnClickListener mOnClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_take_photo;
    }

    @Override
    protected void initView(View rootView) {
        // Runs when the view is built, so mTempDir is null until initView has run, and cropPicture
        // depends on it. The folder is created only if it is missing.
        this.mTempDir = new File(Environment.getExternalStorageDirectory(), "Temp");
        if (!this.mTempDir.exists()) {
            this.mTempDir.mkdirs();
        }

        rootView.findViewById(R.id.tack_picture).setOnClickListener(this);
        rootView.findViewById(R.id.select_picture).setOnClickListener(this);
        rootView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int theme() {
        return 0;
    }

    public void onClick(View v) {
        // Without a listener, the photo and pick buttons do nothing, and neither of them dismisses
        // the dialog.
        switch (v.getId()) {

            case R.id.tack_picture:
                if (mOnClickListener != null) {
                    this.mOnClickListener.onTakePhoto();
                }
                break;
            case R.id.select_picture:
                if (mOnClickListener != null) {
                    this.mOnClickListener.onPickPicture();
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    private void cropPicture(Uri uri) {
        // A millisecond timestamp keeps file names distinct between crops: Temp_ followed by the
        // current time in ms.
        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis());
        File croppedFileName = new File(this.mTempDir, fileName);
        Uri croppedFileUri = Uri.fromFile(croppedFileName);

        Intent intent = new Intent(getContext(), CropImageActivity.class);
        // The source image is passed as the intent data and the destination as
        // MediaStore.EXTRA_OUTPUT, with is_circle_crop set to true for CropImageActivity.
        intent.setData(uri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, croppedFileUri);
        intent.putExtra("is_circle_crop", true);
        startActivityForResult(intent, CUSTOM_CROP_PICTURE_REQUEST_CODE);
    }

    /**
     * Set the Listener for Select Image
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Host callbacks for the two picture buttons; the dialog itself starts neither the camera nor
     * the gallery.
     */
    public interface OnClickListener {

        void onTakePhoto();

        void onPickPicture();

    }
}
