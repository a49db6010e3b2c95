/*
 * Exercises the request form screen against a local WallpaperServer that records each call it
 * gets. setUp runs Rx inline, points the API base URL at that server before the fragment is
 * attached, and idles the looper. fill types the three fields, taps submit and idles again, so
 * each test can read the server's recording and the form's errors right after. The server is
 * stopped and the Rx hooks are reset after each test.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.binding.FeedbackBinding;
import app.config.ApiConstants;
import app.device.DeviceMetrics;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.main.MainActivity;
import com.dordario.girl.wallpapers.ui.request.RequestViewModel;
import app.server.WallpaperServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RequestChecksTest {
  private WallpaperServer server;
  private RequestFragment fragment;
  private MainActivity activity;

  @Before
  public void setUp() throws Exception {
    RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    // Called before the activity is built, so the metrics are in place when the activity and the
    // form are created.
    DeviceMetrics.init(org.robolectric.RuntimeEnvironment.getApplication());
    // Port 0 lets the server take a free port; its url() then feeds the API base URL.
    server = WallpaperServer.start(0);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Set before the fragment is added, so the request the form sends goes to this server.
    ApiConstants.ApiEndpoints.baseUrl = server.url();
    fragment = new RequestFragment();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    ShadowLooper.idleMainLooper();
  }

  @After
  public void tearDown() {
    server.stop();
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  private void fill(String email, String subject, String details) {
    FeedbackBinding binding = (FeedbackBinding) fragment.getBinding();
    binding.emailLayout.getEditText().setText(email);
    binding.subjectLayout.getEditText().setText(subject);
    binding.detailedInfoLayout.getEditText().setText(details);
    binding.submitButton.performClick();
    ShadowLooper.idleMainLooper();
  }

  /** A good e-mail with a subject reaches the server with the three fields, and the e-mail is kept. */
  @Test
  public void goodRequestIsSentAndEmailKept() {
    fill("me@example.com", "Cats", "Black cats");
    // Exactly one recorded call: the submit sent the request once and nothing else reached the
    // server.
    assertEquals(1, server.recorded.size());
    String call = server.recorded.get(0);
    // The call text is passed as the message, so a failure prints what the server actually
    // recorded.
    assertTrue(call, call.startsWith("request ") && call.contains("subject=Cats") && call.contains("details=Black cats") && call.contains("email=me@example.com"));
    // The e-mail is stored under the email_request key, which a fresh form then reads to prefill
    // its e-mail field.
    assertEquals("me@example.com", ((RequestViewModel) fragment.getViewModel()).settings.getValue("email_request"));

    RequestFragment next = new RequestFragment();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, next).commitNow();
    assertEquals("me@example.com", ((FeedbackBinding) next.getBinding()).emailLayout.getEditText().getText().toString());
  }

  /** A malformed e-mail or an empty subject shows the form's message and sends nothing. */
  @Test
  public void badEmailOrEmptySubjectIsRefused() {
    FeedbackBinding binding = (FeedbackBinding) fragment.getBinding();
    fill("not-an-email", "Cats", "");
    // The first fill has a malformed e-mail and a subject, so the e-mail field's error is the one
    // expected.
    assertEquals(fragment.getString(R.string.enter_email_error_message), String.valueOf(binding.emailLayout.getError()));

    fill("me@example.com", "", "");
    // The second fill's valid e-mail clears the earlier error, and the empty subject now gets its
    // own message.
    assertNull(binding.emailLayout.getError());
    assertEquals(fragment.getString(R.string.enter_subject_error_message), String.valueOf(binding.subjectLayout.getError()));
    // Neither refused submit reached the server.
    assertTrue(server.recorded.isEmpty());
  }
}
