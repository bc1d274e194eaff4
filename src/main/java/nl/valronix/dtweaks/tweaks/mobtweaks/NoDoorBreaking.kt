/*
 * Keeps mobs from breaking doors by cancelling every EntityBreakDoorEvent while the tweak is on,
 * with no check on the entity or door. onEnable registers the listener and onDisable unregisters
 * it.
 */
package nl.valronix.dtweaks.tweaks.mobtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityBreakDoorEvent
import org.bukkit.plugin.java.JavaPlugin

class NoDoorBreaking(private val plugin: JavaPlugin) : ITweak, Listener {
    override val identifier: String
        get() = "NoDoorBreaking"

    override val categories: List<String>
        get() = listOf("mobs", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)
    }

    @EventHandler
    fun onDoorBreak(event: EntityBreakDoorEvent) {
        event.isCancelled = true
    }
}
