/*
 * Shows a four-column grid of subject labels plus a camera button. Tapping either one starts a
 * camera capture with crop through the TakePhoto library, and a successful result opens
 * SearchResultActivity with the image path. The TakePhoto instance is created lazily by
 * getTakePhoto, and initData calls it first so it exists before any capture. Saved state, activity
 * results and permission results are all forwarded to it. When a permission is still pending,
 * invoke keeps the call so onRequestPermissionsResult can continue it. An ad is placed in
 * mAdLayout during processLogic.
 */
package com.homework.fw.gfz.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.by.zhangying.adhelper.ADHelper;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.util.Logger;
import com.homework.fw.gfz.ui.activity.SearchResultActivity;
import com.homework.fw.gfz.ui.adapter.SortAdapter;
import com.homework.fw.gfz.ui.base.BaseFragment;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.PermissionManager.TPermissionType;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

public class SearchFragment extends BaseFragment implements TakePhoto.TakeResultListener,
        InvokeListener {
    FrameLayout mAdLayout;
    ImageView ivCamera;
    RecyclerView mRecycleView;
    /**
     * These are the grid labels. The click listener ignores the position, so every cell starts the
     * same capture.
     */
    private String[] mSorts = {"\u5b9a \u4e49 \u57df", "\u52fe\u80a1\u5b9a\u7406", "\u4e09\u89d2\u51fd\u6570",
            "\u7acb\u4f53\u51e0\u4f55", "\u7948 \u4f7f \u53e5", "\u611f \u53f9 \u53e5", "\u5b9a\u8bed\u4ece\u53e5",
            "\u6587 \u8a00 \u6587"};
    /**
     * Built once in initData and reused for every capture.
     */
    private CropOptions cropOptions;
    private Uri uri;
    private TakePhoto takePhoto;
    /**
     * Set only when invoke gets WAIT, and read when the permission result arrives.
     */
    private InvokeParam invokeParam;
    Unbinder unbinder;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Creates the TakePhoto instance and lets it restore its capture state before anything
        // else runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.initData(savedInstanceState);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // The crop output is a square on the shorter screen side. For example, a 1080x1920 screen
        // gives max 1080 and a 1080x1080 crop.
        int max = Math.min(dm.widthPixels, dm.heightPixels);
        cropOptions = new CropOptions.Builder().setOutputX(max).setOutputY(max).setWithOwnCrop
                (false).create();
    }

    @Override
    protected void initWidget(Bundle root) {
        super.initWidget(root);
        initRV();
    }

    private void initRV() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecycleView.setLayoutManager(gridLayoutManager);
        SortAdapter sortAdapter = new SortAdapter(getContext(), mSorts);
        mRecycleView.setAdapter(sortAdapter);
        sortAdapter.setOnClickListener(position -> takePhoto());
    }

    private void takePhoto() {
        // The name is built from the current time in milliseconds, so each capture writes a new
        // file in the external cache directory.
        File file = new File(getContext().getExternalCacheDir(), System.currentTimeMillis() +
                ".png");

        // Creates the cache directory if it is missing, so the capture has a folder to write into.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Logger.outPut("debug", file.getAbsolutePath());
        uri = Uri.fromFile(file);
        // Uses the field directly, so it relies on initData having called getTakePhoto first.
        takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Any exception from the ad call is logged and swallowed, so the screen still finishes
        // loading.
        try {
            ADHelper.getInstance().showLeftInfoAD((AppCompatActivity) getActivity(), mAdLayout, 20);
        } catch (Exception e) {
            Log.e("SearchFragment", "\u5e7f\u544a\u9519\u8bef");
            e.printStackTrace();
        }

    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_search;
    }

    /**
     * Wired to iv_camera by SearchFragment_ViewBinding through a debouncing listener.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera:
                takePhoto();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Creates the instance only once, but every call applies the compression config again.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Binding through TakePhotoInvocationHandler passes the library's calls through this
            // fragment's invoke permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl
                    (this, this));
        }
        //设置压缩大小最大512kb
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(512000)
                .create(), true);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image's original path is used. An empty result does nothing.
        if (result.getImages().size() > 0) {
            String filePath = result.getImages().get(0).getOriginalPath();
            Intent intent = new Intent(getContext(), SearchResultActivity.class);
            intent.putExtra("path",filePath);
            startActivity(intent);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("debug", "takeFail = " + msg);
    }

    @Override
    public void takeCancel() {
        Log.e("debug", "takeCancel");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending capture state into the bundle before the fragment saves
        // its own.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public TPermissionType invoke(InvokeParam invokeParam) {
        TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam
                .getMethod());
        // Only WAIT is stored. The returned type tells the caller whether to run the operation
        // now.
        if (TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        // Continues or reports the stored invokeParam according to the permission outcome.
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and crop results to TakePhoto, which then calls takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding creates SearchFragment_ViewBinding on root, which fills the view fields and
        // wires the camera click.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView. It clears the view fields and removes the camera
        // listener.
        unbinder.unbind();
    }
}
