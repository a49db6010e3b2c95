/*
 * Hosts PolicyFragment in a minimal AppCompat activity. It checks that the text view shows the
 * policy asset's text starting with "Privacy Policy" and containing no raw "<p>" tags, so the HTML
 * was rendered rather than shown as markup.
 */
package app.policy;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.ViewIds;
import app.device.DeviceMetrics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PolicyFragmentTest {

  /** The policy screen shows the text of the "policy" asset, rendered from its HTML. */
  @Test
  public void showsPolicyText() {
    // DeviceMetrics is initialised with the application before the activity and fragment are
    // created.
    DeviceMetrics.init(org.robolectric.RuntimeEnvironment.getApplication());
    AppCompatActivity activity = Robolectric.buildActivity(PolicyHostActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PolicyFragment()).commitNow();
    ShadowLooper.idleMainLooper();

    TextView textView = activity.findViewById(ViewIds.textView);
    String text = textView.getText().toString();
    assertTrue(text, text.startsWith("Privacy Policy"));
    assertTrue(text, !text.contains("<p>"));
  }

  /**
   * A bare host activity for the fragment. It applies a MaterialComponents theme before
   * super.onCreate, so the theme is in place before the window and the fragment's views are
   * created.
   */
  public static class PolicyHostActivity extends AppCompatActivity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
      setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
      super.onCreate(savedInstanceState);
    }
  }
}
