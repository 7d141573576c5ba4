/*
 * Wires CharacterPracticeFragment to its layout. The constructor looks up rv_practice into the
 * fragment's field and routes clicks on rl_word to onClick through a debouncing listener, and
 * unbind undoes both.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class CharacterPracticeFragment_ViewBinding implements Unbinder {
    private CharacterPracticeFragment target;

    private View viewRlWord;

    public CharacterPracticeFragment_ViewBinding(final CharacterPracticeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the string names the field in that error.
        target.rvPractice = Utils.findRequiredViewAsType(source, R.id.rv_practice, "field 'rvPractice'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_word, "method 'onClick'");
        viewRlWord = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        CharacterPracticeFragment target = this.target;
        // Nulling target makes a second unbind throw, so the bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPractice = null;

        // The click listener is removed and the view reference dropped so that the binding no
        // longer holds the view.
        viewRlWord.setOnClickListener(null);
        viewRlWord = null;
    }
}
