/*
 * Creates directories, deletes filtered files, moves files and downloads URLs into files. moveFile
 * and download both write through copy, which creates or truncates the target and leaves closing
 * the input to the caller. close ends that input quietly in each finally block. Failures are
 * logged, and only download reports them to its caller, through its boolean.
 */
package com.minodex.kitset.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * File helpers.
 */
public class FileUtils {

	private static final String TAG = "FileUtils";

	public static void createDirectory(String path) {
		// The result of mkdirs is ignored, including when the directory already exists.
		new File(path).mkdirs();
	}

	/**
	 * Deletes the files in dir that the filter accepts.
	 */
	public static void deleteFiltered(String dir, FilenameFilter filter) {
		// listFiles returns null when dir is missing, is not a directory or cannot be read. A null
		// filter accepts every entry.
		File[] files = new File(dir).listFiles(filter);
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Delete results are ignored, and a subdirectory is removed only if it is empty.
			f.delete();
		}
	}

	/**
	 * Renames src to destPath, or copies and deletes it when a rename is not possible.
	 */
	public static void moveFile(File src, String destPath) {
		File dest = new File(destPath);
		// The parent directory is created first, because both renameTo and FileOutputStream fail
		// when it is missing.
		if (dest.getParentFile() != null) {
			dest.getParentFile().mkdirs();
		}
		// renameTo fails across file systems, and the copy then performs the move.
		if (src.renameTo(dest)) {
			return;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(src);
			copy(in, dest);
			// src is deleted only after a complete copy. After an IOException it stays in place,
			// and dest may hold part of the data.
			src.delete();
		} catch (IOException e) {
			Log.e(TAG, "cannot move " + src + " to " + destPath, e);
		} finally {
			close(in);
		}
	}

	/**
	 * Fetches the URL into the file; false on any error.
	 */
	public static boolean download(String url, String filePath) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Any status other than 200, redirects included, returns false before the target file
			// is created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			in = conn.getInputStream();
			File dest = new File(filePath);
			if (dest.getParentFile() != null) {
				dest.getParentFile().mkdirs();
			}
			copy(in, dest);
			return true;
		} catch (Exception e) {
			Log.e(TAG, "cannot download " + url, e);
			return false;
		} finally {
			close(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	static void copy(InputStream in, File dest) throws IOException {
		OutputStream out = new FileOutputStream(dest);
		try {
			// Copying in 8 KB chunks keeps memory use flat for any file size.
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			// out is closed even when a read or write throws; in is left for the caller to close.
			out.close();
		}
	}

	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
