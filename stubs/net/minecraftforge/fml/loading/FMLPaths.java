// Stand-in for Forge's FMLPaths: the game folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Forge also has CONFIGDIR, MODSDIR and others.
     */
    GAMEDIR;

    private Path path = Path.of("").toAbsolutePath();

    public Path get() {
        return path;
    }

    /** The host sets the game folder. */
    public void set(Path path) {
        this.path = path.toAbsolutePath();
    }
}
