/*
 * Declares one operation: install the patch at a file path and return an integer status.
 */
package patch.install;

public interface PatchInstaller {

    int installPatch(String path);
}
