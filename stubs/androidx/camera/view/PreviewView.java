/*
 * Stand-in for CameraX's PreviewView and the camera behind it: androidx.camera is not served here
 * and a camera is a device. Once started it shows frames of a made-up scene, a face before a
 * backdrop, seen by the back or the front lens, brighter with the torch on; getBitmap() gives the
 * frame on screen, as CameraX's does.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View, where CameraX's PreviewView is a FrameLayout around a SurfaceView or TextureView;
 * here the frames are drawn directly, and start, stop, setFrontCamera and enableTorch exist only
 * in this stub, since CameraX picks the lens and torch through the camera.
 */
public class PreviewView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean streaming;
    private boolean front;
    private boolean torch;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        streaming = true;
        invalidate();
    }

    public void stop() {
        streaming = false;
        invalidate();
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void setFrontCamera(boolean front) {
        this.front = front;
        invalidate();
    }

    public boolean isFrontCamera() {
        return front;
    }

    public void enableTorch(boolean on) {
        torch = on;
        invalidate();
    }

    public boolean isTorchOn() {
        return torch;
    }

    /** The frame on screen, or null while no frame is streaming. */
    public Bitmap getBitmap() {
        if (!streaming || getWidth() == 0 || getHeight() == 0) return null;
        Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawFrame(new Canvas(frame), getWidth(), getHeight());
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (streaming) drawFrame(canvas, getWidth(), getHeight());
        else canvas.drawColor(Color.BLACK);
    }

    private void drawFrame(Canvas canvas, int width, int height) {
        int light = torch ? 0xFFFFF3D6 : 0xFFB0BEC5;
        int dark = front ? 0xFF5D4037 : 0xFF263238;
        paint.setShader(new LinearGradient(0, 0, 0, height, light, dark, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);
        float cx = width / 2f;
        float cy = height / 2f;
        float r = Math.min(width, height) / 4f;
        paint.setColor(torch ? 0xFFFFD7B5 : 0xFFE0AC8A);
        canvas.drawOval(cx - r, cy - r * 1.3f, cx + r, cy + r * 1.3f, paint);
        paint.setColor(0xFF212121);
        canvas.drawCircle(cx - r * 0.4f, cy - r * 0.25f, r * 0.12f, paint);
        canvas.drawCircle(cx + r * 0.4f, cy - r * 0.25f, r * 0.12f, paint);
        canvas.drawRect(cx - r * 0.35f, cy + r * 0.55f, cx + r * 0.35f, cy + r * 0.65f, paint);
    }
}
