/*
 * Collects the names of running processes visible to the app into one list with no duplicates.
 * getRunningAppProcessName first adds each non-null process name that ActivityManager reports,
 * then scans the numeric directories under /proc and adds the first command-line argument that
 * readCmdline pulls from each one. The list keeps first-seen order, so ActivityManager names come
 * before names found under /proc. An unreadable entry is skipped and does not stop the scan.
 */
package com.jalviza.pth.view;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Names of the processes this app can see: those ActivityManager reports, plus the command lines
 * readable under /proc (on Android 7+ only the app's own).
 */
public class ProcessManager {

    public static List<String> getRunningAppProcessName(Context context) {
        List<String> names = new ArrayList<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Either a missing service or a null process list leaves this first stage empty, and the
        // /proc scan still runs.
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.processName != null && !names.contains(info.processName)) {
                    names.add(info.processName);
                }
            }
        }
        // listFiles returns null when /proc cannot be listed; in that case only the
        // ActivityManager names are returned.
        File[] dirs = new File("/proc").listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                // Only numeric entries are process ids; other entries such as "self" are skipped.
                if (!dir.getName().matches("\\d+")) {
                    continue;
                }
                String name = readCmdline(new File(dir, "cmdline"));
                // A null name (read failure) or an empty one (a process with an empty command
                // line) is not added.
                if (name != null && !name.isEmpty() && !names.contains(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /** The first argument of a process's command line (its process name), or null. */
    private static String readCmdline(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = reader.readLine();
            if (line == null) {
                return null;
            }
            // cmdline separates arguments with NUL bytes, and readLine does not split on them, so
            // the first line holds every argument. Cutting at the first NUL keeps only the first
            // one, e.g. "com.app:remote\0--flag\0" gives "com.app:remote".
            int end = line.indexOf('\0');
            return (end >= 0 ? line.substring(0, end) : line).trim();
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            // Closing in finally releases the file on every path, including the early return and
            // the catch.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
