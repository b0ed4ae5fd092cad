/*
 * Builds all configuration and data locations from the catalina.base system property: the
 * normalized absolute base, its conf directory with the XML, license and keystore files, and the
 * system and rcvshome directories. The values are computed once, when the interface is first
 * initialized, and new File(null) throws NullPointerException if catalina.base is unset.
 */
package com.ixdaria.ars;

import java.io.File;

import unnamed.FileUtil;

public interface ARSConstant {

    static final File catalinaBase = new File(System.getProperty("catalina.base"));
    static final String basePath = FileUtil.normalizePath(catalinaBase.getAbsolutePath());
    static final File confDir = new File(basePath, "conf");

    static final File rpsConfigFile = new File(confDir, "rps.xml");
    static final File licenseFile = new File(confDir, "license.xml");

    static final File lfsConfigFile = new File(confDir, "lfsConfig.xml");

    static final File rpsRecvFile = new File(confDir, "rpsRecv.xml");
    static final File rpsRecvTmpFile = new File(confDir, "rpsRecv.xml.tmp");

    static final String systemDir = basePath + File.separator + "system";

    static final String rcvsHomeDir = basePath + File.separator + "rcvshome";

    static final String keystorePath = confDir.getPath() + File.separator + "keystore";

    /**
     * These two log paths are relative, not anchored at basePath, so they resolve against whatever
     * directory their user supplies.
     */
    static final String replicationLogPath = "log" + File.separator + "ReplicationLog";
    static final String trafficLogPath = "log" + File.separator + "TrafficLog";

}
