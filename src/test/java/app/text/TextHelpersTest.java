/*
 * Checks each TextHelpers method once, comparing it with plain string concatenation of the same
 * objects, using real Android and AndroidX objects under Robolectric.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import android.util.Xml;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class TextHelpersTest {

    @Test
    public void eachHelperDoesWhatItsCommentSays() throws Exception {
        assertEquals(10f, TextHelpers.scaleAndOffset(5f, 2f, 3f, 1f), 0f);

        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        // The expected text is the builder's prefix followed by the view's toString, so
        // appendViewText must return the combined string.
        assertEquals("list " + view, TextHelpers.appendViewText(view, new StringBuilder("list ")));

        Fragment fragment = new Fragment();
        assertEquals("a" + fragment + "b", TextHelpers.concatWithFragment("a", fragment, "b"));
        // A null argument must appear as the text null, just as plain concatenation renders it.
        assertEquals("anull", TextHelpers.concat("a", null));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // The parser is advanced onto the element first, so the expected description and the
        // helper read the same position.
        parser.next();
        assertEquals("at " + parser.getPositionDescription() + "!",
                TextHelpers.appendParserPosition(parser, new StringBuilder("at "), "!"));

        assertEquals("ab", TextHelpers.newBuilder("a").append("b").toString());
    }
}
