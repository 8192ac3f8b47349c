// Stand-in for Forge's FMLPaths: the game folder the host runs in.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    private Path path = Path.of("").toAbsolutePath();

    public Path get() {
        return path;
    }

    /** The host's part. */
    public void set(Path path) {
        this.path = path.toAbsolutePath();
    }
}
