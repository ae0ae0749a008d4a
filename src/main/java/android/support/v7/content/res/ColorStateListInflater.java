/*
 * Builds a ColorStateList from selector XML. createFromXml skips to the first start tag,
 * createFromXmlInner requires that tag to be named selector, and inflate walks the selector's
 * direct item children. Each item yields a color, scaled by an optional alpha multiplier, and a
 * state spec of signed attribute ids. The colors and specs go into parallel arrays, which are
 * copied to exact size for the ColorStateList constructor. When a theme is given, item attributes
 * are resolved through it; otherwise plain resources resolve them.
 */
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class ColorStateListInflater {
    /**
     * Scales the color's own alpha by alphaMod and rounds; e.g. alpha 200 with alphaMod 0.5 gives
     * 100, and RGB is unchanged.
     */
    private static int modulateColorAlpha(int color, float alphaMod) {
        return android.support.v4.graphics.ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alphaMod));
    }

    /**
     * The loop calls next() before testing, so the parser's current event is never examined, only
     * what follows it. A document with no start tag throws "No start tag found" instead of
     * returning null.
     */
    public static ColorStateList createFromXml(Resources resources, XmlPullParser xmlPullParser, Resources.Theme theme) throws XmlPullParserException, IOException {
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlPullParser);
        int next;
        do {
            next = xmlPullParser.next();
        } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT);
        if (next == XmlPullParser.START_TAG) {
            return createFromXmlInner(resources, xmlPullParser, asAttributeSet, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    /**
     * Any root element other than selector throws, and the message includes the parser position.
     */
    private static ColorStateList createFromXmlInner(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
        String name = xmlPullParser.getName();
        if (name.equals("selector")) {
            return inflate(resources, xmlPullParser, attributeSet, theme);
        }
        throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": invalid " + "color state list tag " + name);
    }

    /**
     * A null theme means theme attribute references are not resolved. The two zeros pass no
     * default style attribute and no default style resource.
     */
    private static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        return theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    /**
     * Starts with the parser on the selector start tag and leaves it on the selector's end tag or
     * at end of document. Tags other than item, and items nested deeper than direct children, are
     * skipped without error.
     */
    private static ColorStateList inflate(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
        int listSize = 0;
        // Items count only at the selector's direct child depth; the loop stops at the selector's
        // end tag or at end of document.
        int innerDepth = xmlPullParser.getDepth() + 1;
        // Initial capacity is 20; the arrays returned by GrowingArrays.append replace these after
        // each item.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[stateSpecs.length];
        while (true) {
            int next = xmlPullParser.next();
            if (next == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = xmlPullParser.getDepth();
            // A lower depth on an end tag can only be the selector itself closing.
            if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                break;
            } else if (next == XmlPullParser.START_TAG && depth <= innerDepth && xmlPullParser.getName().equals("item")) {
                TypedArray typedArray = obtainAttributes(resources, theme, attributeSet, R.styleable.ColorStateListItem);
                // An item without android:color falls back to Color.MAGENTA.
                int color = typedArray.getColor(R.styleable.ColorStateListItem_android_color, Color.MAGENTA);
                float alphaMod = 1.0f;
                // android:alpha takes precedence over the app's own alpha attribute when both are
                // set. With neither, the multiplier stays 1.0 and the color is left as is.
                if (typedArray.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                    alphaMod = typedArray.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
                } else if (typedArray.hasValue(R.styleable.ColorStateListItem_alpha)) {
                    alphaMod = typedArray.getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
                }
                // The TypedArray is recycled here because only the raw AttributeSet is read after
                // this point.
                typedArray.recycle();
                // Reading the raw AttributeSet means every attribute on the item tag is
                // considered, including ones outside ColorStateListItem.
                int attributeCount = attributeSet.getAttributeCount();
                int stateSpecSize = 0;
                int[] stateSpec = new int[attributeCount];
                // Every attribute except android:color, android:alpha and R.attr.alpha becomes a
                // state: a true value keeps the id positive, false stores it negated.
                for (int j = 0; j < attributeCount; j++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(j);
                    if (!(attributeNameResource == android.R.attr.color || attributeNameResource == android.R.attr.alpha || attributeNameResource == R.attr.alpha)) {
                        // For example, state_pressed="false" stores -state_pressed, so the item
                        // matches only when the view is not pressed.
                        if (!attributeSet.getAttributeBooleanValue(j, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[stateSpecSize++] = attributeNameResource;
                    }
                }
                // Only stateSpecSize of attributeCount slots were filled, so the unused tail is trimmed.
                int[] trimStateSet = StateSet.trimStateSet(stateSpec, stateSpecSize);
                // For example, #80FF0000 with alpha 0.5 gives alpha round(128 * 0.5) = 64, so the
                // stored color is #40FF0000.
                color = modulateColorAlpha(color, alphaMod);
                // Both appends use the same listSize index, which keeps colors[i] paired with
                // stateSpecs[i].
                colors = GrowingArrays.append(colors, listSize, color);
                stateSpecs = GrowingArrays.append(stateSpecs, listSize, trimStateSet);
                listSize++;
            }
        }
        // Copies just the listSize filled entries; a selector with no items yields an empty list.
        int[] colorList = new int[listSize];
        int[][] stateSpecList = new int[listSize][];
        System.arraycopy(colors, 0, colorList, 0, listSize);
        System.arraycopy(stateSpecs, 0, stateSpecList, 0, listSize);
        // ColorStateList picks the first spec that matches a view's state, so item order in the
        // XML decides precedence.
        return new ColorStateList(stateSpecList, colorList);
    }
}
