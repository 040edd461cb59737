/*
 * Wraps an existing uncaught-exception handler so that each uncaught throwable is first appended
 * as a plain-text report to a per-day log file in the given directory, then passed on to the
 * wrapped handler. uncaughtException builds the report text, writes it, and then delegates. An I/O
 * failure while writing is printed and swallowed, so delegation still runs. Reports from the same
 * day share one file because the file name is only the date.
 */
package com.fenbemex.inovel.crash;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CrashUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final File crashDir;
    private final Thread.UncaughtExceptionHandler wrapped;
    /**
     * Gives one file name per day: year, month and day joined by underscores, plus ".log".
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd");


    public CrashUncaughtExceptionHandler(@NonNull Thread.UncaughtExceptionHandler wrapped,
                                         @NonNull File crashDir) {
        this.wrapped = wrapped;
        this.crashDir = crashDir;
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String crashReport = readCrashReport(e);
        writeCrashReport(crashReport);
        // Runs last, so the wrapped handler, which may end the process, is reached only after the
        // report has been written.
        wrapped.uncaughtException(t, e);
    }


    /**
     * A null throwable yields an empty string, which makes writeCrashReport skip writing.
     * Otherwise the report holds a timestamp header, the OS release and device model, the message,
     * then one stack frame per line, all ending in CRLF. Only the top-level throwable's own frames
     * are listed; causes are not followed.
     */
    private String readCrashReport(Throwable e) {
        StringBuilder stringBuilder = new StringBuilder();
        if (e != null) {
            stringBuilder.append("------ " + new Date().toString() + " ------" + "\r\n");
            stringBuilder.append("Android: " + android.os.Build.VERSION.RELEASE
                    + "(" + android.os.Build.MODEL + ")" + "\r\n");
            stringBuilder.append("\r\n");
            stringBuilder.append("Throwable: " + e.getMessage() + "\r\n");
            stringBuilder.append("\r\n");
            StackTraceElement[] eles = e.getStackTrace();
            for (int i=0; i<eles.length; i++) {
                stringBuilder.append(eles[i].toString() + "\r\n");
            }
            stringBuilder.append("\r\n\r\n");
        }
        return stringBuilder.toString();
    }


    private void writeCrashReport(String crashReport) {
        if (TextUtils.isEmpty(crashReport) || crashDir == null) {
            return;
        }
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }
        // Covers mkdirs failing, or the path already being a regular file.
        if (!crashDir.isDirectory()) {
            return;
        }
        String fileName = DATE_FORMAT.format(new Date()) + ".log";
        FileOutputStream outputStream = null;
        try {
            File file = new File(crashDir, fileName);
            // If the name is taken by a directory, createNewFile does not replace it, and the
            // FileOutputStream below throws FileNotFoundException, which is caught.
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            // Append mode keeps the earlier reports from the same day in the file.
            outputStream = new FileOutputStream(file, true);
            outputStream.write(crashReport.getBytes());
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
