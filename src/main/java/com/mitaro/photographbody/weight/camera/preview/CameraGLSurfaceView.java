/*
 * Draws the camera preview with OpenGL ES 2.0 on demand. Each new camera frame on the
 * SurfaceTexture calls requestRender, and the GL thread then latches the frame into an external
 * OES texture. It draws that texture over the whole viewport, using the transform the
 * SurfaceTexture supplies. The shared CameraInterface opens the camera on resume and releases it
 * on pause. The preview itself is started from onSurfaceCreated, once a GL texture exists to
 * receive frames.
 */
package com.mitaro.photographbody.weight.camera.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.info.xll.common.commonutils.DisplayUtil;
import com.mitaro.photographbody.weight.camera.CameraInterface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the CameraInterface preview: the camera opens in onResume and is released in onPause; its
 * frames go to a SurfaceTexture made when the GL surface is created and are drawn full-view.
 */
public class CameraGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    /**
     * Positions pass straight through, and each texture coordinate is mapped through uTexMatrix,
     * the SurfaceTexture's transform for the current frame.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 vPosition;attribute vec2 inputTextureCoordinate;uniform mat4 uTexMatrix;"
                    + "varying vec2 textureCoordinate;void main(){gl_Position=vPosition;"
                    + "textureCoordinate=(uTexMatrix*vec4(inputTextureCoordinate,0.0,1.0)).xy;}";
    /**
     * Camera frames can only be sampled through samplerExternalOES, which requires the
     * GL_OES_EGL_image_external extension line.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\nprecision mediump float;varying vec2 textureCoordinate;"
                    + "uniform samplerExternalOES s_texture;void main(){gl_FragColor=texture2D(s_texture,textureCoordinate);}";
    /**
     * The four corners of clip space in triangle-strip order, covering the whole view; TEX_COORDS
     * gives the matching texture corner for each.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * Refreshed from the SurfaceTexture on every frame before it is passed to the shader.
     */
    private final float[] mTexMatrix = new float[16];
    private final FloatBuffer mVertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer mTexBuffer = floatBuffer(TEX_COORDS);
    private SurfaceTexture mSurface;
    private int mProgram;
    private int mTextureId;

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Nothing is drawn until requestRender, so drawing follows the pace at which the camera
        // delivers frames.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onResume() {
        // The camera is opened before the GL thread resumes, so it already exists when the
        // recreated surface reaches onSurfaceCreated and starts the preview.
        CameraInterface.getInstance().doOpenCamera();
        super.onResume();
    }

    @Override
    public void onPause() {
        // The camera is released before the GL thread pauses, so no frames arrive while nothing is
        // drawing them.
        CameraInterface.getInstance().doStopCamera();
        super.onPause();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTextureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(mProgram);
        // A surface recreated after a pause gets a new texture id, so the SurfaceTexture tied to
        // the old texture is released and replaced.
        if (mSurface != null) mSurface.release();
        mSurface = new SurfaceTexture(mTextureId);
        mSurface.setOnFrameAvailableListener(this);
        // doStartPreview does nothing if the camera failed to open, which leaves the view cleared
        // to black.
        CameraInterface.getInstance().doStartPreview(mSurface, DisplayUtil.getScreenRate(getContext()));
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (mSurface == null) return;
        // updateTexImage must run on the thread that owns the GL context, which is why the frame
        // is latched here rather than in onFrameAvailable.
        mSurface.updateTexImage();
        mSurface.getTransformMatrix(mTexMatrix);
        GLES20.glUseProgram(mProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTexMatrix"), 1, false, mTexMatrix, 0);
        int position = GLES20.glGetAttribLocation(mProgram, "vPosition");
        int texCoord = GLES20.glGetAttribLocation(mProgram, "inputTextureCoordinate");
        GLES20.glEnableVertexAttribArray(position);
        // A stride of 8 is two 4-byte floats per vertex, matching the x,y pairs in both arrays.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 8, mTexBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only schedules a draw; the GL thread picks up the frame in onDrawFrame.
        requestRender();
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // GL reads vertex data from native memory, so the buffer is direct, in the device's byte
        // order and four bytes per float. Its position is rewound so GL starts from the first
        // value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
