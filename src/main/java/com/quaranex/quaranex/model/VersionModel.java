/*
 * Wraps one version record with platform, version string, build number, description, a force flag,
 * app URL and a currentVersion flag.
 */
package com.quaranex.quaranex.model;

public class VersionModel extends BaseModel {
    public VersionDTO version;

    public static class VersionDTO extends BaseModel{
        public long seqId;
        public String platform;
        public String version;
        public int buildNo;
        public String issueDesc;
        public boolean force;
        public String appUrl;
        public boolean currentVersion;
    }
}
