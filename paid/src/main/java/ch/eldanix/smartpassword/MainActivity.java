/*
 * Turns typed text into a password, shows it and rates it, highlighting one of three level labels.
 * A generate click or any text edit passes the current text to the shared generator's processText,
 * puts the result in the password view, then feeds it to the meter's calcSecurity and styles the
 * labels by the returned level. The two checkboxes only set the generator's shuffle and inverse
 * flags, which it reads at the next generation. Reset empties the input, copy puts the shown
 * password on the clipboard, and the options menu opens the info screen with a slide animation.
 */
package ch.eldanix.smartpassword;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends ActionBarActivity {

    /**
     * One generator and one meter live as long as this activity. The checkboxes only set flags on
     * this generator, so a changed setting shows at the next generate click or text edit.
     */
    final PasswordGenerator pwg = new PasswordGenerator();
    final PasswordMeter pwm = new PasswordMeter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate has to run first so the activity is initialised before any
        // layout or view work.
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; otherwise those lookups find
        // no views and return null.
        setContentView(R.layout.activity_main);

        // Fetched once here and captured by the copy listener, so each click reuses the same
        // manager.
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // All views are local finals because the anonymous listeners below capture them; they stay
        // valid as long as this activity's layout does.
        final Button button_g = (Button) findViewById(R.id.button_generate);
        final Button button_r = (Button) findViewById(R.id.button_reset);
        final Button button_c_c = (Button) findViewById(R.id.button_copy_clipboard);
        final CheckBox checkbox_i = (CheckBox) findViewById(R.id.checkBox_inverse);
        final CheckBox checkbox_s = (CheckBox) findViewById(R.id.checkbox_shuffle);
        final EditText edittext_t = (EditText) findViewById(R.id.editText_text);
        final TextView textview_p = (TextView) findViewById(R.id.textview_password);
        // At most one of these three labels is bold and coloured at a time; the other two are
        // reset to normal and transparent in the same case.
        final TextView textview_l = (TextView) findViewById(R.id.security_low);
        final TextView textview_m = (TextView) findViewById(R.id.security_medium);
        final TextView textview_h = (TextView) findViewById(R.id.security_high);

        checkbox_i.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Setting the flag does not regenerate the shown password; the new setting takes
                // effect at the next generate click or text edit.
                pwg.setInverse(isChecked);
            }
        });

        checkbox_s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                pwg.setShuffle(isChecked);
            }
        });

        // Each click draws new random characters, so the same input gives a different password
        // every time.
        button_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so the flags in force at that moment decide
                // whether shuffle and reversal are applied.
                String p = pwg.processText(edittext_t.getText().toString());
                textview_p.setText(p);
                // highlight the label matching the computed security level
                switch (pwm.calcSecurity(p)){
                    // A level outside 0 to 3 matches no case and leaves the labels as they were.
                    // Color.TRANSPARENT removes any highlight.
                    case 0:
                        // Level 0 leaves no label highlighted, so all three are set back to normal
                        // and transparent.
                        textview_l.setTypeface(null, Typeface.NORMAL);
                        textview_l.setBackgroundColor(Color.TRANSPARENT);
                        textview_m.setTypeface(null, Typeface.NORMAL);
                        textview_m.setBackgroundColor(Color.TRANSPARENT);
                        textview_h.setTypeface(null, Typeface.NORMAL);
                        textview_h.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case 1:
                        textview_l.setTypeface(null, Typeface.BOLD);
                        // The 0xFF prefix is full alpha in ARGB, so the highlight colour is
                        // opaque.
                        textview_l.setBackgroundColor(0xFFC8545E);
                        textview_m.setTypeface(null, Typeface.NORMAL);
                        textview_m.setBackgroundColor(Color.TRANSPARENT);
                        textview_h.setTypeface(null, Typeface.NORMAL);
                        textview_h.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case 2:
                        textview_l.setTypeface(null, Typeface.NORMAL);
                        textview_l.setBackgroundColor(Color.TRANSPARENT);
                        textview_m.setTypeface(null, Typeface.BOLD);
                        textview_m.setBackgroundColor(0xFFCEC857);
                        textview_h.setTypeface(null, Typeface.NORMAL);
                        textview_h.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case 3:
                        textview_l.setTypeface(null, Typeface.NORMAL);
                        textview_l.setBackgroundColor(Color.TRANSPARENT);
                        textview_m.setTypeface(null, Typeface.NORMAL);
                        textview_m.setBackgroundColor(Color.TRANSPARENT);
                        textview_h.setTypeface(null, Typeface.BOLD);
                        textview_h.setBackgroundColor(0xFF62B94E);
                        break;
                }
                // A redraw of all three labels is requested even when the level matched no case
                // and nothing was changed.
                textview_l.invalidate();
                textview_m.invalidate();
                textview_h.invalidate();
            }
        });

        button_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text calls the text watcher's afterTextChanged at once, which builds
                // the password for empty text and updates the labels for that result.
                edittext_t.setText("");
                // This must stay after the line above; if it ran first, the watcher triggered by
                // clearing the input would replace "..." with the empty password.
                textview_p.setText("...");
            }
        });

        button_c_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the password view shows at that moment. The label "text" is only
                // the clip's description and is not pasted.
                ClipData clip = ClipData.newPlainText("text", textview_p.getText().toString());
                // The new clip replaces whatever was on the primary clipboard before.
                clipboard.setPrimaryClip(clip);

                // The application context is enough for the toast, and LENGTH_LONG keeps the
                // confirmation on screen longer than the short duration.
                Toast.makeText(getApplicationContext(), R.string.copied_to_clipboard, Toast.LENGTH_LONG).show();
            }
        });

        // Fires after every edit, including each keystroke, and rebuilds the whole password from
        // scratch. The level highlighting below repeats the generate button's code, so both copies
        // must be changed together.
        edittext_t.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // The text is read from the edit view rather than from s, which holds the same
                // content after the edit.
                String p = pwg.processText(edittext_t.getText().toString());
                textview_p.setText(p);
                // highlight the label matching the computed security level
                switch (pwm.calcSecurity(p)){
                    // Each case styles the three labels exactly as the generate button's switch
                    // does for the same level.
                    case 0:
                        textview_l.setTypeface(null, Typeface.NORMAL);
                        textview_l.setBackgroundColor(Color.TRANSPARENT);
                        textview_m.setTypeface(null, Typeface.NORMAL);
                        textview_m.setBackgroundColor(Color.TRANSPARENT);
                        textview_h.setTypeface(null, Typeface.NORMAL);
                        textview_h.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case 1:
                        textview_l.setTypeface(null, Typeface.BOLD);
                        textview_l.setBackgroundColor(0xFFC8545E);
                        textview_m.setTypeface(null, Typeface.NORMAL);
                        textview_m.setBackgroundColor(Color.TRANSPARENT);
                        textview_h.setTypeface(null, Typeface.NORMAL);
                        textview_h.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case 2:
                        textview_l.setTypeface(null, Typeface.NORMAL);
                        textview_l.setBackgroundColor(Color.TRANSPARENT);
                        textview_m.setTypeface(null, Typeface.BOLD);
                        textview_m.setBackgroundColor(0xFFCEC857);
                        textview_h.setTypeface(null, Typeface.NORMAL);
                        textview_h.setBackgroundColor(Color.TRANSPARENT);
                        break;
                    case 3:
                        textview_l.setTypeface(null, Typeface.NORMAL);
                        textview_l.setBackgroundColor(Color.TRANSPARENT);
                        textview_m.setTypeface(null, Typeface.NORMAL);
                        textview_m.setBackgroundColor(Color.TRANSPARENT);
                        textview_h.setTypeface(null, Typeface.BOLD);
                        textview_h.setBackgroundColor(0xFF62B94E);
                        break;
                }
                textview_l.invalidate();
                textview_m.invalidate();
                textview_h.invalidate();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource supplies the items, including the info item handled below; returning
        // true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The false start value is always overwritten, since both branches below assign result.
        boolean result = false;
        // Only the info item is handled here. Any other item goes to the superclass, whose result
        // is returned.
        if (item.getItemId() == R.id.app_info){
            Intent info = new Intent(this, InfoActivity.class);
            startActivity(info);
            // Must be called right after startActivity so these animations apply to this
            // transition.
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
            // Returning true marks the selection as consumed, so no further handling of the item
            // takes place.
            result = true;
        }
        else result = super.onOptionsItemSelected(item);

        // Holds true for the info item, otherwise whatever the superclass returned for the item.
        return result;
    }
}
