/*
 * Hosts the app's single screen. On creation it restores the base Activity state first, then
 * inflates the activity_main layout.
 */
package com.mt.mtsdk;

import android.app.Activity;
import android.os.Bundle;

import com.peldavik.hmfsocial.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}


}
