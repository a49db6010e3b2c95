package app.preview;

import java.io.File;

import core.util.FileUtils;
import okhttp3.ResponseBody;

public final class ResponseToFileMapper<T, R> implements io.reactivex.functions.Function<ResponseBody, File> {
    public final String name;

    public ResponseToFileMapper(String name) {
        this.name = name;
    }

    @Override
    public File apply(ResponseBody it) {
        FileUtils fileUtils = FileUtils.INSTANCE;
        // The cache file is chosen by name alone, so equal names write to the same file.
        File h = fileUtils.getCacheFile(this.name);
        return fileUtils.writeResponseToFile(it, h);
    }
}
