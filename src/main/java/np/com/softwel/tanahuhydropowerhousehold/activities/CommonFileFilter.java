/*
 * File filter that accepts a file exactly when CommonActivity.isFolder returns true for it.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import java.io.File;
import java.io.FileFilter;

public final class CommonFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return CommonActivity.isFolder(file);
    }
}
