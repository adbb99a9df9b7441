/*
 * Click handler for a view inside a preview cell: when editing is allowed it finds the cell's view
 * holder and deletes the screen at that holder's index.
 */
package com.minodex.launcher.screens.preview;

import android.view.View;

import com.minodex.framework.view.commonsliding.CommonViewHolder;
import com.minodex.launcher.core.R;
import com.minodex.launcher.layout.AppContextHolder;

class MoveDownClickListener implements View.OnClickListener{
    final PreviewWorkspace workspace;
    MoveDownClickListener(PreviewWorkspace workspace){
        this.workspace = workspace;
    }

    @Override
    public void onClick(View v) {
		if(!AppContextHolder.canEdit(workspace.getContext())){
			return;
		}
        // The clicked view sits two levels below the cell root, whose tag under common_view_holder
        // holds the index; another nesting breaks this lookup.
        View x = (View) v.getParent().getParent();
        CommonViewHolder visualHolder = (CommonViewHolder) x.getTag(R.id.common_view_holder);
        workspace.deleteScreen(visualHolder.index_view);
    }
}
