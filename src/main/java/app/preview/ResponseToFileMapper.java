/*
 * Maps an OkHttp ResponseBody to a File by handing it to VideoFileStore.saveResponseBody under the
 * name given at construction.
 */
package app.preview;

import java.io.File;

import app.storage.VideoFileStore;
import okhttp3.ResponseBody;

public final class ResponseToFileMapper<T, R> implements io.reactivex.functions.Function<ResponseBody, File> {
    public final String name;

    public ResponseToFileMapper(String name) {
        this.name = name;
    }

    @Override
    public File apply(ResponseBody it) {
        VideoFileStore fileUtils = VideoFileStore.instance;
        return fileUtils.saveResponseBody(it, this.name);
    }
}
