/*
 * Gives code in this package a static way to reach the storage VideoFileStore singleton, which
 * writes a response body to a named file and returns that file. Neither class here can be
 * instantiated.
 */
package app.core.file;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * The video cache's file helpers under the name VideoPathSaver uses; the files are those of
 * app.storage.VideoFileStore.
 */
public final class VideoFileStore {

    private VideoFileStore() {
    }

    public static final class FileUtils {

        private FileUtils() {
        }

        /** Writes the body to the app-cache file of that name and returns the file. */
        public static File writeVideo(ResponseBody body, String fileName) {
            // Nothing is written at this level; the body and name are passed on unchanged, and
            // whatever file or error the storage singleton produces reaches the caller directly.
            return app.storage.VideoFileStore.instance.saveResponseBody(body, fileName);
        }
    }
}
