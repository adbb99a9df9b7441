/*
 * OkHttp callback that stores a response body as directory/fileName, writing first into a ".temp"
 * sibling and moving it into place once the body is read to the end. An existing final file is
 * reused without reading the body. An existing temp file is appended to for a partial (206) reply
 * or cleared for a full one. Failures are ignored here; subclasses such as the bitmap callback
 * read the saved file after onResponse returns.
 */
package com.minodex.launcher.wallpaper.download;

import com.minodex.kitset.util.FileUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

public class FileDownloadCallback implements Callback {

    protected String directory;
    protected String fileName;

    /**
     * E.g. fileName "abc" is written as "abc.temp" while downloading.
     */
    public static String getTempSuffix() {
        return ".temp";
    }

    public FileDownloadCallback(String directory,String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onResponse(Response response) throws IOException {
        this.downloadToFile(response, "");
    }

    private File downloadToFile(Response response, String subPath) throws IOException {
        File cacheFile = null;
        byte[] tempByte = new byte[2048];
        InputStream inputStream = null;
        RandomAccessFile rFile = null;

        try {
            inputStream = response.body().byteStream();
            long contentLength = response.body().contentLength();
            // An unknown body length (-1) returns null without writing anything; the finally block
            // still closes the body.
            if (contentLength == -1L) {
                return cacheFile;
            }
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            cacheFile = new File(directory, fileName);
            if (cacheFile.exists()) {
                return cacheFile;
            }

            File tempFile = new File(directory, this.fileName + getTempSuffix());
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            long tempFileSize = 0L;

            rFile = new RandomAccessFile(tempFile, "rw");

            tempFileSize = tempFile.length();

            // A temp file already as long as the body, e.g. 5000 of 5000 bytes, is moved into
            // place without reading the response.
            if (contentLength == tempFileSize) {
                FileUtils.moveFile(tempFile, cacheFile.getAbsolutePath());
                return cacheFile;
            }
            // A full (non-partial) body starts over instead of appending to stale bytes
            if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
                rFile.setLength(0L);
                tempFileSize = 0L;
            }
            contentLength += tempFileSize;
            // Resume writing after the part already in the temp file
            rFile.seek(tempFileSize);

            // Example: 3000 bytes in the temp file and a 206 reply of 2000 bytes give a 5000-byte
            // file; a 200 reply would first have truncated the temp file to 0.
            int readLength;
            while ((readLength = inputStream.read(tempByte)) != -1) {
                tempFileSize += (long)readLength;
                rFile.write(tempByte, 0, readLength);
            }
            // If reading throws, this move is skipped and the exception leaves onResponse after
            // the finally block, so the partial temp file stays for a later attempt.
            FileUtils.moveFile(tempFile, cacheFile.getAbsolutePath());
        } finally {
            try {
                if (rFile != null) {
                    rFile.close();
                }
            } catch (IOException ignored) {
            }
            try {
                response.body().close();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
        }

        return cacheFile;
    }

}
