package net.mcreator.berezkaapi.network;

/**
 * Flags shared by the mod; CustomRepositorySource sets both when it offers the pack.
 */
public class BerezkaApiModVariables {
    public static boolean SpawnCity = false;
    public static boolean isLoaded = false;
}
