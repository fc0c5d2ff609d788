/*
 * Runs one pick-a-picture round trip for an Activity, which must forward its onActivityResult and
 * onRequestPermissionsResult calls here. The album path launches a pick intent. The camera path
 * first makes sure CAMERA is granted, then creates a MediaStore entry for the camera app to write
 * into. Either result is decoded into a Bitmap, optionally cut and scaled by tailor, and
 * re-encoded as JPEG into a new cache file. The listener then gets a success or one of the ERROR
 * codes.
 */
package com.mitaro.photographbody.weight.takephoto;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gets one picture from the album or the camera for an Activity, copies it to a file in the app's
 * cache and, after setTailor, crops it to the aspect ratio and scales it to the output size. The
 * Activity forwards its results and permission results here.
 */
public class TakePictureManager {

    public static final int ERROR_PERMISSION_DENIED = 1;
    public static final int ERROR_CANCELED = 2;
    public static final int ERROR_IO = 3;
    /**
     * The forwarded calls are matched against these request codes; results with any other code are
     * left to the Activity.
     */
    private static final int REQUEST_ALBUM = 0x7101;
    private static final int REQUEST_CAMERA = 0x7102;
    private static final int REQUEST_CAMERA_PERMISSION = 0x7103;

    private final Activity mActivity;
    private takePictureCallBackListener mListener;
    private boolean isTailor;
    private int aspectX, aspectY, outputX, outputY;
    /**
     * The destination handed to the camera app; the camera result is read from here rather than
     * from the returned intent.
     */
    private Uri mCameraUri;

    public interface takePictureCallBackListener {
        void successful(boolean isTailor, File outFile, Uri filePath);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    public TakePictureManager(Activity activity) {
        mActivity = activity;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        mListener = listener;
    }

    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        isTailor = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void startTakeWayByAlbum() {
        mActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    public void startTakeWayByCarema() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The capture does not start here; onRequestPermissionsResult calls this method again
            // once the permission is granted.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // An empty MediaStore row gives the camera app a URI to write the photo to.
        mCameraUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) return;
        // The album returns the picked image in the result intent, while the camera result is read
        // from the URI created before launch. A cancelled result or a missing source reports
        // ERROR_CANCELED.
        Uri source = requestCode == REQUEST_ALBUM ? (data == null ? null : data.getData()) : mCameraUri;
        if (resultCode != Activity.RESULT_OK || source == null) {
            failed(ERROR_CANCELED, Collections.<String>emptyList());
            return;
        }
        File file = new File(mActivity.getCacheDir(), "take_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = mActivity.getContentResolver().openInputStream(source);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (in != null) in.close();
            if (bitmap == null) throw new IOException("no image");
            // Cropping works on the fully decoded image, before it is re-encoded as JPEG at
            // quality 90.
            if (isTailor) bitmap = tailor(bitmap);
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException | SecurityException e) {
            failed(ERROR_IO, Collections.<String>emptyList());
            return;
        }
        if (mListener != null) mListener.successful(isTailor, file, Uri.fromFile(file));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) return;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        // An empty permissions array, as when the request was interrupted, also counts as a
        // denial.
        if (denied.isEmpty() && permissions.length > 0) {
            startTakeWayByCarema();
        } else {
            failed(ERROR_PERMISSION_DENIED, denied);
        }
    }

    /**
     * Cuts the largest centred aspectX:aspectY part and scales it to outputX x outputY.
     */
    private Bitmap tailor(Bitmap src) {
        // The full width is tried first with the height derived from the ratio; if that height is
        // too tall, the full height is used instead. For 4000x3000 at 1:1, ch is 4000 > 3000, so
        // the cut is 3000x3000 at x 500, y 0. Integer division can round the cut down by a pixel.
        int w = src.getWidth(), h = src.getHeight();
        int cw = w, ch = w * aspectY / aspectX;
        if (ch > h) {
            ch = h;
            cw = h * aspectX / aspectY;
        }
        Bitmap cut = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        // The output size is applied exactly as given, with filtering, even if its ratio differs
        // from aspectX:aspectY.
        return Bitmap.createScaledBitmap(cut, outputX, outputY, true);
    }

    private void failed(int errorCode, List<String> denied) {
        if (mListener != null) mListener.failed(errorCode, denied);
    }
}
