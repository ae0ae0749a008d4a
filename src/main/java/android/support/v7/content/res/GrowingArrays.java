package android.support.v7.content.res;

import java.lang.reflect.Array;

/**
 * Array append helpers for ColorStateListInflater: the element goes at currentSize, and the
 * array grows (to 8, or to twice currentSize past 4) when it is full.
 */
final class GrowingArrays {

    public static int[] append(int[] array, int currentSize, int element) {
        // The array grows only once currentSize reaches its length; until then the element is
        // written in place.
        if (currentSize + 1 > array.length) {
            int[] grown = new int[growSize(currentSize)];
            System.arraycopy(array, 0, grown, 0, currentSize);
            array = grown;
        }
        array[currentSize] = element;
        return array;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] append(T[] array, int currentSize, T element) {
        if (currentSize + 1 > array.length) {
            // The new array takes the runtime component type, so an int[][] stays an int[][]. A
            // plain Object[] would fail the cast at the call site.
            T[] grown = (T[]) Array.newInstance(array.getClass().getComponentType(), growSize(currentSize));
            System.arraycopy(array, 0, grown, 0, currentSize);
            array = grown;
        }
        array[currentSize] = element;
        return array;
    }

    public static int growSize(int currentSize) {
        // For example, 20 full slots grow to 40, and any size from 0 to 4 grows to 8.
        return currentSize <= 4 ? 8 : currentSize * 2;
    }
}
