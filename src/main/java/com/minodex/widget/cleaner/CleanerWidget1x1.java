/*
 * A 1x1 launcher widget that shows the free-memory percentage in a sector view and frees memory
 * when tapped. A tap runs MemoryManager.clean on the thread pool. The handler then re-reads memory
 * and spins the check view with CountUpAnimation, and CleanAnimationListener redraws the sector
 * and shows a popup with the freed amount. While the widget is attached, handler message 0 repeats
 * a refresh every two minutes. Layout runs updateIconSize and then layoutIcon, which set iconTop,
 * iconBounds and scale. dispatchDraw applies that scale and draws the label under the icon before
 * the child views. The memory and percent fields are shared with the helper classes in this
 * package.
 */
package com.minodex.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minodex.framework.ThemeListener;
import com.minodex.kitset.ViewUtils;
import com.minodex.kitset.util.ColorUtils;
import com.minodex.kitset.util.PaintUtils;
import com.minodex.kitset.util.DisplayUtils;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.kitset.util.LogUtils;
import com.minodex.kitset.util.MemoryManager;
import com.minodex.kitset.util.StringUtils;
import com.britedor.weather.util.ThreadPoolUtils;
import com.minodex.launcher.OverlayPopup;
import com.minodex.launcher.R;
import com.minodex.launcher.broadcast.HiBroadcastReceiver;
import com.minodex.launcher.layout.CellPlacer;
import com.minodex.launcher.support.AppFilter;
import com.minodex.launcher.view.DragView;
import com.minodex.launcher.view.icon.ui.IconLayoutCache;
import com.minodex.launcher.view.icon.ui.IconSizes;
import com.minodex.settings.SettingsManager;
import com.minodex.storage.StorageUtils;
import com.minodex.launcher.drag.DragController;
import com.minodex.dragdrop.core.DropTarget;

/**
 * Also a drop target that reports it takes no drops but dims the icon while a drag hovers, and a
 * theme listener that reloads the icons.
 */
