/*
 * Shows one detail entry by placing a fragment, built from the "index" extra, over the whole
 * content area of this activity. Each new instance stores itself in two statics so that other
 * screens can use its context or finish it through xcpUIDetailActivityRemove. onDestroy clears
 * those statics only if no newer instance has replaced them. An instance recreated from saved
 * state finishes itself at once instead of rebuilding the fragment.
 */
package com.dravimex.ui;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sec.android.fota.common.Utils;
import com.sec.android.omacp.log.FileLog;
import com.dravimex.interfaces.XCPInterface;

public class XCPUIDetailActivity extends Activity implements XCPInterface
{
	private static Activity m_Activity = null;
	public static Context g_Context = null;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	// Get Android Context 
    	g_Context = this;
    	m_Activity = this;
    	// Clears the fragment's finish flag for this new screen; the install-success dialog sets
    	// it to true after it finishes its own activity.
    	XCPUIDetailFragment.xcpSetActivityFinish(false);
    	FileLog.DEBUG.I("");
    	    	
       // Other cases, Get Details
        if (savedInstanceState == null)
        {
        	XCPUIDetailFragment details = new XCPUIDetailFragment();
        	
            // Get Activity Intent
            final Intent intent = getIntent();
            // Get Extras
            final Bundle extras = intent.getExtras();
            int nIndex = 0;
            
            if (extras != null)
            {
            	// Without extras the index stays 0, so the fragment is built for index 0.
            	nIndex = extras.getInt("index");
            }
            
            FileLog.DEBUG.I("nIndex : " +nIndex);
            
            // content view of the details
            details = XCPUIDetailFragment.xcpNewInstance(nIndex, g_Context);
 			// fragment transaction to set it
 			FragmentTransaction ft = getFragmentManager().beginTransaction();
 			ft.add(android.R.id.content, details);
 			ft.commit();
        }
        else
        {
        	// Goes through the static reference, which this onCreate has just set to this
        	// instance, so the recreated activity finishes itself.
        	xcpUIDetailActivityRemove();
        }
    }
    
    @Override
	protected void onResume() {
    
    	// Reapplied on every resume and every configuration change, before the superclass call, so
    	// the window setting is refreshed whenever the activity returns or its configuration
    	// changes.
    	Utils.applyLandscapeFullScreen(this, getWindow());
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		Utils.applyLandscapeFullScreen(this, getWindow());
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		// Drops the statics only when they still hold this instance, not a newer one.
		if (m_Activity == this) {
			m_Activity = null;
			g_Context = null;
		}
		super.onDestroy();
	}

	public static void xcpUIDetailActivityRemove()
	{
		try
		{
			// Does nothing when no detail screen has been created or the last one was already
			// destroyed; any exception from finish is only logged.
			if(m_Activity != null)
			{
				m_Activity.finish();
				FileLog.DEBUG.I("Actvity finish");
			}
		} 
		catch (Exception e) 
		{
			FileLog.DEBUG.E(e.toString());
		}
	}
}
