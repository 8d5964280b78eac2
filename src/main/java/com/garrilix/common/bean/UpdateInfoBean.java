package com.garrilix.common.bean;

/** A new version of the app: its name, what it brings, and is_force 1 when the update may not be skipped. */
public class UpdateInfoBean {
    private int is_force;
    private String versionname;
    private String message;

    public int getIs_force() { return is_force; }
    public String getVersionname() { return versionname; }
    public String getMessage() { return message; }
}
