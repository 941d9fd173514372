package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The view of the barcode scanner: the camera's preview, scaled to fill the view at the preview's aspect ratio, and
 * a torch button in its bottom end corner. Its {@link CameraController} opens the camera once the view has a size
 * and tells the view the preview's size and the torch state ({@link PreviewDelegate}).
 */
public class ScannerView extends ViewGroup implements PreviewDelegate {
    public static final float BUTTON_SIZE_DP = 56f;
    public static final float BUTTON_MARGIN_DP = 16f;

    public final SurfaceView previewView;
    public final ImageView torchButton;
    public final CameraController cameraController;
    public IntPair2 previewSize;
    public boolean autoFocusEnabled;
    public boolean torchOn;
    public boolean started;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewView = new SurfaceView(context);
        addView(previewView);
        torchButton = new ImageView(context);
        torchButton.setImageResource(android.R.drawable.ic_menu_camera);
        torchButton.setScaleType(ImageView.ScaleType.CENTER);
        torchButton.setOnClickListener(new ToggleClickListener(this));
        torchButton.setVisibility(View.GONE);
        addView(torchButton);
        cameraController = new CameraController(this, previewView.getHolder());
    }

    public static CameraController getCameraController(ScannerView view) {
        return view.cameraController;
    }

    /** Shows the torch state on the torch button. */
    public void onTorchChanged(boolean on) {
        torchOn = on;
        torchButton.setActivated(on);
        torchButton.setAlpha(on ? 1f : 0.6f);
    }

    @Override
    public void register(IntPair2 previewSize) {
        this.previewSize = previewSize;
        requestLayout();
    }

    @Override
    public void attach(boolean autoFocusEnabled) {
        this.autoFocusEnabled = autoFocusEnabled;
    }

    @Override
    public void setRange(boolean flashEnabled) {
        torchButton.setVisibility(cameraController.isTorchAvailable() ? View.VISIBLE : View.GONE);
        onTorchChanged(flashEnabled);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (!started && width > 0 && height > 0) {
            started = true;
            cameraController.initialize(width, height);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cameraController.stopPreview();
        started = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int buttonSize = dp(BUTTON_SIZE_DP);
        torchButton.measure(MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int previewWidth = width;
        int previewHeight = height;
        if (previewSize != null && previewSize.first > 0 && previewSize.second > 0) {
            // camera frames come in landscape; the view shows them turned upright when it is portrait
            boolean portrait = height > width;
            int frameWidth = portrait ? previewSize.second : previewSize.first;
            int frameHeight = portrait ? previewSize.first : previewSize.second;
            float scale = Math.max((float) width / frameWidth, (float) height / frameHeight);
            previewWidth = Math.round(frameWidth * scale);
            previewHeight = Math.round(frameHeight * scale);
        }
        int previewLeft = (width - previewWidth) / 2;
        int previewTop = (height - previewHeight) / 2;
        previewView.measure(MeasureSpec.makeMeasureSpec(previewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(previewHeight, MeasureSpec.EXACTLY));
        previewView.layout(previewLeft, previewTop, previewLeft + previewWidth, previewTop + previewHeight);

        int margin = dp(BUTTON_MARGIN_DP);
        int buttonWidth = torchButton.getMeasuredWidth();
        int buttonHeight = torchButton.getMeasuredHeight();
        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int buttonLeft = rtl ? margin : width - margin - buttonWidth;
        int buttonTop = height - margin - buttonHeight;
        torchButton.layout(buttonLeft, buttonTop, buttonLeft + buttonWidth, buttonTop + buttonHeight);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
