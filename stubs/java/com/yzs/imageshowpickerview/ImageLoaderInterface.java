// Stand-in for ImageShowPickerView's ImageLoaderInterface (not served): how the picker creates and fills its
// picture views.
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, String path, T imageView);

    void displayImage(Context context, Integer resId, T imageView);

    T createImageView(Context context);
}
