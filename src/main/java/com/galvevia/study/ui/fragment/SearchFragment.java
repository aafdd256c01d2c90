/*
 * Shows a grid of search topics, a camera button and an ad slot, and turns a captured photo into a
 * search. The camera button and any grid item both start a camera capture with crop through the
 * TakePhoto library, saved as a new PNG in the external cache. takeSuccess then opens
 * SearchResultActivity with the image path. The TakePhoto instance is wrapped so
 * permission-guarded calls go through invoke, which keeps a waiting call in invokeParam until
 * onRequestPermissionsResult hands it back. Activity results and saved state are passed to that
 * instance, so a capture can finish after the fragment is recreated.
 */
package com.galvevia.study.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.galvevia.study.R;
import com.galvevia.study.ad.helper.InformationFlowHelper;
import com.galvevia.study.ad.util.AD;
import com.galvevia.study.ad.util.Logger;
import com.galvevia.study.ad.util.Tool;
import com.galvevia.study.ui.activity.SearchResultActivity;
import com.galvevia.study.ui.activity.TuiaWebActivity;
import com.galvevia.study.ui.adapter.SortAdapter;
import com.galvevia.study.ui.base.BaseFragment;

import java.io.File;

/*
搜索fragment
 */
public class SearchFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Labels for the four-column grid; tapping any of them starts a capture, and the chosen label
     * is not passed on.
     */
    private String mSorts[] = {"定义域", "勾股定理", "三角函数", "立体几何", "祈使句", "感叹句", "定语从句", "文言文"};

    Unbinder unbinder;
    @BindView(R.id.fl_ad)
    FrameLayout mAdLayout;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_tuia)
    ImageView ivTuia;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    /**
     * Created lazily by getTakePhoto. initData calls that first, so takePhoto() can read the field
     * directly.
     */
    private TakePhoto takePhoto;
    private Uri uri;
    private CropOptions cropOptions;
    /**
     * Permission-guarded call stored by invoke while a permission request is pending.
     */
    private InvokeParam invokeParam;

    @Override
    protected int getContentId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Restores capture state saved by onSaveInstanceState and also creates takePhoto, which
        // takePhoto() later uses without a null check.
        getTakePhoto().onCreate(savedInstanceState);
        super.initData(savedInstanceState);
        if (AD.isShowGoldLayout()) {
            ivTuia.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout.
            ivTuia.setVisibility(View.INVISIBLE);
        }
        // Square crop sized to the shorter screen side; for example, a 1080 x 1920 px screen gives
        // a 1080 x 1080 output.
        int length = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        cropOptions = new CropOptions.Builder().setOutputX(length).setOutputY(length).setWithOwnCrop(false).create();
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        initRV();
    }

    private void initRV() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRecycleView.setLayoutManager(manager);
        SortAdapter sortAdapter = new SortAdapter(getContext(), mSorts);
        mRecycleView.setAdapter(sortAdapter);
        // The clicked position is ignored, so every item does the same thing.
        sortAdapter.setOnClickListener(position -> takePhoto());
    }

    private void takePhoto() {
        // Naming by millisecond timestamp gives each capture its own file.
        File file = new File(getContext().getExternalCacheDir(), System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Logger.outPut("debug", file.getAbsolutePath());
        uri = Uri.fromFile(file);
        // Opens the camera, then crops into uri using cropOptions. The outcome arrives through
        // onActivityResult and then takeSuccess, takeFail or takeCancel.
        takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
    }


    @Override
    protected void processLogic() {
        super.processLogic();
        int width = Tool.getScreenWidth(getContext());
        // The ad helper receives the screen width in dp, not pixels.
        int widthDIP = Tool.px2dip(getContext(), width);

        InformationFlowHelper.create(getContext()).
                showInfoAd(mAdLayout, widthDIP, 0, getActivity());
    }

    @OnClick({R.id.iv_camera, R.id.iv_tuia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera:
                takePhoto();
                break;
            case R.id.iv_tuia:
                Intent intent = new Intent(getContext(), TuiaWebActivity.class);
                intent.putExtra(
                        "url",
                        "https://engine.raisinsta.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InformationFlowHelper.create(getContext()).destroy();
    }

    /**
     * Builds the TakePhotoImpl once, wrapped by TakePhotoInvocationHandler so guarded calls
     * consult invoke first. Compression is enabled again on every call, with a limit of 500 * 1024
     * = 512000 bytes.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(500 * 1024).create();
        takePhoto.onEnableCompress(compressConfig, true);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {

        // Only the first image is used, and its original path rather than a compressed one; an
        // empty list opens nothing.
        if (result.getImages().size() > 0) {
            String path = result.getImages().get(0).getOriginalPath();

            Intent intent = new Intent(getContext(), SearchResultActivity.class);
            intent.putExtra("path", path);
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
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is under way and the call must be kept for later; other
        // results are returned for the handler to act on at once.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored call back so the library can resume it if permission was granted.
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to TakePhoto first so it can handle the camera and crop results before the
        // superclass runs.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and click handlers on the view built by the base class;
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
