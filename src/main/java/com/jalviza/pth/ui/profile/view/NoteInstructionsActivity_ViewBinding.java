/*
 * Binds NoteInstructionsActivity's list view and title bar from a root view. unbind clears both
 * fields and throws IllegalStateException if called a second time.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;

public class NoteInstructionsActivity_ViewBinding implements Unbinder {
    private NoteInstructionsActivity target;

    /**
     * Searches from the window's decor view, so the activity's content must already be set.
     */
    public NoteInstructionsActivity_ViewBinding(NoteInstructionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoteInstructionsActivity_ViewBinding(NoteInstructionsActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has a different type.
        target.exListView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'exListView'", ExpandableListView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    }

    @Override
    public void unbind() {
        NoteInstructionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exListView = null;
        target.topLayout = null;
    }
}
