/*
 * Activity that shows the configuration message screen with a custom action bar and, on tablets,
 * splits it into two panes whose width ratio the user drags. onCreate turns the notification
 * indicator off, inflates the layout and, on tablets, sends the divider's touch events to this
 * class. Each drag move turns the finger's screen X into a left-pane percentage of nTotalWidth,
 * which onResume and onConfigurationChanged refresh from the display size. The delete menu item
 * opens the list delete activity, and the back key finishes this one.
 */
package com.dravimex;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sec.android.fota.common.Utils;
import com.sec.android.omacp.log.FileLog;
import com.dravimex.feature.XCPFeature;
import com.dravimex.interfaces.XCPInterface;
import com.dravimex.ui.XCPUIListDelActivity;
import com.dravimex.ui.XCPUINotiManager;

import java.util.Locale;

public class WSSClientProvUiList extends Activity implements XCPInterface, View.OnTouchListener {

    static final int XCP_Menu_ID = Menu.FIRST;
    /**
     * Static so getContext can hand the last created instance to other classes; it stays null
     * until onCreate runs.
     */
    private static Context m_Context = null;
    private FrameLayout mLeftPane;
    private FrameLayout mRightPane;
    /**
     * Display width in pixels, set by setScreenWidth on tablets only; it is the divisor for the
     * drag percentage.
     */
    private int nTotalWidth = 0;
    /**
     * Left pane's share of the width, kept between 0 and 50 by rebuildView; the right pane gets
     * the rest.
     */
    private float nPercentLeft = 50;
    /**
     * Holds nPercentLeft as it was when the last drag ended.
     */
    private float nPercentLeftBefore = 50;
    private LinearLayout divider = null;
    private View image_click_line = null;
    private ActionBar actionbar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileLog.DEBUG.I("");
        m_Context = this;

        XCPUINotiManager.setIndicator(XCP_INDICATOR_OFF);

        setContentView(R.layout.xcpuitabletlayout);

        actionbar = this.getActionBar();
        // Only the custom view is shown, so the inflated selection layout takes the place of the
        // title.
        actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View mCustomView = getLayoutInflater().inflate(R.layout.message_select, null);
        actionbar.setCustomView(mCustomView,
                new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        // Pane lookup and the divider listener happen only on tablets, so on other devices the
        // panes stay null and no drag can change the weights.
        if (XCPFeature.XCP_DEVICETYPE_FEATURE_TABLET) {

            divider = (LinearLayout) findViewById(R.id.activity_split_pane_divider);
            if (divider != null) {
                divider.setOnTouchListener(this);
            }
            image_click_line = findViewById(R.id.image_click_line);

            mLeftPane = (FrameLayout) findViewById(R.id.inboxlist);
            mRightPane = (FrameLayout) findViewById(R.id.messagedetail);

            // Applies the default 50/50 split before the first layout.
            setWeights(nPercentLeft);

        }
    }

    public static Context getContext() {
        return m_Context;
    }

    @Override
    protected void onResume() {
        setScreenWidth();
        // Width is read again on resume and on each configuration change because rotation changes
        // it, and drag percentages must be measured against the current width.
        Utils.applyLandscapeFullScreen(m_Context, getWindow());
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setScreenWidth();
        Utils.applyLandscapeFullScreen(m_Context, getWindow());
        super.onConfigurationChanged(newConfig);
    }

    private void setScreenWidth() {
        if (XCPFeature.XCP_DEVICETYPE_FEATURE_TABLET) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                nTotalWidth = size.x;
            }
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Back finishes the activity, and the key is still passed on to the superclass.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

            default:
                break;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete: {
                Intent intent = new Intent();
                intent.setClass(m_Context, XCPUIListDelActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            }

            default:
                break;

        }

        // The superclass result is returned even after the delete case has started the delete
        // activity.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.optionmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both panes get zero width with a weight, so the LinearLayout splits the space by weight; the
     * two weights always sum to 100, e.g. 30 gives left 30 and right 70.
     */
    private void setWeights(float percentLeft) {
        float percentRight = 100 - percentLeft;

        if (mLeftPane != null) {
            LinearLayout.LayoutParams leftPaneParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                    percentLeft);
            mLeftPane.setLayoutParams(leftPaneParams);
        }

        if (mRightPane != null) {
            LinearLayout.LayoutParams rightPaneParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                    percentRight);
            mRightPane.setLayoutParams(rightPaneParams);
        }

    }

    private void rebuildView(float draggedToX) {
        nPercentLeft = computeNewPercentLeft(draggedToX);

        // The left pane can only shrink from half: values above 50 reset the field to 50 without
        // relayout, leaving the last applied weights. Example: width 1000 and drag to 700 gives
        // 70, so the field becomes 50 and the panes stay as they were.
        if (nPercentLeft <= 50) {
            // Lets avoid looking "half" hidden
            if (nPercentLeft <= 8) {
                // Example: drag to 60 of width 1000 gives 6, so the left pane collapses fully.
                nPercentLeft = 0;
            }

            setWeights(nPercentLeft);

            ViewGroup tableLayout = (ViewGroup) findViewById(R.id.xcpuitablelayout);
            if (tableLayout != null) {
                tableLayout.requestLayout();
            }
        } else {
            nPercentLeft = 50;
        }
    }

    private float computeNewPercentLeft(float draggedToX) {
        // Equals draggedToX * 100 / nTotalWidth; with width 1000 and x 300 it is 100 - 70 = 30.
        return 100 - ((nTotalWidth - draggedToX) * 100 / nTotalWidth);
    }

    public boolean onTouch(View view, MotionEvent event) {
        boolean onTouch = false;
        // Drags are handled only in left-to-right locales; in right-to-left ones the method
        // returns false and the event is not consumed.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) != View.LAYOUT_DIRECTION_RTL) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Clearing the drawable first lets the plain highlight color show while the
                    // finger is down.
                    image_click_line.setBackgroundResource(0);
                    image_click_line.setBackgroundColor(getResources().getColor(R.color.Primary_Dark));
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    image_click_line.setBackgroundResource(0);
                    image_click_line.setBackgroundColor(getResources().getColor(R.color.Primary_Dark));
                    // Raw X is relative to the screen, matching nTotalWidth taken from the
                    // display.
                    rebuildView(event.getRawX());
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Restores the divider drawable and records the final split.
                    image_click_line.setBackgroundResource(R.drawable.tw_preference_contents_list_left_mtrl);
                    nPercentLeftBefore = nPercentLeft;
                    view.performClick();
                    break;
                }
            }
            onTouch = true;
        }

        return onTouch;
    }

}
