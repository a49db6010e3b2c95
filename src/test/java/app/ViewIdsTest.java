/*
 * Checks every public static int in ViewIds against the R.id field of the same name and against
 * the resource name that id resolves to.
 */
package app;

import static org.junit.Assert.assertEquals;

import com.dordario.girl.wallpapers.R;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewIdsTest {

  /** Each compiled view id keeps its number in R and resolves to its name in the packaged resources. */
  @Test
  public void everyViewIdKeepsItsNumber() throws Exception {
    int checked = 0;
    for (Field field : ViewIds.class.getFields()) {
      if (!Modifier.isStatic(field.getModifiers())) continue;
      int expected = field.getInt(null);
      // getField throws when R.id lacks the name, which fails the test.
      assertEquals(field.getName(), expected, R.id.class.getField(field.getName()).getInt(null));
      assertEquals(field.getName(),
          RuntimeEnvironment.getApplication().getResources().getResourceEntryName(expected));
      checked++;
    }
    // The count is fixed, so adding or dropping a field in ViewIds fails here until the count is
    // updated.
    assertEquals(626, checked);
  }
}
