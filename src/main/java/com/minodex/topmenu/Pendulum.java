/*
 * Draws a card hanging from a string at the top centre of the view and animates it swinging,
 * flipping and fading. onDraw builds each layer's transform with a Camera: a Z rotation for the
 * swing, X for tilt and Y for the flip. The string and card are each drawn twice, first as a grey
 * shadow turned 20% further, then solid, and the anchor bitmap is drawn last. Sizes are computed
 * in onDraw through computeSizes, which is guarded by needsLayout; onLayout and swapPages clear
 * that flag. The two-slot pages array holds the current and next items; swapPages rotates them and
 * loadNextPages refills them under pagesLock.
 */
package com.minodex.topmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.britedor.weather.util.ScreenUtils;
import com.minodex.topmenu.cache.MascotManager;
import com.minodex.topmenu.model.MascotItem;

import java.util.ArrayList;
import java.util.List;

public class Pendulum extends View {
    /**
     * Package-private animation state read by onDraw. swingAngle, in degrees, turns the card about
     * the hang point. flipAngle turns it about its vertical axis. extraY lengthens the string, and
     * alpha scales every paint.
     */
    float swingAngle = 0;
    /**
     * maxSwing is the requested amplitude; createSwingAnimation and computeSwingLimit keep it at
     * or below swingLimit, which starts at 35 and is recomputed from the view size.
     */
    int maxSwing = 35;
    private int swingLimit = 35;
    float flipAngle = 0;
    int offsetY = 0;
    private int bottomOffset = 0;
    /**
     * Recomputed in computeSizes as 60% of the drawable height minus topShift.
     */
    private int pivotY = 100;//悬挂线末端坐标y
    float extraY = 0;
    float pendulumLength = 3;
    float tiltX;//3d下翘角
    int alpha = 0xFF;
    private Paint solidPaint = new Paint();
    private Paint shadowPaint = new Paint();
    private int strokeWidth = 2;
    private int hookHeight = 0;
    private Camera camera = new Camera();
    Matrix matrix = new Matrix();
    PaintFlagsDrawFilter drawFilter;
    boolean skipFilter = false;
    private AnimatorSet swingAnimator;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    private Bitmap anchorBitmap;//固定对象厘子
    private float frontScale = 1;
    private float backScale = 1;
    /**
     * While false, the next onDraw recomputes all sizes; computeSizes sets it true once it has
     * done so.
     */
    private boolean needsLayout = false;//确保只在改变时Layout一次
    private float ratio = 0.6f;
    private int paddingLeft=0;
    private int paddingRight=0;
    private int bottomPadding=0;
    MascotItem[] pages = null;
    private Object pagesLock = 0;
    private Bitmap currentBitmap;
    private Bitmap nextBitmap;
    private String currentTitle;
    private String nextTitle;

    private int pendulumWidth=0;
    int pendulumHeight=0;


    private int topShift = 0;