public class CleanerWidget1x1 extends LinearLayout implements View.OnLongClickListener,
        DropTarget,ThemeListener {
	
	
    protected int iconSize;//图标尺寸（Px）
    protected int widgetSize;//widget的尺寸
    protected int totalHeight;//整个桌面图标的尺寸
    /**
     * Icon size plus two paddings plus label height in normal icon mode; totalHeight is the same
     * sum using the widget dimension.
     */
    protected int contentHeight;
    /**
     * Read from resources in layoutIcon, so it is 0 until the first layout, and updateIconSize may
     * already use it then.
     */
    protected int padding;

    protected int offsetY;//绘制到图片的偏移尺寸
    protected int textOffsetY;//text的offset

    protected int shadowColor;//阴影颜色
    protected int textColor;

	protected Paint textPaint;
	protected Paint highlightPaint;
    protected Paint backgroundPaint;

	protected int textHeight;
	private Context context;
	
    private Rect iconBounds;
    private Rect iconDrawBounds;
    private String label;
	private int labelWidth;

    private int totalMemory;
    private int freeMemory;
    /**
     * Free memory from the previous refreshMemory call; the next call subtracts the new reading
     * from it to get freedMemory.
     */
    private int lastFreeMemory;
    private int freedMemory;
    FrameLayout iconFrame;
    private RelativeLayout iconContainer;
    ImageView iconView;
    CleanerSectorView sectorView;

    ImageView checkView;
    TextView percentText;
    
    MemoryManager memoryManager;
    Animation spinAnimation;
    private OverlayPopup overlayPopup;

    private CleanerResultView resultView;

    /**
     * Despite its name, this guards the DragController drop-target registration, so the widget is
     * added once per attach and removed on detach.
     */
    private boolean receiverRegistered = false;
    private final int initialPercent = 0;
    
    /**
     * Two minutes in milliseconds, the same period RefreshHandler uses when it reschedules itself.
     */
    private final int refreshInterval =2*60*1000;
    /**
     * Written by refreshMemory and read on every animation frame by CountUpAnimation; endPercent
     * is stored negated.
     */
    int startPercent = 0;
    int endPercent = 0;

    private int labelX = 0;
    private int labelExtraY = 0;
    private final int labelAlpha = 150;


    private int iconTop = 0;

    /**
     * pivotX and scale come from layoutIcon and are applied in dispatchDraw; pressed lasts for
     * only one drawn frame.
     */
    float pivotX = 0f;
    /**
     * Set by IconLoaderRunnable on a worker thread once the icon drawable has loaded; until then
     * dispatchDraw may paint the wallpaper backdrop.
     */
    boolean iconLoaded = false;
    boolean pressed = false;
    float pressScale = 0.9f;
	private boolean isDragging = false;

    private float scale = 1.0f;
    
    public CleanerWidget1x1(Context context) {
        super(context);
        setup(context);
    }

    public CleanerWidget1x1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * Field initializers run after the super constructor and before setup, so handler exists by
     * the time setup and later callbacks use it.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
    Handler handler = new RefreshHandler(this);
    private BroadcastReceiver configReceiver = new ConfigChangeReceiver(this);

    private void setup(Context context) {
    	overlayPopup = new OverlayPopup(context);
    	overlayPopup.setDraggable(false);
    	this.context = context;
        memoryManager =MemoryManager.getInstance(context);
        // Turns the check view three full turns (1080 degrees) around its center in 1.2 s, slowing
        // toward the end; its listener finishes the clean.
        spinAnimation = new CountUpAnimation(this, 0, 1080, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setInterpolator(new DecelerateInterpolator());
        spinAnimation.setDuration(1200);
        spinAnimation.setAnimationListener(new CleanAnimationListener(this));
        this.initPaints();
        this.label = this.getContext().getString(R.string.cleaner_widget_desc);
    }
    
   
    /**
     *  显示结果
     */
    final void showResult() {
        // The popup spans the screen width minus 80dp and is 125dp tall; both offsets are passed
        // unchanged to OverlayPopup.show.
        int width = DisplayUtils.getScreenSize()[0] - ScreenUtils.dipToPx(this.context, 80);
        int height = ScreenUtils.dipToPx(this.context, 125);
        int yOffset = ScreenUtils.dipToPx(this.context, 40);
        int xOffset = DisplayUtils.getScreenSize()[1] / 10;
        // Created lazily on first use and then reused for each later result.
        if (resultView == null) {
            resultView = new CleanerResultView(this.getContext());
        }
        // freedMemory is the old free amount minus the new one, so it is negative when a clean
        // raised free memory, hence abs. Example: -100 shows 100MB.
        String message = String.format(this.getContext().getString(R.string.cleaner_done_free_info),
                Math.abs(freedMemory) + "MB");
        // Under 5 MB either way (for example -3), a different message replaces the amount.
        if(Math.abs(freedMemory)<5){
        	message = this.getContext().getString(R.string.clean_more);
        }
        resultView.setMessage(message);
        overlayPopup.show(resultView, width, height, yOffset, xOffset, R.anim.warning_message_in);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	// Any touch clears the drag dimming; a press sets pressed so the next draw shrinks the
    	// widget to pressScale.
    	isDragging = false;///Touch时，恢复图标原亮度
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	pressed = true;
            invalidate();
            break;
        case MotionEvent.ACTION_UP:
        	///不能取消press状态，否则不起作用
            invalidate();
            break;
        case MotionEvent.ACTION_CANCEL:
            invalidate();
            break;
        }
        return super.onInterceptTouchEvent(event);
    };
    @Override
    public boolean onTouchEvent(MotionEvent motion) {
        switch (motion.getAction()) {
        case MotionEvent.ACTION_UP:
            invalidate();
            break;
        case MotionEvent.ACTION_CANCEL:
            invalidate();
            break;
        }

        return super.onTouchEvent(motion);
    };
    /**
     * Turns the current readings into percentages. Example: total 2000, free 500 and previous free
     * 400 give startPercent 25, endPercent -20 and freedMemory -100. The current reading then
     * becomes the baseline for the next call.
     */
    final void refreshMemory() {
        totalMemory = memoryManager.getTotalMemory();
        freeMemory = memoryManager.getMemoryStatus(getContext())[0];
        startPercent = (int) (freeMemory * 100f / totalMemory);
        endPercent = -(int)(lastFreeMemory*100f/totalMemory);//记录结束位置，方便动画使用，负号表示是反向
        freedMemory = lastFreeMemory-freeMemory;
        LogUtils.log(freedMemory + "," + freeMemory + "," + lastFreeMemory);
        lastFreeMemory= freeMemory;
    }
    /**
     * Needs percentText and sectorView from onFinishInflate; it writes the current percent into
     * both and redraws.
     */
    void refreshDisplay(boolean cleaned) {
        this.updatePercentText();
        sectorView.setProgress(getPercent());
        sectorView.invalidate();
        invalidate();
    }
    private void updatePercentText() {
        String text = String.valueOf(getPercent()) + String.valueOf("%");
        percentText.setText(text);
    }

    /**
     * Same formula as startPercent on the latest freeMemory; for example, 500 of 2000 gives 25.
     */
    private int getPercent() {
        return (int) (freeMemory * 100f / totalMemory);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The LinearLayout layout pass is not called. updateIconSize runs first so iconTop is
        // current, then the container is placed from iconTop down, and layoutIcon recomputes the
        // icon rectangle and scale.
        this.updateIconSize();
        this.iconContainer.layout(0, iconTop, right - left, bottom - top);
        this.layoutIcon(right - left, bottom - top);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFinishInflate() {
    	 super.onFinishInflate();
    	 this.label =this.getContext().getString(R.string.cleaner_widget_desc);
         // The views must be looked up before refresh and applyTheme, which write to percentText,
         // sectorView and the icon views.
         iconFrame = (FrameLayout) findViewById(R.id.cleaner_icon_frame);
         iconContainer = (RelativeLayout) findViewById(R.id.cleaner_widget_content);
         sectorView = (CleanerSectorView) findViewById(R.id.cleaner_sector);
         sectorView.setVisibility(VISIBLE);
         iconView = (ImageView) findViewById(R.id.cleaner_icon);
         checkView = (ImageView) findViewById(R.id.cleaner_info);
         // The check view and percent text start hidden; StartAnimationRunnable shows the check
         // view when a clean starts.
         checkView.setVisibility(View.INVISIBLE);
         percentText = (TextView) findViewById(R.id.cleaner_percent);
         percentText.setVisibility(View.INVISIBLE);
         ViewUtils.prepareView(sectorView);
         this.setOnLongClickListener(this);
         this.setOnClickListener(new CleanClickListener(this));
         // This is the first memory reading. lastFreeMemory is still 0 here, so freedMemory
         // becomes minus the free amount; it is replaced before showResult can run.
         this.refresh();
         this.applyTheme();
	}
    /**
     * {@inheritDoc}
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // pressed is cleared here so the shrink lasts one frame; the scale pivots on (width/2,
        // width/2).
        if (pressed) {
            pressed = false;
            canvas.scale(pressScale, pressScale, this.getWidth() / 2, this.getWidth() / 2);
        }
        // The fit-to-cell scale from layoutIcon, pivoting on the horizontal center and the top
        // edge.
        canvas.scale(scale, scale, pivotX, 0);
        // The label is drawn before the child views, so the icons paint over it.
        this.drawLabel(canvas);
        if (isDragging) {
            iconView.setColorFilter(PaintUtils.getDisabledFilter());
            iconView.setAlpha(PaintUtils.getDisabledAlpha());
        } else {
        	iconView.clearColorFilter();
            iconView.setAlpha(255);
        }
        super.dispatchDraw(canvas);

        // After the children are drawn, and only while the icons are not yet loaded, the wallpaper
        // bitmap is drawn into the expanded icon rectangle if storage and the widget-wallpaper
        // setting allow it.
        if (iconBounds != null) {
        	int[] loc = new int[2];
            iconView.getLocationInWindow(loc);
            // The vertical bounds follow iconTop and the icon view's real height, replacing the
            // values layoutIcon set.
            iconBounds.top = iconTop;
            iconBounds.bottom = iconTop + iconView.getHeight();
            iconDrawBounds = IconLayoutCache.expandRect(iconBounds);
            if (!iconLoaded && AppFilter.isActive(getContext())) {
                if (StorageUtils.isEnabled() && StorageUtils.wallpaperBitmap != null
                        && SettingsManager.getInstance().isWidgetWallpaperEnabled()) {
                    canvas.drawBitmap(StorageUtils.wallpaperBitmap, null, iconDrawBounds, null);
                }
            }
        }
    }
    /**
     * Centers the content vertically in one workspace cell using iconTop = (cell height - content
     * height) / 2. Example: a 200 px cell and 150 px of content give 25. If no cell height is
     * known it falls back to the screen height, and if the content is taller it uses padding.
     */
    final void updateIconSize() {
        // Set up the icon view.
    	int height = 0;
        if (StorageUtils.getLauncher() != null) {
            height = StorageUtils.getLauncher().workspace.getCurrentCellLayout().getCellHeight();
        }
        
        if (height <= 0) {
            height = CellPlacer.getScreenHeight();
        }
        
        // Storage mode sizes the frame to the widget dimension; the other mode uses the launcher
        // icon size. Both set 15dp percent text.
        if (StorageUtils.isEnabled()) {
            this.iconTop = (height - getBottomHeight(context)) / 2;//这里要减去底部高度
            if (iconTop < 0) {
                iconTop = padding;
            }
            ViewGroup.LayoutParams lp = this.iconFrame.getLayoutParams();
            lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.clean_widget_1x1_width);
            lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.clean_widget_1x1_width);
            this.percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dipToPx(getContext(), 15));
        } else {
            this.iconTop = (height - getTextBottomHeight(context)) / 2;
            if (iconTop < 0) {
                iconTop = padding;
            }
            ViewGroup.LayoutParams lp = this.iconFrame.getLayoutParams();
            lp.height = IconSizes.getIconSize(getContext());
            lp.width = IconSizes.getIconSize(getContext());
            this.percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dipToPx(getContext(), 15));
        }
    }
    /**
     * Icon dimension plus top and bottom padding plus label height; the label height is never
     * allowed below StorageUtils.fontHeight.
     */
    private int getBottomHeight(Context context) {
        // Get the height of the text
        final int iconHeight = context.getResources().getDimensionPixelSize(
                R.dimen.clean_widget_1x1_width);
        Paint textPaint = new Paint();
        textPaint.setTextSize(SettingsManager.getInstance().getTextSize());
        int textHeight = textPaint.getFontMetricsInt(null);
        if (textHeight < StorageUtils.fontHeight) {
            textHeight = StorageUtils.fontHeight;
        }

        return iconHeight + padding + padding + textHeight;
    }
    
    /**
     * Same sum as getBottomHeight, but using the launcher icon size.
     */
    private int getTextBottomHeight(Context context) {
        final int iconHeight = IconSizes.getIconSize(getContext());
        Paint textPaint = new Paint();
        textPaint.setTextSize(SettingsManager.getInstance().getTextSize());
        int textHeight = textPaint.getFontMetricsInt(null);
        if (textHeight < StorageUtils.fontHeight) {
            textHeight = StorageUtils.fontHeight;
        }
        return iconHeight + padding + padding + textHeight;
    }
    /**
     * 刷新
     */
    final void refresh() {
        // The order matters: the percentages must be recomputed before refreshDisplay reads them.
        refreshMemory();
        refreshDisplay(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on every attach and unregistered on every detach, so each registration is
        // matched by one removal.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.minodex.launcher.internal.refresh.app.name");
        filter.addAction(HiBroadcastReceiver.ACTION_CONFIG_CHANGED);
        this.getContext().registerReceiver(configReceiver, filter);
        if(!receiverRegistered){
        	DragController.getInstance().addDropTarget(this);
        	receiverRegistered= true;
        }
        // Starts the two-minute refresh loop; RefreshHandler keeps rescheduling it until detach
        // removes message 0.
        this.handler.sendEmptyMessageDelayed(0,this.refreshInterval);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(receiverRegistered){
        	DragController.getInstance().removeDropTarget(this);
        	receiverRegistered= false;
        }
        this.getContext().unregisterReceiver(configReceiver);
        this.handler.removeMessages(0);
        // Closes any popup still showing so it does not stay up after the widget is detached.
        this.dismissResult();
    }
    /**
     * 退出信息提示
     */
    final void dismissResult() {
        // Any exception from dismiss is printed and swallowed, so detach and EnableRunnable carry
        // on.
        try {
            if (overlayPopup != null) {
            	overlayPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
    /**
     * {@inheritDoc}
     */
	@Override
	public void applyTheme() {
		// The percent text stays hidden while the icons reload; ApplyIconsRunnable later sets them
		// on the handler and rebuilds the paints.
		this.hidePercent();
		ThreadPoolUtils.execute(new IconLoaderRunnable(this));
	}
	

	/**
	 * Nothing is drawn until layoutIcon has created iconBounds. The baseline sits textHeight below
	 * the icon bottom, plus labelExtraY outside storage mode.
	 */
	protected void drawLabel(Canvas canvas) {
		if (StringUtils.isEmpty(this.label) || iconBounds==null) {
            return;
        }
        // This must run before drawText, because it decides whether the text paint keeps its
        // shadow.
        drawLabelBackground(canvas,labelAlpha);
        if (StorageUtils.isEnabled()) {
            canvas.drawText(this.label.toString(), this.getLabelX(), iconBounds.bottom + textHeight,
                    textPaint);
        } else {
            canvas.drawText(this.label.toString(), this.getLabelX(), iconBounds.bottom
                    + labelExtraY + textHeight, textPaint);
        }
	}
	
	/**
	 * With label backgrounds on, draws a black rounded rectangle at the given alpha covering the
	 * label plus 5dp on each side, clamped to the widget width, and removes the text shadows;
	 * otherwise it restores them. Example: width 120, label 80 wide at x 20 spans 20-5dp to
	 * 100+5dp.
	 */
	private void drawLabelBackground(Canvas canvas,int alpha){
		float startX = 0;
        float endX = 0;
        if (SettingsManager.getInstance().isLabelBackgroundEnabled()) {
            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(Color.BLACK);
            RectF rectF = new RectF();
            backgroundPaint.setAlpha(alpha);
            startX = this.getLabelX() - ScreenUtils.dipToPx(this.getContext(), 5);
            if (this.labelWidth > this.getWidth()) {
                endX = this.getLabelX() + this.getWidth();
            } else {
                endX = this.getLabelX() + this.labelWidth + ScreenUtils.dipToPx(this.getContext(), 5);
            }
            
            if (startX < 0) {
                startX = 0;
            }
            if (endX > this.getWidth()) {
                endX = this.getWidth();
            }
            float startY = 0.0f;
            if (StorageUtils.isEnabled()) {
                startY = iconBounds.bottom;
            } else {
                startY = iconBounds.bottom + labelExtraY;
            }
            // The rectangle runs from 1dp below the label top to 4dp past the text height.
            rectF.set(startX, startY + ScreenUtils.dipToPx(this.getContext(), 1), endX, startY
                    + this.textHeight + ScreenUtils.dipToPx(this.getContext(), 4));
            canvas.drawRoundRect(rectF, 8, 8, backgroundPaint);
            this.textPaint.clearShadowLayer();
            this.highlightPaint.clearShadowLayer();
        } else {
            textPaint.setShadowLayer(1.0f, 1.0f, 1.0f, shadowColor);
            highlightPaint.setShadowLayer(1.0f, 1.0f, 1.0f, shadowColor);
        }
	}
	
    /**
     * Rebuilds all three paints from the current settings so text colour and size changes take
     * effect; the shadow colour is derived from the text colour.
     */
    final void initPaints() {
        textPaint = new Paint();
        backgroundPaint = new Paint();
        textColor = SettingsManager.getInstance().getTextColor();
        shadowColor = ColorUtils.getShadowColor(255, textColor);
        // Set up the paint.
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setShadowLayer(1.0f, 1.0f, 1.0f, shadowColor);
        textPaint.setTextSize(SettingsManager.getInstance().getTextSize());
        PaintUtils.applyTextStyle(textPaint);

        backgroundPaint.setDither(true);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.BLACK);

        highlightPaint = new Paint();
        highlightPaint.setDither(true);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
        highlightPaint.setTextSize(this.getResources().getDimensionPixelSize(
                R.dimen.hibernate_widget_textsize));
    }
    
    
    /**
	 * 设置图标矩形
	 * @param requestedWidth 宽度
	 * @param requestedHeight 高度
	 */
	protected void layoutIcon(int requestedWidth, int requestedHeight) {
		 
        if (iconBounds ==null) {
        	iconBounds = new Rect();
        }

        // Measured from a fixed string here; getLabelX later remeasures from the actual label.
        labelWidth = (int) textPaint
                .measureText(this.getContext().getString(R.string.not_recommended));
        labelExtraY = this.getResources().getDimensionPixelSize(R.dimen.icon_label_height_margin);
        widgetSize = getContext().getResources().getDimensionPixelSize(
                R.dimen.clean_widget_1x1_width);
        padding = getContext().getResources().getDimensionPixelSize(R.dimen.icon_padding);
        
        iconSize = IconSizes.getIconSize(getContext());
        int textHeight = textPaint.getFontMetricsInt(null);
        // The label height is floored at StorageUtils.fontHeight.
        this.textHeight = textHeight < StorageUtils.fontHeight ? StorageUtils.fontHeight : textHeight;
        
        contentHeight = iconSize + padding + padding + this.textHeight;
        totalHeight = widgetSize + padding + padding + this.textHeight;

        // scaleXcontentHeight is the horizontal extent and scaleYcontentWidth the vertical extent
        // of the content, chosen by mode.
        int scaleXcontentHeight = 0;
        int scaleYcontentWidth = 0;
        if (StorageUtils.isEnabled()) {
            scaleXcontentHeight = widgetSize;
            scaleYcontentWidth = totalHeight;
        } else {
            scaleXcontentHeight = iconSize;
            scaleYcontentWidth = contentHeight;
        }

        float scaleX = 1.0f;
        float scaleY = 1.0f;
        // Too narrow: scale down and pin left at padding. Example: width 80, extent 96 and padding
        // 8 give scaleX 80/104, about 0.77. Otherwise the content is centered, so width 120 gives
        // left 12.
        if (requestedWidth < scaleXcontentHeight + padding) {
            scaleX = 1.0f * requestedWidth / (scaleXcontentHeight + padding);
            iconBounds.left = padding;
        } else {
            iconBounds.left = (requestedWidth - scaleXcontentHeight) / 2;
        }
        iconBounds.right = iconBounds.left + scaleXcontentHeight;
        // Too short: scale to fit and pin the top offsets at padding; otherwise center each offset
        // in the spare height.
        if (requestedHeight < scaleYcontentWidth) {
            scaleY = 1.0f * requestedHeight / scaleYcontentWidth;
            offsetY = padding;
            textOffsetY = padding;
            iconBounds.top = padding;
        } else {
            offsetY = (requestedHeight - contentHeight) / 2;
            textOffsetY = (requestedHeight - totalHeight) / 2;
            iconBounds.top = (requestedHeight - scaleYcontentWidth) / 2;
        }

        // The bottom is computed from the horizontal extent, so iconBounds is square.
        iconBounds.bottom = iconBounds.top + scaleXcontentHeight;
        // The smaller factor is used so the content fits in both directions.
        scale = (scaleX < scaleY) ? scaleX : scaleY;
        pivotX = requestedWidth / 2;
        iconDrawBounds = IconLayoutCache.expandRect(iconBounds);
	}
	
    /**
     * 计算标题的起始位置
     */
	private float getLabelX() {
		// Returns 0 before the view has a width; otherwise it centers the measured label. Example:
		// width 120 and label 80 give 20, and a label wider than the widget gives a negative x.
		float labelStartPosition = 0;
        int containerWidth = this.getWidth();
        if (containerWidth == 0) {
            labelStartPosition = 0;
        } else {
            containerWidth = this.getWidth();
            labelWidth = (int) textPaint.measureText(this.label);
            labelX = (containerWidth - labelWidth) / 2;
            labelStartPosition = labelX;
        }
        return labelStartPosition;
    }
	
    private void hidePercent() {
        percentText.setVisibility(View.INVISIBLE);
    }
	
	@Override
	public void onDragEnter(DragView dragView) {
		// A hovering drag dims the icon in dispatchDraw; onDragExit restores it.
		isDragging = true;
		invalidate();
	}

	@Override
	public void onDragExit(DragView dragView) {
		isDragging = false;
		invalidate();
	}

	/**
	 * Reports that drops are never accepted, and onDragDrop does nothing.
	 */
	public boolean acceptsDrop() {
		return false;
		}

	@Override
	public void onDragDrop(DragView dragView) {
		
	}
}
