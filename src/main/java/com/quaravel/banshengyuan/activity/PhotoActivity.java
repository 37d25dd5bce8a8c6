/*
 * Shows the user's uploaded pictures in a three-column grid, where the user can tick pictures to
 * delete and add new ones through a photo picker. Pictures come first from the intent extras, and
 * the presenter's myPicture call fetches them again whenever the list is empty. The photoView,
 * deleteView and uploadView callbacks turn presenter results into dialog, snackbar and visibility
 * changes. Selection is held twice, in each entity's okCheck flag and in the chcked position map,
 * and the delete and back-key paths both read and clear it. Adding runs from the picker result to
 * background compression into the temp cache, then addPicture, then a cache wipe and a reload.
 */
package com.quaravel.banshengyuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.quaravel.banshengyuan.R;
import com.quaravel.banshengyuan.adapter.BaseRecyclerViewAdapter;
import com.quaravel.banshengyuan.adapter.PhotoAdapter;
import com.quaravel.banshengyuan.config.Constant;
import com.quaravel.banshengyuan.entitys.UserPictureEntity;
import com.quaravel.banshengyuan.mvp.iview.IBaseView;
import com.quaravel.banshengyuan.mvp.presenter.IUserPresenter;
import com.quaravel.banshengyuan.mvp.presenterimpl.UserPresenter;
import com.quaravel.banshengyuan.util.AsyncTaskExecutionHelper;
import com.quaravel.banshengyuan.util.ImageFactory;
import com.quaravel.banshengyuan.util.SnackbarUtil;

