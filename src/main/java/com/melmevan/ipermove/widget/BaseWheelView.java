package com.melmevan.ipermove.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melmevan.ipermove.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel shared by WheelView and FasciaView: offset empty rows above and below the items,
 * and the middle row is the selection. When a touch ends and the scroll settles, the nearest item
 * snaps to the middle, is highlighted and reported.
 */
abstract class BaseWheelView<T> extends ScrollView {
    private final LinearLayout container;
    private final int itemHeight;
    private List<T> items = new ArrayList<>();
    private int offset = 1;
    private int selected;
    private boolean scrollPending;
    private int lastY;

    BaseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.home_wheel_item_height);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    abstract String getText(T item);

    abstract void notifySelected(int index, T item);

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<T> items) {
        this.items = items;
        container.removeAllViews();
        for (int i = -offset; i < items.size() + offset; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            if (i >= 0 && i < items.size()) {
                tv.setText(getText(items.get(i)));
            }
            container.addView(tv, LayoutParams.MATCH_PARENT, itemHeight);
        }
    }

    /** Selects the item and scrolls it to the middle at the next layout. */
    public void setSeletion(int index) {
        select(index);
        scrollPending = true;
        requestLayout();
    }

    public int getSeletedIndex() {
        return selected;
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            ((TextView) container.getChildAt(i + offset)).setTextColor(getResources().getColor(
                    i == index ? R.color.home_wheel_selected : R.color.home_wheel_normal));
        }
    }

    /** Exactly offset * 2 + 1 rows high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            scrollPending = false;
            scrollTo(0, selected * itemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastY = getScrollY();
            removeCallbacks(settle);
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }

    /** Waits while a fling still moves the wheel, then snaps to the nearest item. */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (lastY != getScrollY()) {
                lastY = getScrollY();
                postDelayed(this, 50);
            } else if (!items.isEmpty()) {
                int i = Math.min(Math.round(lastY / (float) itemHeight), items.size() - 1);
                smoothScrollTo(0, i * itemHeight);
                select(i);
                notifySelected(i, items.get(i));
            }
        }
    };
}
