/*
 * Stateless static helpers that build strings from views, fragments, parser positions and plain
 * strings, plus one linear mapping of a float.
 */
package app.text;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

/**
 * Extracted string functions
 */

public class TextHelpers {

    /**
     * value and offset calculation
     */
    public static float scaleAndOffset(float value, float start, float scale, float offset) {

        // Example: value 5, start 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
        return (value - start) * scale + offset;
    }

    /**
     * Concat view string
     */
    public static String appendViewText(RecyclerView view, StringBuilder sb) {

        // The given builder is changed, and the returned string holds all of its content, not just
        // the view text.
        sb.append(view.toString());
        return sb.toString();
    }

    /**
     * Concat string
     */
    public static String concatWithFragment(String string1, Fragment fragment, String string2) {

        // String concatenation turns a null fragment or null string into the text null.
        return string1 + fragment + string2;
    }

    /**
     * concat string
     */
    public static String concat(String string1, String string2) {

        return string1 + string2;
    }

    /**
     * Append the parser position description and a string
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder stringBuilder, String string) {

        stringBuilder
                .append(parser.getPositionDescription())
                .append(string);

        return stringBuilder.toString();
    }


    public static StringBuilder newBuilder(String string) {

        // A null string is appended as the text null.
        return new StringBuilder().append(string);
    }

}
