/*
 * Draws a square view with a ring, a progress arc starting at twelve o'clock with a dot at its
 * tip, and a minutes:seconds label with two captions below and above it. setDuration drives it: it
 * stores the time shown, computes an end value paintValue on the 0..maxValue scale, and runs a 1.5
 * s linear ValueAnimator whose updates set currentValue, clamped to paintValue, and call
 * invalidate. onDraw turns currentValue into the angle alphaAngle, then draws the ring and the
 * text. The stored OnFinishListener is read on each update. stopAnimator drops the animator, so
 * the next setDuration builds a new one.
 */
package com.melmevan.ipermove.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.melmevan.ipermove.R;

/**
 * 圆形进度条
 */
public class CountDownProgressBar extends View {
    private Paint textPaint;//内部文字的画笔
    private Paint circlePaint;//画圆的画笔。
    //属性
    private int maxValue = 1000;//最大进度值max        
    /**
     * Progress on the 0..maxValue scale; drawCircle maps it to degrees as currentValue * 360 /
     * maxValue.
     */
    private int currentValue;//当前进度值currentValue   
    /**
     * Ring stroke width in pixels; it also sets the inset of the ring and the size of the tip dot.
     */
    private int circleWidth;//进度条的宽度
    private int centerTextColor = Color.BLUE;//中间文字颜色
    private int firstColor;//第一个圆进度条的颜色
    private int secondColor;//第二个圆进度条的颜色   
    private int centerTextSize;//中间数字的字体大小
    private boolean isShowGradient = false;//是否显示渐变效果
    //第二圆进度条渐变色方法2
    private int[] colorArray = new int[]{Color.parseColor("#2773FF"), Color.parseColor("#27C0D2"), Color.parseColor("#40C66E")};//渐变色
    /**
     * Milliseconds; drawText shows it as whole seconds, and setDuration uses it to derive
     * paintValue.
     */
    private int duration;//倒计时总时间
    /**
     * Where the arc stops; animator values above it are clamped to it.
     */
    private int paintValue;

    public interface OnFinishListener {
        void onFinish();
    }

    public CountDownProgressBar(Context mContext) {
        this(mContext, null);
    }

