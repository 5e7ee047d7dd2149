package patch.install;

import android.content.Context;

import com.tencent.tinker.lib.service.TinkerPatchService;

import java.io.File;

import log.PatchDexChecker;
import log.PatchSafetyChecker;
import patchmanager.TinkerManager;
import patchutil.PatchEnvironment;
import patchutil.PatchFileUtils;

/**
 * Installs patch files through Tinker after checking that they may be applied.
 */
public class TinkerPatchInstaller implements PatchInstaller {

    public final Context context;

    public TinkerPatchInstaller(Context context) {
        this.context = context;
    }

    /**
     * Checks whether a patch may be installed.
     * A pending cleanup is carried out before the checksum is verified.
     *
     * @param path Local patch file path
     * @param md5 Expected checksum of the patch file
     * @return 0 if the patch may be installed, otherwise a negative error code
     */
    public int verifyPatch(String path, String md5) {
        TinkerManager manager = TinkerManager.getInstance(context);
        if (!manager.isInitialized() || !PatchEnvironment.isEnvironmentReady(context)) {
            return -1;
        }

        File patchFile = new File(path);
        if (!PatchFileUtils.isFileValid(patchFile)) {
            return -2;
        }

        if (manager.hasLoadedPatch()) {
            return -4;
        }

        if (PatchSafetyChecker.isSafetyViolated(context)) {
            return -3;
        }

        if (PatchEnvironment.isPatchDisabled()) {
            return -5;
        }

        manager = TinkerManager.getInstance(context);
        if (manager.needsCleanup()) {
            manager.cleanup();
        }

        if (!PatchDexChecker.getChecker(context).verify(md5)) {
            return -7;
        }

        return 0;
    }

    /**
     * Installs a patch using Tinker.
     *
     * Verifies the patch first; on failure the error is passed to the reporter.
     *
     * @param path Local patch file path
     * @return 0 if installation started, otherwise a negative error code
     */
    @Override
    public int installPatch(String path) {
        String md5 = PatchFileUtils.getMd5(new File(path));
        int errorCode = verifyPatch(path, md5);

        if (errorCode == 0) {
            TinkerPatchService.h(context, path);
        } else {
            TinkerManager.getInstance(context).getReporter().reportFailure(
                new File(path),
                errorCode
            );
        }

        return errorCode;
    }
}
