package com.solnenia.szt.ui.twocode.gesture.widget;

/**
 * Callbacks of the gesture pad. A path is one character per node, '1' to '9' row by row.
 */
public class GestureCallback {

    /**
     * Each caller overrides the callbacks it needs; the rest do nothing.
     */
    public abstract static class GestureListener {
        /**
         * 手指按下，开始绘制
         */
        public void onGestureStart() {
        }

        /**
         * 绘制中，每连上一个点调用一次
         */
        public void onPathChanged(String path) {
        }

        /**
         * 绘制完成（手指抬起）。默认交给 onGestureComplete
         */
        public void onGestureCodeInput(String path) {
            // The default forwards here, so a caller overriding only onGestureComplete still gets
            // the finished path; an override of onGestureCodeInput replaces this forwarding.
            onGestureComplete(path);
        }

        /**
         * 绘制完成的路径
         */
        public void onGestureComplete(String path) {
        }

        /**
         * 验证模式下与给定手势一致
         */
        public void onGestureChecked(String path) {
        }
    }
}
