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

/**
 * Inflates a color state list from selector XML, with each item's color optionally scaled by an
 * alpha attribute.
 */
final class ColorStateListInflater {
    /**
     * Scales the color's own alpha by f and rounds; e.g. alpha 200 with f 0.5 gives 100, and RGB
     * is unchanged.
     */
    private static int a(int i, float f) {
        return android.support.v4.graphics.ColorUtils.setAlphaComponent(i, Math.round(((float) Color.alpha(i)) * f));
    }

    /**
     * The parser must reach a start tag before the end of the document, otherwise this throws.
     */
    public static ColorStateList a(Resources resources, XmlPullParser xmlPullParser, Resources.Theme theme) throws XmlPullParserException, IOException {
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlPullParser);
        int next;
        // Skip ahead to the first start tag (2) or the end of the document (1)
        do {
            next = xmlPullParser.next();
        } while (next != 2 && next != 1);
        if (next == 2) {
            return a(resources, xmlPullParser, asAttributeSet, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    /**
     * Only a root "selector" element is accepted; any other root tag throws with the parser
     * position.
     */
    private static ColorStateList a(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
        String name = xmlPullParser.getName();
        if (name.equals("selector")) {
            return b(resources, xmlPullParser, attributeSet, theme);
        }
        throw new XmlPullParserException(xmlPullParser.getPositionDescription() + ": invalid " + "color state list tag " + name);
    }

    /**
     * Without a theme, plain resource attributes are read, so theme attribute references in an
     * item cannot resolve.
     */
    private static TypedArray a(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] attrs) {
        return theme == null ? resources.obtainAttributes(attributeSet, attrs) : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }

    private static ColorStateList b(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme) throws XmlPullParserException, IOException {
        int i = 0;
        // Items count only at the selector's direct child depth; the loop stops at the selector's
        // end tag (3) or at end of document.
        int depth = xmlPullParser.getDepth() + 1;
        // Initial capacity is 20; the arrays returned by c.a replace these after each item.
        int[][] stateSpecs = new int[20][];
        int[] colors = new int[stateSpecs.length];
        while (true) {
            int next = xmlPullParser.next();
            if (next == 1) {
                break;
            }
            int depth2 = xmlPullParser.getDepth();
            if (depth2 < depth && next == 3) {
                break;
            } else if (next == 2 && depth2 <= depth && xmlPullParser.getName().equals("item")) {
                TypedArray obtainAttributes = a(resources, theme, attributeSet, R.styleable.ColorStateListItem);
                // An item with no android:color gets the given default color.
                int color = obtainAttributes.getColor(R.styleable.ColorStateListItem_android_color, -65281);
                float f = 1.0f;
                // The framework alpha attribute wins over the app alpha attribute; with neither,
                // alpha stays 1.0.
                if (obtainAttributes.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                    f = obtainAttributes.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
                } else if (obtainAttributes.hasValue(R.styleable.ColorStateListItem_alpha)) {
                    f = obtainAttributes.getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
                }
                obtainAttributes.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int i2 = 0;
                int[] stateSpec = new int[attributeCount];
                // Every attribute except the two listed ids and R.attr.alpha becomes a state: a
                // true value keeps the id positive, false stores it negated.
                for (depth2 = 0; depth2 < attributeCount; depth2++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(depth2);
                    if (!(attributeNameResource == 16843173 || attributeNameResource == 16843551 || attributeNameResource == R.attr.alpha)) {
                        int i3 = i2 + 1;
                        if (!attributeSet.getAttributeBooleanValue(depth2, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        stateSpec[i2] = attributeNameResource;
                        i2 = i3;
                    }
                }
                // Only i2 of attributeCount slots were filled, so the unused tail is trimmed.
                int[] trimStateSet = StateSet.trimStateSet(stateSpec, i2);
                color = a(color, f);
                colors = GrowingArrays.a(colors, i, color);
                stateSpecs = GrowingArrays.a(stateSpecs, i, trimStateSet);
                i++;
            }
        }
        // Copies just the i filled entries; a selector with no items yields an empty list.
        int[] colorList = new int[i];
        int[][] stateSpecList = new int[i][];
        System.arraycopy(colors, 0, colorList, 0, i);
        System.arraycopy(stateSpecs, 0, stateSpecList, 0, i);
        return new ColorStateList(stateSpecList, colorList);
    }
}
