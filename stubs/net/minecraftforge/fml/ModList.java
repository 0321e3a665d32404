// Stand-in for Forge's ModList: the loaded mods with their versions.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, IModInfo> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /** The host loads a mod, or another version of it. */
    public void addMod(String modId, String version) {
        ArtifactVersion artifactVersion = new DefaultArtifactVersion(version);
        mods.put(modId, new IModInfo() {
            public String getModId() {
                return modId;
            }

            public String getDisplayName() {
                return modId;
            }

            public ArtifactVersion getVersion() {
                return artifactVersion;
            }
        });
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public List<IModInfo> getMods() {
        return new ArrayList<>(mods.values());
    }
}
