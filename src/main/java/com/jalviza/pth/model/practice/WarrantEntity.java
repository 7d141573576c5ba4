package com.jalviza.pth.model.practice;

/**
 * Answer of SSound/auth (not wrapped in Response): code 0 and message "success" carry the warrant.
 */
public class WarrantEntity {
    public int code;
    public String message;
    public WarrantDetailEntity data;

    public static class WarrantDetailEntity {
        public String warrantId;
        public long expireAt;
    }
}
