/*
 * Holds a home directory path and an RPS directory, and tests containment between the home path
 * and another path. Both tests compare string prefixes after each side has been given a trailing
 * separator.
 */
package unnamed;

public class ObsHomeLocation {
    private String obsHome;
    private String rpsDir;
    
    public ObsHomeLocation(final String obsHome, final String rpsDir) {
        this.obsHome = obsHome;
        this.rpsDir = rpsDir;
    }
    
    public final String getOBSHome() {
        return this.obsHome;
    }
    
    public final String getRPSDir() {
        return this.rpsDir;
    }
    
    public final void setRPSDir(final String rpsDir) {
        this.rpsDir = rpsDir;
    }
    
    public final boolean isUnderOBSHome(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        // The separator is chosen from the home path, and obsHome must be non-empty or charAt
        // throws. Adding a trailing separator to both sides stops "/a/bc" from counting as under
        // "/a/b". For example, home "/a" and path "/a/x" compare "/a/x/" with "/a/" and give true.
        // A path equal to home also gives true. The match is case-sensitive and does no
        // normalisation.
        final char fileSeparator = FileUtil.getSeparatorChar(this.obsHome);
        String tmpPath = this.obsHome;
        if (tmpPath.charAt(tmpPath.length() - 1) != fileSeparator) {
            tmpPath = new StringBuffer().append(tmpPath).append(fileSeparator).toString();
        }
        if (path.charAt(path.length() - 1) != fileSeparator) {
            path = new StringBuffer().append(path).append(fileSeparator).toString();
        }
        return path.startsWith(tmpPath);
    }
    
    /**
     * The reverse test: true when the given path is the home itself or one of its ancestors, for
     * example "/a" for home "/a/b".
     */
    public final boolean isOBSHomeUnderPath(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        final char fileSeparator = FileUtil.getSeparatorChar(this.obsHome);
        String tmpPath = this.obsHome;
        if (tmpPath.charAt(tmpPath.length() - 1) != fileSeparator) {
            tmpPath = new StringBuffer().append(tmpPath).append(fileSeparator).toString();
        }
        if (path.charAt(path.length() - 1) != fileSeparator) {
            path = new StringBuffer().append(path).append(fileSeparator).toString();
        }
        return tmpPath.startsWith(path);
    }
}