    public Pendulum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Pendulum(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        loadInitialPages();
        strokeWidth = ScreenUtils.dipToPx(context, 2);
        hookHeight = ScreenUtils.dipToPx(context, 3.5f);
        // Decoded once here; onDraw reads this bitmap's width on every frame.
        anchorBitmap = BitmapFactory.decodeResource(context.getResources(), 2130837770);
        solidPaint.setAntiAlias(true);
        solidPaint.setStrokeWidth(strokeWidth);
        // Adds anti-aliasing and bitmap filtering to every paint drawn on the canvas; onDraw
        // installs it unless skipFilter is set.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        ColorMatrix colorMatrix = new ColorMatrix();
        // In ColorMatrix form, each output colour channel ignores the input and takes the constant
        // in the fifth column, and output alpha is half the input alpha, so the shadow passes draw
        // a flat grey silhouette at half opacity.
        colorMatrix.set(new float[]{0, 0, 0, 0, 128,
                0, 0, 0, 0, 128,
                0, 0, 0, 0, 128,
                0, 0, 0, 0.5f, 0});
        shadowPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs every frame but only does work while needsLayout is false; the width excludes
        // horizontal padding and the height excludes bottomPadding.
        computeSizes(getWidth() - paddingLeft - paddingRight, getHeight() - bottomPadding);
        if(!skipFilter){
            canvas.setDrawFilter(drawFilter);
        }

        int width = getWidth();
        int height = getHeight();
        int centerX = (width - paddingLeft - paddingRight) / 2 + paddingLeft;
        canvas.save();
        // preTranslate(-centerX) with postTranslate(centerX) makes the rotation pivot at (centerX,
        // 0), the top of the string; the shadow turns by 1.2 times swingAngle, so a swingAngle of
        // 10 puts the shadow at 12 degrees.
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle * 1.2f);
        camera.rotateX(tiltX);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, 0);
        matrix.postTranslate(centerX, 0);
        // setColor replaces the paint's alpha, so setAlpha must come after it.
        shadowPaint.setColor(0xAA222222);
        shadowPaint.setAlpha(alpha);
        canvas.concat(matrix);
        canvas.drawLine(centerX, 0, centerX, pivotY + extraY + hookHeight, shadowPaint);
        canvas.restore();

        canvas.save();
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle);
        camera.rotateX(tiltX);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, 0);
        matrix.postTranslate(centerX, 0);
        solidPaint.setColor(0x33ffffff);
        // The solid string is drawn at half of alpha; at alpha 255 that is 127.
        solidPaint.setAlpha((int) (alpha * 0.5f));
        canvas.concat(matrix);
        canvas.drawLine(centerX, 0, centerX, pivotY + extraY + hookHeight, solidPaint);
        canvas.restore();


        Bitmap drawBitmap;
        int x;
        int anchorX;
        float scale;
        // Java's % keeps the sign, so flipAngle 540 gives 180 and shows nextBitmap, while -30
        // stays -30 and shows currentBitmap.
        float angle = flipAngle%360;
        boolean half = false;
        if(angle<90||angle>270){
            drawBitmap = currentBitmap;
            x = -drawBitmap.getWidth() / 2;
            anchorX = -anchorBitmap.getWidth()/2;
            scale = frontScale;
        }else{
            drawBitmap = nextBitmap;
            x = -drawBitmap.getWidth() / 2;
            anchorX = -anchorBitmap.getWidth()/2;
            scale = backScale;
            half = true;
        }
        //带阴影的图片
        canvas.save();
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle * 1.2f);
        camera.rotateX(tiltX);
        // The back face gets a further 180 degrees so it faces forward instead of mirrored; at
        // flipAngle 180 the Y rotation becomes 360.
        if(half){
            camera.rotateY(flipAngle+180);
        }else{
            camera.rotateY(flipAngle);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // The pre operations reach the bitmap first: it is scaled, moved down by pivotY + extraY,
        // rotated about the top origin, then shifted to centerX. Drawing at x, minus half the
        // width, keeps it centred on the string because scaling is about that origin.
        matrix.preTranslate(0, pivotY + extraY);
        matrix.preScale(scale, scale);
        matrix.postTranslate(centerX, 0);
        canvas.concat(matrix);
        shadowPaint.setAlpha(alpha);
        canvas.drawBitmap(drawBitmap, x, 0, shadowPaint);
        canvas.restore();

        //不带阴影的图片
        canvas.save();
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle);
        camera.rotateX(tiltX);
        if(half){
            camera.rotateY(flipAngle+180);
        }else{
            camera.rotateY(flipAngle);
        }
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(0, pivotY + extraY);
        matrix.preScale(scale, scale);
        matrix.postTranslate(centerX, 0);
        canvas.concat(matrix);
        solidPaint.setAlpha(alpha);
        canvas.drawBitmap(drawBitmap, x, 0, solidPaint);
        canvas.restore();

        //厘子
        canvas.save();
        matrix.reset();
        camera.save();
        camera.rotateZ(-swingAngle);
        camera.rotateX(tiltX);
        camera.rotateY(flipAngle);
        camera.getMatrix(matrix);
        camera.restore();
        // The anchor turns with the raw flipAngle on both faces and is drawn at 80% size, just
        // below the end of the string.
        matrix.preTranslate(0, pivotY + extraY + hookHeight);
        matrix.preScale(0.8f, 0.8f);
        matrix.postTranslate(centerX, 0);
        canvas.concat(matrix);
        solidPaint.setAlpha(alpha);
        canvas.drawBitmap(anchorBitmap, anchorX, 0, solidPaint);
        canvas.restore();
    }
    /**
     * Builds but does not start a linear animator from 0 to flipAngle over duration ms, with this
     * view given to its evaluator. The angle argument only updates maxSwing, capped by swingLimit;
     * for example, angle 50 with swingLimit 35 stores 35.
     */
    public Animator createSwingAnimation(int angle, int duration, float flipAngle, Animator.AnimatorListener listener){
        maxSwing =angle;
        if(maxSwing>swingLimit){
            maxSwing=swingLimit;
        }
        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(new float[]{0,flipAngle});
        rotationAnimator.setEvaluator(new PendulumSwingEvaluator(this));
        if(listener!=null){
            rotationAnimator.addListener(listener);
        }
        rotationAnimator.setDuration(duration);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        return rotationAnimator;
    }

    public Animator startSwing(){
        // This swing starts at once, but the returned spring animator is not started; the caller
        // must start it. loadNextPages runs before this method returns.
        Animator rotationAnimator = createSwingAnimation(10, 3000, 540, null);
        rotationAnimator.start();

        ValueAnimator springAnimator = ValueAnimator.ofFloat(new float[]{0,(float)Math.PI});
        springAnimator.setEvaluator(new PendulumRotationEvaluator(this));
        springAnimator.addListener(new PendulumResetListener(this));
        springAnimator.setDuration(2500);
        loadNextPages();
        return springAnimator;
    }

    public Animator createPendulumAnimation(int springDuration, int rotationDuration, Animator.AnimatorListener listener){
        // Ends any running set first, so swingAnimator refers only to the newest one. The returned
        // set plays the accelerating 0-to-pi animator, then the linear 0-to-360 one, and is not
        // started here.
        cancelSwing();
        ValueAnimator springAnimator = ValueAnimator.ofFloat(new float[]{0, (float)Math.PI});
        springAnimator.setEvaluator(new PendulumDampingEvaluator(this));
        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(new float[]{0,360});
        rotationAnimator.setEvaluator(new PendulumSineEvaluator(this));
        springAnimator.setInterpolator(new AccelerateInterpolator());
        rotationAnimator.setInterpolator(new LinearInterpolator());
        springAnimator.setDuration(springDuration);
        rotationAnimator.setDuration(rotationDuration);
        AnimatorSet animatorX = new AnimatorSet();
        animatorX.playSequentially(springAnimator, rotationAnimator);
        if(listener!=null){
            animatorX.addListener(listener);
        }
        swingAnimator=animatorX;
        return animatorX;
    }

    public Animator createAlphaAnimation(int start, int end, int duration){
        // Values run from start to end as floats; the evaluator receives this view, and the
        // animator is not started here.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[]{start, end});
        alphaAnimator.setEvaluator(new PendulumOffsetEvaluator(this));
        alphaAnimator.setDuration(duration);
        return alphaAnimator;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Clearing the flag after each layout makes the next onDraw recompute sizes.
        needsLayout=false;
    }
    public void computeSizes(int width,int height) {
        if(!needsLayout){
            needsLayout=true;
            Bitmap back = nextBitmap;
            Bitmap front = currentBitmap;
            // pivotY first takes 60% of the height, leaving contentHeight below it for the card.
            pivotY = (int) (height*ratio);
            int contentHeight = height - pivotY;


            // Each face gets scale 1/r, where r is the larger of its width and height ratios to
            // the space, floored at 1, so faces shrink to fit but never grow. With a width of 400
            // and 400 below the pivot, an 800 by 200 bitmap gives ratios 2 and 0.5, so scale 0.5;
            // a 100 by 100 bitmap keeps scale 1.
            float pendulumWidthRatio=front.getWidth()*1f/width;
            float pendulumHeightRatio=front.getHeight()*1f/contentHeight;
            float r = pendulumHeightRatio>pendulumWidthRatio?pendulumHeightRatio:pendulumWidthRatio;
            r = r>1?r:1;
            frontScale=1/r;
            pendulumWidthRatio=back.getWidth()*1f/width;
            pendulumHeightRatio=back.getHeight()*1f/contentHeight;
            r = pendulumHeightRatio>pendulumWidthRatio?pendulumHeightRatio:pendulumWidthRatio;
            r = r>1?r:1;
            backScale=1/r;

            float frontWidth = front.getWidth()*frontScale;
            float backWidth = back.getWidth()*backScale;
            float frontHeight = front.getHeight()*frontScale;
            float backHeight = back.getHeight()*backScale;

            // The larger scaled size of the two faces is kept, so hit testing and the swing limit
            // use the same box whichever face is showing.
            pendulumWidth = (int)(backWidth>frontWidth?backWidth:frontWidth);
            pendulumHeight = (int)(backHeight>frontHeight?backHeight:frontHeight);


            topShift = computeShift();

            // pivotY moves up by topShift. bottomOffset is taken from the full view height, not
            // the height argument, and offsetY is 80% of it.
            pivotY=pivotY-topShift;
            bottomOffset = getHeight()-pendulumHeight-pivotY;
            offsetY = (int)(bottomOffset*0.8f);
            computeSwingLimit();
        }
    }
    /**
     * The limit is the angle at which the card's far corner, maxLen from the hang point, reaches a
     * side at distance centerX, minus the angle the corner already sits off the vertical. For
     * example, sideWidth 100, height 1000 and centerX 300 give maxLen about 1005, diffAngle about
     * 5.7 and canSwingAngle about 17.4, so swingLimit is 11. When centerX is at least maxLen, 90
     * is used.
     */
    public void computeSwingLimit(){
        int width = pendulumWidth;
        int sideWidth = width/2;
        int height = getHeight() - bottomPadding-topShift;
        float maxLen = (float)Math.sqrt(height*height+sideWidth*sideWidth);
        double diffAngle = (float)Math.asin(sideWidth/maxLen)/Math.PI*180;
        int centerX = (getWidth() - paddingLeft - paddingRight) / 2 + paddingLeft;
        double canSwingAngle = centerX<maxLen?(float)Math.asin(centerX/maxLen)/Math.PI*180:90;
        swingLimit = (int)(canSwingAngle-diffAngle);

        if(maxSwing>swingLimit){
            maxSwing=swingLimit;
        }
    }
    /**
     * How far the card's lower corner reaches beyond its height, measured from the top centre:
     * half width 100 and height 100 give sqrt(20000) - 100, truncated to 41.
     */
    public int computeShift(){
        int width = pendulumWidth;
        int halfWidth = width/2;
        return (int)(Math.sqrt(halfWidth*halfWidth+pendulumHeight*pendulumHeight)-pendulumHeight);
    }
    public void setHorizontalPadding(int left, int right){
        paddingRight = right;
        paddingLeft = left;
    }
    public void setBottomPadding(int padding){
        // This offsetY is replaced the next time computeSizes does its work.
        offsetY = (int) (padding*0.8f);
        bottomPadding=padding;
    }
    /**
     * Asks the manager for items matching the current and next titles and stores the first two
     * results in slots 0 and 1 under pagesLock; with fewer than two results the slots keep their
     * old items.
     */
    public void loadNextPages(){
        List needs = new ArrayList();
        MascotItem front = new MascotItem();
        front.identifier=currentTitle;
        MascotItem back = new MascotItem();
        back.identifier=nextTitle;
        needs.add(front);
        needs.add(back);
        List result = MascotManager.getInstance().loadMascots(getContext(), needs);
        if(result.size()>=2){
            synchronized (pagesLock){
                pages[0] = (MascotItem)result.get(0);
                pages[1] = (MascotItem)result.get(1);
            }
        }
    }
    /**
     * Runs from init, so the manager must return at least two items here; slot 0 becomes the
     * current face and slot 1 the next.
     */
    public void loadInitialPages(){
        List datas = MascotManager.getInstance().loadMascots(getContext(), null);
        pages = new MascotItem[2];
        pages[0] = (MascotItem)datas.get(0);
        pages[1] = (MascotItem)datas.get(1);
        currentBitmap = pages[0].bitmap;
        currentTitle = pages[0].identifier;
        nextBitmap = pages[1].bitmap;
        nextTitle = pages[1].identifier;
    }
    /**
     * The next face becomes current, slot 0 supplies the new next face, and then the slots trade
     * places. For example, slots A, B with current A and next B end as current B, next A and slots
     * B, A. Clearing needsLayout rescales for the new bitmaps on the next draw.
     */
    public void swapPages(){
        synchronized (pagesLock){
            currentBitmap = nextBitmap;
            currentTitle = nextTitle;
            nextBitmap = pages[0].bitmap;
            nextTitle = pages[0].identifier;
            MascotItem tempItem = pages[0];
            pages[0] = pages[1];
            pages[1] = tempItem;
            needsLayout = false;
        }
    }

    //播放入场动画
    public void playShowAnimation(int duration, Animator.AnimatorListener listener){
        // Ends any running pendulum set, then plays a 3000 ms swing to 540 together with a 1500 ms
        // fade from 0 to 255.
        cancelSwing();
        showAnimator = new AnimatorSet();
        Animator swingAnimator = createSwingAnimation(10, 3000, 540, null);
        Animator alphaAnimator = createAlphaAnimation(0, 0xff, 1500);
        showAnimator.playTogether(swingAnimator, alphaAnimator);
        showAnimator.start();
    }
    public void playHideAnimation(int duration, Animator.AnimatorListener listener){
        cancelSwing();
        // The listener is attached to the swing animator only; both animators last 500 ms, and
        // alpha fades to 0 from its current value.
        Animator animatorX = createSwingAnimation(10, 500, 180, listener);
        Animator alphaAnimator = createAlphaAnimation(alpha, 0, 500);
        hideAnimator = new AnimatorSet();
        hideAnimator.playTogether(animatorX, alphaAnimator);
        hideAnimator.start();
    }
    public void cancelHide(){
        if(hideAnimator!=null&&hideAnimator.isRunning()){
            // end() jumps the animators to their final values instead of leaving them where they
            // stopped.
            hideAnimator.end();
        }
    }
    public void cancelShow(){
        if(showAnimator!=null&&showAnimator.isRunning()){
            showAnimator.end();
        }
    }
    public void cancelSwing(){
        if(swingAnimator!=null&&swingAnimator.isRunning()){
            swingAnimator.end();
            // extraY is zeroed only when swingAnimator exists and isRunning() returns true.
            extraY=0;
        }
    }
    public boolean hitTest(float ex, float ey){
        // The box is the unrotated card area: horizontally centred on the padded width, running
        // from pivotY down by pendulumHeight, with inclusive edges. Swing, flip, tilt and extraY
        // are not applied.
        int left = (getWidth() - paddingLeft - paddingRight) / 2 + paddingLeft - pendulumWidth/2;
        int right = left+pendulumWidth;
        int top = pivotY;
        int bottom = top + pendulumHeight;

        if(ex<left||ex>right||ey<top||ey>bottom){
            return false;
        }
        return true;
    }
}
