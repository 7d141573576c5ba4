/*
 * Represents a file whose whole text is read once at construction and kept in content, and it
 * carries the path and text across a Parcel. The path constructor reads the file through readFile,
 * while the Parcel constructor restores both strings in the order writeToParcel wrote them,
 * without touching the file system.
 */
package com.jalviza.pth.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ProcFile extends File implements Parcelable {
    public static final Creator<ProcFile> CREATOR = new Creator<ProcFile>() {
        @Override
        public ProcFile createFromParcel(Parcel in) {
            return new ProcFile(in);
        }

        @Override
        public ProcFile[] newArray(int size) {
            return new ProcFile[size];
        }
    };
    public final String content;

    /**
     * Joins lines with '\n' and adds none at the end, so a file holding "a\nb\n" yields "a\nb",
     * and an empty file yields an empty string.
     */
    protected static String readFile(String path) throws IOException {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(path));
        String first = reader.readLine();
        if (first != null) builder.append(first);
        for (String line; (line = reader.readLine()) != null; ) {
            builder.append('\n');
            builder.append(line);
        }
        reader.close();
        return builder.toString();
    }

    protected ProcFile(String path) throws IOException {
        super(path);
        content = readFile(path);
    }

    protected ProcFile(Parcel in) {
        // The reads must match writeToParcel's order: path first, then content.
        super(in.readString());
        content = in.readString();
    }

    @Override
    public long length() {
        // Returns the stored text's character count, not the file's byte size on disk, and it
        // drops any final newline.
        return content.length();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getAbsolutePath());
        dest.writeString(content);
    }

}
