/*
 * Returns a file's length in bytes, and throws FileNotFoundException for anything that is not a
 * regular file, including directories and paths that do not exist.
 */
package com.norlaria.agent.utils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 文件大小
 */
public class GetFileSize {

    /** 文件的字节数，文件不存在时抛 FileNotFoundException */
    public long getFileSizes(File file) throws Exception {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        return file.length();
    }
}
