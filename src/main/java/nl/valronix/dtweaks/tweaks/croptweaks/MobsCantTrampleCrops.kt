/*
 * Listens for entity interactions while enabled and cancels those whose block is farmland;
 * disabling unregisters the listener.
 */
package nl.valronix.dtweaks.tweaks.croptweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityInteractEvent
import org.bukkit.plugin.java.JavaPlugin

/**
 * Tweak that keeps mobs from trampling farmland; players are handled by PlayersCantTrampleCrops.
 */
class MobsCantTrampleCrops(private val plugin: JavaPlugin) : ITweak, Listener {
    override val identifier: String
        get() = "MobsCantTrampleCrops"

    override val categories: List<String>
        get() = listOf("crops", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        // Unregisters every handler of this listener, so cancelling stops as soon as the tweak is
        // off.
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onMobTrample(event: EntityInteractEvent) {
        // EntityInteractEvent is raised for entities that are not players, such as a mob landing
        // on farmland; any other block, such as a pressure plate, is left alone.
        if (event.block.type != Material.FARMLAND) return
        event.isCancelled = true
    }
}
