/*
 * Displays the activity_privacy_policy layout and nothing else; it has no listeners or state, so
 * the layout alone decides what appears.
 */
package com.ixrinix.blocktouchinbrokenscreen.Activity;

import android.os.Bundle;

import com.ixrinix.blocktouchinbrokenscreen.R;

import app.base.ActivityBase;

/**
 * Shows the privacy policy text (string privacy_policy). No network access.
 */
public class PrivacyPolicyActivity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
