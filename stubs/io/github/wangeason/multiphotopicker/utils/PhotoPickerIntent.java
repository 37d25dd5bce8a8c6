/*
 * Stand-in for the MultiPhotoPicker library's PhotoPickerIntent (io.github.wangeason): opens the
 * stand-in PhotoPickerActivity, which returns the chosen paths under "SELECTED_PHOTOS".
 */
package io.github.wangeason.multiphotopicker.utils;

import android.content.Context;
import android.content.Intent;

import io.github.wangeason.multiphotopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_PHOTO_COUNT, photoCount);
    }

    public void setMultiChoose(boolean multiChoose) {
        putExtra(PhotoPickerActivity.EXTRA_MULTI_CHOOSE, multiChoose);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }
}
