/*
 * Runs a scan screen in four steps. initView registers this activity as the preview surface's
 * callback. onResume asks for camera permission when needed, then opens the camera. The camera
 * gets this activity as its preview callback and sends frames to the surface. Each frame goes
 * through onPreviewFrame: its luminance is binarised and passed to the shared reader. The first
 * decoded text is returned to the caller, and the screen closes. onPause unhooks and releases the
 * camera and sets it to null, so the next onResume opens it again.
 */
package com.norlaria.agent.google.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.utils.Utils;

import java.io.IOException;

/**
 * 扫一扫：相机预览帧交给 zxing 解码，扫到后以 "qr_scan_result" 返回 RESULT_OK
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * One reader serves every frame; it is reset after each attempt so no state carries over from
     * one frame to the next.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void initView(Bundle savedInstanceState) {
        addViewToParentLayout(View.inflate(this, R.layout.activity_capture, null));
        surfaceHolder = ((SurfaceView) findViewById(R.id.sv_capture_preview)).getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(v_tfour_status_bar);
        tv_tfour_name.setText("扫一扫");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the screen without setting a result, so the caller receives
        // RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_tfour_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before Android M, permissions are granted at install, so the camera opens at once; from
        // M on, it opens only after the user grants access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which Android delivers when the request is interrupted,
        // counts as a denial: the screen shows a toast and closes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Utils.showToast(this, "请允许使用相机");
            finish();
        }
    }

    private void openCamera() {
        // Skips the open if a camera is already held, which avoids a second Camera.open while this
        // activity still holds the camera.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera is busy or fails, and returns
            // null when there is no back camera; both paths end in the toast and finish below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Utils.showToast(this, "无法打开相机");
            finish();
            return;
        }
        // The callback is set before the preview starts, so no early frame is missed.
        camera.setPreviewCallback(this);
        startPreview();
    }

    private void startPreview() {
        try {
            // A failure to attach the surface is only logged and the preview still starts;
            // surfaceCreated attaches the display again once the surface exists.
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // Frames are stopped before release, so no callback reaches a released camera;
            // clearing the field lets openCamera open it again on resume.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the whole frame, with no cropping and no mirroring. This works because the default
        // NV21 preview format puts the luminance plane in the first width times height bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // Detaches the callback first, so frames already queued cannot decode and return a
            // second result while the activity finishes.
            camera.setPreviewCallback(null);
            setResult(RESULT_OK, new Intent().putExtra("qr_scan_result", result.getText()));
            finish();
        } catch (NotFoundException e) {
            // 这一帧没有码，等下一帧
        } finally {
            // Runs after both success and NotFoundException.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Covers the case where the camera opened before the surface existed, attaching the
        // display once it is ready.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
