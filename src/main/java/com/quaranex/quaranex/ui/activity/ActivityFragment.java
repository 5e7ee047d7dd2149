package com.quaranex.quaranex.ui.activity;

import androidx.fragment.app.Fragment;

/**
 * The home screen's third tab (activities). HomeActivity only creates it and no menu item selects
 * it, so it holds no content.
 */
public class ActivityFragment extends Fragment {
}