    /**
     * 复杂写法。把xml属性的值获取下来
     *
     * @param mContext
     * @param attrs
     */
    public CountDownProgressBar(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    /**
     * Attributes missing from the XML are never visited by the loop, so their fields keep their
     * initial values (0 for circleWidth, centerTextSize and both ring colors). The getX defaults
     * apply only to attributes that are present.
     */
    public CountDownProgressBar(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);

        //获得自己定义控件的值
        TypedArray a = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownProgressBar, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.CountDownProgressBar_circle_gradient://是否显示渐变色
                    isShowGradient = a.getBoolean(attr, false);
                    break;
                case R.styleable.CountDownProgressBar_circle_centerTextSize://根据dp
                    centerTextSize = a.getDimensionPixelSize(attr, (int) dip2px(40));
                    break;
                case R.styleable.CountDownProgressBar_circle_centerTextColor:
                    centerTextColor = a.getColor(attr, Color.BLUE);
                    break;
                case R.styleable.CountDownProgressBar_circle_firstColor:
                    firstColor = a.getColor(attr, Color.LTGRAY);
                    break;
                case R.styleable.CountDownProgressBar_circle_secondColor:
                    secondColor = a.getColor(attr, Color.BLUE);
                    break;
                case R.styleable.CountDownProgressBar_circle_circleWidth:
                    circleWidth = a.getDimensionPixelSize(attr, (int) dip2px(6));
                    break;
            }
        }
        a.recycle();           //回收资源
        //画第一圈的画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);// 抗锯齿     
        circlePaint.setDither(true);// 防抖 
        // The stroke width is copied once here, so later width changes must go through
        // setCircleWidth to reach the paint.
        circlePaint.setStrokeWidth(circleWidth); //线宽  ，初始化画笔宽度

        //画圈内字的画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setDither(true);// 防抖

    }

    /**
     * Ignores the spec modes and takes the smallest of screen width, screen height and both spec
     * sizes, so the view is always square; a spec size of 0 gives 0x0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//保证宽高一致，取宽高中的最小值
        int widthScreen = getResources().getDisplayMetrics().widthPixels;//获取手机屏幕的宽 (没有顶部的状态栏)
        int heightScreen = getResources().getDisplayMetrics().heightPixels;//获取手机屏幕的高   
        //获取指定的宽高 比较  取较小值
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);//widthMeasureSpec是父容器指定的宽 带模式的  
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);//heightMeasureSpec是父容器指定的高 带模式的  
        //获取容器直接的最小宽度  
        widthScreen = Math.min(widthScreen, widthSize);
        heightScreen = Math.min(heightScreen, heightSize);
        int min = Math.min(widthScreen, heightScreen);//去最小的赋值
        setMeasuredDimension(min, min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //获取坐标等信息
        int centre = getWidth() / 2; // 获取圆心的x坐标    
        // The inset of two stroke widths leaves room for the tip dot (radius 1.5 × circleWidth):
        // width 300 and circleWidth 6 give centre 150 and radius 138.
        int radius = centre - circleWidth * 2; // 圆环的半径      

        //绘制第一个圆圈颜色
        drawCircle(canvas, centre, radius);
        //绘制内容文字颜色
        drawText(canvas, centre);

    }

    private void drawCircle(Canvas canvas, int centre, int radius) {
        //① 绘制底下灰色圈  
        circlePaint.setShader(null);//清除上次设置的渐变色
        circlePaint.setColor(firstColor); //第一圈圆的颜色      
        circlePaint.setStyle(Paint.Style.STROKE); //设置空心    
        canvas.drawCircle(centre, centre, radius, circlePaint); //画出第一个圆圈

        //内部进度条
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); //用于定义的圆弧的形状和大小的界限

        //添加渐变色
        if (isShowGradient) {
            // The gradient runs diagonally across the measured square, inset by the stroke width.
            // Because it stays on the paint, the tip dot is drawn with it too.
            LinearGradient linearGradient = new LinearGradient(circleWidth, circleWidth
                    , getMeasuredWidth() - circleWidth, getMeasuredHeight() - circleWidth, colorArray, null, Shader.TileMode.MIRROR);//进度条渐变色
            circlePaint.setShader(linearGradient);//渐变色
        }
        //② 绘制进度条  
        circlePaint.setColor(secondColor); // 设置进度的颜色      
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        // Example: currentValue 1880 with maxValue 2000 gives 338.4°. The arc starts at -90, which
        // is twelve o'clock, and sweeps clockwise.
        alphaAngle = currentValue * 360f / maxValue;
        canvas.drawArc(oval, -90, alphaAngle, false, circlePaint);  //根据进度画圆弧  

        //关闭内部绘画，画一个实心的点，模仿动态进度
        circlePaint.setStyle(Paint.Style.FILL);
        // The dot sits at the arc's end: subtracting 90 matches the -90 start, so alphaAngle 0
        // puts it at (centre, centre - radius), the top of the ring.
        float cx = (float) (centre + radius * Math.cos((alphaAngle - 90) * Math.PI / 180));
        float cy = (float) (centre + radius * Math.sin((alphaAngle - 90) * Math.PI / 180));
        canvas.drawCircle(cx, cy, (float) (circleWidth * 1.5), circlePaint);
    }

    private void drawText(Canvas canvas, int centre) {
        // Integer seconds are padded to two digits each: 60000 ms gives 60 s, shown as "01:00";
        // 5000 ms gives "00:05".
        int currentTime = duration / 1000;
        //格式化为 分:秒
        String colon = (currentTime / 60 < 10 ? "0" + currentTime / 60 : currentTime / 60) + ":"
                + (currentTime % 60 < 10 ? "0" + currentTime % 60 : currentTime % 60);

        // Time text is about 4/3 of centerTextSize; integer division makes 40 become 40 + 13 = 53.
        textPaint.setTextSize(centerTextSize + centerTextSize / 3);
        textPaint.setTextAlign(Paint.Align.CENTER);//居中绘制
        textPaint.setColor(centerTextColor);//文字颜色
        textPaint.setStrokeWidth(0);// 字体的宽度设置为0

        //时间数字中线和文字中线中间间距分割下
        Rect bounds = new Rect();
        textPaint.getTextBounds(colon, 0, colon.length(), bounds);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Puts the middle of the font's top-to-bottom box on the centre line, so the time text is
        // centred vertically.
        int baseline = centre + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        canvas.drawText(colon, centre, baseline, textPaint);  //画出倒计时时间


        //时间下面文字显示

        String content = "\u4f7f\u7528\u5012\u8ba1\u65f6";
        // fontMetrics still holds the large size, so top (negative) places this caption at the top
        // edge of the time text line.
        int height = baseline + fontMetrics.top;
        textPaint.setTextSize(centerTextSize / 2);
        canvas.drawText(content, centre, height, textPaint);

        String content2 = "\u5bfc\u7535\u51dd\u80f6\u521d\u6b21\u4f7f\u7528";
        // Also measured with the large font's metrics, not the smaller caption size set above.
        int height2 = baseline + fontMetrics.bottom * 4;
        canvas.drawText(content2, centre, height2, textPaint);
    }

    //像素转化成dp
    public static int px2dip(int pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest value: 300 px at density 3 gives 100.5,
        // which becomes 100.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp(像素) 的单位 转成为 px
     */
    public static float dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Returns a float that still includes the +0.5; callers cast it to int to round, e.g. 40
        // dp at density 3 gives 120.5, which becomes 120.
        return dpValue * scale + 0.5f;
    }

    ////set方法
    public void setCircleWidth(int circleWidth) {
        // Takes dp, unlike the XML path, which already gives pixels.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources().getDisplayMetrics()); //将dp转化为px  
        circlePaint.setStrokeWidth(this.circleWidth);
        invalidate();//对UI控件的更新 
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        // drawCircle sets the color again from the field on every frame, so the stored field is
        // what counts.
        circlePaint.setColor(this.firstColor);
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        circlePaint.setColor(this.secondColor);
        invalidate();
    }

    /**
     * Used only when the gradient attribute is true.
     */
    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    /**
     * Written by drawCircle on each frame and read there for both the arc and the dot.
     */
    private float alphaAngle;//角度值

    /**
     * Replaces the listener and the shown time, then restarts the animation from 0 even if one is
     * running.
     */
    public void setDuration(int duration, OnFinishListener listener) {
        this.listener = listener;
        this.duration = duration;

        //time时间大于max值时，把max值翻倍
        if (duration > maxValue) {
            // The doubling is stored in the field, so each call with duration above the current
            // maxValue doubles it again.
            maxValue = maxValue * 2;
        }

        // Example: duration 60000 on a fresh view doubles maxValue to 2000, then (1000 - 60) ×
        // 0.001 × 2000 = 1880, so the arc stops at 338.4°.
        paintValue = (int) ((1000 - duration * 0.001) * 0.001 * maxValue);//paintValue 设置动画终点值

        if (animator != null) {
            animator.cancel();
        } else {
            // The 0..maxValue range is set again below, so a reused animator follows maxValue.
            animator = ValueAnimator.ofInt(0, maxValue);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Values past paintValue count as paintValue, so the arc stops there while the
                    // animation runs on.
                    int value = Math.min((int) animation.getAnimatedValue(), paintValue);
                    // Nothing happens while the clamped value equals currentValue, so if
                    // paintValue already equals currentValue (e.g. 0 on a fresh view), onFinish is
                    // not called.
                    if (value != currentValue) {
                        currentValue = value;
                        Log.e("animator", "currentValue : " + currentValue + ",paintValue : " + paintValue);
                        // 刷新
                        invalidate();
                        // onFinish fires once, on the first frame that reaches paintValue.
                        if (paintValue == currentValue) {
                            // The field, not the first call's parameter, so a reused animator
                            // reports to the latest listener.
                            if (CountDownProgressBar.this.listener != null) {
                                CountDownProgressBar.this.listener.onFinish();
                            }
                        }
                    }
                }
            });
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.setIntValues(0, maxValue);
        // Linear from 0 to maxValue over 1500 ms: with maxValue 2000 and paintValue 1880, the arc
        // stops after about 1410 ms.
        animator.setDuration(1500);
        animator.start();
    }

    //停止动画
    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            // Setting the field to null makes the next setDuration build a new animator with a new
            // update listener.
            animator = null;
        }
    }

    private ValueAnimator animator;
    private OnFinishListener listener;

    /**
     * Can be called at any time; the update callback reads this field, not a copy.
     */
    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }
}
