// Stand-in for the TakePhoto library's TakePhotoImpl: asks the device's camera app (through the
// host fragment) to write a photo into the given file and reports that file. It neither crops nor
// compresses: the options are accepted, and the photo is delivered as the camera wrote it.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;

public class TakePhotoImpl implements TakePhoto {
    public static final int CAPTURE_REQUEST_CODE = 1006;
    private static final String KEY_OUT_URI = "takephoto.outUri";

    private final Fragment fragment;
    private final TakeResultListener listener;
    private Uri outUri;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /** Restores the pending output file: the camera may have ended this process. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outUri = savedInstanceState.getParcelable(KEY_OUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        // The camera app gets write access to the output through the clip data. A clip set here
        // also keeps the framework from turning a file Uri into a media-store one.
        intent.setClipData(ClipData.newRawUri("output", outPutUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            fragment.startActivityForResult(intent, CAPTURE_REQUEST_CODE);
        } catch (RuntimeException e) {
            // No camera app, or the system refused to hand this Uri to another app.
            listener.takeFail(new TResult(), "The camera could not be started: " + e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE_REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        File photo = outUri == null ? null : new File(outUri.getPath());
        if (resultCode != Activity.RESULT_OK || photo == null || photo.length() == 0) {
            listener.takeFail(new TResult(), "The camera returned no photo");
            return;
        }
        TResult result = new TResult();
        result.getImages().add(new TImage(photo.getAbsolutePath()));
        listener.takeSuccess(result);
    }
}
