package com.garradex.widget;

import android.view.View;

/**
 * The adapter of a PinnedHeaderExpandableListView: tells how the header of the group at the top
 * stands and fills it.
 */
public interface PinnedHeaderAdapter {
    /** The header is not shown. */
    int PINNED_HEADER_GONE = 0;
    /** The header stands at the top. */
    int PINNED_HEADER_VISIBLE = 1;
    /** The header is pushed up by the next group. */
    int PINNED_HEADER_PUSHED_UP = 2;

    int getPinnedHeaderType(int position);

    void configurePinnedHeader(View header, int groupPosition, int childPosition, int alpha);

    void onPinnedHeaderChanged(int sectionId, int position);

    /** One of the PINNED_HEADER_ states for the group and child (-1: the group's own row) at the top. */
    int getPinnedHeaderState(int groupPosition, int childPosition);
}
