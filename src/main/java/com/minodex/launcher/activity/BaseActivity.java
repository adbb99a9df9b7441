package com.minodex.launcher.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the launcher's screens. A FragmentActivity, since the navigation page puts its news
 * fragments into the launcher through the support fragment manager.
 */
public class BaseActivity extends FragmentActivity {
}
