/*
 * One watcher instance is attached to every added field, and each edit rechecks all of the fields,
 * not only the one that changed.
 */
package com.melmevan.ipermove.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Keeps a view enabled only while every added field holds text. */
public class InputTextHelper implements TextWatcher {
    private final View view;
    private final List<TextView> views = new ArrayList<>();

    public InputTextHelper(View view) {
        this.view = view;
    }

    public void addViews(TextView... views) {
        for (TextView v : views) {
            v.addTextChangedListener(this);
            this.views.add(v);
        }
        // Runs the check once straight away, so the target starts in the right state; if no fields
        // were added, the target ends up enabled.
        afterTextChanged(null);
    }

    /**
     * After removal the target view keeps whatever enabled state it last had.
     */
    public void removeViews() {
        for (TextView v : views) {
            v.removeTextChangedListener(this);
        }
        views.clear();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The loop stops at the first empty field; for example, fields holding "ab" and "" disable
        // the view.
        for (TextView v : views) {
            if (v.getText().length() == 0) {
                view.setEnabled(false);
                return;
            }
        }
        view.setEnabled(true);
    }
}
