/*
 * Animates filled circles through a loop between the UI thread and a worker thread. Each onDraw
 * paints the current bubbles and then posts an update message. The worker may add a bubble, then
 * moves every bubble and calls postInvalidate, which schedules the next onDraw, so the loop keeps
 * itself going without a timer. The handler exists only after onAttachedToWindow, so drawing
 * depends on the view being attached first. The bubble list is the shared state; width and height
 * are written in onDraw and read by the worker when it places and bounces bubbles.
 */
package com.brataren.shoujidianchiyisheng.mvp.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.badoo.mobile.util.WeakHandler;
import com.brataren.shoujidianchiyisheng.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Bubbles start at the bottom center, rise, bounce off the left and right edges and are removed at
 * the top. The update step runs on a HandlerThread and the drawing runs on the UI thread; both
 * hold this view's lock while they use the bubble list.
 */
public class ZacBubbleView extends View {

    private static final int MESSAGE_UPDATE = 1;
    private static final String TAG = "ZacBubbleView";

    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 可绘制区域宽度
     */
    private int width;
    /**
     * 可绘制区域高度
     */
    private int height;
    /**
     * Sizes used when the parent does not fix one, converted with the system display metrics; for
     * example, 10 dp is 20 px at density 2.
     */
    private int defaultWidth = (int) dp2px(10);
    private int defaultHeight = (int) dp2px(20);
    /**
     * 气泡x轴最小运行速度
     */
    private float minBubbleSpeedX;
    /**
     * 气泡x轴最大运行速度
     */
    private float maxBubbleSpeedX;
    /**
     * 气泡y轴最小运行速度
     */
    private float minBubbleSpeedY;
    /**
     * 气泡y轴最大运行速度
     */
    private float maxBubbleSpeedY;
    /**
     * 气泡最小半径
     */
    private float minBubbleRadius;
    /**
     * 气泡最大半径
     */
    private float maxBubbleRadius;
    /**
     * 气泡容器
     */
    private List<Bubble> bubbles = new ArrayList<>();
    /**
     * 气泡总数上限
     */
    private int bubbleNumLimit;
    /**
     * 气泡创建阈值，随机数小于该值时不创建气泡
     */
    private float bubbleCreateLatch;
    private Random random = new Random();
    /**
     * 工作线程
     */
    private HandlerThread handlerThread;
    /**
     * Bound to the worker thread's Looper in onAttachedToWindow and null until then.
     */
    private WeakHandler weakHandler;

    public ZacBubbleView(Context context) {
        this(context, null);
    }

