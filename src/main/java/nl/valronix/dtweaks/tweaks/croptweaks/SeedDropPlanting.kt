/*
 * Listens for item despawns while enabled. When a despawning item is in the crops map and lies in
 * an air block above farmland, it sets that block to the matching crop. Any other item, or one
 * lying elsewhere, despawns as usual.
 */
package nl.valronix.dtweaks.tweaks.croptweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.entity.ItemDespawnEvent
import org.bukkit.plugin.java.JavaPlugin

/**
 * Tweak that plants a dropped seed item when it despawns lying on farmland.
 */
class SeedDropPlanting(private val plugin: JavaPlugin) : ITweak, Listener {
    override val identifier: String
        get() = "SeedDropPlanting"

    override val categories: List<String>
        get() = listOf("crops", "survival")

    /**
     * Each plantable item and the crop block it grows into.
     */
    private val crops = mapOf(
        Material.WHEAT_SEEDS to Material.WHEAT,
        Material.CARROT to Material.CARROTS,
        Material.POTATO to Material.POTATOES,
        Material.BEETROOT_SEEDS to Material.BEETROOTS,
    )

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onItemDespawn(event: ItemDespawnEvent) {
        // Item types missing from the map give null and end the handler.
        val crop = crops[event.entity.itemStack.type] ?: return
        val block = event.location.block
        // The block at the item's location must be air, so an existing crop or other block is
        // never replaced.
        if (block.type != Material.AIR) return
        if (block.getRelative(0, -1, 0).type != Material.FARMLAND) return
        // The event is not cancelled, so the item still despawns, and a stack of many seeds plants
        // just one crop.
        block.type = crop
    }
}
