/*
 * A common base for the screens, adding nothing to Activity.
 */
package com.norvolio.base;

import android.app.Activity;

public class UmAnalyticsActivity extends Activity {
}
