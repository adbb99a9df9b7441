/*
 * Accepts every file name except those containing "resetflag", so DataResetter keeps them.
 */
package com.minodex.launcher.crash;

import java.io.File;
import java.io.FilenameFilter;

final class ResetFlagFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String filename) {
        return !filename.contains("resetflag");
    }

}
