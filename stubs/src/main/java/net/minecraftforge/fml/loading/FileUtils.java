// Stand-in for Forge's FileUtils: creates a folder; the label only names it in the log.
package net.minecraftforge.fml.loading;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FileUtils {
    public static Path getOrCreateDirectory(Path dirPath, String dirLabel) {
        if (!Files.isDirectory(dirPath)) {
            LogUtils.getLogger().debug("Making {} directory : {}", dirLabel, dirPath);
            try {
                Files.createDirectories(dirPath);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return dirPath;
    }
}
