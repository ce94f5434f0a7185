/*
 * Drives the paid app's main screen under Robolectric, reading and writing widgets by id through
 * the view, password and type helpers on a fresh activity per test. Beyond the password, inverse,
 * shuffle, reset, copy and info checks, it covers the three security labels. Exactly one label is
 * shown bold on its colour for a non-empty password, and none is highlighted for empty text.
 */
package ch.eldanix.smartpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /** Starts the activity that the manifest's launcher entry names, as the launcher does. */
    @Before
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A missing launcher entry yields null here, so the following statement throws and the
        // test setup fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This fails unless the launcher names MainActivity or one of its subclasses.
        Class<? extends MainActivity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
        // setup() runs the lifecycle through resume, which lets isShown() return true for laid-out
        // views.
        activity = Robolectric.buildActivity(main, launch).setup().get();
    }

    private TextView view(int id) {
        // Buttons, check boxes and the edit text all extend TextView, so one cast covers every id
        // used here.
        return (TextView) activity.findViewById(id);
    }

    private String password() {
        return view(R.id.textview_password).getText().toString();
    }

    private void type(String text) {
        // The password must follow the text change directly, since no Generate click follows.
        view(R.id.editText_text).setText(text);
    }

    @Test
    public void startShowsScreenAndMenu() {
        assertEquals("...", password());
        for (int id : new int[] {R.id.editText_text, R.id.checkBox_inverse, R.id.checkbox_shuffle,
                R.id.button_generate, R.id.button_reset, R.id.button_copy_clipboard,
                R.id.security_low, R.id.security_medium, R.id.security_high}) {
            assertTrue(view(id).isShown());
        }
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.app_info));
    }

    @Test
    public void typingTakesOneCharacterFromEachWord() {
        type("a b c");
        assertEquals("abc", password());
        type("xy zw");
        // The character picked from each two-letter word is random, so the test checks only the
        // letters allowed at each position.
        assertTrue(password().matches("[xy][zw]"));
    }

    @Test
    public void generateUsesTheBoxesAsTheyAreNow() {
        type("a b c");
        view(R.id.checkBox_inverse).performClick();
        // The inverse box takes effect only at the next Generate click, which turns abc into cba.
        assertEquals("abc", password());
        view(R.id.button_generate).performClick();
        assertEquals("cba", password());
    }

    @Test
    public void shuffleKeepsTheCharacters() {
        view(R.id.checkbox_shuffle).performClick();
        type("a b c d e f g h");
        char[] p = password().toCharArray();
        Arrays.sort(p);
        assertEquals("abcdefgh", new String(p));
    }

    @Test
    public void inverseReversesThePassword() {
        view(R.id.checkBox_inverse).performClick();
        type("a b c");
        assertEquals("cba", password());
    }

    @Test
    public void securityLevelHighlightsOneLabel() {
        type("a b");
        // "a b" gives a two-character password, which rates 1 and must highlight only the low
        // label.
        assertHighlighted(R.id.security_low, 0xFFC8545E);
        // Twelve one-character words give "aB1!cD2?eF3#": twelve characters of four kinds, rated
        // 3.
        type("a B 1 ! c D 2 ? e F 3 #");
        assertHighlighted(R.id.security_high, 0xFF62B94E);
        type("");
        // Id 0 matches none of the label ids, so every label must be plain with background colour
        // 0.
        assertHighlighted(0, 0);
    }

    private void assertHighlighted(int highlighted, int colour) {
        for (int id : new int[] {R.id.security_low, R.id.security_medium, R.id.security_high}) {
            TextView label = view(id);
            // A null typeface counts as not bold.
            Typeface typeface = label.getTypeface();
            assertEquals(id == highlighted,
                    typeface != null && typeface.getStyle() == Typeface.BOLD);
            // The cast needs every label, highlighted or not, to have a ColorDrawable background,
            // or the test throws ClassCastException.
            assertEquals(id == highlighted ? colour : 0,
                    ((ColorDrawable) label.getBackground()).getColor());
        }
    }

    @Test
    public void resetEmptiesTextAndShowsDots() {
        type("a b");
        view(R.id.button_reset).performClick();
        assertEquals("", view(R.id.editText_text).getText().toString());
        assertEquals("...", password());
    }

    @Test
    public void copyPutsPasswordOnClipboard() {
        type("a b");
        view(R.id.button_copy_clipboard).performClick();
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ab", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied_to_clipboard),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoItemOpensInfoScreen() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.app_info));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), started.getComponent().getClassName());
        // A non-null result shows the manifest declares InfoActivity.
        assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
        assertEquals(R.anim.right_slide_in,
                shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, started).setup().get();
        ViewGroup content = (ViewGroup) info.findViewById(android.R.id.content);
        assertEquals(info.getString(R.string.info_text),
                ((TextView) content.getChildAt(0)).getText().toString());
    }
}
