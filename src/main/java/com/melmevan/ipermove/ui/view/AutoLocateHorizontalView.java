package com.melmevan.ipermove.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.melmevan.ipermove.R;

/**
 * Horizontal picker: the item at the centre is the selected one. When a scroll settles the nearest
 * item snaps to the centre and its position is reported. Needs a LinearLayoutManager.
 */
public class AutoLocateHorizontalView extends RecyclerView {
    private OnSelectedPositionChangedListener listener;
    private int initPos;
    private int selected = -1;

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }

    public void setInitPos(int initPos) {
        this.initPos = initPos;
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the init position at the centre and reports it. */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(initPos, 0);
        select(initPos);
    }

    /** Padding of half the free width lets the first and last items reach the centre. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int p = (w - getResources().getDimensionPixelSize(R.dimen.home_picker_item_width)) / 2;
        setPadding(p, getPaddingTop(), p, getPaddingBottom());
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || getChildCount() == 0) {
            return;
        }
        View nearest = null;
        int dx = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int d = (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
            if (Math.abs(d) < Math.abs(dx)) {
                dx = d;
                nearest = child;
            }
        }
        if (dx != 0) {
            smoothScrollBy(dx, 0);
        }
        select(getChildAdapterPosition(nearest));
    }

    private void select(int pos) {
        if (pos != selected) {
            selected = pos;
            if (listener != null) {
                listener.selectedPositionChanged(pos);
            }
        }
    }

    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int pos);
    }
}
