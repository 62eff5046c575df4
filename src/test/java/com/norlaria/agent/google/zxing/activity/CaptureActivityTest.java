/*
 * Checks that CaptureActivity decodes QR codes from raw camera preview frames. The test reads the
 * activity's private camera, feeds a blank frame and expects the activity to keep running. It then
 * feeds a frame carrying a URL and expects it to finish with RESULT_OK and that text under
 * qr_scan_result. Frames are drawn into the luma plane of an NV21 buffer sized to the camera's
 * preview size.
 */
package com.norlaria.agent.google.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** A camera frame (NV21) showing the given text as a QR code, or a blank frame. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // NV21 is a full-size Y plane followed by interleaved chroma at quarter resolution, hence
        // width * height * 3 / 2 bytes; e.g. 640x480 gives 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, and the Y plane is then filled with 255, so the starting frame is
        // plain white.
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, width * height, (byte) 255);
        if (text != null) {
            // The code is a square with the frame height as its side, so it fits vertically and is
            // centred horizontally by left; this needs width >= height.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height, height);
            int left = (width - code.getWidth()) / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // Dark modules become black luma; only the Y plane is touched.
                        nv21[y * width + left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    @Test
    public void aFrameWithACodeReturnsItsText() throws Exception {
        // The CAMERA permission is granted before setup, so the activity finds it granted when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The camera is a private field, read by reflection to reach its ShadowCamera.
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        ShadowCamera shadow = shadowOf(camera);

        shadow.invokePreviewCallback(frame(null, size.width, size.height));
        // A frame without a code must not end the scan.
        assertFalse(capture.isFinishing());

        shadow.invokePreviewCallback(frame("http://127.0.0.1/login?gcid=demo&uuid=42", size.width, size.height));
        // A decoded frame finishes the activity with the decoded text as its result.
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("http://127.0.0.1/login?gcid=demo&uuid=42", shadowOf(capture).getResultIntent().getStringExtra("qr_scan_result"));
    }
}
