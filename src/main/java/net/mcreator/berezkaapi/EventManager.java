package net.mcreator.berezkaapi;

import net.minecraft.server.packs.PackType;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.IModBusEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Handlers here run on the mod event bus, where AddPackFindersEvent is posted.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventManager extends Event implements IModBusEvent {

    public static final Logger LOGGER = LogManager.getLogger(BerezkaApiMod.class);

    public EventManager() {
        LOGGER.info("Event manager is loaded");
    }

    // Событие для добавления паков ресурсов
    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        // A new source is added on each server data event, so the pack is offered again every time
        // data pack finders are collected; client resource pack repositories get none.
        if (event.getPackType() == PackType.SERVER_DATA) {
            event.addRepositorySource(new CustomRepositorySource());
        }
    }
}
