/*
 * Checks the tablet layout: the list and the detail fragment at 50/50, then a divider drag that
 * moves the split and snaps the list shut near the edge. The tablet flags are static, so they are
 * reset after the test.
 */
package com.dravimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dravimex.agent.XCPSystem;
import com.dravimex.feature.XCPFeature;
import com.dravimex.ui.XCPUIDetailFragment;
import com.dravimex.ui.XCPUIListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/** On a tablet the list and the detail pane stand side by side, and the divider drags. */
@RunWith(RobolectricTestRunner.class)
public class TabletSplitViewTest {
    @After
    public void phoneAgain() {
        // Both flags are static; resetting them keeps later tests on the phone layout.
        XCPFeature.XCP_DEVICETYPE_FEATURE_TABLET = false;
        XCPUIListFragment.m_bDualPane = false;
    }

    private static float weight(WSSClientProvUiList list, int id) {
        // Each pane's share is its LinearLayout weight, so the two weights sum to 100 here.
        return ((LinearLayout.LayoutParams) list.findViewById(id).getLayoutParams()).weight;
    }

    private static void drag(View divider, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Events go straight to the divider at height 10 with no meta state.
        divider.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    @Test
    public void dividerSplitsTheWidthAndSnapsShut() {
        // Has to be set before xcpSetDeviceType reads it.
        ShadowSystemProperties.override("ro.build.characteristics", "tablet,nosdcard");
        XCPSystem.xcpSetDeviceType();
        // A stored message gives the list a row to show beside the details.
        StoredMessages.store("2024.01.02", StoredMessages.BROWSER);

        WSSClientProvUiList list = Robolectric.buildActivity(WSSClientProvUiList.class).setup().get();
        assertNotNull(list.findViewById(android.R.id.list));
        assertTrue(list.getFragmentManager().findFragmentById(R.id.messagedetail) instanceof XCPUIDetailFragment);
        assertEquals(50f, weight(list, R.id.inboxlist), 0.01f);
        assertEquals(50f, weight(list, R.id.messagedetail), 0.01f);

        int width = list.getWindowManager().getDefaultDisplay().getWidth();
        View divider = list.findViewById(R.id.activity_split_pane_divider);
        // The drag starts at the middle, matching the 50/50 split.
        drag(divider, MotionEvent.ACTION_DOWN, width / 2f);
        drag(divider, MotionEvent.ACTION_MOVE, width * 0.3f);
        // Moving to 30% of the width gives weights of about 30 and 70, within 0.5.
        assertEquals(30f, weight(list, R.id.inboxlist), 0.5f);
        assertEquals(70f, weight(list, R.id.messagedetail), 0.5f);

        // At 5% of the width the list snaps to weight 0.
        drag(divider, MotionEvent.ACTION_MOVE, width * 0.05f);
        assertEquals(0f, weight(list, R.id.inboxlist), 0.01f);
        // A later move to 80% leaves the list at 0, so once shut it stays shut during the same
        // drag.
        drag(divider, MotionEvent.ACTION_MOVE, width * 0.8f);
        assertEquals(0f, weight(list, R.id.inboxlist), 0.01f);
    }
}
