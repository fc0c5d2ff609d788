/*
 * Keeps the single android.hardware.Camera the app uses in a lazily created singleton whose camera
 * methods lock on that instance. Calls are meant to run in order: doOpenCamera, then
 * doStartPreview with a SurfaceTexture, then any number of doTakePicture, then doStopCamera. Every
 * method returns quietly while no camera is open. A capture passes its JPEG bytes to savePicture,
 * which restarts the preview and writes a timestamped file. It then posts the path to the main
 * thread, where it goes to whichever PhotoCallBack is registered at that moment.
 */
package com.mitaro.photographbody.weight.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The app's one back camera (android.hardware.Camera). CameraGLSurfaceView opens it and previews into
 * its SurfaceTexture; doTakePicture saves the JPEG to a file and hands its path to the current
 * PhotoCallBack on the main thread.
 */
public class CameraInterface {

    private static final String TAG = "CameraInterface";
    /**
     * Created on the first getInstance and never cleared, so every caller shares the camera state
     * below.
     */
    private static CameraInterface mCameraInterface;
    /**
     * Bound to the main looper so the photo callback can touch views whatever thread the picture
     * callback arrives on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Camera mCamera;
    /**
     * True after startPreview until the next stop or capture; doStartPreview uses it to stop a
     * running preview before changing parameters.
     */
    private boolean isPreviewing = false;
    private PhotoCallBack mPhotoCallBack;

    public interface PhotoCallBack {
        void photoImageUrl(String imageUrl);
    }

    public static synchronized CameraInterface getInstance() {
        if (mCameraInterface == null) {
            mCameraInterface = new CameraInterface();
        }
        return mCameraInterface;
    }

    /**
     * One callback at a time; the screen that registered last gets the next photo.
     */
    public void setPhotoCallBack(PhotoCallBack photoCallBack) {
        mPhotoCallBack = photoCallBack;
    }

    /**
     * Drops the callback if it is still this one, so a destroyed screen is not kept.
     */
    public void clearPhotoCallBack(PhotoCallBack photoCallBack) {
        if (mPhotoCallBack == photoCallBack) mPhotoCallBack = null;
    }

    public synchronized void doOpenCamera() {
        // A camera already held is kept, so calling this again does nothing.
        if (mCamera != null) return;
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera failed", e);
        }
    }

    /**
     * Starts the preview into the texture, with preview and picture sizes closest to previewRate
     * (screen height / width).
     */
    public synchronized void doStartPreview(SurfaceTexture surface, float previewRate) {
        if (mCamera == null) return;
        try {
            // The preview size cannot be changed while a preview runs, so a running preview is
            // stopped before the new parameters are applied.
            if (isPreviewing) mCamera.stopPreview();
            Camera.Parameters params = mCamera.getParameters();
            params.setPictureFormat(ImageFormat.JPEG);
            // Preview and picture sizes are each chosen from their own supported list; a null
            // result leaves the device default in place.
            Camera.Size size = bestSize(params.getSupportedPreviewSizes(), previewRate);
            if (size != null) params.setPreviewSize(size.width, size.height);
            size = bestSize(params.getSupportedPictureSizes(), previewRate);
            if (size != null) params.setPictureSize(size.width, size.height);
            if (params.getSupportedFocusModes() != null
                    && params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // Portrait screens: the preview and the saved JPEG are turned upright.
            params.setRotation(90);
            mCamera.setParameters(params);
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewTexture(surface);
            mCamera.startPreview();
            isPreviewing = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start preview failed", e);
        }
    }

    public synchronized void doStopCamera() {
        if (mCamera == null) return;
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        isPreviewing = false;
    }

    /**
     * Takes a picture; the JPEG is written to a new file in the app's picture folder.
     */
    public synchronized void doTakePicture(Context context) {
        if (mCamera == null) return;
        final File dir = pictureDir(context);
        try {
            // takePicture stops the preview; savePicture starts it again once the JPEG arrives.
            isPreviewing = false;
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    savePicture(dir, data);
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "take picture failed", e);
        }
    }

    private void savePicture(File dir, byte[] data) {
        // doStopCamera may have released the camera between the shot and this callback, so the
        // restart checks it under the same lock. The file write stays outside the lock.
        synchronized (this) {
            if (mCamera != null) {
                mCamera.startPreview();
                isPreviewing = true;
            }
        }
        // An empty capture still restarts the preview but produces no file and no callback.
        if (data == null || data.length == 0) return;
        final File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "save picture failed", e);
            // On a failed write nothing is posted, so the callback only ever receives paths of
            // files that were written.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The field is read when the runnable runs, so a callback cleared or replaced in
                // between decides who gets the path.
                if (mPhotoCallBack != null) mPhotoCallBack.photoImageUrl(file.getAbsolutePath());
            }
        });
    }

    private static File pictureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files folder is used instead.
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return dir;
    }

    /**
     * Starts from the first size, then switches to any size whose width/height ratio is more than
     * 0.01 closer to rate, or within 0.01 of the best and wider. With rate 1.778 and sizes
     * 640x480, 1280x720, 1920x1080: 640x480 is off by 0.444, and 1280x720 is off by 0 and replaces
     * it. 1920x1080 then ties within 0.01 and wins by width. A null or empty list gives null.
     */
    private static Camera.Size bestSize(List<Camera.Size> sizes, float rate) {
        Camera.Size best = null;
        if (sizes == null) return null;
        for (Camera.Size s : sizes) {
            if (best == null) {
                best = s;
                continue;
            }
            float d = Math.abs((float) s.width / s.height - rate);
            float bestD = Math.abs((float) best.width / best.height - rate);
            if (d < bestD - 0.01f || (Math.abs(d - bestD) <= 0.01f && s.width > best.width)) best = s;
        }
        return best;
    }
}
