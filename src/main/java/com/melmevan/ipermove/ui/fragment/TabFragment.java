/*
 * An empty support Fragment that adds no layout or behaviour.
 */
package com.melmevan.ipermove.ui.fragment;

import android.support.v4.app.Fragment;

public class TabFragment extends Fragment {
}