import io.github.wangeason.multiphotopicker.utils.PhotoPickerIntent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PhotoActivity extends SwipeBackBaseActivity {

    /**
     * Pictures shown by the adapter. It is null when the intent has no "photos" extra, and each
     * photoView response replaces it wholesale, so positions in chcked index into whatever list is
     * current.
     */
    private List<UserPictureEntity> list = null;
    @Bind(R.id.toolbar)
    Toolbar toolbar;


    @Bind(R.id.rlv_main_page_content)
    RecyclerView rlvMainPageContent;
    private PhotoAdapter photoAdapter;
    /**
     * Only PHOTOVIEW_REQ_TAG is added to reqTags in initView; the upload and delete tags are only
     * passed to the presenter.
     */
    private final String PHOTOVIEW_REQ_TAG = "PhotoActivityPHOTOVIEW_REQ_TAG";
    private final String UPLOAD_REQ_TAG = "PhotoActivityUPLOAD_REQ_TAG";
    private final String DELETE_REQ_TAG = "PhotoActivityDELETE_REQ_TAG";
    private IUserPresenter presenter;
    /**
     * Ticked positions, with key and value set to the same index so the map acts as a set. It is
     * cleared before every reload that a successful delete triggers.
     */
    private ArrayMap<Integer, Integer> chcked;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * These are assigned only in onCreateOptionsMenu, and only when didEdit is 1.
     */
    private MenuItem edit, upload, delete;
    private final int ADD_CHOOSE = 0;
    private final int MAX_PIC_NUM = 6;
    private List<String> photos;
    private int choose_size, upload_size;

    /**
     * Set when the picker is launched so that onResume does not refetch on return; no code
     * sets it back to false.
     */
    private boolean isUpload = false;
    /**
     * Read from the "PERSON_DATA_EDIT" extra; the value 1 enables the options menu.
     */
    private int didEdit = 0;
    private String token = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        isNetConection(toolbar);
        presenter = new UserPresenter();
        initView();
        setListeners();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only when nothing is shown and the activity is not returning from the picker, so
        // a non-empty "photos" extra skips the network call.
        if ((list == null || list.size() <= 0) && !isUpload) {
            if (!TextUtils.isEmpty(token)) {
                presenter.myPicture(token, PHOTOVIEW_REQ_TAG, photoView);
            } else {
                // Falls back to the intent's token when none was kept.
                token = getIntent().getStringExtra("token");
                presenter.myPicture(token, PHOTOVIEW_REQ_TAG, photoView);
            }

        }

    }

    private void initView() {
        photos = new ArrayList<>();
        this.list = new ArrayList<>();
        // The adapter is given this same reference, which may be null.
        this.list = getIntent().getParcelableArrayListExtra("photos");
        didEdit = getIntent().getIntExtra("PERSON_DATA_EDIT", 0);
        token = getIntent().getStringExtra("token");
        reqTags.add(PHOTOVIEW_REQ_TAG);
        chcked = new ArrayMap<>();
        setToolbar(toolbar, R.string.photo_me);
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rlvMainPageContent.setLayoutManager(gridLayoutManager);
        rlvMainPageContent.setItemAnimator(new DefaultItemAnimator());
        photoAdapter = new PhotoAdapter(this, this.list);
        rlvMainPageContent.setAdapter(photoAdapter);

    }

    private void setListeners() {
        // A tap toggles the entity's okCheck flag and adds or removes its position in chcked, and
        // the first tick switches the adapter into edit mode. The delete item is then visible
        // exactly when something is ticked: ticking 0 and 2 gives chcked {0,2} with delete shown,
        // and unticking both hides it.
        photoAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (list.get(position).isOkCheck()) {
                    list.get(position).setOkCheck(false);
                    // The guard makes unticking a position that was never recorded a no-op.
                    if (chcked.size() > 0 && chcked.containsKey(position)) {
                        chcked.remove(position);
                    }
                } else {
                    chcked.put(new Integer(position), new Integer(position));
                    list.get(position).setOkCheck(true);
                    photoAdapter.setEdit(true);

                }
                if (chcked.size() > 0) {
                    delete.setVisible(true);
                } else {
                    delete.setVisible(false);

                }
                photoAdapter.update(list);
                photoAdapter.notifyItemChanged(position);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is built only in edit-permitted mode; otherwise edit, delete and upload stay
        // null.
        if (didEdit == 1) {
            getMenuInflater().inflate(R.menu.menu_photo, menu);
            edit = menu.findItem(R.id.menu_edit);
            delete = menu.findItem(R.id.menu_delete);
            upload = menu.findItem(R.id.menu_upload);
            edit.setVisible(false);
            delete.setVisible(false);
            upload.setVisible(false);
            // Edit and upload appear only when pictures exist; delete waits for a tick.
            if (list != null && list.size() > 0) {
                edit.setVisible(true);
                upload.setVisible(true);
            } else if (llNoData.getVisibility() == View.VISIBLE) {
                // the "no photo" answer came before the menu: upload is still offered
                upload.setVisible(true);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelect = true;
        // Items are compared by reference with the ones found in onCreateOptionsMenu; anything
        // else goes to the superclass.
        if (item == edit) {
            edit.setVisible(false);
            delete.setVisible(false);
            // Enters edit mode and redraws every cell, since each one may change its look.
            photoAdapter.setEdit(true);
            photoAdapter.notifyDataSetChanged();
        } else if (item == delete) {
            edit.setVisible(true);
            delete.setVisible(false);
            // Delete hides itself before the request; on success deleteView also hides edit.
            operateDelete();
        } else if (item == upload) {
            PhotoPickerIntent intent = new PhotoPickerIntent(PhotoActivity.this);
            intent.setPhotoCount(MAX_PIC_NUM);
            intent.setMultiChoose(false);
            intent.setShowCamera(true);
            // Set before starting the picker so that the onResume which follows its return skips
            // the reload.
            isUpload = true;
            startActivityForResult(intent, ADD_CHOOSE);
        } else {
            isSelect = super.onOptionsItemSelected(item);
        }
        return isSelect;
    }

    /**
     * Collects the picture id of every ticked position and sends a single delete request. For
     * example, chcked {1,4} sends the ids of list[1] and list[4], and nothing is sent when no item
     * is ticked.
     */
    private void operateDelete() {
        if (chcked != null && chcked.size() > 0) {
            List<String> deleteId = new ArrayList<>();
            for (Map.Entry<Integer, Integer> entry : chcked.entrySet()) {
                int index = entry.getKey().intValue();
                deleteId.add(list.get(index).getPicture_id());
            }
            if (deleteId.size() > 0) {
                delete(deleteId);
            }
        }
    }

    /**
     * Handles the delete request. A true response clears the selection, leaves edit mode and
     * reloads through photoView; false shows a failure snackbar, and null is ignored.
     */
    private IBaseView deleteView = new IBaseView() {

        @Override
        public void loading() {
            dialog.show();
        }

        @Override
        public void dismiss() {
            dialog.dismiss();

        }

        @Override
        public void requestError(int errorCode, Exception e) {
            dialog.dismiss();
            if (toolbar != null) {
                // errorCode is a string resource id that is resolved to text for the snackbar.
                SnackbarUtil.show(toolbar, getResources().getString(errorCode), false);
            }


        }

        @Override
        public void response(Object o) {
            dialog.dismiss();
            if (o != null) {
                // The response is expected to be a Boolean, and the cast unboxes it.
                boolean isOK = (boolean) o;
                if (isOK) {
                    chcked.clear();
                    SnackbarUtil.show(toolbar, "删除成功了", false);
                    edit.setVisible(false);
                    delete.setVisible(false);
                    photoAdapter.setEdit(false);
                    photoAdapter.notifyDataSetChanged();
                    presenter.myPicture(token, PHOTOVIEW_REQ_TAG, photoView);
                } else {
                    SnackbarUtil.show(toolbar, "删除失败了", false);
                }

            }
        }
    };

    private void delete(List<String> deleteId) {
        presenter.deletePicture(token, deleteId, DELETE_REQ_TAG, deleteView);

    }

    /**
     * Handles the picture-list fetch by replacing list and then showing either the grid or the
     * empty-data layout.
     */
    private IBaseView photoView = new IBaseView() {

        @Override
        public void loading() {
            dialog.setMessage("");
            dialog.show();
        }

        @Override
        public void dismiss() {
            dialog.setMessage("");
            dialog.dismiss();
        }

        @Override
        public void requestError(int errorCode, Exception e) {
            dialog.setMessage("");
            dialog.dismiss();
            if (toolbar != null) {
                SnackbarUtil.show(toolbar, getResources().getString(errorCode), false);
            }
            // A "no photo" error shows the empty layout and still offers the upload item.
            if (errorCode == R.string.you_no_photo) {
                rlvMainPageContent.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                if (upload != null) {
                    upload.setVisible(true);
                }
            }

        }

        @Override
        public void response(Object o) {
            // Unchecked cast; the field now points to the new list, which update hands to the
            // adapter.
            list = (List<UserPictureEntity>) o;
            if (list != null && list.size() > 0) {
                rlvMainPageContent.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                photoAdapter.update(list);
                photoAdapter.notifyDataSetChanged();
                // The menu, and so edit and upload, exists only in edit-permitted mode.
                if (edit != null) {
                    edit.setVisible(true);
                    upload.setVisible(true);
                }
            } else {
                rlvMainPageContent.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Receives the compressed copies' paths, not the picked originals.
     */
    private void upload(List<String> files) {
        presenter.addPicture(token, files, UPLOAD_REQ_TAG, uploadView);
    }

    /**
     * Handles the upload request; on a true response it wipes the temp cache of compressed copies
     * and reloads the list.
     */
    private IBaseView uploadView = new IBaseView() {

        @Override
        public void loading() {
            dialog.show();
        }

        @Override
        public void dismiss() {
            dialog.dismiss();
        }

        @Override
        public void requestError(int errorCode, Exception e) {
            if (toolbar != null) {
                SnackbarUtil.show(toolbar, getResources().getString(errorCode), false);
            }
        }

        @Override
        public void response(Object o) {
            boolean result = (boolean) o;
            if (result) {
                // The list is reloaded even if deleting the temp copies throws.
                try {
                    ImageFactory.deleteFile(Constant.tempImageCacheDirectory);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                presenter.myPicture(token, PHOTOVIEW_REQ_TAG, photoView);

            }
        }
    };

    /**
     * The menu key is consumed without action. In edit mode the back key leaves edit mode instead
     * of the screen: it unticks every recorded entity, clears chcked, restores the menu and
     * redraws. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = true;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            isKeyDown = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && photoAdapter.getEdit()) {
            for (Map.Entry<Integer, Integer> entry : chcked.entrySet()) {
                int index = entry.getKey().intValue();
                list.get(index).setOkCheck(false);
            }
            chcked.clear();
            photoAdapter.setEdit(false);
            edit.setVisible(true);
            delete.setVisible(false);
            photoAdapter.update(list);
            photoAdapter.notifyDataSetChanged();
            isKeyDown = true;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Turns each picked photo into a copy in the temp cache on a parallel background task, then
     * passes the copies' paths to upload on the main thread.
     */
    private void compression() {
        dialog.setMessage("");
        dialog.show();
        choose_size = photos.size();
        AsyncTaskExecutionHelper.executeParallel(new AsyncTask<List<String>, Integer, List<String>>() {

            @Override
            protected List<String> doInBackground(List<String>... params) {
                List<String> temps = new ArrayList<>();
                ImageFactory factory = new ImageFactory();
                File dir = new File(Constant.tempImageCacheDirectory);
                try {
                    // 删除某个文件夹下的所有文件夹和文件
                    ImageFactory.deleteFile(Constant.tempImageCacheDirectory);
                    // photos comes from the picker's extra and may be null or empty, in which case
                    // an empty list is returned.
                    if (photos != null && photos.size() > 0) {
                        if (!dir.exists()) {
                            dir.mkdirs();

                        }
                        for (String path : photos) {
                            File file = new File(path);
                            if (file.exists()) {
                                // The copy is named from the current time in milliseconds.
                                File temp = new File(Constant.tempImageCacheDirectory, "/" + new Date().getTime() + ".jpg");
                                if (!temp.exists()) {
                                    boolean newFile = temp.createNewFile();
                                    // If the file cannot be created, that photo is skipped.
                                    if (!newFile)
                                        continue;
                                }
                                // Only copies that ratioAndGenThumb reports as made are added to
                                // the upload list.
                                boolean thumbMade = factory.ratioAndGenThumb(path, temp.getAbsolutePath(), 500, 900, false);
                                if (thumbMade) {
                                    temps.add(temp.getAbsolutePath());
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    // Any exception ends the loop, but the copies made before it are still
                    // returned.
                    KLog.e(e.getMessage());
                    e.printStackTrace();
                }
                return temps;
            }

            @Override
            protected void onPostExecute(List<String> result) {
                dialog.setMessage("");
                dialog.dismiss();
                if (result == null) {
                    SnackbarUtil.show(toolbar, "上传失败,休息会儿在重试!", false);
                } else {
                    // An empty result is still passed on to upload.
                    upload_size = result.size();
                    upload(result);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker with data is handled; a cancel leaves isUpload true.
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_CHOOSE
                && data != null) {
            // The picker returns its chosen file paths under "SELECTED_PHOTOS".
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            compression();
        }
    }

}
