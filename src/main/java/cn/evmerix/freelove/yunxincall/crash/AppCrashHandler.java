/*
 * getInstance installs the handler once; the constructor saves the handler that was installed
 * before and then replaces it, so a crash is logged first and then passed down the chain.
 */
package cn.evmerix.freelove.yunxincall.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception to crash/crash-&lt;time&gt;.log in the app's files directory, then
 * hands it on to the handler that was installed before, which ends the process.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AppCrashHandler instance;

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private AppCrashHandler(Context context) {
        this.context = context.getApplicationContext();
        // Read before setDefaultUncaughtExceptionHandler, or it would be this object and the chain
        // would call itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(context.getFilesDir(), "crash");
        // Locale.US keeps the name's digits ASCII; two crashes in the same second share one file
        // name, and the later one replaces the file.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        if (dir.isDirectory() || dir.mkdirs()) {
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
                writer.println("thread: " + thread.getName());
                ex.printStackTrace(writer);
            } catch (IOException e) {
                Log.e("AppCrashHandler", "crash log not written", e);
            }
        }
        // Passed on even when the log could not be written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
