/*
 * Deletes a file, or a whole directory tree depth first.
 */
package com.solnenia.szt.utils;

import java.io.File;

public class FileUtils {
    /**
     * 删除文件，目录连同其中的内容一起删除
     */
    public static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // Children go first because a non-empty directory cannot be deleted. The result reports
        // only whether file itself was deleted.
        return file.delete();
    }
}
