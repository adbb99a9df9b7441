/*
 * On click, opens the page's chooser activity for a result, so the launcher receives the choice
 * back with request code 0xf, and uses a left push transition.
 */
package com.minodex.launcher.integratefoler;

import android.content.Intent;
import android.view.View;

import com.minodex.kitset.util.ActivityLauncher;
import com.minodex.launcher.R;

/**
 * 点击后启动Activity并设置切换动画
 */
class OpenFolderClickListener implements View.OnClickListener
{
    final IntegrateFolderPage page;

    OpenFolderClickListener( IntegrateFolderPage page )
    {
        this.page = page;
    }

    @Override
    public void onClick( View view )
    {
        final Intent intent = this.page.buildChooseIntent();
        ActivityLauncher.startActivityForResult( this.page.launcher , intent , 0xf );

        // Called right after the activity is started so the transition applies to this launch.
        this.page.launcher.overridePendingTransition( R.anim.push_left_in , R.anim.push_left_out );
    }
}
