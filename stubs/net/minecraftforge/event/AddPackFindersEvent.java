// Stand-in for Forge's AddPackFindersEvent: hands each added source to the game's pack list.
package net.minecraftforge.event;

import java.util.function.Consumer;

import net.minecraft.server.packs.repository.RepositorySource;

public class AddPackFindersEvent {
    private final Consumer<RepositorySource> sources;

    public AddPackFindersEvent(Consumer<RepositorySource> sources) {
        this.sources = sources;
    }

    public void addRepositorySource(RepositorySource source) {
        sources.accept(source);
    }
}
