/*
 * Shows the information screen by inflating the activity_info layout after the base class has set
 * up.
 */
package ch.eldanix.smartpasswordfree;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class InfoActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