    public ZacBubbleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZacBubbleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZacBubbleView);
        // Dimensions are read as pixel sizes, so speeds are pixels moved per update step.
        minBubbleSpeedX = typedArray.getDimensionPixelSize(R.styleable.ZacBubbleView_minBubbleSpeedX, (int) dp2px(1));
        maxBubbleSpeedX = typedArray.getDimensionPixelSize(R.styleable.ZacBubbleView_maxBubbleSpeedX, (int) dp2px(2));
        minBubbleSpeedY = typedArray.getDimensionPixelSize(R.styleable.ZacBubbleView_minBubbleSpeedY, (int) dp2px(2));
        maxBubbleSpeedY = typedArray.getDimensionPixelSize(R.styleable.ZacBubbleView_maxBubbleSpeedY, (int) dp2px(4));
        minBubbleRadius = typedArray.getDimensionPixelSize(R.styleable.ZacBubbleView_minBubbleRadius, (int) dp2px(1));
        maxBubbleRadius = typedArray.getDimensionPixelSize(R.styleable.ZacBubbleView_maxBubbleRadius, (int) dp2px(4));
        // At most this many bubbles exist at once; the default is 10.
        bubbleNumLimit = typedArray.getInt(R.styleable.ZacBubbleView_bubbleNumLimit, 10);
        // A step adds a bubble only when a random float in [0, 1) is at least this value, so the
        // default 0.5 creates one in about half the steps.
        bubbleCreateLatch = typedArray.getFloat(R.styleable.ZacBubbleView_bubbleCreateLatch, 0.5f);
        int color = typedArray.getColor(R.styleable.ZacBubbleView_bubbleColor, getResources().getColor(R.color.bg_white));
        int alpha = typedArray.getInt(R.styleable.ZacBubbleView_bubbleAlpha, 128);
        typedArray.recycle();

        // Created here but started only on attach, because a HandlerThread can be started just
        // once.
        handlerThread = new HandlerThread(TAG);
        paint.setColor(color);
        // The alpha is set after the colour because Paint.setColor also replaces the alpha with
        // the colour's own alpha channel.
        paint.setAlpha(alpha);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Calling this after construction also overwrites the alpha taken from bubbleAlpha, since
     * Paint.setColor carries the colour's own alpha.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * 启动气泡更新线程
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getLooper waits until the started thread has prepared its Looper, so the handler below
        // is bound to a running loop.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        weakHandler = new WeakHandler(looper, message -> {
            // One message runs a whole step: maybe create a bubble, move them all, then request a
            // redraw from this background thread, which postInvalidate permits.
            if (message.what == MESSAGE_UPDATE) {
                zacTryCreateBubbles();
                zacUpdateBubbles();
                postInvalidate();
            }
            return true;
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears queued update steps first; with no message left and no further onDraw, the redraw
        // loop stops.
        weakHandler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        // A quit thread cannot start again, so the next attach starts this new one.
        handlerThread = new HandlerThread(TAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size chosen by super.onMeasure with the results of the two helpers below.
        setMeasuredDimension(zacMeasureWidth(widthMeasureSpec), zacMeasureHeight(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw, so that a resize or a padding change is picked up before the
        // next update step uses these values.
        width = getWidth() - getPaddingLeft() - getPaddingRight();
        height = getHeight() - getPaddingTop() - getPaddingBottom();

        zacDrawBubbles(canvas);

        // 气泡更新轨迹
        weakHandler.sendEmptyMessage(MESSAGE_UPDATE);
    }

    /**
     * Holds the view's lock so the worker cannot add or remove bubbles during this loop.
     */
    private synchronized void zacDrawBubbles(Canvas canvas) {
        for (Bubble bubble : bubbles) {
            canvas.drawCircle(bubble.getCenterX(), bubble.getCenterY(), bubble.getRadius(), paint);
        }
    }

    private synchronized void zacUpdateBubbles() {
        // An explicit iterator lets bubbles be removed during the loop without a
        // ConcurrentModificationException.
        for (Iterator<Bubble> bubbleIterator = bubbles.iterator(); bubbleIterator.hasNext(); ) {
            Bubble bubble = bubbleIterator.next();
            // speedY is subtracted so bubbles rise on screen, while the sign of speedX sets the
            // horizontal direction.
            bubble.setCenterX(bubble.getCenterX() + bubble.getSpeedX());
            bubble.setCenterY(bubble.getCenterY() - bubble.getSpeedY());
            // Top is checked first, so a bubble leaving through a corner is removed rather than
            // bounced.
            if (zacIsBubbleTouchTop(bubble)) {
                bubbleIterator.remove();
            } else if (zacIsBubbleTouchLeft(bubble)) {
                // Reverses the direction and clamps the bubble to the wall: with radius 3 and
                // centerX 1 after the move, centerX becomes 3 and the bubble heads right.
                bubble.setSpeedX(-bubble.getSpeedX());
                bubble.setCenterX(bubble.getRadius());
            } else if (zacIsBubbleTouchRight(bubble)) {
                bubble.setSpeedX(-bubble.getSpeedX());
                // Same for the right wall: with width 100 and radius 3, centerX is reset to 97.
                bubble.setCenterX(width - bubble.getRadius());
            }
        }
    }

    /**
     * 气泡是否撞击到左边边框，是则水平翻转
     */
    private boolean zacIsBubbleTouchLeft(Bubble bubble) {
        return bubble.getCenterX() - bubble.getRadius() <= 0;
    }

    /**
     * 气泡是否撞击到右边边框，是则水平翻转
     */
    private boolean zacIsBubbleTouchRight(Bubble bubble) {
        return bubble.getCenterX() + bubble.getRadius() >= width;
    }

    /**
     * 气泡是否撞击到上边边框，是则删除
     */
    private boolean zacIsBubbleTouchTop(Bubble bubble) {
        return bubble.getCenterY() - bubble.getRadius() <= 0;
    }

    /**
     * 检查是否有必要创建气泡，气泡即将超载则直接退出方法不做处理
     */
    private synchronized void zacTryCreateBubbles() {
        // When the list is full, no random draw is made at all.
        if (bubbles.size() >= bubbleNumLimit) {
            return;
        }
        if (random.nextFloat() < bubbleCreateLatch) {
            return;
        }

        bubbles.add(zacCreateBubble());
    }

    /**
     * 创建通用气泡
     */
    private Bubble zacCreateBubble() {
        Bubble bubble = new Bubble();
        bubble.setRadius(zacGetRandomRadius());
        bubble.setSpeedX(zacGetRandomSpeedX());
        bubble.setSpeedY(zacGetRandomSpeedY());
        // Starts horizontally centred and one radius below the bottom edge; with height 200 and
        // radius 4, centerY is 204, so the bubble rises into view instead of popping in.
        bubble.setCenterX(width / 2f);
        bubble.setCenterY(height + bubble.getRadius());
        return bubble;
    }

    /**
     * 随机获取绘制气泡的x轴速度
     */
    private float zacGetRandomSpeedX() {
        // A uniform pick between the bounds, then a random sign: with min 2 and max 4 px the
        // result lies in [2, 4) or (-4, -2].
        float speed = minBubbleSpeedX + random.nextFloat() * (maxBubbleSpeedX - minBubbleSpeedX);
        if (random.nextBoolean()) {
            return speed;
        } else {
            return -speed;
        }
    }

    /**
     * 随机获取绘制气泡的y轴速度
     */
    private float zacGetRandomSpeedY() {
        return minBubbleSpeedY + random.nextFloat() * (maxBubbleSpeedY - minBubbleSpeedY);
    }

    /**
     * 随机获取绘制气泡的半径
     */
    private float zacGetRandomRadius() {
        // The same uniform pick as the speeds; for example, 2 + 0.5 × (8 − 2) = 5 px with min 2
        // and max 8.
        return minBubbleRadius + random.nextFloat() * (maxBubbleRadius - minBubbleRadius);
    }


    private int zacMeasureWidth(int widthSpec) {
        int mode = MeasureSpec.getMode(widthSpec);
        int size = MeasureSpec.getSize(widthSpec);
        // With default 20, AT_MOST 15 gives 15, EXACTLY 300 gives 300 and UNSPECIFIED keeps 20.
        int result = defaultWidth;
        switch (mode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(result, size);
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return result;
    }

    private int zacMeasureHeight(int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        int size = MeasureSpec.getSize(heightSpec);
        // Same rules as the width, starting from defaultHeight.
        int result = defaultHeight;
        switch (mode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(result, size);
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return result;
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * A holder for one bubble's size, velocity and centre; it is written only from the
     * synchronized create and update steps.
     */
    class Bubble {

        private float radius;
        private float speedX;
        private float speedY;
        private float centerX;
        private float centerY;

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public float getSpeedX() {
            return speedX;
        }

        public void setSpeedX(float speedX) {
            this.speedX = speedX;
        }

        public float getSpeedY() {
            return speedY;
        }

        public void setSpeedY(float speedY) {
            this.speedY = speedY;
        }

        public float getCenterX() {
            return centerX;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }
    }

}
